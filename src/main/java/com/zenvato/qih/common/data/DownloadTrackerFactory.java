/*
 * Builds a DownloadTracker from a Context and a KeyValueStore taken from two Providers. Each get()
 * or newInstance() call asks both providers again and returns a new tracker, so any sharing of the
 * context or store depends on what the providers return.
 */
package com.zenvato.qih.common.data;

import android.content.Context;

public final class DownloadTrackerFactory implements dagger.internal.Factory {


    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<KeyValueStore> storeProvider;

    public DownloadTrackerFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<KeyValueStore> storeProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
    }

    public static DownloadTrackerFactory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<KeyValueStore> storeProvider) {
        return new DownloadTrackerFactory(contextProvider, storeProvider);
    }

    public DownloadTracker newInstance() {
        return new DownloadTracker(contextProvider.get(), storeProvider.get());
    }

    @Override
    public Object get() {
        return newInstance();
    }

}
