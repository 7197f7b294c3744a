/*
 * Dagger factory that passes a Context from its provider into PlayerController's package-private
 * constructor, giving a distinct controller, and so a distinct PlaybackController, on every call.
 */
package com.zenvato.qih.common.repository;

import android.content.Context;

public final class PlayerControllerFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<Context> provider;

  public PlayerControllerFactory(javax.inject.Provider<Context> provider) {
    this.provider = provider;
  }

  public static PlayerControllerFactory create(javax.inject.Provider<Context> provider) {
    return new PlayerControllerFactory(provider);
  }

  public PlayerController createController() {
    return new PlayerController(provider.get());
  }

  @Override public Object get() {
    return createController();
  }
}
