/*
 * Forwards each value delivered to this Observer to the bound activity's updateCombo, cast to
 * ComboResponse; a value of another type throws ClassCastException, and null reaches updateCombo
 * unchanged.
 */
package com.zenvato.qih.recordings;

import android.arch.lifecycle.Observer;

import com.zenvato.qih.common.viewmodel.apiservice.combo.ComboResponse;

final class RecordingsPlaybackObserver
        implements Observer {
    private final RecordingsActivity activity;

    private RecordingsPlaybackObserver(RecordingsActivity recordingsActivity) {
        this.activity = recordingsActivity;
    }

    public static Observer create(RecordingsActivity activity) {
        return new RecordingsPlaybackObserver(activity);
    }

    public void onChanged(Object object) {
        this.activity.updateCombo((ComboResponse) object);
    }
}
