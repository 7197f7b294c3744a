package com.zenvato.qih.common.repository;

import com.zenvato.qih.common.data.DownloadTracker;

public final class AudioStoreFactory implements a.b.c_2 {
  private final javax.a.a_2<DownloadTracker> provider;

  public AudioStoreFactory(javax.a.a_2<DownloadTracker> provider) {
    this.provider = provider;
  }

  public static AudioStoreFactory create(javax.a.a_2<DownloadTracker> provider) {
    return new AudioStoreFactory(provider);
  }

  /**
   * Builds a new AudioStore on every call. Nothing is cached here, so each caller gets its own
   * instance.
   */
  public AudioStore createStore() {
    return new AudioStore(provider.b());
  }

  @Override public Object b() {
    return createStore();
  }
}
