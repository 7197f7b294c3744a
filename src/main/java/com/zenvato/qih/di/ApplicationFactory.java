/*
 * Dagger Factory that returns the App, through AppModule.provideApplication, as an Application; b
 * forwards to get as an Object.
 */
package com.zenvato.qih.di;

import android.app.Application;

import com.zenvato.qih.App;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory {
  private final AppModule module;

  private final Provider<App> appProvider;

  public ApplicationFactory(AppModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public Application get() {
    // checkNotNull throws NullPointerException with this message when the module yields null;
    // otherwise the App from appProvider comes back unchanged.
    return Preconditions.checkNotNull(module.provideApplication(appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public Object b() {
    return get();
  }

  public static ApplicationFactory create(AppModule module, Provider<App> appProvider) {
    return new ApplicationFactory(module, appProvider);
  }
}
