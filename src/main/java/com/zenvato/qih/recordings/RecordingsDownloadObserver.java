/*
 * Passes each value delivered to this Observer on to the bound activity's updateFavorite after
 * casting it to Favorite; a value of another type throws ClassCastException, while null reaches
 * updateFavorite unchanged.
 */
package com.zenvato.qih.recordings;

import android.arch.lifecycle.Observer;

import com.zenvato.qih.database.Favorite;

final class RecordingsDownloadObserver
        implements Observer {
    private final RecordingsActivity activity;

    private RecordingsDownloadObserver(RecordingsActivity recordingsActivity) {
        this.activity = recordingsActivity;
    }

    public static Observer create(RecordingsActivity activity) {
        return new RecordingsDownloadObserver(activity);
    }

    public void onChanged(Object object) {
        this.activity.updateFavorite((Favorite) object);
    }
}
