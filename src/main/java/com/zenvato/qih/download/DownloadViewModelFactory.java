package com.zenvato.qih.download;

import android.app.Application;

import com.zenvato.qih.common.data.KeyValueStore;
import com.zenvato.qih.common.repository.AudioStore;
import com.zenvato.qih.common.repository.PlayerController;
import com.zenvato.qih.common.repository.TrackStore;

/**
 * Keeps providers rather than instances, so every createViewModel call asks each provider again.
 */
public final class DownloadViewModelFactory implements a.b.c_2 {
    private final javax.a.a_2<Application> applicationProvider;

    private final javax.a.a_2<PlayerController> repositoryProvider;

    private final javax.a.a_2<AudioStore> dataSourceProvider;

    private final javax.a.a_2<TrackStore> cacheProvider;

    private final javax.a.a_2<KeyValueStore> preferencesProvider;

    public DownloadViewModelFactory(javax.a.a_2<Application> applicationProvider,
            javax.a.a_2<PlayerController> repositoryProvider,
            javax.a.a_2<AudioStore> dataSourceProvider, javax.a.a_2<TrackStore> cacheProvider,
            javax.a.a_2<KeyValueStore> preferencesProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.cacheProvider = cacheProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static DownloadViewModelFactory create(javax.a.a_2<Application> applicationProvider,
            javax.a.a_2<PlayerController> repositoryProvider,
            javax.a.a_2<AudioStore> dataSourceProvider,
            javax.a.a_2<TrackStore> cacheProvider,
            javax.a.a_2<KeyValueStore> preferencesProvider) {
        return new DownloadViewModelFactory(applicationProvider, repositoryProvider,
                dataSourceProvider, cacheProvider, preferencesProvider);
    }

    /**
     * Builds a new view model on every call. Argument order must match the DownloadViewModel
     * constructor: application, player controller, audio store, track store, key-value store.
     */
    public DownloadViewModel createViewModel() {
        return new DownloadViewModel(applicationProvider.b(), repositoryProvider.b(),
                dataSourceProvider.b(), cacheProvider.b(), preferencesProvider.b());
    }

    @Override
    public Object b() {
        return createViewModel();
    }
}
