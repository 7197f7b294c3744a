/*
 * Builds a DownloadRepository from the DAO supplied by a Provider. get() forwards to
 * newInstance(), which asks the provider again and constructs a new repository on every call, so
 * nothing is cached here.
 */
package com.zenvato.qih.common.data;

import com.zenvato.qih.database.DownloadDao;

public final class DownloadRepositoryFactory implements dagger.internal.Factory {


    private final javax.inject.Provider<DownloadDao> repositoryProvider;

    public DownloadRepositoryFactory(javax.inject.Provider<DownloadDao> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static DownloadRepositoryFactory create(javax.inject.Provider<DownloadDao> repositoryProvider) {
        return new DownloadRepositoryFactory(repositoryProvider);
    }

    public DownloadRepository newInstance() {
        return new DownloadRepository(repositoryProvider.get());
    }

    @Override
    public Object get() {
        return newInstance();
    }

}
