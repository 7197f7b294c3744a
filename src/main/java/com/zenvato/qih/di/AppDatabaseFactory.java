package com.zenvato.qih.di;

import com.zenvato.qih.App;

import javax.a.a_2;

import a.b.c_2;
import a.b.g;

public final class AppDatabaseFactory implements c_2 {
  private final AppModule module;

  private final a_2<App> appProvider;

  public AppDatabaseFactory(AppModule module, a_2<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  /**
   * Calls the module on every get() with the value from appProvider at that moment. This class
   * stores no database.
   */
  public AppDatabase get() {
    return g.a(module.provideAppDatabase(appProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Untyped entry point, giving the same result as get().
   */
  @Override
  public Object b() {
    return get();
  }

  public static AppDatabaseFactory create(AppModule module, a_2<App> appProvider) {
    return new AppDatabaseFactory(module, appProvider);
  }
}
