package com.zenvato.qih.common.repository;

import com.zenvato.qih.common.data.DownloadRepository;

public final class TrackStoreFactory implements a.b.c_2 {
  private final javax.a.a_2<DownloadRepository> provider;

  public TrackStoreFactory(javax.a.a_2<DownloadRepository> provider) {
    this.provider = provider;
  }

  public static TrackStoreFactory create(javax.a.a_2<DownloadRepository> provider) {
    return new TrackStoreFactory(provider);
  }

  /**
   * Builds a new TrackStore on every call. Nothing is cached here, so each caller gets its own
   * instance.
   */
  public TrackStore createStore() {
    return new TrackStore(provider.b());
  }

  @Override public Object b() {
    return createStore();
  }
}
