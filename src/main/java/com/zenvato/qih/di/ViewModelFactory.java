/*
 * Creates ViewModels for the architecture-components ViewModelProvider by looking up a provider
 * keyed by the requested class. The map is fixed when the factory is built, and create() only
 * reads it.
 */
package com.zenvato.qih.di;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

/**
 * Factory for ViewModels
 */
class ViewModelFactory implements ViewModelProvider.Factory {

  private final Map<Class<? extends ViewModel>, Provider<ViewModel>>
      viewModelCreators;

  ViewModelFactory(
      Map<Class<? extends ViewModel>, Provider<ViewModel>>
          viewModelCreators) {
    this.viewModelCreators = viewModelCreators;
  }


  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    Provider<ViewModel> mainViewModelProvider = viewModelCreators.get(modelClass);
    if (mainViewModelProvider == null) {
      // Fallback when no key is exactly modelClass: the first entry whose key is a subclass of it
      // is used; for example, asking for ViewModel.class matches whichever entry the map yields
      // first.
      for (Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>>
          entry : viewModelCreators.entrySet()) {
        if (modelClass.isAssignableFrom(entry.getKey())) {
          mainViewModelProvider = entry.getValue();
          break;
        }
      }
    }
    // Neither an exact key nor a subclass key matched, so the class cannot be built.
    if (mainViewModelProvider == null) {
      throw new IllegalArgumentException("unknown model class " + modelClass);
    }
    try {
      return (T) mainViewModelProvider.get();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }
}
