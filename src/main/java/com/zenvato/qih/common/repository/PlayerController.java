/*
 * Wraps a PlaybackController built from a Context and exposes start, view attachment, bind and
 * unbind, and teardown. prepare hands the playlist and view to startPlayback and returns its
 * stream of PlayerState changes. attachView and release touch the underlying player only when
 * getPlayer() returns non-null.
 */
package com.zenvato.qih.common.repository;

import android.content.Context;

import io.reactivex.Flowable;

import com.zenvato.qih.common.data.PlaybackController;
import com.zenvato.qih.common.viewmodel.MediaEntry;
import com.zenvato.qih.common.viewmodel.player.PlayerState;
import com.zenvato.qih.common.viewmodel.player.StreamType;
import com.google.android.exoplayer2.ui.PlayerControlView;

import java.util.List;

public class PlayerController {

    private final PlaybackController player;

    /**
     * Package-private, so instances come from PlayerControllerFactory, and each one creates its
     * own PlaybackController.
     */
    PlayerController(Context context) {
        player = new PlaybackController(context);
    }

    @SuppressWarnings(value = "unused")
    public Flowable<PlayerState> prepare(
            List<MediaEntry> playlist,
            PlayerControlView playerView,
            StreamType streamType,
            boolean playWhenReady,
            Class targetActivity) {

        return player.startPlayback(playlist, playerView, streamType, playWhenReady, targetActivity);
    }

    public void release() {
        // The player call is guarded by a null check, but stop runs whether or not a player
        // exists.
        if (player.getPlayer() != null)
            player.getPlayer().c(true);
        player.stop();
    }

    /**
     * Does nothing when no player exists yet, so the view stays unattached until this is called
     * again after playback starts.
     */
    public void attachView(PlayerControlView playerView) {
        if (player.getPlayer() != null)
            playerView.setPlayer(player.getPlayer());
    }

    public void resume() {
        player.bind();
    }

    public void pause() {
        player.unbind();
    }

    public MediaEntry getCurrentTrack() {
        return player.getCurrentTrack();
    }
}
