/*
 * Opens the play page for the tapped banner, logging the click first and passing the whole banner
 * list with the selected index.
 */
package com.vallarex.app.adapter;

import android.content.Intent;
import android.view.View;

import com.vallarex.app.analytics.event.EventLogger;
import com.vallarex.app.activity.PlayPageActivity;
import com.vallarex.app.framework.util.AppEnum;
import com.vallarex.app.framework.util.ListUtils;

/**
 * 点击轮播图打开播放页面
 */
class ImageClickListener implements View.OnClickListener {
  final ImagePagerAdapter adapter;
  final int position;

  ImageClickListener(ImagePagerAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    int pos = position;
    // Pages can be numbered past the list in loop mode, so the index wraps: with 3 videos, page 7
    // gives 7 % 3 = 1.
    pos = pos % ListUtils.sizeOf(adapter.videos);
    // 记录点击事件
    EventLogger.logEvent(3, 4,
            32, adapter.videos.get(pos).getChannel().getCid(),
            adapter.videos.get(pos).getItemId(), null, null);
    // 点击轮播图跳转到视频播放页面
    Intent intent=new Intent(adapter.context,PlayPageActivity.class);
    intent.putExtra("playType", AppEnum.PlayType.home);
    intent.putExtra("position", pos);
    intent.putExtra("playList", adapter.videos);
    intent.putExtra("referpage", "3.4");
    adapter.context.startActivity(intent);
  }
}
