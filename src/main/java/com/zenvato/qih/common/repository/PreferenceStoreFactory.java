/*
 * Dagger factory that makes a new PreferenceStore on each call, taking the SharedPreferences
 * instance from its provider at that moment and passing it to the package-private constructor.
 */
package com.zenvato.qih.common.repository;

import android.content.SharedPreferences;

public final class PreferenceStoreFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<SharedPreferences> provider;

  public PreferenceStoreFactory(javax.inject.Provider<SharedPreferences> provider) {
    this.provider = provider;
  }

  public static PreferenceStoreFactory create(javax.inject.Provider<SharedPreferences> provider) {
    return new PreferenceStoreFactory(provider);
  }

  public PreferenceStore createStore() {
    return new PreferenceStore(provider.get());
  }

  @Override public Object get() {
    return createStore();
  }
}
