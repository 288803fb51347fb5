/*
 * Empty activity that inherits all of its behaviour from umeng's WXCallbackActivity.
 */
package com.vallarex.app.erge.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends  WXCallbackActivity{
}
