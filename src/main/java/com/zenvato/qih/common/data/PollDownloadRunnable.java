/*
 * Runnable that DownloadTracker.pollProgress posts to the main looper. Each run performs one more
 * poll with the same record and emitter, which may post a fresh runnable, so polling repeats every
 * 200 ms until the download leaves the pending, paused and running states.
 */
package com.zenvato.qih.common.data;

import io.reactivex.FlowableEmitter;

import com.zenvato.qih.common.viewmodel.AudioRecord;

final class PollDownloadRunnable implements Runnable {

    private final DownloadTracker tracker;
    private final AudioRecord download;
    private final FlowableEmitter emitter;

    private PollDownloadRunnable(DownloadTracker tracker, AudioRecord download, FlowableEmitter emitter) {
        this.tracker = tracker;
        this.download = download;
        this.emitter = emitter;
    }

    public static Runnable create(DownloadTracker tracker, AudioRecord download, FlowableEmitter emitter) {
        return new PollDownloadRunnable(tracker, download, emitter);
    }

    @Override
    public void run() {
        tracker.pollProgress(download, emitter);

    }

}
