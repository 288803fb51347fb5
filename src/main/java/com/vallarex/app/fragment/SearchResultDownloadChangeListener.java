/*
 * Passes download progress and completion to the result list's adapter so its rows can reflect
 * them. Updates are dropped until the adapter exists, and only downloads whose offline download
 * type is 1 are passed on; onSave does nothing. It reaches the fragment through the
 * RegisterListenerTask that created it.
 */
package com.vallarex.app.fragment;

import com.vallarex.app.download.DownloadInfo;
import com.vallarex.app.download.OnChangeListener;

class SearchResultDownloadChangeListener implements OnChangeListener {
    final RegisterListenerTask task;

    SearchResultDownloadChangeListener(RegisterListenerTask task) {
        this.task = task;
    }

    @Override
    public void onSave() {
    }

    @Override
    public void onChanged(DownloadInfo info) {
        if (task.fragment.videoAdapter != null) {
            if (info.getOffline().getDownloadType() == 1) {
                task.fragment.videoAdapter.onDownloadUpdate(info);
            }
        }
    }

    @Override
    public void onFinish(DownloadInfo info) {
        if (task.fragment.videoAdapter != null) {
            if (info.getOffline().getDownloadType() == 1) {
                task.fragment.videoAdapter.onDownloadUpdate(info);
            }
        }
    }
}
