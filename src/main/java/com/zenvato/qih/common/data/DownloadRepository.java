package com.zenvato.qih.common.data;

import b.b.f_2;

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

    public b.b.b_2 save(Download download) {

        if(download == null) {
            return b.b.b_2.a(new IllegalArgumentException("Download cannot be null"));

        }

       // Nothing is inserted here; SaveDownloadAction.a() does the insert.
       return b.b.b_2.a(SaveDownloadAction.create(this, download));


    }

    /**
     * An empty call yields an empty array, which still reaches the action.
     */
    public b.b.b_2 deleteAll(Download ...tracks) {

            return b.b.b_2.a(DeleteDownloadsAction.create(this, tracks));


    }

    public f_2<List<Download>> getDownloads() {
        return repository.getAll();
    }

    public b.b.j<Download> getDownload(int id) {
        return repository.getById(id);
    }

}
