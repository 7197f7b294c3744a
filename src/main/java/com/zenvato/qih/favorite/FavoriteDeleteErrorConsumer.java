package com.zenvato.qih.favorite;

/**
 * Hands delete failures to onDeleteError; an argument that is not a Throwable throws
 * ClassCastException.
 */
final class FavoriteDeleteErrorConsumer implements b.b.d.e_2 {
  private final FavoriteViewModel viewModel;

  private FavoriteDeleteErrorConsumer(FavoriteViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static b.b.d.e_2 create(FavoriteViewModel viewModel) {
    return new FavoriteDeleteErrorConsumer(viewModel);
  }

  @Override
  public void a(Object error) throws Exception {
    viewModel.onDeleteError((java.lang.Throwable) error);
  }
}
