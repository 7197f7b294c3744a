// Stand-in for Google Analytics' HitBuilders.EventBuilder (obfuscated name): builds an event hit.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class o {
  private final Map<String, String> hit = new HashMap<>();

  public o() {
    hit.put("&t", "event");
  }

  public o a(String category) {
    hit.put("&ec", category);
    return this;
  }

  public o b(String action) {
    hit.put("&ea", action);
    return this;
  }

  public Map<String, String> a() {
    return new HashMap<>(hit);
  }
}
