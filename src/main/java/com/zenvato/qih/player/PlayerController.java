/*
 * Builds one player in the constructor from the StreamSource's context and passes the caller's
 * control calls on to it. Of the callbacks it implements, only state changes and errors do work,
 * each sent to every PlayerListener in the order they were added. States are renumbered before
 * delivery.
 */
package com.zenvato.qih.player;

import com.google.android.exoplayer2.af;
import com.google.android.exoplayer2.e_2;
import com.google.android.exoplayer2.g_2;
import com.google.android.exoplayer2.h_2;
import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.w;
import com.google.android.exoplayer2.y;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The live player: plays a StreamSource and reports its states (1 idle, 3 buffering, 4 ready,
 * 5 ended) and errors to the PlayerListeners on the thread that built it.
 */
public class PlayerController implements y.b_2 {

    private final StreamSource source;
    private final af player;
    /**
     * Copy-on-write, so a listener added while an event is being sent does not break the loop; it
     * only hears later events.
     */
    private final List<PlayerListener> listeners = new CopyOnWriteArrayList<>();
    private EventListener eventListener;
    private ErrorListener errorListener;
    private boolean backgrounded;

    public PlayerController(StreamSource source) {
        this.source = source;
        player = j_2.a(new g_2(source.context), new com.google.android.exoplayer2.j.c_2(
                new com.google.android.exoplayer2.j.a_2.a_3(new com.google.android.exoplayer2.k.l())), new e_2());
        player.a(this);
    }

    /**
     * Duplicates are kept, so a listener added twice hears each event twice.
     */
    public void addListener(PlayerListener listener) {
        listeners.add(listener);
    }

    public void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    public void setErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    /**
     * Before prepare, sets where playback starts.
     */
    public void seekTo(long positionMs) {
        player.a(0, positionMs);
    }

    public void prepare() {
        player.a(source.mediaSource, false, false);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        player.a(playWhenReady);
    }

    public boolean getPlayWhenReady() {
        return player.b();
    }

    public long getCurrentPosition() {
        return player.r();
    }

    public void release() {
        player.f();
    }

    /**
     * Only stored and returned; nothing in this class acts on it.
     */
    public void setBackgrounded(boolean backgrounded) {
        this.backgrounded = backgrounded;
    }

    public boolean isBackgrounded() {
        return backgrounded;
    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {
        // The device's states (1 idle, 2 buffering, 3 ready, 4 ended) after idle are one higher here.
        int state = playbackState == 1 ? 1 : playbackState + 1;
        // Traced: device buffering 2 goes out as 3, ready 3 as 4, ended 4 as 5, and idle 1 stays
        // 1, so no listener is ever given 2.
        for (PlayerListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    @Override
    public void b(h_2 error) {
        // Built once from the error's cause, so every listener receives the same exception
        // instance.
        Exception exception = new com.google.android.a.k(error.getCause());
        for (PlayerListener listener : listeners) {
            listener.onPlayerError(exception);
        }
    }

    /**
     * This and each callback below have empty bodies, so none of them reaches the listeners.
     */
    @Override
    public void a(com.google.android.exoplayer2.ag timeline, Object manifest, int reason) {
    }

    @Override
    public void a(com.google.android.exoplayer2.h.y trackGroups, com.google.android.exoplayer2.j.g trackSelections) {
    }

    @Override
    public void a(boolean isLoading) {
    }

    @Override
    public void b(int repeatMode) {
    }

    @Override
    public void b(boolean shuffleModeEnabled) {
    }

    @Override
    public void c(int reason) {
    }

    @Override
    public void a(w playbackParameters) {
    }

    @Override
    public void f() {
    }
}
