/*
 * The reload button hides the reload view, shows the spinner, then asks the fragment to request
 * the current page of videos again.
 */
package com.vallarex.app.fragment;

import android.view.View;

class ChannelVideoReloadClickListener implements View.OnClickListener {
    final ChannelVideoFragment owner;

    ChannelVideoReloadClickListener(ChannelVideoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showLoading();
        owner.loadVideos();
    }
}
