/*
 * Handles the server result of unsubscribing a channel from FavoriteClickListener. A false result
 * puts back the channel_unlove icon and loved = true that were cleared before the call, and shows
 * a server-error toast.
 */
package com.vallarex.app.activity;

import com.vallarex.app.video.FavoriteListener;
import com.vallarex.app.video.ToastUtil;
import com.vallarex.general.R;

class UnfavoriteCallback implements FavoriteListener {

    final FavoriteClickListener parent;

    UnfavoriteCallback(FavoriteClickListener parent){
        this.parent = parent;

    }

    @Override
    public void onResult(boolean result) {
        if(!result){
            // 抛出错误信息恢复状态
            parent.activity.loveImage.setImageResource(R.drawable.channel_unlove);
            parent.activity.loved = true;
            ToastUtil.getInstance(parent.activity).show("服务器错误，请稍后重试");
        }
    }
}
