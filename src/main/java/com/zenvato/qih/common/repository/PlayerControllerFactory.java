package com.zenvato.qih.common.repository;

import android.content.Context;

public final class PlayerControllerFactory implements a.b.c_2 {
  private final javax.a.a_2<Context> provider;

  public PlayerControllerFactory(javax.a.a_2<Context> provider) {
    this.provider = provider;
  }

  public static PlayerControllerFactory create(javax.a.a_2<Context> provider) {
    return new PlayerControllerFactory(provider);
  }

  /**
   * Every call makes a new PlayerController, and with it a new PlaybackController.
   */
  public PlayerController createController() {
    return new PlayerController(provider.b());
  }

  @Override public Object b() {
    return createController();
  }
}
