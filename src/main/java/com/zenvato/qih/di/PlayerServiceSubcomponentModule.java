package com.zenvato.qih.di;

import com.zenvato.qih.common.PlayerService;

import dagger.android.AndroidInjector;

/**
 * Injector for PlayerService; its Builder must be seeded before build().
 */
public abstract class PlayerServiceSubcomponentModule {

  public interface PlayerServiceSubcomponent
      extends AndroidInjector<PlayerService> {

    abstract class Builder extends AndroidInjector.Builder<PlayerService> {}
  }
}
