/*
 * Produces SharedPreferences by passing the Context from its provider to the module's
 * providePreferences, and fails on a null result.
 */
package com.zenvato.qih.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SharedPreferences from AppModule. Every get() resolves the Context and asks the module
 * again; sharing depends on a DoubleCheck wrapper.
 */
public final class PreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  /**
   * In the component this is the ContextFactory built over the App, and the result is wrapped in
   * DoubleCheck.
   */
  private final Provider<Context> contextProvider;

  public PreferencesFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return createPreferences();
  }

  public SharedPreferences createPreferences() {
    // A null SharedPreferences from the module throws NullPointerException with this message
    // instead of being returned.
    return Preconditions.checkNotNull(
        module.providePreferences(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PreferencesFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new PreferencesFactory(module, contextProvider);
  }
}
