// Stand-in for ExoPlayer 2's Player interface (obfuscated name y), with its EventListener b_2.
package com.google.android.exoplayer2;

public interface y {

    /** setPlayWhenReady */
    void a(boolean playWhenReady);

    /** getPlayWhenReady */
    boolean b();

    /** addListener */
    void a(b_2 listener);

    void removeListener(b_2 listener);

    /** 1 IDLE, 2 BUFFERING, 3 READY, 4 ENDED */
    int getPlaybackState();

    /** Player.EventListener; calls arrive on the Looper that created the player. */
    interface b_2 {
        /** onTimelineChanged */
        void a(ag timeline, Object manifest, int reason);

        /** onTracksChanged */
        void a(com.google.android.exoplayer2.h.y trackGroups, com.google.android.exoplayer2.j.g trackSelections);

        /** onLoadingChanged */
        void a(boolean isLoading);

        /** onPlayerStateChanged */
        void a(boolean playWhenReady, int playbackState);

        /** onRepeatModeChanged */
        void b(int repeatMode);

        /** onShuffleModeEnabledChanged */
        void b(boolean shuffleModeEnabled);

        /** onPlayerError */
        void b(h_2 error);

        /** onPositionDiscontinuity */
        void c(int reason);

        /** onPlaybackParametersChanged */
        void a(w playbackParameters);

        /** onSeekProcessed */
        void f();
    }
}
