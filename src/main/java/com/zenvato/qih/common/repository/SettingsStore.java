/*
 * Forwards AppConfig storage to AppSaver: save returns a Completable, and getConfig reads through
 * getApps as a Single emitting one AppConfig.
 */
package com.zenvato.qih.common.repository;

import io.reactivex.Completable;
import io.reactivex.Single;

import com.zenvato.qih.common.data.AppSaver;
import com.zenvato.qih.database.AppConfig;

public class SettingsStore {

    private final AppSaver store;

    public SettingsStore(AppSaver store) {
        this.store = store;
    }

    public Completable save(AppConfig settings) {
        return store.save(settings);
    }

    public Single<AppConfig> getConfig() {
        return store.getApps();
    }
}
