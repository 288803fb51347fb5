/*
 * Asks the list's owner to play the tapped video by sending message 200 with the row position to
 * the handler given to VideoListAdapter, not to its image handler.
 */
package com.vallarex.app.adapter;

import android.os.Message;
import android.view.View;

/**
 * 点击视频选择播放
 *
 */
class ItemClickListener implements View.OnClickListener {
	final VideoListAdapter adapter;
	final int position;
	ItemClickListener( VideoListAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
  	    Message message = new Message();
	    message.what = 200;
	    message.obj = position;
	    adapter.handler.sendMessage(message);
  }
}
