/*
 * Handles DownloadManager broadcasts and acts only when a download completes successfully. It
 * reads the download ID, checks its status through the audio store, looks up the matching audio
 * record, and copies its id, title and filename into a Download row inserted through the track
 * store on an IO scheduler. When the insert finishes it deletes the pending record and runs
 * DownloadCompleteAction. Both stores are read without null checks in that branch, so they must be
 * set before such a broadcast arrives; ReceiverInjector provides setters for them.
 */
package com.zenvato.qih.common;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvato.qih.common.repository.AudioStore;
import com.zenvato.qih.common.repository.TrackStore;
import com.zenvato.qih.common.viewmodel.AudioRecord;
import com.zenvato.qih.common.viewmodel.DownloadRecord;
import com.zenvato.qih.database.Download;

import io.reactivex.schedulers.Schedulers;

public class DownloadCompleteReceiver extends BroadcastReceiver {

    TrackStore downloadRepository;
    AudioStore audioStore;

    @Override
    public void onReceive(Context context, Intent intent) {
        a.a.a_2.a(this, context);
        // An intent without an action is ignored, because switching on a null String would throw
        // NullPointerException.
        if (intent.getAction() == null)
            return;
        switch (intent.getAction()) {
            // Notification clicks are accepted but do nothing.
            case DownloadManager.ACTION_NOTIFICATION_CLICKED:
                break;
            case DownloadManager.ACTION_DOWNLOAD_COMPLETE:
                try {
                    // A missing extra gives -1, which still goes to getStatus, so the null and
                    // status checks below decide whether anything happens.
                    long downloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    DownloadRecord record = audioStore.getStatus(downloadID);
                    if (record != null && record.status == DownloadManager.STATUS_SUCCESSFUL) {
                        // The audio record is found by the same download ID; without one there is
                        // nothing to store.
                        AudioRecord audio = audioStore.getRecordById(downloadID);
                        if (audio == null)
                            return;
                        Download item = new Download();
                        item.setId(audio.audioId);
                        item.setTitle(audio.audioTitle);
                        item.setFilename(audio.filename);
                        // The pending record is deleted once the insert has finished, so a failed
                        // insert leaves it for the next broadcast of this download.
                        downloadRepository.insert(item)
                                .subscribeOn(Schedulers.io())
                                .observeOn(b.b.a.b.a_2.a())
                                .subscribe(() -> {
                                    audioStore.delete(downloadID);
                                    DownloadCompleteAction.create(audio).run();
                                }, ErrorLogConsumer.get());
                    }
                } catch (Exception e) {
                    // Exceptions thrown synchronously in this branch, such as from the store
                    // lookups, end here; failures of the insert stream go to ErrorLogConsumer
                    // instead.
                    com.crashlytics.android.a_2.a(e);
                }
                break;
            default:
                break;
        }
    }


}
