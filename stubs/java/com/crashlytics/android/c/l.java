// Stand-in for Crashlytics' CrashlyticsCore (obfuscated name) and its Builder: holds the disabled flag only.
package com.crashlytics.android.c;

public class l {
  public final boolean disabled;

  l(boolean disabled) {
    this.disabled = disabled;
  }

  public static class a_2 {
    private boolean disabled;

    public a_2 a(boolean disabled) {
      this.disabled = disabled;
      return this;
    }

    public l a() {
      return new l(disabled);
    }
  }
}
