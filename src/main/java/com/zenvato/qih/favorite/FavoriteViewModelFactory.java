/*
 * Dagger factory for FavoriteViewModel: the six providers handed to create or the constructor are
 * kept as fields. get delegates to createViewModel, which asks every provider for a value and
 * builds the view model from them. Callers that use the raw Factory type get the view model as
 * Object from get, while createViewModel returns it typed.
 */
package com.zenvato.qih.favorite;

import android.app.Application;

import dagger.internal.Factory;

import com.zenvato.qih.common.data.KeyValueStore;
import com.zenvato.qih.common.repository.AudioStore;
import com.zenvato.qih.common.repository.ItemStore;
import com.zenvato.qih.common.repository.PlayerController;
import com.zenvato.qih.common.repository.TrackStore;

/**
 * Builds a new FavoriteViewModel on every call and keeps none, calling get() on each provider again
 * each time.
 */
public final class FavoriteViewModelFactory implements Factory {
  /**
   * Providers are stored unresolved and no get() runs at construction, so building the factory
   * creates none of the dependencies.
   */
  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<PlayerController> playerControllerProvider;

  private final javax.inject.Provider<AudioStore> audioStoreProvider;

  private final javax.inject.Provider<TrackStore> trackStoreProvider;

  private final javax.inject.Provider<ItemStore> itemStoreProvider;

  private final javax.inject.Provider<KeyValueStore> keyValueStoreProvider;

  public FavoriteViewModelFactory(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<PlayerController> playerControllerProvider,
      javax.inject.Provider<AudioStore> audioStoreProvider,
      javax.inject.Provider<TrackStore> trackStoreProvider, javax.inject.Provider<ItemStore> itemStoreProvider,
      javax.inject.Provider<KeyValueStore> keyValueStoreProvider) {
    this.applicationProvider = applicationProvider;
    this.playerControllerProvider = playerControllerProvider;
    this.audioStoreProvider = audioStoreProvider;
    this.trackStoreProvider = trackStoreProvider;
    this.itemStoreProvider = itemStoreProvider;
    this.keyValueStoreProvider = keyValueStoreProvider;
  }

  /**
   * Static twin of the constructor, taking the same six providers in the same order; it adds no
   * caching or checks.
   */
  public static FavoriteViewModelFactory create(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<PlayerController> playerControllerProvider,
      javax.inject.Provider<AudioStore> audioStoreProvider,
      javax.inject.Provider<TrackStore> trackStoreProvider, javax.inject.Provider<ItemStore> itemStoreProvider,
      javax.inject.Provider<KeyValueStore> keyValueStoreProvider) {
    return new FavoriteViewModelFactory(applicationProvider, playerControllerProvider, audioStoreProvider,
        trackStoreProvider, itemStoreProvider, keyValueStoreProvider);
  }

  /**
   * Argument order must match the FavoriteViewModel constructor: Application, PlayerController,
   * AudioStore, TrackStore, ItemStore, KeyValueStore.
   */
  public FavoriteViewModel createViewModel() {
    // If any provider's get throws, no view model is built and the exception reaches the caller.
    return new FavoriteViewModel(applicationProvider.get(), playerControllerProvider.get(),
        audioStoreProvider.get(), trackStoreProvider.get(), itemStoreProvider.get(), keyValueStoreProvider.get());
  }

  /**
   * Returns Object to satisfy the raw Factory interface, so a caller casting the result must
   * expect FavoriteViewModel.
   */
  @Override
  public Object get() {
    return createViewModel();
  }
}
