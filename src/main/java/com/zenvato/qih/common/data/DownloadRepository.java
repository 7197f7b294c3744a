package com.zenvato.qih.common.data;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

import com.zenvato.qih.database.Download;
import com.zenvato.qih.database.DownloadDao;

import java.util.List;

/**
 * Wraps DownloadDao. save checks for null; deleteAll checks nothing and passes the varargs array on
 * unchanged.
 */
public class DownloadRepository {

    final DownloadDao repository;

    public DownloadRepository(DownloadDao repository) {
        this.repository = repository;
    }

    public Completable save(Download download) {

        if(download == null) {
            return Completable.error(new IllegalArgumentException("Download cannot be null"));

        }

       // Nothing is inserted here; SaveDownloadAction.run() does the insert.
       return Completable.fromAction(SaveDownloadAction.create(this, download));


    }

    /**
     * An empty call yields an empty array, which still reaches the action.
     */
    public Completable deleteAll(Download ...tracks) {

            return Completable.fromAction(DeleteDownloadsAction.create(this, tracks));


    }

    public Flowable<List<Download>> getDownloads() {
        return repository.getAll();
    }

    public Maybe<Download> getDownload(int id) {
        return repository.getById(id);
    }

}
