/*
 * Passes download updates to the owning RecommendFragment's VideoAdapter, which it reaches through
 * the runnable that registered it. Progress and completion are handled the same way. Only type 1
 * downloads are forwarded, and events that arrive before the adapter exists are dropped.
 */
package com.vallarex.app.fragment;

import com.vallarex.app.download.DownloadInfo;
import com.vallarex.app.download.OnChangeListener;

class RecommendDownloadChangeListener implements OnChangeListener {
    final RecommendDownloadRegisterRunnable owner;

    RecommendDownloadChangeListener(RecommendDownloadRegisterRunnable runnable) {
        owner = runnable;
    }

    @Override
    public void onChanged(DownloadInfo downloadInfo) {
        if (owner.owner.adapter == null) return;
        if (downloadInfo.getOffline().getDownloadType().intValue() == 1) {
            owner.owner.adapter.updateDownload(downloadInfo);
        }
    }

    @Override
    public void onFinish(DownloadInfo downloadInfo) {
        if (owner.owner.adapter == null) return;
        if (downloadInfo.getOffline().getDownloadType().intValue() == 1) {
            owner.owner.adapter.updateDownload(downloadInfo);
        }
    }

    @Override
    public void onSave() {
    }
}
