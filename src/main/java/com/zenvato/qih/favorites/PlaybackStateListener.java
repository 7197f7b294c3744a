package com.zenvato.qih.favorites;

/**
 * Hears that the stored favorites changed, so the screen stops playback and shows the empty view
 * once none are left.
 */
public interface PlaybackStateListener {

    void refreshEmptyState();
}
