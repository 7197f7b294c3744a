/*
 * Dagger factory producing a new SettingsStore per call, with the AppSaver requested from its
 * provider each time rather than stored when the factory is built.
 */
package com.zenvato.qih.common.repository;

import com.zenvato.qih.common.data.AppSaver;

public final class SettingsStoreFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<AppSaver> provider;

  public SettingsStoreFactory(javax.inject.Provider<AppSaver> provider) {
    this.provider = provider;
  }

  public static SettingsStoreFactory create(javax.inject.Provider<AppSaver> provider) {
    return new SettingsStoreFactory(provider);
  }

  public SettingsStore createStore() {
    return new SettingsStore(provider.get());
  }

  @Override public Object get() {
    return createStore();
  }
}
