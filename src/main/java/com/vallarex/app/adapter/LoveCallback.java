/*
 * Handles a subscribe result for LoveClickListener. On failure it turns the liked look back to
 * unliked, using the adapter's context, and shows a server-error toast. On success it shows
 * love_success and calls reloadSubscribes on the adapter.
 */
package com.vallarex.app.adapter;

import com.vallarex.app.video.FavoriteListener;
import com.vallarex.app.video.ToastUtil;
import com.vallarex.general.R;

class LoveCallback implements FavoriteListener {
    final LoveClickListener parent;
    LoveCallback(LoveClickListener parent){this.parent=parent;}
    @Override
    public void onResult(boolean success) {
        if(!success) {
            parent.adapter.showUnloved(parent.adapter.context, parent.loveIcon, parent.loveText);
            ToastUtil.getInstance(parent.adapter.context).show("服务器错误，请稍后重试");
        } else {
            parent.toast.setText(R.string.love_success);
            parent.toast.show();
            // Only on success, so a failed request leaves the adapter's subscription data as it
            // was.
            parent.adapter.reloadSubscribes();
        }
    }
}
