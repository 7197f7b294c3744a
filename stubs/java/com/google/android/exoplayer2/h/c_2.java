// Stand-in for ExoPlayer 2's BehindLiveWindowException (obfuscated name h.c_2).
package com.google.android.exoplayer2.h;

import java.io.IOException;

public final class c_2 extends IOException {
    public c_2() {
        super();
    }
}
