/*
 * ConfirmClickListener calls onConfirm when the dialog's negative button is pressed.
 */
package com.vallarex.app.video;

public interface ConfirmListener {
    void onConfirm();
}
