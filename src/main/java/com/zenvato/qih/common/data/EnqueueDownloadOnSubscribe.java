/*
 * Starts tracking an already enqueued download when the Flowable returned by
 * DownloadTracker.enqueue is subscribed: it stores the record, then runs the first status poll
 * with the subscriber's emitter.
 */
package com.zenvato.qih.common.data;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import com.zenvato.qih.common.viewmodel.AudioRecord;

final class EnqueueDownloadOnSubscribe implements FlowableOnSubscribe {

    private final DownloadTracker tracker;
    private final AudioRecord download;

    private EnqueueDownloadOnSubscribe(DownloadTracker tracker, AudioRecord download) {
        this.tracker = tracker;
        this.download = download;
    }

    public static FlowableOnSubscribe create(DownloadTracker tracker, AudioRecord download) {
        return new EnqueueDownloadOnSubscribe(tracker, download);
    }

    @Override
    public void subscribe(FlowableEmitter emitter) throws Exception {

        // Stored first, so a first poll that finds no row can still remove the record.
        tracker.addPending(download);
        tracker.pollProgress(download, emitter);
    }

}
