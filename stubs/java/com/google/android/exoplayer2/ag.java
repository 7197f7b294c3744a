// Stand-in for ExoPlayer 2's Timeline (obfuscated name ag); named only in a listener signature.
package com.google.android.exoplayer2;

public abstract class ag {
}
