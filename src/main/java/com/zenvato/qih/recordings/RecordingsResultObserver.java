/*
 * Forwards each value delivered to this Observer to the bound activity's buildRecordingItems, cast
 * to PlaylistCombo; another type throws ClassCastException, and null reaches buildRecordingItems
 * unchanged.
 */
package com.zenvato.qih.recordings;

import android.arch.lifecycle.Observer;

import com.zenvato.qih.common.viewmodel.apiservice.playlist.PlaylistCombo;

final class RecordingsResultObserver
        implements Observer {
    private final RecordingsActivity activity;

    private RecordingsResultObserver(RecordingsActivity recordingsActivity) {
        this.activity = recordingsActivity;
    }

    public static Observer create(RecordingsActivity activity) {
        return new RecordingsResultObserver(activity);
    }

    public void onChanged(Object object) {
        this.activity.buildRecordingItems((PlaylistCombo) object);
    }
}
