/*
 * Supplies view-model factories for dependency injection: the constructor or of() stores a
 * provider of a map from view-model class to provider, and each createFactory() or get() call
 * reads that map and wraps it in a new ViewModelFactory.
 */
package com.zenvato.qih.di;

import android.arch.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelFactoryProvider implements dagger.internal.Factory {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providers;

  public ViewModelFactoryProvider(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providers) {
    this.providers = providers;
  }

  public static ViewModelFactoryProvider of(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providers) {
    return new ViewModelFactoryProvider(providers);
  }

  public ViewModelFactory createFactory() {
    return new ViewModelFactory(providers.get());
  }

  @Override
  public Object get() {
    return createFactory();
  }
}
