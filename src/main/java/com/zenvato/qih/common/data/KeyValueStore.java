/*
 * Thin pass-through to PreferenceStore: get and put forward their key and value unchanged, with no
 * conversion or caching.
 */
package com.zenvato.qih.common.data;

import com.zenvato.qih.common.repository.PreferenceStore;

public class KeyValueStore {

    private final PreferenceStore cache;


    KeyValueStore(PreferenceStore cache) {
        this.cache = cache;
    }


    public Object get(String key) {
        return cache.get(key);
    }
    public void put(String key, Object value) {
        cache.put(key, value);
    }


}
