/*
 * When run, creates the download change listener for CategoryListActivity, stores it on the
 * activity and registers it with the activity's download manager.
 */
package com.vallarex.app.activity;

class DownloadSetupRunnable implements Runnable {

    final CategoryListActivity activity;

    DownloadSetupRunnable(CategoryListActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.changeListener = new CategoryListDownloadChangeListener(this);
        activity.downloadManager.setOnChangeListener(activity.changeListener);
    }
}
