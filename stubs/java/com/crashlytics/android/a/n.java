// Stand-in for Crashlytics Answers' CustomEvent (obfuscated name), extending com.crashlytics.android.answers.CustomEvent.
package com.crashlytics.android.a;

import com.crashlytics.android.answers.CustomEvent;

public class n extends CustomEvent {
  public n(String name) {
    super(name);
  }
}
