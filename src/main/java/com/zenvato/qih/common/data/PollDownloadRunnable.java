package com.zenvato.qih.common.data;

import b.b.g_2;

import com.zenvato.qih.common.viewmodel.AudioRecord;

/**
 * Re-enters pollProgress with the same record and emitter. pollProgress posts it after 200 ms, and
 * each run may post the next.
 */
final class PollDownloadRunnable implements Runnable {

    private final DownloadTracker tracker;
    private final AudioRecord download;
    private final g_2 emitter;

    private PollDownloadRunnable(DownloadTracker tracker, AudioRecord download, g_2 emitter) {
        this.tracker = tracker;
        this.download = download;
        this.emitter = emitter;
    }

    public static Runnable create(DownloadTracker tracker, AudioRecord download, g_2 emitter) {
        return new PollDownloadRunnable(tracker, download, emitter);
    }

    @Override
    public void run() {
        tracker.pollProgress(download, emitter);

    }

}
