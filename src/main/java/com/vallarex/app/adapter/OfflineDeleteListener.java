/*
 * Asks for confirmation before deleting a saved video. The dialog gets a
 * SavedDeleteConfirmCallback that holds this listener and reads its adapter, context and position
 * fields when the user confirms.
 */
package com.vallarex.app.adapter;

import android.content.Context;
import android.view.View;

import com.vallarex.app.video.DialogHelper;

class OfflineDeleteListener implements View.OnClickListener {
    final OfflineAdapter adapter;
    final  Context context;
    final int position;

    OfflineDeleteListener(OfflineAdapter adapterParam, Context contextParam, int positionParam) {
        this.adapter = adapterParam;
        this.context = contextParam;
        this.position = positionParam;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.getInstance(this.context).showConfirm("确定删除吗？", new SavedDeleteConfirmCallback(this));
    }
}
