package com.zenvato.qih.download;

import android.app.Application;

import com.zenvato.qih.common.data.KeyValueStore;
import com.zenvato.qih.common.repository.AudioStore;
import com.zenvato.qih.common.repository.PlayerController;
import com.zenvato.qih.common.repository.TrackStore;

/**
 * Keeps providers rather than instances, so every createViewModel call asks each provider again.
 */
public final class DownloadViewModelFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Application> applicationProvider;

    private final javax.inject.Provider<PlayerController> repositoryProvider;

    private final javax.inject.Provider<AudioStore> dataSourceProvider;

    private final javax.inject.Provider<TrackStore> cacheProvider;

    private final javax.inject.Provider<KeyValueStore> preferencesProvider;

    public DownloadViewModelFactory(javax.inject.Provider<Application> applicationProvider,
            javax.inject.Provider<PlayerController> repositoryProvider,
            javax.inject.Provider<AudioStore> dataSourceProvider, javax.inject.Provider<TrackStore> cacheProvider,
            javax.inject.Provider<KeyValueStore> preferencesProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.cacheProvider = cacheProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static DownloadViewModelFactory create(javax.inject.Provider<Application> applicationProvider,
            javax.inject.Provider<PlayerController> repositoryProvider,
            javax.inject.Provider<AudioStore> dataSourceProvider,
            javax.inject.Provider<TrackStore> cacheProvider,
            javax.inject.Provider<KeyValueStore> preferencesProvider) {
        return new DownloadViewModelFactory(applicationProvider, repositoryProvider,
                dataSourceProvider, cacheProvider, preferencesProvider);
    }

    /**
     * Builds a new view model on every call. Argument order must match the DownloadViewModel
     * constructor: application, player controller, audio store, track store, key-value store.
     */
    public DownloadViewModel createViewModel() {
        return new DownloadViewModel(applicationProvider.get(), repositoryProvider.get(),
                dataSourceProvider.get(), cacheProvider.get(), preferencesProvider.get());
    }

    @Override
    public Object get() {
        return createViewModel();
    }
}
