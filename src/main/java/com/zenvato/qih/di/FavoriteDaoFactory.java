/*
 * Produces the FavoriteDao by passing the favourite database from its provider to the module's
 * provideFavoriteDao. Nothing is cached here; the component wraps it in DoubleCheck so the DAO is
 * made once.
 */
package com.zenvato.qih.di;

import com.zenvato.qih.database.FavoriteDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoriteDaoFactory implements Factory<FavoriteDao> {
  private final AppModule module;

  private final Provider<FavoriteDatabase> databaseProvider;

  public FavoriteDaoFactory(AppModule module, Provider<FavoriteDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FavoriteDao get() {
    return createDao();
  }

  public FavoriteDao createDao() {
    // A null DAO from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideFavoriteDao(databaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FavoriteDaoFactory create(
      AppModule module, Provider<FavoriteDatabase> databaseProvider) {
    return new FavoriteDaoFactory(module, databaseProvider);
  }
}
