/*
 * Base for the list headers: a LinearLayout holding one inflated RelativeLayout, headerView, which
 * each subclass sets before the height accessors are used.
 */
package com.vallarex.app.ui.extendviews;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class ExtendedListHeader extends LinearLayout
{
	RelativeLayout headerView;
	
	public ExtendedListHeader(Context context)
	{
		super(context);
	}
	// 获取当前头部View的实际高度(实际上是content的高度)
	public int getVisiableHeight()
	{
		return headerView.getHeight();
	}

	// 设置当前头部View的实际高度(实际上是content的高度)
	public void setVisiableHeight(int height)
	{
		// Negative heights clamp to 0; the cast relies on headerView having been added to this
		// LinearLayout.
		if (height < 0)
			height = 0;
		LinearLayout.LayoutParams layoutParams = (LayoutParams) headerView
				.getLayoutParams();
		layoutParams.height = height;
		headerView.setLayoutParams(layoutParams);
	}
}
