/*
 * Work posted for the start screen that asks it to pick its best location provider.
 */
package com.vallarex.app.activity;

class StartRunnable implements Runnable {

  private final StartActivity activity;

  StartRunnable(StartActivity activity) {

    this.activity = activity;
  }

  @Override
  public void run() {
    activity.locateBestProvider();
  }
}
