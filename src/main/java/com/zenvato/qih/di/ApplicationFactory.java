package com.zenvato.qih.di;

import android.app.Application;

import com.zenvato.qih.App;

import javax.a.a_2;

import a.b.c_2;
import a.b.g;

public final class ApplicationFactory implements c_2 {
  private final AppModule module;

  private final a_2<App> appProvider;

  public ApplicationFactory(AppModule module, a_2<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  /**
   * Returns the App itself, typed as Application. The module call is repeated on every get().
   */
  public Application get() {
    return g.a(module.provideApplication(appProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Untyped entry point, giving the same result as get().
   */
  @Override
  public Object b() {
    return get();
  }

  public static ApplicationFactory create(AppModule module, a_2<App> appProvider) {
    return new ApplicationFactory(module, appProvider);
  }
}
