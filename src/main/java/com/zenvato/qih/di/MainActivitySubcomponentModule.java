package com.zenvato.qih.di;

import com.zenvato.qih.main.MainActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for MainActivity; its Builder must be seeded before build().
 */
public abstract class MainActivitySubcomponentModule {

  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {

    abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
  }
}
