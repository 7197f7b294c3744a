// Stand-in for Crashlytics Answers (obfuscated name), handing on to com.crashlytics.android.answers.Answers.
package com.crashlytics.android.a;

import com.crashlytics.android.answers.Answers;

public class b_2 extends Answers {
  private static final b_2 INSTANCE = new b_2();

  private b_2() {}

  public static b_2 c() {
    return INSTANCE;
  }

  public void a(n event) {
    logCustom(event);
  }
}
