package com.zenvato.qih.common.repository;

import b.b.f_2;

import com.zenvato.qih.common.data.DownloadRepository;
import com.zenvato.qih.database.Download;

import java.util.List;

/**
 * Delegates each call unchanged to DownloadRepository and adds no validation, caching or
 * threading.
 */
public class TrackStore {

    private final DownloadRepository store;

    public TrackStore(DownloadRepository store) {
        this.store = store;
    }

    public b.b.b_2 insert(Download download) {
        return store.save(download);
    }

    /**
     * The varargs array goes on as is, so a call with no arguments passes an empty array.
     */
    public b.b.b_2 deleteAll(Download... downloads) {
        return store.deleteAll(downloads);
    }

    public f_2<List<Download>> getAll() {
        return store.getDownloads();
    }

    public b.b.j<Download> getById(int downloadId) {
        return store.getDownload(downloadId);
    }
}
