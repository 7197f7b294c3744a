package com.zenvato.qih.favorite;

import android.app.Application;

import a.b.c_2;

import com.zenvato.qih.common.data.KeyValueStore;
import com.zenvato.qih.common.repository.AudioStore;
import com.zenvato.qih.common.repository.ItemStore;
import com.zenvato.qih.common.repository.PlayerController;
import com.zenvato.qih.common.repository.TrackStore;

/**
 * Builds a new FavoriteViewModel on every call and keeps none, calling b() on each provider again
 * each time.
 */
public final class FavoriteViewModelFactory implements c_2 {
  private final javax.a.a_2<Application> applicationProvider;

  private final javax.a.a_2<PlayerController> dataSourceProvider;

  private final javax.a.a_2<AudioStore> preferencesProvider;

  private final javax.a.a_2<TrackStore> cacheProvider;

  private final javax.a.a_2<ItemStore> networkProvider;

  private final javax.a.a_2<KeyValueStore> repositoryProvider;

  public FavoriteViewModelFactory(javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<PlayerController> dataSourceProvider,
      javax.a.a_2<AudioStore> preferencesProvider,
      javax.a.a_2<TrackStore> cacheProvider, javax.a.a_2<ItemStore> networkProvider,
      javax.a.a_2<KeyValueStore> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.preferencesProvider = preferencesProvider;
    this.cacheProvider = cacheProvider;
    this.networkProvider = networkProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static FavoriteViewModelFactory create(javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<PlayerController> dataSourceProvider,
      javax.a.a_2<AudioStore> preferencesProvider,
      javax.a.a_2<TrackStore> cacheProvider, javax.a.a_2<ItemStore> networkProvider,
      javax.a.a_2<KeyValueStore> repositoryProvider) {
    return new FavoriteViewModelFactory(applicationProvider, dataSourceProvider, preferencesProvider,
        cacheProvider, networkProvider, repositoryProvider);
  }

  /**
   * Argument order must match the FavoriteViewModel constructor: Application, PlayerController,
   * AudioStore, TrackStore, ItemStore, KeyValueStore. Go by the type parameters, since field names
   * such as dataSourceProvider and cacheProvider do not match the types they hold.
   */
  public FavoriteViewModel createViewModel() {
    return new FavoriteViewModel(applicationProvider.b(), dataSourceProvider.b(),
        preferencesProvider.b(), cacheProvider.b(), networkProvider.b(), repositoryProvider.b());
  }

  @Override
  public Object b() {
    return createViewModel();
  }
}
