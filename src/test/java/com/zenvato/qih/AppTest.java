/*
 * Checks, under Robolectric, that the application wires itself up on start and carries a finished
 * download through to the database. The first test reads the app's injected objects and
 * JobManager's scheduled tags straight after creation, then builds MainActivity and fetches its
 * view model. The second enqueues an entry through AudioStore with a DownloadTracker over the
 * default SharedPreferences, marks the shadow download successful and broadcasts
 * DOWNLOAD_COMPLETE. It then waits for the tracker to lose the pending record and reads the row
 * straight from the download_db SQLite file.
 */
package com.zenvato.qih;

import android.app.DownloadManager;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.preference.PreferenceManager;

import com.zenvato.qih.common.data.DownloadTracker;
import com.zenvato.qih.common.data.KeyValueStoreFactory;
import com.zenvato.qih.common.repository.AudioStore;
import com.zenvato.qih.common.repository.PreferenceStoreFactory;
import com.zenvato.qih.common.viewmodel.MediaEntry;
import com.zenvato.qih.main.MainActivity;
import com.zenvato.qih.main.MainViewModel;
import com.evernote.android.job.JobManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The App as it joins itself: its graph, its scheduled refresh, its injected screens and receiver. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private static String base;
    /**
     * Cast to App so the test can reach its injected fields.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        // TestServer.start also sets qih.api.url, so it must run here, before Robolectric creates
        // the App.
        base = TestServer.start();
    }

    @Test
    public void appBuildsItsGraphSchedulesTheRefreshAndInjectsAnActivity() {
        assertNotNull(app.a());
        assertNotNull(app.b());
        assertNotNull(app.serviceInjector);
        assertSame(JobManager.instance(), app.jobManager);
        // Exactly one job, tagged refreshapp_tag, must be scheduled; a second schedule or another
        // tag fails this equality.
        assertEquals(Collections.singletonList("refreshapp_tag"), JobManager.instance().getScheduledTags());

        // setup() runs create, start and resume, so injection done on creation is finished when
        // get() returns.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // made by the injected factory when the screen was created (none is given here)
        assertNotNull(ViewModelProviders.of(activity, null).get(MainViewModel.class));
    }

    /** The title and file name of the Download row with this id; null until the app has stored it. */
    private String downloadRow(int id) {
        // The file may not exist before the app first writes a row, and then the answer is simply
        // null.
        if (!app.getDatabasePath("download_db").exists()) {
            return null;
        }
        // Opened read-only so the check cannot change the database; the database and the cursor
        // both close through try-with-resources.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("download_db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
             Cursor row = db.rawQuery("SELECT title, filename FROM download WHERE id = ?", new String[]{String.valueOf(id)})) {
            // Joins title and file name with one space, so Lecture 3 reads "Lecture 3
            // lecture-3.wav"; with no row for the id the result is null.
            return row.moveToFirst() ? row.getString(0) + " " + row.getString(1) : null;
        } catch (SQLiteException tableNotMadeYet) {
            // The file can exist before the download table does, and the query then throws; that
            // also counts as no row.
            return null;
        }
    }

    @Test
    public void aCompletedDownloadIsStoredAsADownloadRowAndItsPendingRecordDropped() throws Exception {
        DownloadTracker tracker = new DownloadTracker(app, KeyValueStoreFactory.create(() -> PreferenceStoreFactory
                .create(() -> PreferenceManager.getDefaultSharedPreferences(app)).createStore()).newInstance());
        MediaEntry entry = new MediaEntry();
        entry.id = 5;
        entry.title = "Lecture 3";
        entry.url = base + "/audio/lecture-3.wav";
        // Both callbacks are empty because the outcome is read from the tracker and the database,
        // not from the stream.
        new AudioStore(tracker).enqueue(entry, "Foundations").subscribe(record -> { }, error -> { });
        DownloadManager downloads = app.getSystemService(DownloadManager.class);
        // The pending record is found by the entry's hashKey and holds the DownloadManager id the
        // enqueue got.
        long downloadId = tracker.findByAudioId(entry.hashKey()).id;

        // Sets the shadow request's status first, so a status query for this id reports success
        // when the broadcast is handled.
        shadowOf(shadowOf(downloads).getRequest(downloadId)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId));
        // The work ends on the main looper, which the test has to run itself; MainLooper gives up
        // after about 20 seconds.
        MainLooper.idleUntil(() -> tracker.findByDownloadId(downloadId) == null); // dropped once the row is stored

        // The row is keyed by the same hashKey and keeps the entry's title and the last segment of
        // its URL.
        assertEquals("Lecture 3 lecture-3.wav", downloadRow(entry.hashKey()));
    }
}
