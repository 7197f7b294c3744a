/*
 * Adapts FavoriteViewModel.onDeleteError to an RxJava Consumer: create wraps the view model, and
 * accept casts each incoming error to Throwable before forwarding it.
 */
package com.zenvato.qih.favorite;

import io.reactivex.functions.Consumer;

final class FavoriteDeleteErrorConsumer implements Consumer {
  private final FavoriteViewModel viewModel;

  private FavoriteDeleteErrorConsumer(FavoriteViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Consumer create(FavoriteViewModel viewModel) {
    return new FavoriteDeleteErrorConsumer(viewModel);
  }

  @Override
  public void accept(Object error) throws Exception {
    viewModel.onDeleteError((java.lang.Throwable) error);
  }
}
