// Stand-in for ExoPlayer 2's DefaultTrackSelector (obfuscated name j.c_2); the device stand-in selects no tracks.
package com.google.android.exoplayer2.j;

public class c_2 {
    public c_2(a_2.a_3 trackSelectionFactory) {
    }
}
