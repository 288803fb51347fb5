/*
 * Closes the dialog on click and does nothing else; DialogHelper attaches it to the positive
 * button.
 */
package com.vallarex.app.video;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final DialogHelper dialog;

    DismissListener(DialogHelper dialog) {
        this.dialog = dialog;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
