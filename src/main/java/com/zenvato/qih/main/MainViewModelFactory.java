/*
 * Dagger factory that builds a new MainViewModel on each get. It takes the Application,
 * SettingsStore and KeyValueStore from their providers at that moment, not when the factory itself
 * is constructed.
 */
package com.zenvato.qih.main;

import android.app.Application;

import com.zenvato.qih.common.data.KeyValueStore;
import com.zenvato.qih.common.repository.SettingsStore;

/**
 * Implements the raw Factory type, so get returns Object and the caller has to cast it.
 */
public final class MainViewModelFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Application> applicationProvider;
    private final javax.inject.Provider<SettingsStore> repositoryProvider;
    private final javax.inject.Provider<KeyValueStore> preferencesProvider;


    public MainViewModelFactory(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<SettingsStore> repositoryProvider, javax.inject.Provider<KeyValueStore> preferencesProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Static entry point that does the same as the constructor.
     */
    public static MainViewModelFactory create(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<SettingsStore> repositoryProvider, javax.inject.Provider<KeyValueStore> preferencesProvider){
        return new MainViewModelFactory(applicationProvider, repositoryProvider, preferencesProvider);
    }
    public MainViewModel createViewModel(){
        // Asks the providers in constructor-argument order (application, repository, preferences)
        // and caches nothing, so two calls give two view models that share no state.
        return new MainViewModel(applicationProvider.get(),repositoryProvider.get(),preferencesProvider.get());
    }

    @Override
    public Object get() {
        return this.createViewModel();
    }
}
