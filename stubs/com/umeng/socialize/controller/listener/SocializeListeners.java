// Stand-in for the Umeng share and sign-in SDK's com.umeng.socialize.controller.listener.SocializeListeners,
// written for this app's callers (ShareResultListener, ShareBoardListener, the Login*Listener classes).
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.exception.SocializeException;

import java.util.Map;

public class SocializeListeners {

    public interface SnsPostListener {
        void onStart();

        /** status 200 means the post succeeded. */
        void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity);
    }

    public interface UMShareBoardListener {
        void onShow();

        void onDismiss();
    }

    public interface UMAuthListener {
        void onStart(SHARE_MEDIA platform);

        void onComplete(Bundle value, SHARE_MEDIA platform);

        void onError(SocializeException e, SHARE_MEDIA platform);

        void onCancel(SHARE_MEDIA platform);
    }

    public interface UMDataListener {
        void onStart();

        /** status 200 with the profile map means success. */
        void onComplete(int status, Map<String, Object> info);
    }
}
