// Stand-in for ExoPlayer 2's SimpleExoPlayer (obfuscated name af): a device that opens each source's URI on
// prepare, reports buffering then ready (or the source error), and decodes no audio.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners get only player-state, error, seek-discontinuity and seek-processed callbacks, never
 * the timeline, track or loading ones that ExoPlayer's SimpleExoPlayer also sends, and
 * setAudioAttributes only stores the value.
 */
public class af implements y {
    private final Handler handler;
    private final List<y.b_2> listeners = new CopyOnWriteArrayList<>();
    private com.google.android.exoplayer2.b.b_2 audioAttributes;
    private boolean playWhenReady;
    private int state = 1;
    private int windowIndex;
    private long positionMs;
    private long positionSince;
    // Bumped by prepare, stop and release, so that a load started earlier reports nothing.
    private int generation;

    af() {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    @Override
    public boolean b() {
        return playWhenReady;
    }

    @Override
    public void a(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady)
            return;
        keepPosition();
        this.playWhenReady = playWhenReady;
        for (y.b_2 listener : listeners)
            listener.a(playWhenReady, state);
    }

    @Override
    public void a(y.b_2 listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(y.b_2 listener) {
        listeners.remove(listener);
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    /** setAudioAttributes */
    public void a(com.google.android.exoplayer2.b.b_2 audioAttributes) {
        this.audioAttributes = audioAttributes;
    }

    /** seekTo */
    public void a(int windowIndex, long positionMs) {
        // No range check is made on the window index, whereas ExoPlayer throws
        // IllegalSeekPositionException for an index outside a non-empty timeline.
        this.windowIndex = windowIndex;
        this.positionMs = positionMs == Long.MIN_VALUE + 1 ? 0 : positionMs;
        positionSince = SystemClock.elapsedRealtime();
        for (y.b_2 listener : listeners)
            listener.c(1 /* seek */);
        for (y.b_2 listener : listeners)
            listener.f();
    }

    /** prepare: opens every source's URI off this thread, then reports ready or the first source error. */
    public void a(com.google.android.exoplayer2.h.b_2 source, boolean resetPosition, boolean resetState) {
        // resetState is ignored here, whereas in ExoPlayer it also clears the timeline and
        // manifest.
        if (resetPosition) {
            windowIndex = 0;
            positionMs = 0;
        }
        final List<com.google.android.exoplayer2.h.b_2> sources = source.c();
        final int load = ++generation;
        setState(2);
        new Thread(() -> {
            IOException error = null;
            try {
                for (com.google.android.exoplayer2.h.b_2 window : sources)
                    window.d();
            } catch (IOException e) {
                error = e;
            }
            final IOException sourceError = error;
            handler.post(() -> {
                if (load != generation)
                    return;
                if (sourceError == null) {
                    setState(sources.isEmpty() ? 4 : 3);
                    return;
                }
                h_2 playbackError = new h_2(h_2.TYPE_SOURCE, sourceError);
                for (y.b_2 listener : listeners)
                    listener.b(playbackError);
                setState(1);
            });
        }, "player-load").start();
    }

    /** release */
    public void f() {
        generation++;
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
    }

    /** getCurrentWindowIndex */
    public int h() {
        return windowIndex;
    }

    /** getContentPosition: advances with the clock while ready and playing. */
    public long r() {
        if (playWhenReady && state == 3)
            return positionMs + SystemClock.elapsedRealtime() - positionSince;
        return positionMs;
    }

    /** stop(reset) */
    public void c(boolean reset) {
        generation++;
        keepPosition();
        if (reset) {
            windowIndex = 0;
            positionMs = 0;
        }
        setState(1);
    }

    private void keepPosition() {
        positionMs = r();
        positionSince = SystemClock.elapsedRealtime();
    }

    private void setState(int newState) {
        if (state == newState)
            return;
        keepPosition();
        state = newState;
        for (y.b_2 listener : listeners)
            listener.a(playWhenReady, state);
    }
}
