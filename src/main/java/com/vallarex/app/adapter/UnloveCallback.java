/*
 * Handles an unsubscribe result for LoveClickListener. On failure it restores the liked look and
 * shows a server-error toast. On success it shows love_cancel and calls reloadSubscribes on the
 * adapter, so the subscription count that LoveClickListener checks is updated.
 */
package com.vallarex.app.adapter;

import com.vallarex.app.video.FavoriteListener;
import com.vallarex.app.video.ToastUtil;
import com.vallarex.general.R;

class UnloveCallback implements FavoriteListener {
    final LoveClickListener parent;
    UnloveCallback(LoveClickListener parent){this.parent=parent;}
    @Override
    public void onResult(boolean success) {
        if(!success) {
            parent.adapter.showLoved(parent.adapter.context, parent.loveIcon, parent.loveText);
            ToastUtil.getInstance(parent.adapter.context).show("服务器错误，请稍后重试");
        } else {
            parent.toast.setText(R.string.love_cancel);
            parent.toast.show();
            parent.adapter.reloadSubscribes();
        }

    }
}
