/*
 * Asks for confirmation before an offline row is deleted; the click only shows a confirm dialog,
 * and the deletion itself happens in OfflineDeleteConfirmCallback, which reaches the adapter and
 * position through this listener.
 */
package com.vallarex.app.adapter;

import android.view.View;

import com.vallarex.app.video.DialogHelper;

class OfflineDeleteClickListener implements View.OnClickListener {

    final OfflineVideoAdapter adapter;

    final int position;

    OfflineDeleteClickListener(OfflineVideoAdapter offlineVideoAdapter, int position) {
        super();
        this.adapter = offlineVideoAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 弹出确认提示框
        DialogHelper.getInstance(adapter.context).showConfirm("确定删除吗？", new OfflineDeleteConfirmCallback(this));
    }
}
