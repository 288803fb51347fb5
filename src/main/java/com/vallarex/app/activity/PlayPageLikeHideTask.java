package com.vallarex.app.activity;

import android.view.View;

/**
 * Hides the like message after the delay.
 */
class PlayPageLikeHideTask implements Runnable{
	
	final PlayPageLikeCallback parent;

    PlayPageLikeHideTask(PlayPageLikeCallback context){
		parent=context;
	}

	@Override
	public void run() {
		parent.activity.messageView.setVisibility(View.GONE);
	}

}
