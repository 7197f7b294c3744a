// Stand-in for Crashlytics Answers (analytics service): logs each event through android.util.Log.
package com.crashlytics.android.answers;

import android.util.Log;

import com.crashlytics.android.a.m;

public class Answers {
  private static final String TAG = "Answers";
  private static final Answers INSTANCE = new Answers();

  protected Answers() {}

  public static Answers getInstance() {
    return INSTANCE;
  }

  public void logCustom(CustomEvent event) {
    Log.i(TAG, "custom event: " + event.name);
  }

  public void a(m event) {
    Log.i(TAG, "content view: " + event);
  }
}
