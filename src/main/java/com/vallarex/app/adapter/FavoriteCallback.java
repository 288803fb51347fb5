/*
 * Callback for a like request started by ChannelGridLoveClickListener; it works through that
 * listener's context, icon, label and toast.
 */
package com.vallarex.app.adapter;

import com.vallarex.app.video.FavoriteListener;
import com.vallarex.app.video.ToastUtil;
import com.vallarex.general.R;

/**
 * Ends a like from the grid; only success shows the cell as liked.
 */
class FavoriteCallback implements FavoriteListener {
    final ChannelGridLoveClickListener parent;
    FavoriteCallback(ChannelGridLoveClickListener parent){this.parent=parent;}
    @Override
    public void onResult(boolean success) {
        // Failure leaves the cell unchanged and only shows a toast; success reuses the listener's
        // toast for the success text.
        if(!success) {
            ToastUtil.getInstance(parent.context).show("服务器错误，请稍后重试");
        } else {
            parent.adapter.showLovedState(parent.context, parent.loveIcon, parent.label);
            parent.toast.setText(R.string.love_success);
            parent.toast.show();
        }

    }
}
