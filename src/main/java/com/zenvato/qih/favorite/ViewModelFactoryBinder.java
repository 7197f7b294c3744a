/*
 * Sets the given factory on the activity's viewModelFactory field, replacing any earlier value.
 */
package com.zenvato.qih.favorite;

public final class ViewModelFactoryBinder {
  public static void setViewModelFactory(FavoriteActivity target,
      android.arch.lifecycle.ViewModelProvider.Factory viewModelFactory) {
    target.viewModelFactory = viewModelFactory;
  }
}
