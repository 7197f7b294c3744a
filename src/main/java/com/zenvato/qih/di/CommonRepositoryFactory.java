package com.zenvato.qih.di;

import com.zenvato.qih.common.data.AppSaver;
import com.zenvato.qih.database.AppConfigDao;

import javax.a.a_2;

import a.b.c_2;
import a.b.g;

public final class CommonRepositoryFactory implements c_2 {
  private final AppModule module;

  private final a_2<AppConfigDao> appDaoProvider;

  public CommonRepositoryFactory(AppModule module, a_2<AppConfigDao> appDaoProvider) {
    this.module = module;
    this.appDaoProvider = appDaoProvider;
  }

  /**
   * Each call builds a new AppSaver, since provideAppRepository always returns new AppSaver(dao).
   */
  public AppSaver get() {
    return g.a(module.provideAppRepository(appDaoProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Untyped entry point, giving the same result as get().
   */
  @Override
  public Object b() {
    return get();
  }

  public static CommonRepositoryFactory create(AppModule module, a_2<AppConfigDao> appDaoProvider) {
    return new CommonRepositoryFactory(module, appDaoProvider);
  }
}
