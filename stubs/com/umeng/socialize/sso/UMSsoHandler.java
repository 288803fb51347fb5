// Stand-in for the Umeng share and sign-in SDK's com.umeng.socialize.sso.UMSsoHandler, written for this app's
// callers (ShareHelper): the common part of the platform handlers. addToSocialSDK makes the handler's
// platform available on the share board.
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public abstract class UMSsoHandler {
    private static final Map<SHARE_MEDIA, UMSsoHandler> added = new EnumMap<>(SHARE_MEDIA.class);

    private String title;
    private String targetUrl;

    /** The platform this handler serves, read when it is added. */
    protected abstract SHARE_MEDIA getPlatform();

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The title and link are kept only for toString; nothing is shared.
     */
    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void addToSocialSDK() {
        synchronized (added) {
            added.put(getPlatform(), this);
        }
    }

    /** The handler added for a platform, or null. */
    public static UMSsoHandler getHandler(SHARE_MEDIA platform) {
        synchronized (added) {
            return added.get(platform);
        }
    }

    @Override
    public String toString() {
        return title + " " + targetUrl;
    }
}
