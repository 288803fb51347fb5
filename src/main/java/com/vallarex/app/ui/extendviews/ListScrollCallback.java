/*
 * Scroll listener that also receives the scrolled view through onViewScrolled.
 */
package com.vallarex.app.ui.extendviews;

import android.view.View;
import android.widget.AbsListView;

public interface ListScrollCallback extends AbsListView.OnScrollListener
{
	public void onViewScrolled(View view);
}
