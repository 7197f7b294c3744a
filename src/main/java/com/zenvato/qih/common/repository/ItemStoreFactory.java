package com.zenvato.qih.common.repository;

import com.zenvato.qih.common.data.TrackRepository;

public final class ItemStoreFactory implements a.b.c_2 {
  private final javax.a.a_2<TrackRepository> provider;

  public ItemStoreFactory(javax.a.a_2<TrackRepository> provider) {
    this.provider = provider;
  }

  public static ItemStoreFactory create(javax.a.a_2<TrackRepository> provider) {
    return new ItemStoreFactory(provider);
  }

  /**
   * Builds a new ItemStore on every call. Nothing is cached here, so each caller gets its own
   * instance.
   */
  public ItemStore createStore() {
    return new ItemStore(provider.b());
  }

  @Override public Object b() {
    return createStore();
  }
}
