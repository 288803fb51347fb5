/*
 * Keeps detached page views in scrap piles, one SparseArray per view type keyed by position, so
 * they can be handed back for reuse. setViewTypeCount must run before any other call, since it
 * creates the piles. With a single type, all traffic goes through currentScrapViews, which is the
 * same object as pile 0. Retrieval prefers a view saved for the same position and otherwise gives
 * up the entry at the highest key. Trimming keeps each pile no larger than the active-view array.
 */
package com.vallarex.app.ui.autoscrollviewpager;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class RecycleBin{

    /**
     * Index is the view type; null until setViewTypeCount runs.
     */
    private SparseArray<View>[] scrapViews;
    private int viewTypeCount;
    private SparseArray<View> currentScrapViews;

    private View[] activeViews = new View[0];
    private int[] activeViewPositions = new int[0];
    
	/**
	 * Removes and returns the view stored at the given position; otherwise takes the last entry,
	 * which in a SparseArray is the highest key. With keys {2, 5}, asking for 3 returns the view
	 * at 5. An empty pile gives null.
	 */
	static View retrieveFromScrap(SparseArray<View> scrapViews, int position) {
        int size = scrapViews.size();
        if (size > 0) {
            // See if we still have a view for this position.
        	View result = null;
            for (int i = 0; i < size; i++) {
                int fromPosition = scrapViews.keyAt(i);
                View view = scrapViews.get(fromPosition);

                if (fromPosition == position) {
                    // Returning right after the remove keeps the loop from reading shifted
                    // indices.
                    scrapViews.remove(fromPosition);
                    return view;
                }
            }

            // Couldn't find a view with the correct position; return
            // the last item.
            int index = size - 1;
            result = scrapViews.valueAt(index);
            scrapViews.remove(scrapViews.keyAt(index));
            return result;
        }
        return null;
    }
	
	private void trimScrapHeaps() {
        final int childCount = activeViews.length;
        final int typeCount = viewTypeCount;
        final SparseArray<View>[] scrapViews = this.scrapViews;
        // Clear out old views
        for (int i = 0; i < typeCount; i++) {
            final SparseArray<View> scrapPile = scrapViews[i];
            int size = scrapPile.size();
            // Extras at or below zero skip the loop; with size 5 and childCount 2, three views go,
            // at indexes 4, 3 and 2, highest keys first.
            final int extras = size - childCount;
            size--;
            for (int j = 0; j < extras; j++) {
            	scrapPile.remove(scrapPile.keyAt(size--));
            }
        }
    }

	View retrieveScrapView(int position, int viewType) {
		SparseArray<View>[] scrapViews = this.scrapViews;
		// A single type ignores the requested viewType; with several types, a value outside the
		// array gives null.
		if (viewTypeCount == 1) {
			return retrieveFromScrap(currentScrapViews, position);
        } else if (viewType >= 0 && viewType < scrapViews.length) {
        	return retrieveFromScrap(scrapViews[viewType], position);
        }
		return null;
	}
	
	/**
     * Put all currently active views to scrap heap.
     */
	@SuppressLint("NewApi") 
	void scrapActiveViews() {
        // Save the views since we are throwing away the activeViews array
        final View[] activeViews =  this.activeViews;
        final int[] activeViewPositions =  this.activeViewPositions;
        final boolean multipleScraps =  viewTypeCount > 1;
        final SparseArray<View>[] scrapViews =  this.scrapViews;
        final SparseArray<View> currentScrapViews =  this.currentScrapViews;
        final int count = activeViews.length;
        for (int i = count - 1; i >= 0; i--) {
            final View victim = activeViews[i];
            if (victim != null) {
                final int whichScrap = activeViewPositions[i];
                activeViews[i] = null;
                activeViewPositions[i] = -1;
                // Entries with a negative value in activeViewPositions are cleared but not kept
                // for reuse.
                if (!shouldRecycleViewType(whichScrap)) {
                    continue;
                }
                SparseArray<View> scrapPile = currentScrapViews;
                if (multipleScraps) {
                    scrapPile = scrapViews[whichScrap];
                }
                scrapPile.put(i, victim);
                // setAccessibilityDelegate exists from API 14, so older devices skip it.
                if (Build.VERSION.SDK_INT >= 14) {
                    victim.setAccessibilityDelegate(null);
                }
            }
        }
        // Runs even when nothing was scrapped, so piles can shrink here as well.
        trimScrapHeaps();
    }
	
	public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            // Values below 1 are rejected because pile 0 must exist for the single-type path.
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new SparseArray<View>();
        }
        this.viewTypeCount = viewTypeCount;
        currentScrapViews = scrapViews[0];
        // Replacing the array drops every view scrapped so far.
        this.scrapViews = scrapViews;
    }
	
	@SuppressLint("NewApi")  
    void addScrapView(View scrap, int position, int viewType) {
		if (viewTypeCount == 1) {
            currentScrapViews.put(position, scrap);
        } else {
        	// viewType indexes the array directly, so it must lie in 0 to count−1; a view put at
        	// an occupied position replaces the earlier one.
        	scrapViews[viewType].put(position, scrap);
        }
		if (Build.VERSION.SDK_INT >= 14) {
			scrap.setAccessibilityDelegate(null);
		}
	}

	protected boolean shouldRecycleViewType(int viewType) {
        // Negative types are never recycled; subclasses may override this rule.
        return viewType >= 0;
    }
}
