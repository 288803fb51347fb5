/*
 * Handles the result of a subscribe started by ChannelListLoveClickListener. On failure it turns
 * the liked look, which the listener already showed, back to unliked and shows a server-error
 * toast. On success it shows love_success through the listener's shared toast.
 */
package com.vallarex.app.adapter;

import com.vallarex.app.video.FavoriteListener;
import com.vallarex.app.video.ToastUtil;
import com.vallarex.general.R;

class ChannelListLoveCallback implements FavoriteListener {
    final ChannelListLoveClickListener parent;
    ChannelListLoveCallback(ChannelListLoveClickListener parent){this.parent=parent;}
    @Override
    public void onResult(boolean success) {
        if(!success) {
            parent.adapter.showUnloved(parent.context, parent.loveIcon, parent.label);
            ToastUtil.getInstance(parent.context).show("服务器错误，请稍后重试");
        } else {
            parent.toast.setText(R.string.love_success);
            parent.toast.show();
        }

    }
}
