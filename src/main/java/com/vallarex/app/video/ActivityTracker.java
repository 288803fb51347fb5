package com.vallarex.app.video;

import android.content.Context;

import com.vallarex.app.VallarexApp;

/**
 * Each call runs one analytics step on its own AsyncTask. analyticsLevel is read once from
 * VallarexApp.umengChannel at class load, and tasks call Umeng only when it is positive.
 */
public class ActivityTracker {
    static int analyticsLevel;

    static {
        analyticsLevel = VallarexApp.umengChannel;
    }

    public static void updateOnlineConfig(Context context) {
        (new OnlineConfigTask(context)).execute(new Object[0]);
    }

    public static void startSplashTracking(Context context) {
        (new SplashStartTask(context)).execute(new Object[0]);
    }

    public static void endSplashTracking(Context context) {
        (new SplashEndTask(context)).execute(new Object[0]);
    }

    public static void resumeTracking(Context context) {
        (new ResumeTask(context)).execute(new Object[0]);
    }

    public static void pauseTracking(Context context) {
        (new PauseAnalyticsTask(context)).execute(new Object[0]);
    }
}
