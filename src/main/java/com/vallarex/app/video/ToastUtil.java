package com.vallarex.app.video;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vallarex.general.R;

/**
 * This is a process-wide singleton, and each getInstance replaces the context. All methods share
 * one last-message record for suppressing repeats.
 */
public class ToastUtil {
    private static ToastUtil instance = null;
    private Context context;
    private String lastMessage = "";
    private long lastTime = 0L;
    private int duration = 800;

    public static ToastUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ToastUtil();
        }

        instance.context = context.getApplicationContext();
        return instance;
    }

    /**
     * Returns null when the call is suppressed. Unlike the other methods, this uses the duration
     * argument rather than the 800 field.
     */
    @SuppressLint("NewApi")
    public Toast createCustomToast(String message, int duration) {
        long currentTime = System.currentTimeMillis();
        Toast toast = null;
        // A toast shows when the text differs from the last one or more than 2000 ms have passed.
        // Calls at 0, 1500 and 3000 ms with the same text show only the first, since each gap is
        // 1500.
        if (!this.lastMessage.equals(message) || currentTime - this.lastTime > 2000L) {
            toast = Toast.makeText(this.context, "", duration);
            // 17 is Gravity.CENTER, so the toast sits mid-screen with no offset.
            toast.setGravity(17, 0, 0);
            LinearLayout toastLayout = (LinearLayout)toast.getView();
            ImageView icon = new ImageView(this.context);
            icon.setImageResource(R.drawable.toast_icon);
            // 0 is HORIZONTAL and 1 is CENTER_HORIZONTAL, which places the icon left of the text.
            toastLayout.setOrientation(0);
            toastLayout.setGravity(1);
            // WRAP_CONTENT is overridden below by a fixed 45x45 px size with a 20 px right margin.
            android.widget.LinearLayout.LayoutParams iconParms = new android.widget.LinearLayout.LayoutParams(-2, -2);
            iconParms.setMargins(0, 0, 20, 0);
            iconParms.height = 45;
            iconParms.width = 45;
            iconParms.gravity = 17;
            // Index 0 puts the icon before the view's existing children.
            toastLayout.addView(icon, 0, iconParms);
            TextView contentView = new TextView(this.context);
            contentView.setText(message);
            ActionBar.LayoutParams tvParam = new ActionBar.LayoutParams(-2, -2);
            tvParam.gravity = 17;
            contentView.setPadding(0, 10, 0, 10);
            contentView.setLayoutParams(tvParam);
            contentView.setTextColor(this.context.getResources().getColor(R.color.white));
            contentView.setSingleLine(true);
            contentView.setMaxEms(12);
            toastLayout.addView(contentView);
            toast.show();
        }

        // Recorded even when suppressed, so steady repeats keep extending the suppression window.
        this.lastMessage = message;
        this.lastTime = currentTime;
        return toast;
    }

    public void show(String message) {
        long currentTime = System.currentTimeMillis();
        if (!this.lastMessage.equals(message) || currentTime - this.lastTime > 2000L) {
            Toast.makeText(this.context, message, this.duration).show();
        }

        this.lastMessage = message;
        this.lastTime = currentTime;
    }

    public void showTop(String message) {
        long currentTime = System.currentTimeMillis();
        if (!this.lastMessage.equals(message) || currentTime - this.lastTime > 2000L) {
            Toast toast = Toast.makeText(this.context, message, this.duration);
            // 48 is Gravity.TOP, placing the toast 100 px below the top edge.
            toast.setGravity(48, 0, 100);
            toast.show();
        }

        this.lastMessage = message;
        this.lastTime = currentTime;
    }

    /**
     * Same icon-and-text layout as createCustomToast, but uses the 800 field and returns nothing.
     */
    @SuppressLint("NewApi")
    public void showBottom(String message) {
        long currentTime = System.currentTimeMillis();
        if (!this.lastMessage.equals(message) || currentTime - this.lastTime > 2000L) {
            Toast toast = Toast.makeText(this.context, "", this.duration);
            // 80 is Gravity.BOTTOM, placing the toast 260 px above the bottom edge.
            toast.setGravity(80, 0, 260);
            LinearLayout toastLayout = (LinearLayout)toast.getView();
            ImageView icon = new ImageView(this.context);
            icon.setImageResource(R.drawable.toast_icon);
            toastLayout.setOrientation(0);
            toastLayout.setGravity(1);
            android.widget.LinearLayout.LayoutParams iconParms = new android.widget.LinearLayout.LayoutParams(-2, -2);
            iconParms.setMargins(0, 0, 20, 0);
            iconParms.height = 45;
            iconParms.width = 45;
            iconParms.gravity = 17;
            toastLayout.addView(icon, 0, iconParms);
            TextView contentView = new TextView(this.context);
            contentView.setText(message);
            ActionBar.LayoutParams tvParam = new ActionBar.LayoutParams(-2, -2);
            tvParam.gravity = 17;
            contentView.setPadding(0, 10, 0, 10);
            contentView.setLayoutParams(tvParam);
            contentView.setTextColor(this.context.getResources().getColor(R.color.white));
            contentView.setSingleLine(true);
            contentView.setMaxEms(12);
            toastLayout.addView(contentView);
            toast.show();
        }

        this.lastMessage = message;
        this.lastTime = currentTime;
    }
}
