/*
 * Forwards download progress and completion to the adapter of the CategoryListActivity held by the
 * owning DownloadSetupRunnable. Only downloads whose offline record has download type 1 are
 * forwarded.
 */
package com.vallarex.app.activity;

import com.vallarex.app.download.DownloadInfo;
import com.vallarex.app.download.OnChangeListener;

class CategoryListDownloadChangeListener implements OnChangeListener {

    final DownloadSetupRunnable owner;

    CategoryListDownloadChangeListener(DownloadSetupRunnable owner){
        this.owner = owner;
    }

    @Override
    public void onChanged(DownloadInfo downloadInfo) {

        // Updates are dropped while the list has no adapter yet, so progress arriving before the
        // first page loads is not shown.
        if (owner.activity.adapter != null) {

            if(downloadInfo.getOffline().getDownloadType()==1) {
                owner.activity.adapter.updateDownload(downloadInfo);
            }

        }

    }

    @Override
    public void onFinish(DownloadInfo downloadInfo) {

        if (owner.activity.adapter != null) {

            if(downloadInfo.getOffline().getDownloadType()==1) {
                owner.activity.adapter.updateDownload(downloadInfo);
            }

        }

    }

    @Override
    public void onSave() {

    }
}
