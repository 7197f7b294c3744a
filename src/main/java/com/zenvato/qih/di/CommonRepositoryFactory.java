/*
 * Dagger Factory that takes an AppConfigDao from its provider and wraps it in an AppSaver through
 * AppModule.provideAppRepository; b returns the same as get.
 */
package com.zenvato.qih.di;

import com.zenvato.qih.common.data.AppSaver;
import com.zenvato.qih.database.AppConfigDao;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonRepositoryFactory implements Factory {
  private final AppModule module;

  private final Provider<AppConfigDao> appDaoProvider;

  public CommonRepositoryFactory(AppModule module, Provider<AppConfigDao> appDaoProvider) {
    this.module = module;
    this.appDaoProvider = appDaoProvider;
  }

  public AppSaver get() {
    // Each get asks the module again, so every call yields a new AppSaver around whatever DAO the
    // provider gives.
    return Preconditions.checkNotNull(module.provideAppRepository(appDaoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public Object b() {
    return get();
  }

  public static CommonRepositoryFactory create(AppModule module, Provider<AppConfigDao> appDaoProvider) {
    return new CommonRepositoryFactory(module, appDaoProvider);
  }
}
