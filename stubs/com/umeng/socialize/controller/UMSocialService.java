// Stand-in for the Umeng share and sign-in SDK's com.umeng.socialize.controller.UMSocialService, written for
// this app's callers (ShareHelper, LoginActivity and its listeners). No platform is reached: sign-in keeps a
// local account per platform (uid and token in shared preferences) and answers through the app's listeners
// on the main thread; the share board is a plain list dialog, and a post to the chosen platform is logged
// and reported as a success (status 200).
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMShareBoardListener;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Profile reads depend on doOauthVerify having stored a uid and token under keys built from the
 * platform's name, so getPlatformInfo answers STATUS_NOT_AUTHORIZED before any verify and after
 * deleteOauth; the board lists only Sina, Tencent and platforms whose handler was added, and
 * content given to setShareMedia stays in memory for later posts.
 */
public class UMSocialService {
    private static final String TAG = "UMSocialService";
    private static final String PREFS = "umeng_socialize";
    public static final int STATUS_OK = 200;
    /** getPlatformInfo's status when the platform has not been authorized. */
    public static final int STATUS_NOT_AUTHORIZED = -101;

    private final SocializeConfig config = new SocializeConfig();
    private final Map<SHARE_MEDIA, BaseShareContent> contents = new EnumMap<>(SHARE_MEDIA.class);
    private UMImage image;
    private String shareContent;
    private UMShareBoardListener shareBoardListener;

    UMSocialService() {
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public boolean setShareMedia(UMediaObject media) {
        if (media instanceof QZoneShareContent) {
            contents.put(SHARE_MEDIA.QZONE, (BaseShareContent) media);
        } else if (media instanceof SinaShareContent) {
            contents.put(SHARE_MEDIA.SINA, (BaseShareContent) media);
        } else if (media instanceof UMImage) {
            image = (UMImage) media;
        } else {
            return false;
        }
        return true;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareBoardListener(UMShareBoardListener listener) {
        shareBoardListener = listener;
    }

    /**
     * Opens the share board; picking a platform closes it and posts to that platform.
     */
    public void openShare(final Activity activity, boolean forceLogin) {
        // forceLogin is ignored here, whereas in the Umeng SDK it makes the user sign in to the
        // platform before the share goes out.
        final List<SHARE_MEDIA> platforms = config.getBoardPlatforms();
        String[] names = new String[platforms.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = platforms.get(i).name();
        }
        final SHARE_MEDIA[] chosen = new SHARE_MEDIA[1];
        final UMShareBoardListener boardListener = shareBoardListener;
        new AlertDialog.Builder(activity)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        chosen[0] = platforms.get(which);
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (boardListener != null) {
                            boardListener.onDismiss();
                        }
                        if (chosen[0] != null) {
                            share(chosen[0]);
                        }
                    }
                })
                .show();
        if (boardListener != null) {
            boardListener.onShow();
        }
    }

    private void share(final SHARE_MEDIA platform) {
        final List<SnsPostListener> listeners = config.getListeners();
        for (SnsPostListener listener : listeners) {
            listener.onStart();
        }
        BaseShareContent content = contents.get(platform);
        Log.i(TAG, "share to " + platform + ": " + (content != null ? content
                : shareContent + " " + UMSsoHandler.getHandler(platform) + " " + image));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (SnsPostListener listener : listeners) {
                    listener.onComplete(platform, STATUS_OK, new SocializeEntity());
                }
            }
        });
    }

    /**
     * Authorizes the platform's local account (created on first use) with a fresh token.
     */
    public void doOauthVerify(final Context context, final SHARE_MEDIA platform, final UMAuthListener listener) {
        // onError and onCancel are never called here, while the Umeng SDK calls them when
        // authorization fails or the user backs out of it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                String uid = prefs.getString(platform + "_uid", null);
                if (uid == null) {
                    uid = String.valueOf(1000000000L + new Random().nextInt(Integer.MAX_VALUE));
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(platform + "_uid", uid).putString(platform + "_token", token).apply();
                Bundle value = new Bundle();
                value.putString("uid", uid);
                value.putString("access_token", token);
                listener.onComplete(value, platform);
            }
        });
    }

    /**
     * Reads the authorized account's profile: uid, access_token, screen_name, profile_image_url and
     * gender (a number, 1 for male, from Sina; text from the others).
     */
    public void getPlatformInfo(final Context context, final SHARE_MEDIA platform, final UMDataListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                String uid = prefs.getString(platform + "_uid", null);
                String token = prefs.getString(platform + "_token", null);
                if (uid == null || token == null) {
                    listener.onComplete(STATUS_NOT_AUTHORIZED, null);
                    return;
                }
                Map<String, Object> info = new HashMap<>();
                info.put("uid", uid);
                info.put("access_token", token);
                info.put("screen_name", platform.name().toLowerCase(Locale.US) + uid.substring(uid.length() - 4));
                // Always an empty string here, where the Umeng SDK fills in the avatar link the
                // platform returns.
                info.put("profile_image_url", "");
                info.put("gender", platform == SHARE_MEDIA.SINA ? (Object) Integer.valueOf(1) : "男");
                listener.onComplete(STATUS_OK, info);
            }
        });
    }

    /**
     * Drops the platform's stored authorization; its account (uid) stays.
     */
    public static void deleteOauth(Context context, SHARE_MEDIA platform) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(platform + "_token").apply();
    }
}
