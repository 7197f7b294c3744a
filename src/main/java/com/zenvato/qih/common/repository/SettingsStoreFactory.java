package com.zenvato.qih.common.repository;

import com.zenvato.qih.common.data.AppSaver;

public final class SettingsStoreFactory implements a.b.c_2 {
  private final javax.a.a_2<AppSaver> provider;

  public SettingsStoreFactory(javax.a.a_2<AppSaver> provider) {
    this.provider = provider;
  }

  public static SettingsStoreFactory create(javax.a.a_2<AppSaver> provider) {
    return new SettingsStoreFactory(provider);
  }

  /**
   * Builds a new SettingsStore on every call. Nothing is cached here, so each caller gets its own
   * instance.
   */
  public SettingsStore createStore() {
    return new SettingsStore(provider.b());
  }

  @Override public Object b() {
    return createStore();
  }
}
