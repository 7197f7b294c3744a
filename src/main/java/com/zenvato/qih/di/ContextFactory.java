/*
 * Dagger Factory that returns the application context of the provided App. The static
 * provideContext makes the null-checked module call, so any caller holding an AppModule and an App
 * can use it without a factory.
 */
package com.zenvato.qih.di;

import android.content.Context;

import com.zenvato.qih.App;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory {
  private final AppModule module;

  private final Provider<App> appProvider;

  public ContextFactory(AppModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public Context get() {
    return provideContext(module, appProvider.get());
  }

  public Object b() {
    return get();
  }

  public static ContextFactory create(AppModule module, Provider<App> appProvider) {
    return new ContextFactory(module, appProvider);
  }

  /**
   * Throws NullPointerException with this message if the module returns null.
   */
  public static Context provideContext(AppModule instance, App app) {
    return Preconditions.checkNotNull(instance.provideContext(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
