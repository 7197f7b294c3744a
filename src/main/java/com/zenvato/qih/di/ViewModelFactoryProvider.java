package com.zenvato.qih.di;

import android.arch.lifecycle.r;

import java.util.Map;

import javax.a.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelFactoryProvider implements a.b.c_2 {
  private final a_2<Map<Class<? extends r>, a_2<r>>> providers;

  public ViewModelFactoryProvider(a_2<Map<Class<? extends r>, a_2<r>>> providers) {
    this.providers = providers;
  }

  public static ViewModelFactoryProvider of(
      a_2<Map<Class<? extends r>, a_2<r>>> providers) {
    return new ViewModelFactoryProvider(providers);
  }

  public ViewModelFactory createFactory() {
    return new ViewModelFactory(providers.b());
  }

  @Override
  public Object b() {
    return createFactory();
  }
}
