/*
 * Asks for confirmation before the offline cache on the settings screen is cleared; the confirm
 * button goes to ClearCacheConfirmListener, and the cancel button only closes the dialog.
 */
package com.vallarex.app.activity;

import android.app.AlertDialog;
import android.view.View;

class ClearCacheClickListener implements View.OnClickListener {

  /**
   * Package-visible so ClearCacheConfirmListener can reach the settings screen's views through
   * this listener.
   */
  final SettingActivity activity;

  ClearCacheClickListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    new AlertDialog.Builder(activity).setTitle("清空缓存：")
        .setMessage("确定清空缓存？")
        .setPositiveButton("确定",
            new ClearCacheConfirmListener(this))
        .setNegativeButton("取消", null).show();
  }
}
