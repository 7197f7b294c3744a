/*
 * Prefixes each log line with the seconds since startSession, measured on the elapsed-realtime
 * clock, so changes to the wall clock do not shift the times.
 */
package com.zenvato.qih.player;

import android.os.SystemClock;
import android.util.Log;

/**
 * Logs one playback session of the live player: its start, state changes, errors and end, each
 * with the seconds since the start.
 */
public class PlaybackListener implements PlayerListener, EventListener, ErrorListener {

    private static final String TAG = "PlaybackListener";

    /**
     * Stays 0 until startSession runs, so anything logged earlier shows the seconds since boot.
     */
    private long sessionStartMs;

    public void startSession() {
        sessionStartMs = SystemClock.elapsedRealtime();
        Log.d(TAG, "start [0]");
    }

    public void endSession() {
        Log.d(TAG, "end [" + sessionTime() + "]");
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Log.d(TAG, "state [" + sessionTime() + ", " + playWhenReady + ", " + playbackState + "]");
    }

    @Override
    public void onPlayerError(Exception exception) {
        Log.e(TAG, "playerFailed [" + sessionTime() + "]", exception);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // Logs only width and height; the rotation and pixel ratio are dropped.
        Log.d(TAG, "videoSizeChanged [" + width + ", " + height + "]");
    }

    private String sessionTime() {
        // Two decimals in the US locale, so 1534 ms prints as 1.53 with a dot whatever the device
        // language.
        return String.format(java.util.Locale.US, "%.2f", (SystemClock.elapsedRealtime() - sessionStartMs) / 1000f);
    }
}
