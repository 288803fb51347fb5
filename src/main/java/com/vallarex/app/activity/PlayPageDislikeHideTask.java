package com.vallarex.app.activity;

import android.view.View;

/**
 * Hides the dislike message after the delay.
 */
class PlayPageDislikeHideTask implements Runnable{
	
	final PlayPageLikeCallback parent;
	
	PlayPageDislikeHideTask(PlayPageLikeCallback context){
		parent=context;
	}

	@Override
	public void run() {
		parent.activity.messageView.setVisibility(View.GONE);
	}

}
