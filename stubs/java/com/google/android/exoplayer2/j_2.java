// Stand-in for ExoPlayer 2's ExoPlayerFactory (obfuscated name j_2).
package com.google.android.exoplayer2;

public final class j_2 {
    private j_2() {
    }

    /** newSimpleInstance */
    public static af a(g_2 renderersFactory, com.google.android.exoplayer2.j.c_2 trackSelector, e_2 loadControl) {
        return new af();
    }
}
