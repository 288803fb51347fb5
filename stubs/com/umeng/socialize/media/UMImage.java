// Stand-in for the Umeng share and sign-in SDK's com.umeng.socialize.media.UMImage, written for this app's
// callers (ShareHelper): an image to share, by URL or by drawable resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements UMediaObject {
    final String url;
    final int resId;

    /**
     * The context is ignored; nothing is loaded.
     */
    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }

    @Override
    public String toString() {
        return url != null ? url : "res:" + resId;
    }
}
