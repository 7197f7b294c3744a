// Stand-in for ExoPlayer 2's AdaptiveTrackSelection (obfuscated name j.a_2) with its Factory a_3; the device stand-in
// selects no tracks.
package com.google.android.exoplayer2.j;

public final class a_2 {
    private a_2() {
    }

    public static final class a_3 {
        public a_3(com.google.android.exoplayer2.k.l bandwidthMeter) {
        }
    }
}
