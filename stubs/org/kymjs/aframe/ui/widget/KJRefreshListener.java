/*
 * Small replacement of KJFrameForAndroid 1.x's ui.widget.KJRefreshListener, written for this
 * app's callers: the listener of the app's pull-to-refresh list.
 */
package org.kymjs.aframe.ui.widget;

public interface KJRefreshListener {
	void onRefresh();

	void onLoadMore();
}
