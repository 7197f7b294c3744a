package com.zenvato.qih.common.repository;

import b.b.s;

import com.zenvato.qih.common.data.AppSaver;
import com.zenvato.qih.entity.Settings;

/**
 * Thin pass-through over AppSaver that adds no caching or checks of its own.
 */
public class SettingsStore {

    private final AppSaver store;

    public SettingsStore(AppSaver store) {
        this.store = store;
    }

    public b.b.b_2 save(Settings settings) {
        return store.save(settings);
    }

    public s<Settings> getConfig() {
        return store.getApps();
    }
}
