/*
 * Shows toasts while dropping repeats of the same text. One lazily created instance holds the
 * application context and the last message and time, shared by all four methods: a message is
 * shown only if it differs from the last one or if more than 2000 ms have passed since the
 * previous call. createCustomToast and showBottom build an icon-plus-text layout inside the
 * platform toast view; show and showTop use plain text toasts.
 */
package com.vallarex.app.video;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vallarex.general.R;

public class ToastUtil {
    private static ToastUtil instance = null;
    /**
     * Always an application context, replaced on each getInstance call, so the toasts never hold
     * an activity.
     */
    private Context context;
    /**
     * Text and time of the most recent call, updated even when that call's toast was dropped.
     */
    private String lastMessage = "";
    private long lastTime = 0L;
    /**
     * Duration passed to Toast.makeText by show, showTop and showBottom; createCustomToast takes
     * its own.
     */
    private int duration = 800;

    /**
     * Stores the application context of whatever context is passed, so any Activity can be used
     * and the stored context outlives it.
     */
    public static ToastUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ToastUtil();
        }

        instance.context = context.getApplicationContext();
        return instance;
    }

    @SuppressLint("NewApi")
    public Toast createCustomToast(String message, int duration) {
        long currentTime = System.currentTimeMillis();
        Toast toast = null;
        // Example: "A" at t=0 shows; "A" at t=1500 is dropped and moves lastTime to 1500, so "A"
        // again at t=3000 is also dropped (a 1500 ms gap); "B" shows at any time.
        if (!this.lastMessage.equals(message) || currentTime - this.lastTime > 2000L) {
            // Built-in text is left empty because the message goes in a separate TextView appended
            // later; the default text view stays in the layout but blank.
            toast = Toast.makeText(this.context, "", duration);
            // The toast sits mid-screen with no offset.
            toast.setGravity(Gravity.CENTER, 0, 0);
            // Icon is inserted at index 0, so it comes before the platform view's own children.
            LinearLayout toastLayout = (LinearLayout)toast.getView();
            ImageView icon = new ImageView(this.context);
            icon.setImageResource(R.drawable.toast_icon);
            // The icon sits left of the text.
            toastLayout.setOrientation(LinearLayout.HORIZONTAL);
            toastLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Icon is 45 x 45 px with a 20 px right margin separating it from the text.
            iconParams.setMargins(0, 0, 20, 0);
            iconParams.height = 45;
            iconParams.width = 45;
            iconParams.gravity = Gravity.CENTER;
            toastLayout.addView(icon, 0, iconParams);
            TextView contentView = new TextView(this.context);
            contentView.setText(message);
            ActionBar.LayoutParams tvParam = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
            tvParam.gravity = Gravity.CENTER;
            contentView.setPadding(0, 10, 0, 10);
            contentView.setLayoutParams(tvParam);
            contentView.setTextColor(this.context.getResources().getColor(R.color.white));
            // Text stays on one line and is at most 12 ems wide, with 10 px padding above and
            // below.
            contentView.setSingleLine(true);
            contentView.setMaxEms(12);
            toastLayout.addView(contentView);
            toast.show();
        }

        // Recorded whether or not a toast was shown, so a steady stream of one message within 2000
        // ms gaps keeps being dropped.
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

    /**
     * Plain text toast using the duration field; a repeat of the last message within 2000 ms is
     * dropped, as in show.
     */
    public void showTop(String message) {
        long currentTime = System.currentTimeMillis();
        if (!this.lastMessage.equals(message) || currentTime - this.lastTime > 2000L) {
            Toast toast = Toast.makeText(this.context, message, this.duration);
            // The toast sits 100 px below the top edge.
            toast.setGravity(Gravity.TOP, 0, 100);
            toast.show();
        }

        this.lastMessage = message;
        this.lastTime = currentTime;
    }

    @SuppressLint("NewApi")
    public void showBottom(String message) {
        long currentTime = System.currentTimeMillis();
        if (!this.lastMessage.equals(message) || currentTime - this.lastTime > 2000L) {
            Toast toast = Toast.makeText(this.context, "", this.duration);
            // The toast sits 260 px above the bottom edge.
            toast.setGravity(Gravity.BOTTOM, 0, 260);
            LinearLayout toastLayout = (LinearLayout)toast.getView();
            ImageView icon = new ImageView(this.context);
            icon.setImageResource(R.drawable.toast_icon);
            toastLayout.setOrientation(LinearLayout.HORIZONTAL);
            toastLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            iconParams.setMargins(0, 0, 20, 0);
            iconParams.height = 45;
            iconParams.width = 45;
            iconParams.gravity = Gravity.CENTER;
            toastLayout.addView(icon, 0, iconParams);
            TextView contentView = new TextView(this.context);
            contentView.setText(message);
            ActionBar.LayoutParams tvParam = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
            tvParam.gravity = Gravity.CENTER;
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
