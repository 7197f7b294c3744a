/*
 * Each get() or newInstance() call fetches a PreferenceStore from the Provider and wraps it in a
 * new KeyValueStore, whose package-private constructor this same-package class can reach.
 */
package com.zenvato.qih.common.data;

import com.zenvato.qih.common.repository.PreferenceStore;

public final class KeyValueStoreFactory implements dagger.internal.Factory {


    private final javax.inject.Provider<PreferenceStore> cacheProvider;

    public KeyValueStoreFactory(javax.inject.Provider<PreferenceStore> cacheProvider) {
        this.cacheProvider = cacheProvider;
    }

    public static KeyValueStoreFactory create(javax.inject.Provider<PreferenceStore> cacheProvider) {
        return new KeyValueStoreFactory(cacheProvider);
    }

    public KeyValueStore newInstance() {
        return new KeyValueStore(cacheProvider.get());
    }

    @Override
    public Object get() {
        return newInstance();
    }

}
