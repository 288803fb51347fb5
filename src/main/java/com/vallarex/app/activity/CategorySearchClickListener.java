/*
 * Opens the search screen: each click on the bound view starts SearchActivity, using the stored
 * CategoryActivity as both the Intent context and the launcher.
 */
package com.vallarex.app.activity;

import android.content.Intent;
import android.view.View;

class CategorySearchClickListener implements View.OnClickListener{
	
	final CategoryActivity activity;

    CategorySearchClickListener(CategoryActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SearchActivity.class);
 		activity.startActivity(intent);
	}
	
	

}
