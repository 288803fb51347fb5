/*
 * Closes the login screen: a click on the bound view finishes the LoginActivity given to the
 * constructor.
 */
package com.vallarex.app.activity;

import android.view.View;

class LoginBackClickListener implements View.OnClickListener{
	
	final LoginActivity activity;
	
	LoginBackClickListener(LoginActivity context){
		activity=context;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
	

}
