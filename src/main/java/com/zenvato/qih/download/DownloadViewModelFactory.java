/*
 * Builds a DownloadViewModel from five injected providers: the application, player controller,
 * audio store, track store and key-value store. The constructor and create only store the
 * providers. Nothing is resolved until createViewModel runs, and it calls each provider's get in
 * constructor-argument order and builds a new view model on every call. get meets dagger's Factory
 * contract by delegating to createViewModel.
 */
package com.zenvato.qih.download;

import android.app.Application;

import com.zenvato.qih.common.data.KeyValueStore;
import com.zenvato.qih.common.repository.AudioStore;
import com.zenvato.qih.common.repository.PlayerController;
import com.zenvato.qih.common.repository.TrackStore;

/**
 * Implements the raw Factory type, so get returns Object; callers that need the typed result use
 * createViewModel.
 */
public final class DownloadViewModelFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Application> applicationProvider;

    private final javax.inject.Provider<PlayerController> playerControllerProvider;

    private final javax.inject.Provider<AudioStore> audioStoreProvider;

    private final javax.inject.Provider<TrackStore> trackStoreProvider;

    private final javax.inject.Provider<KeyValueStore> keyValueStoreProvider;

    public DownloadViewModelFactory(javax.inject.Provider<Application> applicationProvider,
            javax.inject.Provider<PlayerController> playerControllerProvider,
            javax.inject.Provider<AudioStore> audioStoreProvider, javax.inject.Provider<TrackStore> trackStoreProvider,
            javax.inject.Provider<KeyValueStore> keyValueStoreProvider) {
        this.applicationProvider = applicationProvider;
        this.playerControllerProvider = playerControllerProvider;
        this.audioStoreProvider = audioStoreProvider;
        this.trackStoreProvider = trackStoreProvider;
        this.keyValueStoreProvider = keyValueStoreProvider;
    }

    /**
     * Same as the constructor and does no checks, so a null provider fails with a
     * NullPointerException only when createViewModel calls it.
     */
    public static DownloadViewModelFactory create(javax.inject.Provider<Application> applicationProvider,
            javax.inject.Provider<PlayerController> playerControllerProvider,
            javax.inject.Provider<AudioStore> audioStoreProvider,
            javax.inject.Provider<TrackStore> trackStoreProvider,
            javax.inject.Provider<KeyValueStore> keyValueStoreProvider) {
        return new DownloadViewModelFactory(applicationProvider, playerControllerProvider,
                audioStoreProvider, trackStoreProvider, keyValueStoreProvider);
    }

    /**
     * Each call yields a distinct view model, so any caching is up to the caller.
     */
    public DownloadViewModel createViewModel() {
        return new DownloadViewModel(applicationProvider.get(), playerControllerProvider.get(),
                audioStoreProvider.get(), trackStoreProvider.get(), keyValueStoreProvider.get());
    }

    @Override
    public Object get() {
        return createViewModel();
    }
}
