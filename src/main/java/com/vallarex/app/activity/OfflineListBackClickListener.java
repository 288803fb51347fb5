/*
 * Closes the offline list screen: a click on the bound view finishes the OfflineListActivity given
 * to the constructor.
 */
package com.vallarex.app.activity;

import android.view.View;

class OfflineListBackClickListener implements View.OnClickListener{

	final OfflineListActivity activity;
	
	OfflineListBackClickListener(OfflineListActivity context){
		activity=context;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
