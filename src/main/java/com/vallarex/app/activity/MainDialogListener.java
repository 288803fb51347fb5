/*
 * Handles a dialog button on the main screen: it dismisses the dialog first, then asks the
 * activity's version manager to install the APK.
 */
package com.vallarex.app.activity;

import android.content.DialogInterface;

class MainDialogListener implements DialogInterface.OnClickListener{
	
	final MainActivity activity;
	
	MainDialogListener(MainActivity context){
		activity=context;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.versionManager.installApk(activity);	 
	}

}
