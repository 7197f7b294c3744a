/*
 * Connects callers to PlayerService through a bound service connection and exposes playback as a
 * Flowable. startPlayback only stores the queue, view and settings; subscribing sets the emitter
 * and binds, and once the connection arrives onServiceConnected hands all of them to
 * preparePlaylist. getPlayer and getCurrentTrack return null unless connected, and stop releases
 * the player before unbinding.
 */
package com.zenvato.qih.common.data;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import com.zenvato.qih.common.PlayerService;
import com.zenvato.qih.common.viewmodel.MediaEntry;
import com.zenvato.qih.common.viewmodel.player.PlayerState;
import com.zenvato.qih.common.viewmodel.player.StreamType;
import com.google.android.exoplayer2.af;
import com.google.android.exoplayer2.ui.PlayerControlView;

import java.util.List;

public class PlaybackController {


    private PlayerService playerService;
    private List<MediaEntry> queue;
    private PlayerControlView playerControlView;
    private StreamType streamType;
    private boolean playWhenReady;
    private Class targetActivity;
    private boolean bound = false;
    /**
     * Set from bindService until unbind, so a binding whose connection has not arrived, or has
     * been lost, is still released.
     */
    private boolean bindRequested = false;
    /**
     * Null until StartPlaybackOnSubscribe sets it, and bind() passes it to bindService, so bind()
     * belongs after a subscription.
     */
    Intent serviceIntent;
    final Context context;
    /**
     * Holds only the latest subscriber's emitter; a new subscription overwrites it.
     */
    FlowableEmitter emitter;

    public PlaybackController(Context context) {
        this.context = context;
    }

    /**
     * Created once per controller and passed to both bindService and unbindService, because
     * unbinding needs the same connection instance.
     */
    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            // cast the IBinder and get the PlayerService instance
            PlayerService.PlayerBinder binder = (PlayerService.PlayerBinder) service;
            // Only preparePlaylist consumes the queue, view, settings and emitter, so they must be
            // set before bind().
            playerService = binder.getService();
            bound = true;

            playerService.preparePlaylist(queue, playerControlView, streamType, playWhenReady, targetActivity, emitter);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // playerService keeps its reference, but getPlayer and getCurrentTrack stop using it
            // because both check bound.
            bound = false;
        }
    };

    public Flowable<PlayerState> startPlayback(List<MediaEntry> queue,
                                          PlayerControlView playerControlView,
                                          StreamType streamType,
                                          Boolean playWhenReady,
                                          Class targetActivity) {

        this.queue = queue;
        this.playerControlView = playerControlView;
        this.streamType = streamType;
        // The Boolean is unboxed here, so passing null for playWhenReady throws
        // NullPointerException.
        this.playWhenReady = playWhenReady;
        this.targetActivity = targetActivity;


        return Flowable.create(StartPlaybackOnSubscribe.create(this), BackpressureStrategy.BUFFER);
    }

    public af getPlayer() {


        if(!bound)
            return null;


        return playerService.player;

    }

    /**
     * Releases the player, when connected, before unbinding.
     */
    public void stop() {
        if(bound) {
            playerService.releasePlayer();
        }
        unbind();
    }

    public void bind() {

        if (!bound)
            bindRequested = context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);

    }

    public void unbind() {

        // Both flags are cleared even when nothing was bound, so repeated unbind calls make at
        // most one unbindService call.
        if (bound || bindRequested)
            context.unbindService(connection);

        bound = false;
        bindRequested = false;

    }

    public MediaEntry getCurrentTrack() {

        if(bound)
            return playerService.getCurrentItem();

        return null;

    }




}
