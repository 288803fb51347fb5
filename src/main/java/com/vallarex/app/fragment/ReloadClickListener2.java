package com.vallarex.app.fragment;

import android.view.View;

/**
 * Retry button: switches back to the loading view and requests the current page again.
 */
class ReloadClickListener2 implements View.OnClickListener {
    final SearchResultFragment fragment;

    ReloadClickListener2(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showLoading();
        fragment.loadPage();
    }
}
