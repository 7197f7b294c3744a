package com.zenvato.qih.common.data;

import b.b.g_2;
import b.b.h_2;

import com.zenvato.qih.common.viewmodel.AudioRecord;

/**
 * Runs on subscribe for one enqueued download.
 */
final class EnqueueDownloadOnSubscribe implements h_2 {

    private final DownloadTracker tracker;
    private final AudioRecord download;

    private EnqueueDownloadOnSubscribe(DownloadTracker tracker, AudioRecord download) {
        this.tracker = tracker;
        this.download = download;
    }

    public static h_2 create(DownloadTracker tracker, AudioRecord download) {
        return new EnqueueDownloadOnSubscribe(tracker, download);
    }

    @Override
    public void a(g_2 emitter) throws Exception {

        // Store before polling, so that an immediate "no row" result from the first poll can
        // remove this record.
        tracker.addPending(download);
        tracker.pollProgress(download, emitter);
    }

}
