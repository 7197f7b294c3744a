/*
 * Dagger Factory that produces the DownloadDatabase from the provided App through
 * AppModule.provideDownloadDatabase; b returns get's result as an Object.
 */
package com.zenvato.qih.di;

import com.zenvato.qih.App;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloadDatabaseFactory implements Factory {
  private final AppModule module;

  private final Provider<App> appProvider;

  public DownloadDatabaseFactory(AppModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public DownloadDatabase get() {
    // Nothing is cached: each get calls the module anew, and a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideDownloadDatabase(appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public Object b() {
    return get();
  }

  public static DownloadDatabaseFactory create(AppModule module, Provider<App> appProvider) {
    return new DownloadDatabaseFactory(module, appProvider);
  }
}
