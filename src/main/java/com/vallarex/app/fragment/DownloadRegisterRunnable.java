/*
 * When run, creates a download listener, stores it in the owning OfflineFragment's changeListener
 * and registers it with that fragment's download manager.
 */
package com.vallarex.app.fragment;

class DownloadRegisterRunnable implements Runnable {
    final OfflineFragment owner;

    DownloadRegisterRunnable(OfflineFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.changeListener = new OfflineDownloadChangeListener(this);
        owner.downloadManager.setOnChangeListener(owner.changeListener);
    }
}
