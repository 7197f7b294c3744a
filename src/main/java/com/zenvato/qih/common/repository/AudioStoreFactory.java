/*
 * Dagger factory that builds a new AudioStore on each call; the DownloadTracker is requested from
 * the provider at that moment, not when the factory is built.
 */
package com.zenvato.qih.common.repository;

import com.zenvato.qih.common.data.DownloadTracker;

public final class AudioStoreFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<DownloadTracker> provider;

  public AudioStoreFactory(javax.inject.Provider<DownloadTracker> provider) {
    this.provider = provider;
  }

  public static AudioStoreFactory create(javax.inject.Provider<DownloadTracker> provider) {
    return new AudioStoreFactory(provider);
  }

  public AudioStore createStore() {
    return new AudioStore(provider.get());
  }

  @Override public Object get() {
    return createStore();
  }
}
