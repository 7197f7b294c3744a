// Stand-in for Google Analytics' Tracker (obfuscated name): logs each hit through android.util.Log.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class u {
  private final String trackingId;

  public u(String trackingId) {
    this.trackingId = trackingId;
  }

  public void a(Map<String, String> hit) {
    Log.i("Analytics", trackingId + " hit: " + hit);
  }
}
