/*
 * Empty activity that inherits all of its behaviour from umeng's YXCallbackActivity.
 */
package com.vallarex.app.erge.yxapi;

import com.umeng.socialize.yixin.controller.activity.YXCallbackActivity;

public class YXEntryActivity extends  YXCallbackActivity{
}
