/*
 * Hides the tv_one view; PlayPageLikeCallback posts this task one second after starting the like
 * animation.
 */
package com.vallarex.app.activity;

import android.view.View;

import com.vallarex.general.R;

class PlayPageLikeHideTask implements Runnable{
	
	final PlayPageLikeCallback parent;

    PlayPageLikeHideTask(PlayPageLikeCallback callback){
		parent=callback;
	}

	@Override
	public void run() {
		parent.activity.findViewById(R.id.tv_one).setVisibility(View.GONE);
	}

}
