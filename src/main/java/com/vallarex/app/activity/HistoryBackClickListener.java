/*
 * Closes the history screen: a click on the bound view finishes the HistoryActivity given to the
 * constructor.
 */
package com.vallarex.app.activity;

import android.view.View;

class HistoryBackClickListener implements View.OnClickListener{
	
	final HistoryActivity activity;
	
	HistoryBackClickListener(HistoryActivity context){
		activity=context;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
	

}
