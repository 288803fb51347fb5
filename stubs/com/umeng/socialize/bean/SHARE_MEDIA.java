// Stand-in for the Umeng share and sign-in SDK's com.umeng.socialize.bean.SHARE_MEDIA, written for this
// app's callers (ShareHelper, ShareResultListener, the Login*Listener classes): the platforms they name.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Fewer platforms than the SDK's own enum lists.
     */
    SINA, TENCENT, QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, YIXIN, YIXIN_CIRCLE
}
