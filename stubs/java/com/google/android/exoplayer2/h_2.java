// Stand-in for ExoPlayer 2's ExoPlaybackException (obfuscated name h_2).
package com.google.android.exoplayer2;

import java.io.IOException;

public final class h_2 extends Exception {
    public static final int TYPE_SOURCE = 0;
    public static final int TYPE_RENDERER = 1;
    public static final int TYPE_UNEXPECTED = 2;

    /** type: 0 SOURCE, 1 RENDERER, 2 UNEXPECTED */
    public final int a;

    public h_2(int type, Throwable cause) {
        super(cause);
        a = type;
    }

    /** getSourceException */
    public IOException a() {
        if (a != TYPE_SOURCE)
            throw new IllegalStateException();
        return (IOException) getCause();
    }
}
