package com.zenvato.qih.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenvato.qih.common.data.KeyValueStore;
import com.zenvato.qih.common.data.ServiceFactory;
import com.zenvato.qih.common.repository.ApiService;
import com.zenvato.qih.common.repository.SettingsStore;
import com.zenvato.qih.job.MapJobCreator;
import com.zenvato.qih.job.RefreshAppJob;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;

import java.util.concurrent.CountDownLatch;

/**
 * Holds a latch with count 1, so it can release a waiting caller only once per module instance.
 */
class AppModule2 {

  private final CountDownLatch countDownLatch = new CountDownLatch(1);

  /**
   * The default SharedPreferences file for the given context.
   */
  SharedPreferences providePreferences(Context context) {

    return PreferenceManager.getDefaultSharedPreferences(context);
  }

  Job provideRefreshAppJob(Context context, SettingsStore appRepository,
      KeyValueStore settingsRepository) {

    // Two services come from ServiceFactory: one from createService and one from
    // createJsonService. Both are built anew for each job.
    final ApiService service = ServiceFactory.createService(ApiService.class);
    final ApiService others = ServiceFactory.createJsonService(ApiService.class);
    return new RefreshAppJob(context, appRepository, service, others, settingsRepository);
  }

  // Sets up the job manager on a worker thread and blocks until that is done.
  JobManager provideJobManager(final Application application, final MapJobCreator creator) {
    new Thread() {
      @Override
      public void run() {
        // create() must run before instance() below, and the creator must be added before the
        // refresh job is scheduled.
        JobManager.create(application).addJobCreator(creator);

        // initialize RefreshAppJob
        JobManager.instance()
            .schedule(RefreshAppJob.buildRequest());
        // Counted down only after scheduling, so the caller returns with the refresh job already
        // queued.
        countDownLatch.countDown();
      }
    }.start();

    try {
      // Holds the injecting thread until the worker thread reaches countDown.
      countDownLatch.await();
    } catch (InterruptedException ex) {
      e.a.a_2.a(ex);
    }
    return JobManager.instance();
  }
}
