/*
 * Registers a fresh download listener for VideoListFragment. Any listener left from an earlier
 * view is removed first, since onCreateView can run again on the same fragment and post this
 * runnable again.
 */
package com.vallarex.app.fragment;

class VideoDownloadRegisterRunnable implements Runnable {
    final VideoListFragment owner;

    VideoDownloadRegisterRunnable(VideoListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        if (owner.downloadListener != null)
            owner.downloadManager.removeOnChangeListener(owner.downloadListener);
        owner.downloadListener = new VideoDownloadChangeListener(this);
        owner.downloadManager.setOnChangeListener(owner.downloadListener);
    }
}
