/*
 * Deletes an offline row once the user confirms, reading the adapter and the row position through
 * the click listener that created it.
 */
package com.vallarex.app.adapter;

import android.os.Message;

import com.vallarex.app.video.ConfirmListener;
import com.vallarex.app.video.OfflineHelper;

class OfflineDeleteConfirmCallback implements ConfirmListener {

    final OfflineDeleteClickListener listener;

    OfflineDeleteConfirmCallback(OfflineDeleteClickListener offlineDeleteClickListener) {
        super();
        this.listener = offlineDeleteClickListener;
    }

    @Override
    public void onConfirm() {
        // 确定删除
        OfflineHelper.deleteOffline(listener.adapter.context, listener.adapter.downloadList.get(listener.position));
        // deleteOffline is handed the entry read by position, so it has to run before remove
        // shifts the list; notifyDataSetChanged then rebinds the rows.
        listener.adapter.downloadList.remove(listener.position);
        listener.adapter.notifyDataSetChanged();
        // Message 2000 goes to the adapter's owner through callbackHandler after every confirmed
        // deletion.
        Message msg = new Message();
        msg.what = 2000;
        listener.adapter.callbackHandler.sendMessage(msg);
    }
}
