package com.zenvato.qih.di;

import android.content.Context;

import com.zenvato.qih.App;

import javax.a.a_2;

import a.b.c_2;
import a.b.g;

public final class ContextFactory implements c_2 {
  private final AppModule module;

  private final a_2<App> appProvider;

  public ContextFactory(AppModule module, a_2<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  /**
   * Routes through the static provideContext, so both paths share the same null-message check.
   */
  public Context get() {
    return provideContext(module, appProvider.b());
  }

  @Override
  public Object b() {
    return get();
  }

  public static ContextFactory create(AppModule module, a_2<App> appProvider) {
    return new ContextFactory(module, appProvider);
  }

  /**
   * Static, so a context can be produced without a factory instance.
   */
  public static Context provideContext(AppModule instance, App app) {
    return g.a(instance.provideContext(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
