// Stand-in for ExoPlayer 2's PlaybackParameters (obfuscated name w); named only in a listener signature.
package com.google.android.exoplayer2;

public final class w {
}
