/*
 * Action holding a DownloadRepository and one Download; run() inserts that Download through the
 * repository's DownloadDao. DownloadRepository.save wraps it in Completable.fromAction, so it runs
 * once per subscription, and an exception from insert fails the Completable.
 */
package com.zenvato.qih.common.data;

import io.reactivex.functions.Action;

import com.zenvato.qih.database.Download;

final class SaveDownloadAction implements Action {

    private final DownloadRepository repository;
    private final Download download;

    private SaveDownloadAction(DownloadRepository repository, Download download) {
        this.repository = repository;
        this.download = download;
    }

    public static Action create(DownloadRepository repository, Download download) {
        return new SaveDownloadAction(repository, download);
    }

    @Override
    public void run() throws Exception {
        repository.repository.insert(download);

    }

}
