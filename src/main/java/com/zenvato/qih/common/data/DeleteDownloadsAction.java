package com.zenvato.qih.common.data;

import io.reactivex.functions.Action;

import com.zenvato.qih.database.Download;

/**
 * Holds the varargs array from DownloadRepository.deleteAll and hands the whole array to the DAO in
 * one call.
 */
final class DeleteDownloadsAction implements Action {

    private final DownloadRepository repository;
    private final Download[] downloads;

    /**
     * The array is kept by reference, so caller changes made before run() runs are seen.
     */
    private DeleteDownloadsAction(DownloadRepository repository, Download[] downloads) {
        this.repository = repository;
        this.downloads = downloads;
    }

    public static Action create(DownloadRepository repository, Download[] downloads) {
        return new DeleteDownloadsAction(repository, downloads);
    }

    @Override
    public void run() throws Exception {
        repository.repository.delete(downloads);

    }

}
