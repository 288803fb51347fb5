/*
 * Retries loading on the play page: a click shows the loading state, then reloads the list.
 */
package com.vallarex.app.activity;

import android.view.View;

class PlayPageReloadListener implements View.OnClickListener {

	final PlayPageActivity activity;

    PlayPageReloadListener(PlayPageActivity context){
		activity = context;
	}

	@Override
	public void onClick(View v) {
		activity.showLoading();
		activity.loadList();

	}
}
