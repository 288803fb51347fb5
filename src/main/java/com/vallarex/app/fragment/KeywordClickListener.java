/*
 * Passes a tapped tag's text and its source key ("hots" or "history", as given by showTags) to the
 * host activity's SearchListener, which SearchFragment took in onAttach.
 */
package com.vallarex.app.fragment;

import android.view.View;

class KeywordClickListener implements View.OnClickListener {
    final SearchFragment fragment;
    final String keyword;
    final String source;

    KeywordClickListener(SearchFragment fragment, String keyword, String source) {
        this.fragment = fragment;
        this.keyword = keyword;
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        fragment.listener.search(keyword, source);
    }
}
