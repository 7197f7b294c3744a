/*
 * Wraps a MainActivity in a Runnable whose run calls that activity's showHelpTips.
 */
package com.zenvato.qih.main;

final class ActivityRunnable implements Runnable {
  private final MainActivity activity;

  private ActivityRunnable(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    activity.showHelpTips();
  }

  /**
   * Each call makes a new wrapper; nothing is cached or shared.
   */
  static Runnable create(MainActivity activity) {
    return new ActivityRunnable(activity);
  }
}
