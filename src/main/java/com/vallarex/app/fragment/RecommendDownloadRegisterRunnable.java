/*
 * Creates the download listener, stores it in the fragment so onDestroy can unregister it, and
 * registers it with the fragment's download manager.
 */
package com.vallarex.app.fragment;

class RecommendDownloadRegisterRunnable implements Runnable {
    final RecommendFragment owner;

    RecommendDownloadRegisterRunnable(RecommendFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.downloadListener = new RecommendDownloadChangeListener(this);
        owner.downloadManager.setOnChangeListener(owner.downloadListener);
    }
}
