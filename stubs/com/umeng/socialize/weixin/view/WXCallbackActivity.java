// Stand-in for the Umeng share and sign-in SDK's com.umeng.socialize.weixin.view.WXCallbackActivity, written
// for this app's callers (WXEntryActivity extends it): the screen WeChat returns to; no WeChat app answers
// the stand-in, so it just closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
