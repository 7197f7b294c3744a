/*
 * Wraps a call to showRecordingItems on the bound activity as a Runnable. It captures the
 * PlaylistCombo at creation, so each run() shows that same result object even if a newer one
 * arrives meanwhile.
 */
package com.zenvato.qih.recordings;

import com.zenvato.qih.common.viewmodel.apiservice.playlist.PlaylistCombo;

final class RecordingsResultTask
        implements Runnable {
    private final RecordingsActivity activity;
    private final PlaylistCombo result;

    private RecordingsResultTask(RecordingsActivity streamsActivity, PlaylistCombo playlistCombo) {
        this.activity = streamsActivity;
        this.result = playlistCombo;
    }

    public static Runnable create(RecordingsActivity activity, PlaylistCombo result) {
        return new RecordingsResultTask(activity, result);
    }

    public void run() {
        this.activity.showRecordingItems(this.result);
    }
}
