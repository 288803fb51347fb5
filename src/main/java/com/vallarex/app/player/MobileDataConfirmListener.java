/*
 * Click listener for the mobile-data warning dialog built in PlayFragment.checkMobileDataAndPlay.
 * Pressing the button continues playback through playFromSource, using the DownloadInfo given at
 * construction.
 */
package com.vallarex.app.player;

import android.content.DialogInterface;

import com.vallarex.app.download.DownloadInfo;

class MobileDataConfirmListener implements DialogInterface.OnClickListener {
    final PlayFragment fragment;
    final DownloadInfo downloadInfo;

    MobileDataConfirmListener(PlayFragment playFragment, DownloadInfo downloadInfo) {
        fragment = playFragment;
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Uses the same attempt argument, 1, as the direct call in checkMobileDataAndPlay.
        fragment.playFromSource(1, downloadInfo);
    }
}
