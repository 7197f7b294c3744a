/*
 * Thin layer over DownloadRepository for Download rows. Save and bulk delete are Completables that
 * signal only completion or error, the full list is a Flowable, and a lookup by id is a Maybe.
 */
package com.zenvato.qih.common.repository;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

import com.zenvato.qih.common.data.DownloadRepository;
import com.zenvato.qih.database.Download;

import java.util.List;

public class TrackStore {

    private final DownloadRepository store;

    public TrackStore(DownloadRepository store) {
        this.store = store;
    }

    public Completable insert(Download download) {
        return store.save(download);
    }

    public Completable deleteAll(Download... downloads) {
        return store.deleteAll(downloads);
    }

    public Flowable<List<Download>> getAll() {
        return store.getDownloads();
    }

    /**
     * The id is an int here, and Maybe allows completing with no item.
     */
    public Maybe<Download> getById(int downloadId) {
        return store.getDownload(downloadId);
    }
}
