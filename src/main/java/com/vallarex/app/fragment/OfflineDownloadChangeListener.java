/*
 * Forwards download progress to the owning OfflineFragment's adapter, which it reaches through the
 * owner of the runnable that registered it. Only downloads whose offline record has download type
 * 1 are passed on. Events are dropped while the fragment has no adapter.
 */
package com.vallarex.app.fragment;

import com.vallarex.app.download.DownloadInfo;
import com.vallarex.app.download.OnChangeListener;

class OfflineDownloadChangeListener implements OnChangeListener {
    final DownloadRegisterRunnable owner;

    OfflineDownloadChangeListener(DownloadRegisterRunnable runnable) {
        owner = runnable;
    }

    @Override
    public void onChanged(DownloadInfo downloadInfo) {
        if (owner.owner.downloadAdapter == null) return;
        if (downloadInfo.getOffline().getDownloadType().intValue() == 1) {
            owner.owner.downloadAdapter.updateItem(downloadInfo);
        }
    }

    @Override
    public void onFinish(DownloadInfo downloadInfo) {
        if (owner.owner.downloadAdapter == null) return;
        if (downloadInfo.getOffline().getDownloadType().intValue() == 1) {
            owner.owner.downloadAdapter.updateItem(downloadInfo);
            // The arguments are what = 2000 and a delay of 0 ms, so the message is queued at once.
            owner.owner.handler.sendEmptyMessageDelayed(2000, 0);
        }
    }

    @Override
    public void onSave() {
    }
}
