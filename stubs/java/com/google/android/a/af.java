// Stand-in for ExoPlayer 1's MediaCodecTrackRenderer.DecoderInitializationException (obfuscated name a.af).
package com.google.android.a;

public final class af extends Exception {
    /** mimeType */
    public final String a;
    /** secureDecoderRequired */
    public final boolean b;
    /** decoderName */
    public final String c;

    public af(String mimeType, boolean secureDecoderRequired, String decoderName, Throwable cause) {
        super("Decoder init failed: " + decoderName, cause);
        a = mimeType;
        b = secureDecoderRequired;
        c = decoderName;
    }
}
