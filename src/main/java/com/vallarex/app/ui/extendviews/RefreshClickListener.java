/*
 * Click listener that starts a load-more on its CustomListView.
 */
package com.vallarex.app.ui.extendviews;

import android.view.View;

class RefreshClickListener implements View.OnClickListener
{
	final CustomListView listView;
	RefreshClickListener(CustomListView listView)
	{
		this.listView = listView;
	}
	
	@Override
	public void onClick(View v)
	{
		listView.startLoadMore();
	}
}
