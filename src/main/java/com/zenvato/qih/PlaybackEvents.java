package com.zenvato.qih;

/**
 * What the older favorites screen's PlayerController reports to it.
 */
public interface PlaybackEvents {

    void onPlaybackStarted();

    void onPlaybackPaused();

    void onPlaybackCompleted();

    /**
     * Playback stopped: the controls go back to their idle look.
     */
    void resetPlayerUi();
}
