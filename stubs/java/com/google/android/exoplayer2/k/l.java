// Stand-in for ExoPlayer 2's DefaultBandwidthMeter (obfuscated name k.l); the device stand-in measures nothing.
package com.google.android.exoplayer2.k;

public class l {
    public l() {
    }
}
