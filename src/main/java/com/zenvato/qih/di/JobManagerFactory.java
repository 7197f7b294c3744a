/*
 * Produces the JobManager by passing the Application and the MapJobCreator from their providers to
 * the module's provideJobManager. Nothing is kept here; the component wraps it in DoubleCheck, so
 * the module runs only on the first request.
 */
package com.zenvato.qih.di;

import android.app.Application;

import com.zenvato.qih.job.MapJobCreator;
import com.evernote.android.job.JobManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the JobManager from AppModule. get() blocks while provideJobManager waits on its
 * worker thread, so the first resolution pauses the thread that asks for it.
 */
public final class JobManagerFactory implements Factory<JobManager> {
  private final AppModule module;

  /**
   * In the component this is the ApplicationFactory built over the App.
   */
  private final Provider<Application> applicationProvider;

  /**
   * In the component this is cached, so the JobManager is given the single MapJobCreator that
   * holds the refresh-job map.
   */
  private final Provider<MapJobCreator> jobCreatorProvider;

  public JobManagerFactory(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<MapJobCreator> jobCreatorProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.jobCreatorProvider = jobCreatorProvider;
  }

  @Override
  public JobManager get() {
    return createJobManager();
  }

  public JobManager createJobManager() {
    // Both providers are resolved before the module call, and a null JobManager throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideJobManager(applicationProvider.get(), jobCreatorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static JobManagerFactory create(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<MapJobCreator> jobCreatorProvider) {
    return new JobManagerFactory(module, applicationProvider, jobCreatorProvider);
  }
}
