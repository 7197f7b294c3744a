package com.zenvato.qih.common.data;

import android.content.Intent;

import b.b.g_2;
import b.b.h_2;

import com.zenvato.qih.common.PlayerService;
import com.google.android.exoplayer2.l.aa;

/**
 * On subscribe, stores the emitter, builds the service intent and binds.
 */
final class StartPlaybackOnSubscribe implements h_2 {

    private final PlaybackController controller;

    private StartPlaybackOnSubscribe(PlaybackController controller) {
        this.controller = controller;
    }

    public static h_2 create(PlaybackController controller) {
        return new StartPlaybackOnSubscribe(controller);
    }

    @Override
    public void a(g_2 emitter) throws Exception {
        // Set before binding, because onServiceConnected passes this emitter to preparePlaylist.
        controller.emitter = emitter;

        // start service
        controller.serviceIntent = new Intent(controller.context, PlayerService.class);
        // bind() reads serviceIntent, so the intent must be assigned on the line above first.
        controller.bind();

        aa.a(controller.context, controller.serviceIntent);
    }

}
