package com.zenvato.qih.common.data;

import com.zenvato.qih.database.DownloadDao;

/**
 * Nothing is cached here. Each b() or newInstance() call builds a new DownloadRepository around
 * the DAO taken from the provider at that moment.
 */
public final class DownloadRepositoryFactory implements a.b.c_2 {


    private final javax.a.a_2<DownloadDao> repositoryProvider;

    public DownloadRepositoryFactory(javax.a.a_2<DownloadDao> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static DownloadRepositoryFactory create(javax.a.a_2<DownloadDao> repositoryProvider) {
        return new DownloadRepositoryFactory(repositoryProvider);
    }

    public DownloadRepository newInstance() {
        return new DownloadRepository(repositoryProvider.b());
    }

    @Override
    public Object b() {
        return newInstance();
    }

}
