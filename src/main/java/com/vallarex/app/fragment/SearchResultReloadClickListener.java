/*
 * Retries the current page when the reload logo is tapped, showing the loading view first so
 * SearchResultCallback.onLoadResult acts on the reply.
 */
package com.vallarex.app.fragment;

import android.view.View;

class SearchResultReloadClickListener implements View.OnClickListener {
    final SearchResultFragment fragment;

    SearchResultReloadClickListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showLoading();
        fragment.loadPage();
    }
}
