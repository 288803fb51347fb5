/*
 * Handler that turns on pull-to-refresh for its CustomListView when message 100 arrives, the code
 * the list headers send; it ignores every other code.
 */
package com.vallarex.app.ui.extendviews;

import android.os.Handler;
import android.os.Message;

class PullRefreshHandler extends Handler
{
	final CustomListView listView;
	PullRefreshHandler(CustomListView listView)
	{
		super();
		this.listView = listView;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 100:
			listView.setPullRefreshEnable(true);
		break;
		}
	}
}
