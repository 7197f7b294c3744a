/*
 * Adapts FavoriteViewModel.onLoadError to an RxJava Consumer: create wraps the view model, and
 * accept casts each incoming error to Throwable before forwarding it.
 */
package com.zenvato.qih.favorite;

import io.reactivex.functions.Consumer;

final class FavoriteLoadErrorConsumer implements Consumer {
  private final FavoriteViewModel viewModel;

  private FavoriteLoadErrorConsumer(FavoriteViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Consumer create(FavoriteViewModel viewModel) {
    return new FavoriteLoadErrorConsumer(viewModel);
  }

  @Override
  public void accept(Object error) throws Exception {
    viewModel.onLoadError((java.lang.Throwable) error);
  }
}
