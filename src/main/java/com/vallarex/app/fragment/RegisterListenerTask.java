/*
 * When run, creates the result fragment's download listener and registers it on the download
 * manager. SearchResultFragment posts this task with a 500 ms delay, and the listener reaches the
 * fragment back through this task.
 */
package com.vallarex.app.fragment;

class RegisterListenerTask implements Runnable {
    final SearchResultFragment fragment;

    RegisterListenerTask(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.downloadListener = new SearchResultDownloadChangeListener(this);
        fragment.downloadManager.setOnChangeListener(fragment.downloadListener);
    }
}
