// Stand-in for the Umeng share and sign-in SDK's com.umeng.socialize.sso.UMQQSsoHandler, written for this
// app's callers (ShareHelper, LoginQqAuthListener, LoginQqDataListener): the QQ handler.
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

public class UMQQSsoHandler extends UMSsoHandler {
    private final Activity activity;

    /**
     * appId and appKey are ignored; only the activity is kept.
     */
    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
        this.activity = activity;
    }

    @Override
    protected SHARE_MEDIA getPlatform() {
        return SHARE_MEDIA.QQ;
    }

    /**
     * Drops the stored QQ authorization, so QQ must be authorized again before its profile is read.
     */
    public void cleanQQCache() {
        UMSocialService.deleteOauth(activity, SHARE_MEDIA.QQ);
    }
}
