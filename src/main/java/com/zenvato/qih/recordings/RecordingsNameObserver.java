/*
 * Forwards each value delivered to this Observer to the bound activity's updateTitle, cast to
 * String; a non-String throws ClassCastException, and null reaches updateTitle unchanged.
 */
package com.zenvato.qih.recordings;

import android.arch.lifecycle.Observer;

final class RecordingsNameObserver
        implements Observer {
    private final RecordingsActivity activity;

    private RecordingsNameObserver(RecordingsActivity recordingsActivity) {
        this.activity = recordingsActivity;
    }

    public static Observer create(RecordingsActivity activity) {
        return new RecordingsNameObserver(activity);
    }

    public void onChanged(Object object) {
        this.activity.updateTitle((String) object);
    }
}
