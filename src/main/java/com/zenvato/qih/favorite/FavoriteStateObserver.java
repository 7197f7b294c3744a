/*
 * Bridges an RxJava stream of player states to the held android.arch.lifecycle.m: accept casts
 * each emitted value to PlayerState and passes it to that object's a method.
 */
package com.zenvato.qih.favorite;

import io.reactivex.functions.Consumer;
import com.zenvato.qih.common.viewmodel.player.PlayerState;

final class FavoriteStateObserver implements Consumer {
  private final android.arch.lifecycle.m liveData;

  private FavoriteStateObserver(android.arch.lifecycle.m liveData) {
    this.liveData = liveData;
  }

  public static Consumer create(android.arch.lifecycle.m liveData) {
    return new FavoriteStateObserver(liveData);
  }

  @Override
  public void accept(Object state) {
    liveData.a((PlayerState) state);
  }
}
