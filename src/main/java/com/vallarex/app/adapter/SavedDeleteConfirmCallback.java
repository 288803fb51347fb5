/*
 * Runs the deletion once the user confirms. It deletes the stored offline entry through
 * OfflineHelper, removes the entry from the adapter's list, refreshes the list view, and switches
 * the activity to its empty state when no entries remain.
 */
package com.vallarex.app.adapter;

import com.vallarex.app.video.ConfirmListener;
import com.vallarex.app.video.OfflineHelper;

class SavedDeleteConfirmCallback implements ConfirmListener {
    final OfflineDeleteListener listener;

    SavedDeleteConfirmCallback(OfflineDeleteListener listenerParam) {
        this.listener = listenerParam;
    }

    @Override
    public void onConfirm() {
        // The entry is read before it is removed; doing these in the other order would pass the
        // next item to deleteOffline.
        OfflineHelper.deleteOffline(this.listener.context, this.listener.adapter.downloads.get(this.listener.position));
        this.listener.adapter.downloads.remove(this.listener.position);
        this.listener.adapter.notifyDataSetChanged();
        if(this.listener.adapter.downloads == null || this.listener.adapter.downloads.size() == 0){
            this.listener.adapter.activity.showEmptyState(true);
        }
    }
}
