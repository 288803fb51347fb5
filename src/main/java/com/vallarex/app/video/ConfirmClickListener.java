package com.vallarex.app.video;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final DialogHelper dialog;
    final ConfirmListener callback;

    ConfirmClickListener(DialogHelper dialog, ConfirmListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    /**
     * The callback runs while the dialog is still open. If onConfirm() throws, dismiss is never reached.
     */
    public void onClick(DialogInterface dialogInterface, int which) {
        this.callback.onConfirm();
        dialogInterface.dismiss();
    }
}
