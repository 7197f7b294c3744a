package com.zenvato.qih.common.data;

import com.zenvato.qih.database.Download;

/**
 * Inserts a single download through the repository's DAO. DownloadRepository.save rejects null
 * before this class is created.
 */
final class SaveDownloadAction implements b.b.d.a_2 {

    private final DownloadRepository repository;
    private final Download download;

    private SaveDownloadAction(DownloadRepository repository, Download download) {
        this.repository = repository;
        this.download = download;
    }

    public static b.b.d.a_2 create(DownloadRepository repository, Download download) {
        return new SaveDownloadAction(repository, download);
    }

    @Override
    public void a() throws Exception {
        repository.repository.insert(download);

    }

}
