// Stand-in for the Umeng share and sign-in SDK's com.umeng.socialize.sso.QZoneSsoHandler, written for this
// app's callers (ShareHelper): the QZone handler.
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class QZoneSsoHandler extends UMSsoHandler {

    /**
     * Ignores appId and appKey.
     */
    public QZoneSsoHandler(Activity activity, String appId, String appKey) {
    }

    @Override
    protected SHARE_MEDIA getPlatform() {
        return SHARE_MEDIA.QZONE;
    }
}
