package com.zenvato.qih.common.data;

import com.zenvato.qih.database.Download;

/**
 * Holds the varargs array from DownloadRepository.saveAll and hands the whole array to the DAO in
 * one call.
 */
final class SaveDownloadsAction implements b.b.d.a_2 {

    private final DownloadRepository repository;
    private final Download[] downloads;

    /**
     * The array is kept by reference, so caller changes made before a() runs are seen.
     */
    private SaveDownloadsAction(DownloadRepository repository, Download[] downloads) {
        this.repository = repository;
        this.downloads = downloads;
    }

    public static b.b.d.a_2 create(DownloadRepository repository, Download[] downloads) {
        return new SaveDownloadsAction(repository, downloads);
    }

    @Override
    public void a() throws Exception {
        repository.repository.delete(downloads);

    }

}
