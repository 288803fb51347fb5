/*
 * Handler bound to the start screen that adds no message handling of its own.
 */
package com.vallarex.app.activity;

import android.os.Handler;

class StartEmptyHandler extends Handler {

  private final StartActivity activity;

  StartEmptyHandler(StartActivity activity) {
    this.activity = activity;
  }

}
