/*
 * Wraps the bound activity's startRecordings() as a Runnable; each run() makes one call on the
 * activity given to create(), and the task holds nothing else.
 */
package com.zenvato.qih.recordings;

final class RecordingsStartTask
        implements Runnable {
    private final RecordingsActivity activity;

    private RecordingsStartTask(RecordingsActivity recordingsActivity) {
        this.activity = recordingsActivity;
    }

    public static Runnable create(RecordingsActivity activity) {
        return new RecordingsStartTask(activity);
    }

    public void run() {
        this.activity.startRecordings();
    }
}
