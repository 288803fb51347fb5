// Stand-in for the Umeng share and sign-in SDK's com.umeng.socialize.yixin.controller.UMYXHandler, written
// for this app's callers (ShareHelper): the Yixin handler, for chats or, with setToCircle(true), its circle.
package com.umeng.socialize.yixin.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

public class UMYXHandler extends UMSsoHandler {
    private boolean toCircle;

    /**
     * appId is ignored in this stub.
     */
    public UMYXHandler(Context context, String appId) {
    }

    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }

    @Override
    protected SHARE_MEDIA getPlatform() {
        return toCircle ? SHARE_MEDIA.YIXIN_CIRCLE : SHARE_MEDIA.YIXIN;
    }
}
