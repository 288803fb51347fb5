/*
 * Runs later on ChannelVideoFragment's handler and registers a new download change listener with
 * the fragment's download manager.
 */
package com.vallarex.app.fragment;

class ChangeListenerRunnable implements Runnable {
    final ChannelVideoFragment owner;

    ChangeListenerRunnable(ChannelVideoFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        // The listener is stored on the fragment before it is registered, so onDestroy can remove
        // that same object.
        owner.changeListener = new ChannelVideoDownloadChangeListener(this);
        owner.downloadManager.setOnChangeListener(owner.changeListener);
    }
}
