/*
 * Relays download progress and completion to ChannelVideoFragment's adapter, reaching the fragment
 * through the runnable that created it; only offline entries with download type 1 are passed on,
 * and nothing is sent before the adapter exists.
 */
package com.vallarex.app.fragment;

import com.vallarex.app.download.DownloadInfo;
import com.vallarex.app.download.OnChangeListener;

class ChannelVideoDownloadChangeListener implements OnChangeListener {
    final ChangeListenerRunnable owner;

    ChannelVideoDownloadChangeListener(ChangeListenerRunnable runnable) {
        this.owner = runnable;
    }

    @Override
    public void onChanged(DownloadInfo info) {
        if(owner.owner.adapter != null && info.getOffline().getDownloadType() == 1){
            owner.owner.adapter.sendDownloadUpdate(info);
        }
    }
    @Override
    public void onSave() {
    }
    @Override
    public void onFinish(DownloadInfo info) {
        if(owner.owner.adapter != null && info.getOffline().getDownloadType() == 1){
            owner.owner.adapter.sendDownloadUpdate(info);
        }
    }
}
