package com.zenvato.qih.favorite;

import android.app.Application;

import dagger.internal.Factory;

import com.zenvato.qih.common.data.KeyValueStore;
import com.zenvato.qih.common.repository.AudioStore;
import com.zenvato.qih.common.repository.ItemStore;
import com.zenvato.qih.common.repository.PlayerController;
import com.zenvato.qih.common.repository.TrackStore;

/**
 * Builds a new FavoriteViewModel on every call and keeps none, calling b() on each provider again
 * each time.
 */
public final class FavoriteViewModelFactory implements Factory {
  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<PlayerController> dataSourceProvider;

  private final javax.inject.Provider<AudioStore> preferencesProvider;

  private final javax.inject.Provider<TrackStore> cacheProvider;

  private final javax.inject.Provider<ItemStore> networkProvider;

  private final javax.inject.Provider<KeyValueStore> repositoryProvider;

  public FavoriteViewModelFactory(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<PlayerController> dataSourceProvider,
      javax.inject.Provider<AudioStore> preferencesProvider,
      javax.inject.Provider<TrackStore> cacheProvider, javax.inject.Provider<ItemStore> networkProvider,
      javax.inject.Provider<KeyValueStore> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.preferencesProvider = preferencesProvider;
    this.cacheProvider = cacheProvider;
    this.networkProvider = networkProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static FavoriteViewModelFactory create(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<PlayerController> dataSourceProvider,
      javax.inject.Provider<AudioStore> preferencesProvider,
      javax.inject.Provider<TrackStore> cacheProvider, javax.inject.Provider<ItemStore> networkProvider,
      javax.inject.Provider<KeyValueStore> repositoryProvider) {
    return new FavoriteViewModelFactory(applicationProvider, dataSourceProvider, preferencesProvider,
        cacheProvider, networkProvider, repositoryProvider);
  }

  /**
   * Argument order must match the FavoriteViewModel constructor: Application, PlayerController,
   * AudioStore, TrackStore, ItemStore, KeyValueStore. Go by the type parameters, since field names
   * such as dataSourceProvider and cacheProvider do not match the types they hold.
   */
  public FavoriteViewModel createViewModel() {
    return new FavoriteViewModel(applicationProvider.get(), dataSourceProvider.get(),
        preferencesProvider.get(), cacheProvider.get(), networkProvider.get(), repositoryProvider.get());
  }

  @Override
  public Object get() {
    return createViewModel();
  }
}
