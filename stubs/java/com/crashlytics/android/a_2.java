// Stand-in for Crashlytics (obfuscated name) and its Builder, handing on to com.crashlytics.android.Crashlytics.
package com.crashlytics.android;

import com.crashlytics.android.c.l;

public class a_2 extends Crashlytics {
  final l core;

  a_2(l core) {
    this.core = core;
  }

  public static void a(Throwable throwable) {
    logException(throwable);
  }

  public static class a_3 {
    private l core;

    public a_3 a(l core) {
      this.core = core;
      return this;
    }

    public a_2 a() {
      return new a_2(core);
    }
  }
}
