/*
 * Produces the DownloadDao by passing the download database from its provider to the module's
 * provideDownloadDao. Nothing is cached here; the component wraps it in DoubleCheck so the DAO is
 * made once.
 */
package com.zenvato.qih.di;

import com.zenvato.qih.database.DownloadDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadDaoFactory implements Factory<DownloadDao> {
  private final AppModule module;

  private final Provider<DownloadDatabase> databaseProvider;

  public DownloadDaoFactory(AppModule module, Provider<DownloadDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DownloadDao get() {
    return createDao();
  }

  public DownloadDao createDao() {
    // A null DAO from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideDownloadDao(databaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DownloadDaoFactory create(
      AppModule module, Provider<DownloadDatabase> databaseProvider) {
    return new DownloadDaoFactory(module, databaseProvider);
  }
}
