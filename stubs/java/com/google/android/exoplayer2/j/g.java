// Stand-in for ExoPlayer 2's TrackSelectionArray (obfuscated name j.g); named only in a listener signature.
package com.google.android.exoplayer2.j;

public final class g {
}
