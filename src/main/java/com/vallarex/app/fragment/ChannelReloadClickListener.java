/*
 * Handles taps on the reload button of ChannelFragment by hiding the reload view and showing the
 * loading indicator.
 */
package com.vallarex.app.fragment;

import android.view.View;

class ChannelReloadClickListener implements View.OnClickListener{

    final ChannelFragment owner;
    ChannelReloadClickListener(ChannelFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.showLoading();
    }
}
