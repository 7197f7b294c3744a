/*
 * Supplies the app's shared objects: the Application and its context, three databases with their
 * DAOs, an AppSaver over the app DAO, the default SharedPreferences, the refresh job and a
 * JobManager. The factory classes call these methods with their arguments already resolved.
 * provideJobManager starts a thread that creates and configures the JobManager, then waits on the
 * countDownLatch field until that thread signals.
 */
package com.zenvato.qih.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenvato.qih.App;
import com.zenvato.qih.common.data.AppSaver;
import com.zenvato.qih.common.data.KeyValueStore;
import com.zenvato.qih.common.data.ServiceFactory;
import com.zenvato.qih.common.repository.ApiService;
import com.zenvato.qih.common.repository.SettingsStore;
import com.zenvato.qih.database.AppConfigDao;
import com.zenvato.qih.database.DownloadDao;
import com.zenvato.qih.database.FavoriteDao;
import com.zenvato.qih.job.MapJobCreator;
import com.zenvato.qih.job.RefreshAppJob;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;

import java.util.concurrent.CountDownLatch;

class AppModule {

    // We just return this because App extends Application
    Application provideApplication(App app) {
        return app;
    }

    Context provideContext(App app) {
        return app.getApplicationContext();
    }

    AppDatabase provideAppDatabase(App app) {
        // The file names app_db, download_db and favorite_db keep the three databases apart.
        return android.arch.b.b.f.a(app.getApplicationContext(), AppDatabase.class, "app_db").a();
    }

    DownloadDatabase provideDownloadDatabase(App app) {
        return android.arch.b.b.f.a(app.getApplicationContext(), DownloadDatabase.class, "download_db").a();
    }

    FavoriteDatabase provideFavoriteDatabase(App app) {
        return android.arch.b.b.f.a(app.getApplicationContext(), FavoriteDatabase.class, "favorite_db").a();
    }

    AppConfigDao provideAppDao(AppDatabase database) {
        return database.appDao();
    }

    DownloadDao provideDownloadDao(DownloadDatabase database) {
        return database.downloadDao();
    }

    FavoriteDao provideFavoriteDao(FavoriteDatabase database) {
        return database.favoriteDao();
    }

    AppSaver provideAppRepository(AppConfigDao dao) {
        return new AppSaver(dao);
    }

    /**
     * A latch with count 1, so it can release a waiting caller only once per module instance.
     */
    private final CountDownLatch countDownLatch = new CountDownLatch(1);

    SharedPreferences providePreferences(Context context) {

        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Builds a new RefreshAppJob on each call, using two ApiService clients made by different
     * ServiceFactory methods.
     */
    Job provideRefreshAppJob(Context context, SettingsStore appRepository,
            KeyValueStore settingsRepository) {

        final ApiService service = ServiceFactory.createService(ApiService.class);
        final ApiService others = ServiceFactory.createJsonService(ApiService.class);
        return new RefreshAppJob(context, appRepository, service, others, settingsRepository);
    }

    // Sets up the job manager on a worker thread and blocks until that is done.
    JobManager provideJobManager(final Application application, final MapJobCreator creator) {
        new Thread() {
            @Override
            public void run() {
                // JobManager.instance() works only after create, so the manager is created and the
                // creator registered before the request is scheduled.
                JobManager.create(application).addJobCreator(creator);

                // initialize RefreshAppJob
                JobManager.instance()
                        .schedule(RefreshAppJob.buildRequest());
                // Counts down only after scheduling, so the waiting caller resumes once the
                // request is in place.
                countDownLatch.countDown();
            }
        }.start();

        try {
            // Blocks the calling thread until the worker counts down; once the latch is at zero,
            // later calls return without waiting.
            countDownLatch.await();
        } catch (InterruptedException ex) {
            // On interruption the wait ends early, and the method still goes on to return
            // JobManager.instance().
            e.a.a_2.a(ex);
        }
        return JobManager.instance();
    }
}
