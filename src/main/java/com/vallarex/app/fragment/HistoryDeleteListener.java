/*
 * Clears the search history when the delete control is tapped: the shown tags are removed first,
 * then the stored rows.
 */
package com.vallarex.app.fragment;

import android.view.View;

import com.vallarex.service.store.db.SearchHistroy;

class HistoryDeleteListener implements View.OnClickListener {
    final SearchFragment fragment;

    HistoryDeleteListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.historyFlow.removeAllViews();
        // The where clause 1=1 is true for every row, so the whole history table is emptied.
        fragment.db.deleteByWhere(SearchHistroy.class, "1=1");
    }
}
