/*
 * Creates TrackRepository objects from the FavoriteDao supplied by a Provider; get() forwards to
 * newInstance(), so each call asks the provider again and wraps the result in a new repository.
 */
package com.zenvato.qih.common.data;

import com.zenvato.qih.database.FavoriteDao;

public final class TrackRepositoryFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<FavoriteDao> databaseProvider;

    public TrackRepositoryFactory(javax.inject.Provider<FavoriteDao> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static TrackRepositoryFactory create(javax.inject.Provider<FavoriteDao> databaseProvider) {
        return new TrackRepositoryFactory(databaseProvider);
    }

    public TrackRepository newInstance() {
        return new TrackRepository(databaseProvider.get());
    }

    @Override
    public Object get() {
        return newInstance();
    }

}
