package com.zenvato.qih.common.data;

import com.zenvato.qih.common.repository.PreferenceStore;

/**
 * Each call wraps the PreferenceStore from the provider in a new KeyValueStore.
 */
public final class KeyValueStoreFactory implements a.b.c_2 {


    private final javax.a.a_2<PreferenceStore> cacheProvider;

    public KeyValueStoreFactory(javax.a.a_2<PreferenceStore> cacheProvider) {
        this.cacheProvider = cacheProvider;
    }

    public static KeyValueStoreFactory create(javax.a.a_2<PreferenceStore> cacheProvider) {
        return new KeyValueStoreFactory(cacheProvider);
    }

    public KeyValueStore newInstance() {
        return new KeyValueStore(cacheProvider.b());
    }

    @Override
    public Object b() {
        return newInstance();
    }

}
