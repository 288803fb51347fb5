/*
 * Handles message 2000 for OfflineFragment by reading the offline list again. It shows the empty
 * view when the list is empty and otherwise updates the header title. Other messages are ignored.
 */
package com.vallarex.app.fragment;

import android.os.Handler;
import android.os.Message;

class OfflineHandler extends Handler {

    final OfflineFragment owner;
    OfflineHandler(OfflineFragment owner){
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2000) {
            this.owner.offlineList = this.owner.downloadManager.getOfflineList();
            if(this.owner.offlineList.size() == 0){
                this.owner.showEmptyState(true);
            }else{
                this.owner.listHeader.updateTitle(this.owner.offlineList);
            }
        }
    }
}
