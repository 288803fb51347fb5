/*
 * Handles the result of an unsubscribe started by ChannelListLoveClickListener. On failure it
 * restores the liked look, undoing what the listener showed at once, and shows a server-error
 * toast. On success it shows love_cancel through the listener's toast.
 */
package com.vallarex.app.adapter;

import com.vallarex.app.video.FavoriteListener;
import com.vallarex.app.video.ToastUtil;
import com.vallarex.general.R;

class ChannelListUnloveCallback implements FavoriteListener {
    final ChannelListLoveClickListener parent;
    ChannelListUnloveCallback(ChannelListLoveClickListener parent){this.parent=parent;}
    @Override
    public void onResult(boolean success) {
        if(!success) {
            parent.adapter.showLovedState(parent.context, parent.loveIcon, parent.label);
            ToastUtil.getInstance(parent.context).show("服务器错误，请稍后重试");
        } else {
            parent.toast.setText(R.string.love_cancel);
            parent.toast.show();
        }

    }
}
