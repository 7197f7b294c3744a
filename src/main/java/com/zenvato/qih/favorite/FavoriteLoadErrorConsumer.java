package com.zenvato.qih.favorite;

/**
 * Hands load failures to onLoadError; an argument that is not a Throwable throws
 * ClassCastException.
 */
final class FavoriteLoadErrorConsumer implements b.b.d.e_2 {
  private final FavoriteViewModel viewModel;

  private FavoriteLoadErrorConsumer(FavoriteViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static b.b.d.e_2 create(FavoriteViewModel viewModel) {
    return new FavoriteLoadErrorConsumer(viewModel);
  }

  @Override
  public void a(Object error) throws Exception {
    viewModel.onLoadError((java.lang.Throwable) error);
  }
}
