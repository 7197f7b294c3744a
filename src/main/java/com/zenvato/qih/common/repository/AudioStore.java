package com.zenvato.qih.common.repository;

import io.reactivex.Flowable;

import com.zenvato.qih.common.data.DownloadTracker;
import com.zenvato.qih.common.viewmodel.AudioRecord;
import com.zenvato.qih.common.viewmodel.DownloadRecord;
import com.zenvato.qih.common.viewmodel.MediaEntry;

import java.io.File;

/**
 * Pass-through over DownloadTracker. Lookups use two different keys: a download id and an
 * audio id.
 */
public class AudioStore {

    private final DownloadTracker store;

    public AudioStore(DownloadTracker store) {
        this.store = store;
    }

    public Flowable<DownloadRecord> enqueue(MediaEntry entry, String description) {
        return store.enqueue(entry, description);
    }

    public DownloadRecord getStatus(long downloadId) {
        return store.queryStatus(downloadId);
    }

    public AudioRecord findByAudioId(int audioId) {
        return store.findByAudioId(audioId);
    }

    public File getFile(String filename) {
        return store.getFile(filename);
    }

    public AudioRecord getRecordById(long downloadId) {
        return store.findByDownloadId(downloadId);
    }

    /**
     * Removal is keyed by the download id, as getStatus and getRecordById are.
     */
    public void delete(long downloadId) {
        store.remove(downloadId);
    }
}
