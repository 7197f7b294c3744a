/*
 * Passes each value delivered to this Observer to the bound activity's updateDownload, cast to
 * DownloadRecord; a value of another type throws ClassCastException before the activity is
 * reached, and null is passed through.
 */
package com.zenvato.qih.recordings;

import android.arch.lifecycle.Observer;

import com.zenvato.qih.common.viewmodel.DownloadRecord;

final class RecordingsErrorObserver
        implements Observer {
    private final RecordingsActivity activity;

    private RecordingsErrorObserver(RecordingsActivity recordingsActivity) {
        this.activity = recordingsActivity;
    }

    public static Observer create(RecordingsActivity activity) {
        return new RecordingsErrorObserver(activity);
    }

    public void onChanged(Object object) {
        this.activity.updateDownload((DownloadRecord) object);
    }
}
