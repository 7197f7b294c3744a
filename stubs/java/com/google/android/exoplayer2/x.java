// Stand-in for ExoPlayer 2's PlaybackPreparer under its obfuscated name x (l() = preparePlayback).
package com.google.android.exoplayer2;

public interface x {
    void l();
}
