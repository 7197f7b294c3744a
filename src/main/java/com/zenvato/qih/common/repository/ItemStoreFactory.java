/*
 * Dagger factory that creates a fresh ItemStore per call, asking its provider for the
 * TrackRepository each time rather than holding one captured at construction.
 */
package com.zenvato.qih.common.repository;

import com.zenvato.qih.common.data.TrackRepository;

public final class ItemStoreFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<TrackRepository> provider;

  public ItemStoreFactory(javax.inject.Provider<TrackRepository> provider) {
    this.provider = provider;
  }

  public static ItemStoreFactory create(javax.inject.Provider<TrackRepository> provider) {
    return new ItemStoreFactory(provider);
  }

  public ItemStore createStore() {
    return new ItemStore(provider.get());
  }

  @Override public Object get() {
    return createStore();
  }
}
