/*
 * Runs the scheduled refresh job through the job manager under Robolectric and checks what it
 * leaves in the stored configuration and in the app's files directory. Each test first saves an
 * old configuration with version 1 and empty item lists, runs the scheduled jobs, then reads the
 * configuration back on IO threads. With the server up, the served version, menu, shortcut icons
 * and icon files must replace the old data. With the server stopped, the old configuration must
 * stay as it was and no icon file is written.
 */
package com.zenvato.qih.job;

import android.app.Application;

import com.zenvato.qih.MainLooper;
import com.zenvato.qih.TestServer;
import com.zenvato.qih.common.data.AppSaver;
import com.zenvato.qih.common.repository.SettingsStore;
import com.zenvato.qih.database.AppConfig;
import com.zenvato.qih.di.AppDatabase;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;

import io.reactivex.schedulers.Schedulers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The refresh job as the App schedules it, run through the job manager against the content server. */
@RunWith(RobolectricTestRunner.class)
public class RefreshAppJobTest {

    /**
     * Names of the icon files the job must write; each is compared byte for byte with its copy
     * under stubs/content/icons.
     */
    private static final String[] ICONS = {"courses.png", "foundations.png", "website.png", "handouts.png"};
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** The app's stored configuration, as di/AppModule joins it. */
    private SettingsStore store() {
        // A new database handle named "app_db" is opened on every call, so each store() builds a
        // fresh SettingsStore over that same database.
        AppDatabase db = android.arch.b.b.f.a(app, AppDatabase.class, "app_db").a();
        return new SettingsStore(new AppSaver(db.appDao()));
    }

    private void storeOld() {
        // Version 1 and empty item lists make any served content distinguishable from what was
        // stored.
        AppConfig old = new AppConfig(1, 1);
        old.setMenu("{\"items\":[]}");
        old.setShortcutIcons("{\"items\":[]}");
        // blockingAwait makes the save finish before the job runs; subscribeOn keeps the database
        // work off the test thread.
        store().save(old).subscribeOn(Schedulers.io()).blockingAwait();
    }

    private AppConfig stored() {
        // Both subscription and delivery happen on IO threads, so the test thread only blocks and
        // nothing waits on the main looper.
        return store().getConfig().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).blockingGet();
    }

    /** The job observes its calls on the main thread, so the main looper runs until the jobs end. */
    private static List<Job.b_2> runScheduledJobs() throws Exception {
        Future<List<Job.b_2>> results = JobManager.instance().runScheduledJobs();
        MainLooper.idleUntil(results::isDone);
        // get() rethrows any failure in the job run as an ExecutionException.
        return results.get();
    }

    @Test
    public void refreshStoresTheServedMenuIconsAndVersionAndSavesTheIconFiles() throws Exception {
        storeOld();

        // Exactly one job ran, and its result was SUCCESS.
        assertEquals(Collections.singletonList(Job.b_2.SUCCESS), runScheduledJobs());

        AppConfig config = stored();
        assertEquals(3, config.getVersion());
        // The menu or icon JSON is passed as the assertion message, so a failure prints what was
        // actually stored.
        assertTrue(config.getMenu(), config.getMenu().contains("\"title\":\"Reading List\""));
        // Shortcut icon titles take the form "<title>::<path>", as in "Handouts::".
        assertTrue(config.getShortcutIcons(), config.getShortcutIcons().contains("Handouts::"));
        for (String icon : ICONS) {
            assertArrayEquals(icon, Files.readAllBytes(Paths.get("stubs/content/icons", icon)),
                    Files.readAllBytes(new File(app.getFilesDir(), icon).toPath()));
        }
    }

    @Test
    public void withTheServerStoppedTheStoredConfigurationStaysAsItWas() throws Exception {
        storeOld();
        // Restarting in finally keeps the server up for later tests even when the assertion fails.
        TestServer.stop();
        try {
            // fetch failures are only logged; what was stored is saved back unchanged
            assertEquals(1, runScheduledJobs().size());
        } finally {
            TestServer.start();
        }

        AppConfig config = stored();
        assertEquals(1, config.getVersion());
        assertEquals("{\"items\":[]}", config.getMenu());
        assertEquals("{\"items\":[]}", config.getShortcutIcons());
        // Only the first icon is checked for absence.
        assertFalse(new File(app.getFilesDir(), ICONS[0]).exists());
    }
}
