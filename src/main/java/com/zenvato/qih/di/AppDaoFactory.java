/*
 * Produces the AppConfigDao for the injection graph by passing the database from its provider to
 * the module's provideAppDao. Nothing is kept here, so each get() asks the module again.
 */
package com.zenvato.qih.di;

import com.zenvato.qih.database.AppConfigDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppDaoFactory implements Factory<AppConfigDao> {
  private final AppModule module;

  private final Provider<AppDatabase> databaseProvider;

  public AppDaoFactory(AppModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AppConfigDao get() {
    return createDao();
  }

  public AppConfigDao createDao() {
    // A null DAO from the module throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(
        module.provideAppDao(databaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppDaoFactory create(AppModule module, Provider<AppDatabase> databaseProvider) {
    return new AppDaoFactory(module, databaseProvider);
  }
}
