// Stand-in for ExoPlayer 2's PlaybackPreparer under its real name; the same class as x, whose l() it hands on here.
package com.google.android.exoplayer2;

public interface PlaybackPreparer extends x {
    void preparePlayback();

    @Override
    default void l() {
        preparePlayback();
    }
}
