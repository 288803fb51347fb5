/*
 * One-shot pre-draw hook. It unregisters itself first so it runs only once, then animates the grid
 * from the current drag position to index and records index as the new drag position.
 */
package com.vallarex.app.ui.extendviews;

import android.view.ViewTreeObserver;

class ReorderPreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
	final DragGridView grid;
	final ViewTreeObserver observer;
	final int index;
	
	ReorderPreDrawListener(DragGridView grid,ViewTreeObserver observer,int index)
	{
		this.grid = grid;
		this.observer = observer;
		this.index = index;
	}
	
	@Override
	public boolean onPreDraw()
	{
		observer.removeOnPreDrawListener(this);

		grid.animateReorder(grid.dragPosition, index);
		grid.dragPosition = index;

		return true;
	}
	
}
