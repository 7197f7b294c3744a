/*
 * Runs when the Flowable returned by PlaybackController.startPlayback is subscribed: it gives the
 * controller the emitter, builds the PlayerService intent and binds, then passes the context and
 * intent to aa.a.
 */
package com.zenvato.qih.common.data;

import android.content.Intent;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import com.zenvato.qih.common.PlayerService;
import com.google.android.exoplayer2.l.aa;

final class StartPlaybackOnSubscribe implements FlowableOnSubscribe {

    private final PlaybackController controller;

    private StartPlaybackOnSubscribe(PlaybackController controller) {
        this.controller = controller;
    }

    public static FlowableOnSubscribe create(PlaybackController controller) {
        return new StartPlaybackOnSubscribe(controller);
    }

    @Override
    public void subscribe(FlowableEmitter emitter) throws Exception {
        // Set before binding, because onServiceConnected passes this emitter to preparePlaylist.
        controller.emitter = emitter;

        // start service
        controller.serviceIntent = new Intent(controller.context, PlayerService.class);
        // If the controller is already bound, bind() does nothing, so onServiceConnected does not
        // run again and this new emitter is not handed to preparePlaylist.
        controller.bind();

        aa.a(controller.context, controller.serviceIntent);
    }

}
