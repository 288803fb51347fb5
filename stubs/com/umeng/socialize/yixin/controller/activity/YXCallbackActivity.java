// Stand-in for the Umeng share and sign-in SDK's com.umeng.socialize.yixin.controller.activity.YXCallbackActivity,
// written for this app's callers (YXEntryActivity extends it): the screen Yixin returns to; no Yixin app
// answers the stand-in, so it just closes.
package com.umeng.socialize.yixin.controller.activity;

import android.app.Activity;
import android.os.Bundle;

public class YXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
