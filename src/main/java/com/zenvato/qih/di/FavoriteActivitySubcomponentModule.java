/*
 * Declares the injector type for FavoriteActivity, with an abstract builder that
 * DaggerAppComponent subclasses to seed and build it.
 */
package com.zenvato.qih.di;

import com.zenvato.qih.favorite.FavoriteActivity;

import dagger.android.AndroidInjector;

public abstract class FavoriteActivitySubcomponentModule {

  public interface FavoriteActivitySubcomponent
      extends AndroidInjector<FavoriteActivity> {

    abstract class Builder extends AndroidInjector.Builder<FavoriteActivity> {}
  }
}
