/*
 * Forwards each value delivered to this Observer to the bound activity's showNoteDialog, cast to
 * MediaEntry; the activity is fixed at creation, and a value of another type throws
 * ClassCastException.
 */
package com.zenvato.qih.recordings;

import android.arch.lifecycle.Observer;

import com.zenvato.qih.common.viewmodel.MediaEntry;

final class RecordingsItemObserver
        implements Observer {
    private final RecordingsActivity activity;

    private RecordingsItemObserver(RecordingsActivity recordingsActivity) {
        this.activity = recordingsActivity;
    }

    public static Observer create(RecordingsActivity activity) {
        return new RecordingsItemObserver(activity);
    }

    public void onChanged(Object object) {
        this.activity.showNoteDialog((MediaEntry) object);
    }
}
