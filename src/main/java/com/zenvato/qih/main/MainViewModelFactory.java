package com.zenvato.qih.main;

import android.app.Application;

import com.zenvato.qih.common.data.KeyValueStore;
import com.zenvato.qih.common.repository.SettingsStore;

/**
 * Resolves the application, repository and preferences from their providers each time a view model
 * is built.
 */
public final class MainViewModelFactory implements a.b.c_2 {
    private final javax.a.a_2<Application> applicationProvider;
    private final javax.a.a_2<SettingsStore> repositoryProvider;
    private final javax.a.a_2<KeyValueStore> preferencesProvider;


    /**
     * Only stores the providers; none of them is called until createViewModel runs.
     */
    public MainViewModelFactory(javax.a.a_2<Application> applicationProvider, javax.a.a_2<SettingsStore> repositoryProvider, javax.a.a_2<KeyValueStore> preferencesProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static MainViewModelFactory create(javax.a.a_2<Application> applicationProvider, javax.a.a_2<SettingsStore> repositoryProvider, javax.a.a_2<KeyValueStore> preferencesProvider){
        return new MainViewModelFactory(applicationProvider, repositoryProvider, preferencesProvider);
    }
    /**
     * Every call builds a new MainViewModel with freshly fetched dependencies; nothing is cached
     * here.
     */
    public MainViewModel createViewModel(){
        return new MainViewModel(applicationProvider.b(),repositoryProvider.b(),preferencesProvider.b());
    }

    @Override
    public Object b() {
        return this.createViewModel();
    }
}
