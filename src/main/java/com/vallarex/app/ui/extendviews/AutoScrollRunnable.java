package com.vallarex.app.ui.extendviews;

import android.annotation.SuppressLint;

/**
 * Re-posts itself every 25 ms while the touch stays past a scroll border, moving 20 px per step.
 */
class AutoScrollRunnable implements Runnable
{
	final DragGridView grid;
	
	AutoScrollRunnable(DragGridView grid)
	{
		this.grid = grid;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void run()
	{
		// At either end of the list pending repeats are removed, though a border hit below posts a
		// new one.
		if (grid.getFirstVisiblePosition() == 0
				|| grid.getLastVisiblePosition() == grid.getCount() - 1)
		{
			grid.scrollHandler.removeCallbacks(grid.scrollRunnable);
		}

		int scrollSpeed = 0;

		// keep scrolling while the touch point is beyond the lower or upper border
		if (grid.moveY > grid.downScrollBorder)
		{
			scrollSpeed = 20;
			grid.scrollHandler.postDelayed(grid.scrollRunnable, 25);

		} else if (grid.moveY < grid.upScrollBorder)
		{
			scrollSpeed = -20;
			grid.scrollHandler.postDelayed(grid.scrollRunnable, 25);

		} else
		{
			scrollSpeed = 0;
			grid.scrollHandler.removeCallbacks(grid.scrollRunnable);

		}

		// Speed 0 still issues a zero-distance scroll.
		grid.smoothScrollBy(scrollSpeed, 10);

	}
	
}
