/*
 * Exercises the Downloads screen through the app's own path to it. open enqueues each title with
 * the download tracker and then plays DownloadManager's part: it copies a stub file to the
 * requested destination, marks the request successful and sends the completion broadcast. It then
 * opens the main screen and follows its Downloads menu intent. Tests act on list rows by tap or
 * swipe and check playback through the bound PlayerService, deletion of rows and of files in the
 * public Music folder, sharing, help tips, player controls and error handling. A TestServer
 * started once serves the entries' URLs.
 */
package com.zenvato.qih.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvato.qih.MainLooper;
import com.zenvato.qih.R;
import com.zenvato.qih.TestDevice;
import com.zenvato.qih.TestServer;
import com.zenvato.qih.common.PlayerService;
import com.zenvato.qih.common.data.DownloadTracker;
import com.zenvato.qih.common.data.DownloadTrackerFactory;
import com.zenvato.qih.common.data.KeyValueStore;
import com.zenvato.qih.common.data.KeyValueStoreFactory;
import com.zenvato.qih.common.repository.PreferenceStoreFactory;
import com.zenvato.qih.common.viewmodel.MediaEntry;
import com.zenvato.qih.common.viewmodel.player.PlayerState;
import com.zenvato.qih.main.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

/** The Downloads screen opened from the main screen, with downloads completed as DownloadManager reports them. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DownloadActivityTest {
    private static String base;
    private Application app;
    private PlayerService service;
    /**
     * Set by open. helpTipsShowOnce replaces it when it rebuilds the screen.
     */
    private DownloadActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        base = TestServer.start();
    }

    @Before
    public void bindPlayer() {
        app = RuntimeEnvironment.getApplication();
        service = TestDevice.bindPlayerService(app);
    }

    @Test
    public void listShowsEveryStoredDownload() throws Exception {
        open("Lecture <b>one</b>", "Lecture two");
        // With stored downloads, the empty text is hidden and delete all is offered.
        assertEquals(View.GONE, activity.emptyDownload.getVisibility());
        assertTrue(activity.myToolbar.getMenu().findItem(R.id.option_delete_all).isVisible());
        String titles = title(0) + "|" + title(1);
        // Either order is accepted because the test does not fix how the list is sorted. The first
        // title must show with its tags stripped: Lecture <b>one</b> displays as Lecture one.
        assertTrue(titles, titles.equals("Lecture one|Lecture two") || titles.equals("Lecture two|Lecture one"));
    }

    @Test
    public void withNoDownloadsTheEmptyTextShows() throws Exception {
        open();
        assertEquals(View.VISIBLE, activity.emptyDownload.getVisibility());
        assertFalse(activity.myToolbar.getMenu().findItem(R.id.option_delete_all).isVisible());
    }

    @Test
    public void tappedDownloadPlaysItsLocalFileThroughThePlayerService() throws Exception {
        open("Lecture one");
        play(0);
        // file(0) builds the path from the entry tagged on the row. This ties the playing track to
        // the local copy in the Music folder, not to the server URL.
        assertEquals(file(0), activity.viewModel.getCurrentTrack().file);
        assertTrue(service.player.b());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.equalizer).getVisibility());
    }

    @Test
    public void swipeAndTrashDeleteOneDownloadAndDeleteAllTheRest() throws Exception {
        open("Lecture one", "Lecture two", "Lecture three");
        // Row 1's file is taken before the delete, while positions still hold.
        File kept = file(1);
        String deleted = title(0);
        View trash = row(0).findViewById(R.id.trash);
        assertFalse(trash.isShown());
        swipeLeft(row(0));
        assertTrue(trash.isShown());
        // Keeping the old adapter lets the wait below detect the refreshed list by identity, since
        // the screen is expected to set a new adapter when the list changes.
        DownloadAdapter before = activity.adapter;
        trash.performClick();
        // The new list and the delete's toast arrive on the main looper in either order.
        MainLooper.idleUntil(() -> activity.adapter != before
                && "Deleted from Downloads".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Deleted from Downloads", ShadowToast.getTextOfLatestToast());
        assertEquals(2, activity.rvDownload.getChildCount());
        assertFalse(deleted.equals(title(0)) || deleted.equals(title(1)));
        assertTrue(kept.exists());
        // Three files before the delete, one removed with its row, leaves two in the Music folder.
        assertEquals(2, musicDir().list().length);

        // Delete all must clear both the list held by the view model and every file left in the
        // folder.
        shadowOf(activity).clickMenuItem(R.id.option_delete_all);
        MainLooper.idleUntil(() -> activity.emptyDownload.getVisibility() == View.VISIBLE);
        assertTrue(activity.viewModel.getDownloads().a().isEmpty());
        assertEquals(0, musicDir().list().length);
    }

    @Test
    public void deletingARowAboveThePlayingOneKeepsTheHighlightOnThePlayingRow() throws Exception {
        open("Lecture one", "Lecture two", "Lecture three");
        // Row 1 plays, then row 0 is deleted. The playing lecture moves up to position 0, and the
        // selection must move with it rather than stay on position 1.
        play(1);
        String playing = title(1);
        swipeLeft(row(0));
        row(0).findViewById(R.id.trash).performClick();
        assertEquals(playing, title(0));
        assertTrue(row(0).isSelected());
        assertFalse(row(1).isSelected());
    }

    @Test
    public void shareSendsThePlayingLecture() throws Exception {
        open("Lecture <i>one</i>");
        activity.btnShare.performClick();
        // With nothing playing, share starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        ShadowLooper.idleMainLooper();
        play(0);
        activity.btnShare.performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text carries the plain title, here with the <i> tags removed.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Listen to \"Lecture one\""));
    }

    @Test
    public void helpTipsShowOnce() throws Exception {
        open("Lecture one");
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int tips = 0;
        // Each tip is an extra child on top of the decor view. Clicking the topmost one and idling
        // removes it, so the loop counts how many tips appear one after another until only the
        // screen's own child is left.
        for (; decor.getChildCount() > 1; tips++) {
            decor.getChildAt(decor.getChildCount() - 1).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertEquals(3, tips);
        // A fresh screen on the same app must show no tip, which shows the three dismissals were
        // remembered.
        activity = Robolectric.buildActivity(DownloadActivity.class, new Intent(app, DownloadActivity.class)).setup().get();
        MainLooper.idleUntil(() -> activity.rvDownload.getChildCount() == 1);
        // The extra idle after the row appears gives any tip the chance to be added before the
        // child count is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((ViewGroup) activity.getWindow().getDecorView()).getChildCount());
    }

    @Test
    public void playerControlsShowAndDriveThePlayer() throws Exception {
        open("Lecture one");
        // The controls' first two children are taken by position as the play and pause buttons.
        View playButton = activity.playerControls.getChildAt(0);
        View pauseButton = activity.playerControls.getChildAt(1);
        play(0);
        assertFalse(playButton.isShown());
        pauseButton.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(service.player.b());
        assertTrue(playButton.isShown());
        assertFalse(pauseButton.isShown());

        // After stopPlayer clears the current track, the play button must start the first download
        // again from its local file.
        activity.viewModel.stopPlayer();
        MainLooper.idleUntil(() -> activity.viewModel.getCurrentTrack() == null);
        playButton.performClick();
        MainLooper.idleUntil(() -> activity.viewModel.getPlayerState().a() == PlayerState.STARTED);
        assertEquals(file(0), activity.viewModel.getCurrentTrack().file);
    }

    @Test
    public void playerErrorShowsAToastAndReleases() throws Exception {
        open("Lecture one");
        // The file is deleted before the tap, so playback has nothing to read.
        assertTrue(file(0).delete());
        row(0).findViewById(R.id.layout_download).performClick();
        // String.valueOf turns the absence of any toast into the text null, so contains does not
        // throw while waiting.
        MainLooper.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("FileNotFound"));
        assertEquals(PlayerState.RELEASE, activity.viewModel.getPlayerState().a());
        assertNull(activity.viewModel.getCurrentTrack());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void trashTapNeverPlaysAndRowTapNeverDeletes() throws Exception {
        open("Lecture one", "Lecture two");
        String kept = title(1);
        swipeLeft(row(0));
        DownloadAdapter before = activity.adapter;
        row(0).findViewById(R.id.trash).performClick();
        // Only after the new adapter arrives is row 0 the kept download, so play(0) below plays
        // that row.
        MainLooper.idleUntil(() -> activity.adapter != before);
        assertNull(activity.viewModel.getCurrentTrack());
        play(0);
        assertEquals(kept, activity.viewModel.getCurrentTrack().title);
        assertEquals(1, activity.viewModel.getDownloads().a().size());
        // The remaining row's file must survive, so the trash tap deleted only its own row's file.
        assertTrue(file(0).exists());
    }

    /** Downloads as the recordings screen starts them; DownloadManager's part (file, status, broadcast) is played here. */
    private void open(String... titles) throws Exception {
        // The store and tracker are built from their factories over the default shared
        // preferences, as the app builds them.
        KeyValueStore store = KeyValueStoreFactory.create(() -> PreferenceStoreFactory.create(
                () -> PreferenceManager.getDefaultSharedPreferences(app)).createStore()).newInstance();
        DownloadTracker tracker = DownloadTrackerFactory.create(() -> app, () -> store).newInstance();
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        for (int i = 0; i < titles.length; i++) {
            MediaEntry entry = new MediaEntry();
            // Ids start at 1 and the file number follows them. The first title maps to id 1 and
            // lecture-1.wav, both on the server and in the stubs folder.
            entry.id = i + 1;
            entry.title = titles[i];
            entry.url = base + "/audio/lecture-" + (i + 1) + ".wav";
            // The enqueue result is ignored. The record is then looked up by the entry's hash key
            // to get the DownloadManager id.
            tracker.enqueue(entry, "Lectures").subscribe(record -> { }, error -> { });
            long id = tracker.findByAudioId(entry.hashKey()).id;
            DownloadManager.Request request = shadowOf(manager).getRequest(id);
            // The stub is copied to exactly the destination the request names, with parent folders
            // created first because Files.copy needs them.
            File destination = new File(shadowOf(request).getDestination().getPath());
            destination.getParentFile().mkdirs();
            Files.copy(Paths.get("stubs/content/audio/lecture-" + (i + 1) + ".wav"), destination.toPath());
            shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
            // The status is set before the broadcast, so a receiver that queries this id sees a
            // successful download.
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.option_download);
        activity = Robolectric.buildActivity(DownloadActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // With no titles there are no rows to count, so the wait is for the empty text instead.
        MainLooper.idleUntil(() -> titles.length == 0 ? activity.emptyDownload.getVisibility() == View.VISIBLE
                : activity.rvDownload.getChildCount() == titles.length);
    }

    private View row(int position) {
        return activity.rvDownload.getChildAt(position);
    }

    private String title(int position) {
        return ((TextView) row(position).findViewById(R.id.title)).getText().toString();
    }

    private File musicDir() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "QuranInHand");
    }

    private File file(int position) {
        // The file name comes from the entry's url field on the row's tag, resolved inside the
        // Music folder.
        return new File(musicDir(), ((MediaEntry) row(position).getTag()).url);
    }

    private void play(int position) throws InterruptedException {
        row(position).findViewById(R.id.layout_download).performClick();
        MainLooper.idleUntil(() -> activity.viewModel.getPlayerState().a() == PlayerState.STARTED);
    }

    private void swipeLeft(View row) {
        long time = SystemClock.uptimeMillis();
        // The swipe starts 10 px inside the right edge and moves 25 px left per step for ten
        // steps, 10 ms apart. The up event comes 250 px left of the start.
        float x = row.getWidth() - 10;
        float y = row.getHeight() / 2f;
        row.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            row.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x - step * 25, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, x - 250, y, 0));
        // Idling one second of looper time lets delayed work from the gesture run before the trash
        // view is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
