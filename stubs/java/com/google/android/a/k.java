// Stand-in for ExoPlayer 1's ExoPlaybackException (obfuscated name a.k).
package com.google.android.a;

public class k extends Exception {
    public k(Throwable cause) {
        super(cause);
    }
}
