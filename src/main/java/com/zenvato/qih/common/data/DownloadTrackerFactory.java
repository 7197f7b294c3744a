package com.zenvato.qih.common.data;

import android.content.Context;

/**
 * Nothing is cached here. Each call builds a new DownloadTracker with the context and store taken
 * from the providers at that moment.
 */
public final class DownloadTrackerFactory implements a.b.c_2 {


    private final javax.a.a_2<Context> contextProvider;
    private final javax.a.a_2<KeyValueStore> storeProvider;

    public DownloadTrackerFactory(javax.a.a_2<Context> contextProvider, javax.a.a_2<KeyValueStore> storeProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
    }

    public static DownloadTrackerFactory create(javax.a.a_2<Context> contextProvider, javax.a.a_2<KeyValueStore> storeProvider) {
        return new DownloadTrackerFactory(contextProvider, storeProvider);
    }

    public DownloadTracker newInstance() {
        return new DownloadTracker(contextProvider.b(), storeProvider.b());
    }

    @Override
    public Object b() {
        return newInstance();
    }

}
