/*
 * Forwards each value delivered to this Observer to the bound activity's updatePlayerState, cast
 * to PlayerState; another type throws ClassCastException, and null reaches updatePlayerState
 * unchanged.
 */
package com.zenvato.qih.recordings;

import android.arch.lifecycle.Observer;

import com.zenvato.qih.common.viewmodel.player.PlayerState;

final class RecordingsStateObserver
        implements Observer {
    private final RecordingsActivity activity;

    private RecordingsStateObserver(RecordingsActivity recordingsActivity) {
        this.activity = recordingsActivity;
    }

    public static Observer create(RecordingsActivity activity) {
        return new RecordingsStateObserver(activity);
    }

    public void onChanged(Object object) {
        this.activity.updatePlayerState((PlayerState) object);
    }
}
