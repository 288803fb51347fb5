/*
 * Hides the tv_subtract_one view; PlayPageLikeCallback posts this task one second after starting
 * the dislike animation.
 */
package com.vallarex.app.activity;

import android.view.View;

import com.vallarex.general.R;

class PlayPageDislikeHideTask implements Runnable{
	
	final PlayPageLikeCallback parent;
	
	PlayPageDislikeHideTask(PlayPageLikeCallback callback){
		parent=callback;
	}

	@Override
	public void run() {
		parent.activity.findViewById(R.id.tv_subtract_one).setVisibility(View.GONE);
	}

}
