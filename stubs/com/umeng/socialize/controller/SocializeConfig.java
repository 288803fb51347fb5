// Stand-in for the Umeng share and sign-in SDK's SocializeConfig (what UMSocialService.getConfig returns),
// written for this app's callers (ShareHelper): the share board's platforms and the post listeners.
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SocializeConfig {
    private final List<SHARE_MEDIA> removed = new ArrayList<>();
    private List<SHARE_MEDIA> order = Arrays.asList(SHARE_MEDIA.values());
    private final List<SnsPostListener> listeners = new ArrayList<>();

    public void removePlatform(SHARE_MEDIA... platforms) {
        removed.addAll(Arrays.asList(platforms));
    }

    public void setPlatformOrder(SHARE_MEDIA... platforms) {
        order = Arrays.asList(platforms);
    }

    public void cleanListeners() {
        listeners.clear();
    }

    public void registerListener(SnsPostListener listener) {
        listeners.add(listener);
    }

    /**
     * The board's platforms, in order: those not removed that are built in (Sina, Tencent) or added by a
     * handler.
     */
    List<SHARE_MEDIA> getBoardPlatforms() {
        List<SHARE_MEDIA> platforms = new ArrayList<>();
        for (SHARE_MEDIA platform : order) {
            boolean builtIn = platform == SHARE_MEDIA.SINA || platform == SHARE_MEDIA.TENCENT;
            if (!removed.contains(platform) && (builtIn || UMSsoHandler.getHandler(platform) != null)) {
                platforms.add(platform);
            }
        }
        return platforms;
    }

    List<SnsPostListener> getListeners() {
        return new ArrayList<>(listeners);
    }
}
