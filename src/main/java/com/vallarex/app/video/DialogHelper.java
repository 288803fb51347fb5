/*
 * Shows a confirmation dialog with an icon, a title and a message. The negative button runs the
 * given ConfirmListener and then closes the dialog; the positive button only closes it.
 */
package com.vallarex.app.video;

import android.app.AlertDialog;
import android.content.Context;

import com.vallarex.general.R;

public class DialogHelper {
    private static DialogHelper instance = null;
    private Context context;
    private String message = "";
    private long lastTime = 0L;

    /**
     * Keeps one instance but replaces its context on every call, so the next dialog is built on
     * the most recently passed context.
     */
    public static DialogHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DialogHelper();
        }

        instance.context = context;
        return instance;
    }

    public void showConfirm(String message, ConfirmListener callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setIcon(R.drawable.toast_icon);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton("取消", new DismissListener(this));
        builder.setNegativeButton("删除", new ConfirmClickListener(this, callback));
        builder.create().show();
    }
}
