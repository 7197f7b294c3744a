package com.zenvato.qih.common.data;

import com.zenvato.qih.database.FavoriteDao;

/**
 * Each call builds a new TrackRepository around the DAO the provider returns at that moment.
 */
public final class TrackRepositoryFactory implements a.b.c_2 {

    private final javax.a.a_2<FavoriteDao> databaseProvider;

    public TrackRepositoryFactory(javax.a.a_2<FavoriteDao> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static TrackRepositoryFactory create(javax.a.a_2<FavoriteDao> databaseProvider) {
        return new TrackRepositoryFactory(databaseProvider);
    }

    public TrackRepository newInstance() {
        return new TrackRepository(databaseProvider.b());
    }

    @Override
    public Object b() {
        return newInstance();
    }

}
