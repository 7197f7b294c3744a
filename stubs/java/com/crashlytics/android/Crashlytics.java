// Stand-in for Crashlytics (crash reporting service): logs what it is given through android.util.Log.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
  static final String TAG = "Crashlytics";

  Crashlytics() {}

  public static void logException(Throwable throwable) {
    Log.e(TAG, "logException", throwable);
  }
}
