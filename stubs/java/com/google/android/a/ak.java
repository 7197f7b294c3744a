// Stand-in for ExoPlayer 1's MediaCodecUtil.DecoderQueryException (obfuscated name a.ak).
package com.google.android.a;

public final class ak extends Exception {
    public ak(Throwable cause) {
        super(cause);
    }
}
