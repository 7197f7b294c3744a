package com.zenvato.qih.player;

/**
 * Hears of the live player's state changes and errors. States: 1 idle, 2 preparing, 3 buffering,
 * 4 ready, 5 ended.
 */
public interface PlayerListener {

    void onPlayerStateChanged(boolean playWhenReady, int playbackState);

    void onPlayerError(Exception exception);

    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
}
