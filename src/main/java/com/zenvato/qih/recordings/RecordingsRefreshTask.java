/*
 * Wraps a call to the bound activity's refresh() as a Runnable; each run() makes one call on the
 * activity given to create(), with no other state.
 */
package com.zenvato.qih.recordings;

final class RecordingsRefreshTask
        implements Runnable {
    private final RecordingsActivity activity;

    private RecordingsRefreshTask(RecordingsActivity recordingsActivity) {
        this.activity = recordingsActivity;
    }

    public static Runnable create(RecordingsActivity activity) {
        return new RecordingsRefreshTask(activity);
    }

    public void run() {
        this.activity.refresh();
    }
}
