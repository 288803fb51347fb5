/*
 * Adapts PagerAdapter to reuse page views through a RecycleBin, keyed by view type and position.
 * Removed pages go to the scrap pile of their type, and new pages take a scrap view that is passed
 * to the subclass's getView. Type -1 bypasses reuse.
 */
package com.vallarex.app.ui.autoscrollviewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 带视图复用、支持多种ViewType的PagerAdapter.
 */
public abstract class AutoScrollPagerAdapter extends PagerAdapter {
    private final RecycleBin recycleBin;

    public AutoScrollPagerAdapter() {
        this(new RecycleBin());
    }

    AutoScrollPagerAdapter(RecycleBin recycleBin) {
        this.recycleBin = recycleBin;
        // Called from the constructor, so a subclass override runs before the subclass's own
        // fields are set and must not depend on them.
        recycleBin.setViewTypeCount(getViewTypeCount());
    }

    /**
     * 这个值必须大于零，一般的实现直接返回1就可以了.
     * 
     * @return int
     */
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * 根据不同的item要确定不同的type，返回-1表示不复用该item的视图.
     * 
     */
    public int getItemViewType(int position) {
        return 0;
    }

    public abstract View getView(int position, View recycleView,
                                 ViewGroup container);

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        int viewType = getItemViewType(position);
        if(viewType!=-1) {
			// Only views with a reusable type go to the scrap pile; others are simply dropped.
			recycleBin.addScrapView(view, position, viewType);
        }
    }

	@Override
	public final Object instantiateItem(ViewGroup container, final int position) {
        int viewType = getItemViewType(position);
		View scrapView = null;
		if (viewType != -1) {
			// This may be a view built for a different position, or null when the pile is empty,
			// so getView must handle both.
			scrapView = recycleBin.retrieveScrapView(position, viewType);
		}
		View item = getView(position, scrapView, container);
		container.addView(item);
		return item;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// Pages are the views themselves, so identity decides the match.
		return view == object;
	}

	@Override
	public void notifyDataSetChanged() {
		// With the bin's active-view array empty, this trims every scrap pile to zero, so pages
		// built after the change get no recycled view.
		recycleBin.scrapActiveViews();
		super.notifyDataSetChanged();
	}
}
