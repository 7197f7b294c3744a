/*
 * Dagger factory that builds a fresh TrackStore on each call, obtaining the DownloadRepository
 * from its provider at that point instead of at factory construction.
 */
package com.zenvato.qih.common.repository;

import com.zenvato.qih.common.data.DownloadRepository;

public final class TrackStoreFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<DownloadRepository> provider;

  public TrackStoreFactory(javax.inject.Provider<DownloadRepository> provider) {
    this.provider = provider;
  }

  public static TrackStoreFactory create(javax.inject.Provider<DownloadRepository> provider) {
    return new TrackStoreFactory(provider);
  }

  public TrackStore createStore() {
    return new TrackStore(provider.get());
  }

  @Override public Object get() {
    return createStore();
  }
}
