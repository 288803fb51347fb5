/*
 * Closes the offline screen: a click on the bound view finishes the OfflineActivity given to the
 * constructor.
 */
package com.vallarex.app.activity;

import android.view.View;

class OfflineBackClickListener implements View.OnClickListener {


	final OfflineActivity activity;

	OfflineBackClickListener(OfflineActivity context){
		activity=context;
	}

	@Override
	public void onClick(View v) {
		activity.finish();	
	}


}
