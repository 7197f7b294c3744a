// Stand-in for ExoPlayer 1's UnsupportedDrmException (obfuscated name a.c.c).
package com.google.android.a.c;

public final class c extends Exception {
    /** reason: 1 UNSUPPORTED_SCHEME, 2 INSTANTIATION_ERROR */
    public final int a;

    public c(int reason) {
        a = reason;
    }
}
