/*
 * Produces the refresh Job by resolving a Context, a SettingsStore and a KeyValueStore and passing
 * them in that order to the module's provideRefreshAppJob. The component registers this factory
 * under "refreshapp_tag" in the job map, so the MapJobCreator obtains a Job through it.
 */
package com.zenvato.qih.di;

import android.content.Context;

import com.zenvato.qih.common.data.KeyValueStore;
import com.zenvato.qih.common.repository.SettingsStore;
import com.evernote.android.job.Job;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the refresh Job from AppModule. Nothing is cached here, so every get() produces a new
 * RefreshAppJob, with its own ApiService instances, from the three providers.
 */
public final class RefreshAppJobFactory implements Factory<Job> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the SettingsStore; the component passes its SettingsStoreFactory here.
   */
  private final Provider<SettingsStore> databaseProvider;

  /**
   * Supplies the KeyValueStore; the component passes its cached provider, so every job made here
   * gets the same store.
   */
  private final Provider<KeyValueStore> repositoryProvider;

  public RefreshAppJobFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<SettingsStore> databaseProvider,
      Provider<KeyValueStore> repositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Job get() {
    return createJob();
  }

  public Job createJob() {
    return Preconditions.checkNotNull(
        module.provideRefreshAppJob(
            contextProvider.get(), databaseProvider.get(), repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RefreshAppJobFactory create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<SettingsStore> databaseProvider,
      Provider<KeyValueStore> repositoryProvider) {
    return new RefreshAppJobFactory(module, contextProvider, databaseProvider, repositoryProvider);
  }
}
