package com.zenvato.qih.common.repository;

import android.content.SharedPreferences;

public final class PreferenceStoreFactory implements a.b.c_2 {
  private final javax.a.a_2<SharedPreferences> provider;

  public PreferenceStoreFactory(javax.a.a_2<SharedPreferences> provider) {
    this.provider = provider;
  }

  public static PreferenceStoreFactory create(javax.a.a_2<SharedPreferences> provider) {
    return new PreferenceStoreFactory(provider);
  }

  /**
   * Builds a new PreferenceStore on every call. Nothing is cached here, so each caller gets its
   * own instance.
   */
  public PreferenceStore createStore() {
    return new PreferenceStore(provider.b());
  }

  @Override public Object b() {
    return createStore();
  }
}
