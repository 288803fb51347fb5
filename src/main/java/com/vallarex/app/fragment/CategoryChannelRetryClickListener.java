/*
 * Handles a tap on the channel list's retry view: it shows the fragment's loading view, then
 * starts a fresh channel fetch from the network.
 */
package com.vallarex.app.fragment;

import android.view.View;

class CategoryChannelRetryClickListener implements View.OnClickListener {
    final CategoryChannelFragment fragment;

    CategoryChannelRetryClickListener(CategoryChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showLoading();
        fragment.loadChannelsFromNetwork();
    }
}
