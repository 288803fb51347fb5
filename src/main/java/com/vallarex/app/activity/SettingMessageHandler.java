/*
 * Applies a choice from the settings time dialog. For message 1000 the Integer in msg.obj indexes
 * timeOptions; that option is saved under "time" in the "setting" preferences, the dialog is
 * dismissed and the option is shown.
 */
package com.vallarex.app.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

class SettingMessageHandler extends Handler {

  private final SettingActivity activity;

  SettingMessageHandler(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == 1000) {
      // msg.obj must be an Integer within the bounds of timeOptions; any other type or index
      // throws here.
      int i = (Integer) msg.obj;
      SharedPreferences.Editor ed = activity.getSharedPreferences("setting", Context.MODE_PRIVATE).edit();
      ed.putString("time", activity.timeOptions[i]);
      ed.commit();
      activity.dialog.dismiss();
      activity.daysText.setText(activity.timeOptions[i]);
    }
  }
}
