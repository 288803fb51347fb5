package com.vallarex.app.ui.extendviews;

import android.view.View;

/**
 * Runs after the long-press delay: marks drag on, vibrates 50 ms, hides the source cell and starts
 * drawing the drag image at the down point.
 */
class DragStartRunnable implements Runnable
{
	final DragGridView grid;
	
	DragStartRunnable(DragGridView grid)
	{
		this.grid = grid;
	}
	
	@Override
	public void run()
	{
		grid.isDragging = true;
		grid.vibrator.vibrate(50);
		grid.startDragItemView.setVisibility(View.INVISIBLE);
		grid.touchEventsStarted(grid.dragBitmap, grid.downX, grid.downY);
	}
}
