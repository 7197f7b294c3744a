// Stand-in for ExoPlayer 2's TrackGroupArray (obfuscated name h.y); named only in a listener signature.
package com.google.android.exoplayer2.h;

public final class y {
}
