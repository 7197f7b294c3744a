/*
 * Exercises the favorites screen with favorites written straight into favorite_db through
 * ItemStore, and with PlayerService bound before each test so playback runs through it. The open
 * helpers build the screen and wait for its adapter. click, play, poll and swipeLeft feed input
 * and run the main looper until the expected state, toast or list shows. Tests cover the list and
 * empty text, playing from the URL, editing notes, deleting one or all, sharing, downloading
 * through DownloadManager under a permission check, help tips, player controls, errors and
 * switching tracks.
 */
package com.zenvato.qih.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvato.qih.MainLooper;
import com.zenvato.qih.R;
import com.zenvato.qih.TestDevice;
import com.zenvato.qih.TestServer;
import com.zenvato.qih.common.PlayerService;
import com.zenvato.qih.common.data.TrackRepository;
import com.zenvato.qih.common.repository.ItemStore;
import com.zenvato.qih.common.viewmodel.player.PlayerState;
import com.zenvato.qih.database.Favorite;
import com.zenvato.qih.di.FavoriteDatabase;
import com.zenvato.qih.main.MainActivity;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The favorites screen's jobs, opened as the main screen opens it, with favorites saved as the recordings screen saves them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestDevice.PendingOnEnqueue.class)
public class FavoriteActivityTest {
    private static String base;
    private Application app;
    private PlayerService service;

    @BeforeClass
    public static void startServer() throws Exception {
        base = TestServer.start();
    }

    /** PlayerController binds the real PlayerService, as on a device. */
    @Before
    public void bindPlayerService() {
        app = RuntimeEnvironment.getApplication();
        service = TestDevice.bindPlayerService(app);
    }

    @Test
    public void listShowsEveryStoredFavoriteAndWithNoneTheEmptyText() throws Exception {
        // The first screen is opened from the main screen's Favorites option. Its intent is kept
        // so the same screen can be opened again after the saves.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.option_fav));
        Intent intent = shadowOf(main).getNextStartedActivity();
        FavoriteActivity none = Robolectric.buildActivity(FavoriteActivity.class, intent).setup().get();
        MainLooper.idleUntil(() -> none.emptyFavorite.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.rvFavorite.getVisibility());
        // With no favorites, delete all is hidden. deleteAll idles first, so the menu reflects the
        // loaded list.
        assertFalse(deleteAll(none).isVisible());

        save(11, "Lecture 1", "first", "/audio/lecture-1.wav");
        // The second favorite has an empty note and an HTML title. It must be listed first and
        // show decoded as Lecture 2 & notes.
        save(12, "Lecture 2 &amp; <b>notes</b>", "", "/audio/lecture-2.wav");
        FavoriteActivity activity = open(intent);
        assertEquals(Arrays.asList("Lecture 2 & notes", "Lecture 1"), titles(activity));
        // Row 1 is Lecture 1, whose note is not empty, so its note button shows.
        assertEquals(View.VISIBLE, row(activity, 1).findViewById(R.id.note).getVisibility());
        assertEquals(View.GONE, activity.emptyFavorite.getVisibility());
        assertTrue(deleteAll(activity).isVisible());
    }

    @Test
    public void tappedFavoritePlaysThroughPlayerServiceFromItsUrl() throws Exception {
        save(11, "Lecture 1", "first", "/audio/lecture-1.wav");
        FavoriteActivity activity = open();
        play(activity, 0);
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.equalizer).getVisibility());
        assertTrue(row(activity, 0).isSelected());
        // Without a local file, the current item carries the URL save stored, base plus the path,
        // and its file stays null.
        assertEquals(base + "/audio/lecture-1.wav", activity.viewModel.getCurrentItem().url);
        assertNull(activity.viewModel.getCurrentItem().file);
        assertEquals(View.VISIBLE, activity.btnShare.getVisibility());
        assertEquals(View.VISIBLE, activity.btnDownload.getVisibility());
        // Any positive id shows the service went to the foreground with a notification.
        assertTrue(shadowOf(service).getLastForegroundNotificationId() > 0);
    }

    @Test
    public void noteButtonShowsTheStoredNoteAndSaveUpdatesIt() throws Exception {
        save(11, "Lecture 1", "first", "/audio/lecture-1.wav");
        FavoriteActivity activity = open();

        click(row(activity, 0).findViewById(R.id.note));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Lecture 1", ((TextView) dialog.findViewById(R.id.lblTitle)).getText().toString());
        EditText note = dialog.findViewById(R.id.txtNote);
        assertEquals("first", note.getText().toString());
        note.setText("revised");
        // Saving the dialog updates the stored note. The toast and the refreshed list arrive
        // separately, so each is waited for.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainLooper.idleUntil(() -> "Note updated".equals(ShadowToast.getTextOfLatestToast()));
        MainLooper.idleUntil(() -> "revised".equals(activity.viewModel.getFavorites().a().get(0).getNote()));
        // Still one favorite: the edit updated the row rather than adding one.
        assertEquals(1, activity.viewModel.getFavorites().a().size());

        click(row(activity, 0).findViewById(R.id.note));
        // Reopening the dialog must show the stored note revised.
        assertEquals("revised", ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.txtNote)).getText().toString());
    }

    @Test
    public void swipedRowShowsItsTrashAndATapDeletesThatFavoriteOnly() throws Exception {
        save(11, "Lecture 1", "first", "/audio/lecture-1.wav");
        save(12, "Lecture 2", "second", "/audio/lecture-2.wav");
        FavoriteActivity activity = open();
        // Row 1 holds Lecture 1, because the list shows the later-saved favorite first.
        View trash = row(activity, 1).findViewById(R.id.trash);
        assertFalse(trash.isShown());

        swipeLeft(row(activity, 1));
        assertTrue(trash.isShown());
        click(trash);
        MainLooper.idleUntil(() -> "Deleted from Favorites".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("Lecture 2"), titles(activity));
        // A freshly opened screen confirms the delete reached the database, not just the shown
        // list.
        assertEquals(Arrays.asList("Lecture 2"), titles(open()));
    }

    @Test
    public void deleteAllEmptiesTheListAndShowsTheEmptyText() throws Exception {
        save(11, "Lecture 1", "first", "/audio/lecture-1.wav");
        save(12, "Lecture 2", "second", "/audio/lecture-2.wav");
        FavoriteActivity activity = open();

        activity.onOptionsItemSelected(deleteAll(activity));
        // The emptied list and the delete's toast arrive on the main looper in either order.
        MainLooper.idleUntil(() -> activity.emptyFavorite.getVisibility() == View.VISIBLE
                && "Deleted from Favorites".equals(ShadowToast.getTextOfLatestToast()));
        // The toast is checked again after the wait, which only needed both conditions to hold at
        // once.
        assertEquals("Deleted from Favorites", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.rvFavorite.getVisibility());
        assertTrue(activity.viewModel.getFavorites().a().isEmpty());
        assertFalse(deleteAll(activity).isVisible());
    }

    @Test
    public void shareSendsThePlainTitleAndTheAudioLink() throws Exception {
        save(11, "Lecture 1 &amp; <b>notes</b>", "first", "/audio/lecture-1.wav");
        FavoriteActivity activity = open();
        play(activity, 0);

        click(activity.btnShare);
        // The chooser wraps the actual send intent as its EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The text is the plain title, with &amp; decoded and <b> removed, then the full audio
        // URL.
        assertEquals("Listen to \"Lecture 1 & notes\": " + base + "/audio/lecture-1.wav",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void downloadGoesThroughDownloadManagerAndTheNextPlayUsesTheFile() throws Exception {
        save(11, "Lecture 3", "", "/audio/lecture-3.wav");
        FavoriteActivity activity = open();
        play(activity, 0);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));

        // With the permission denied, tapping download only toasts and enqueues nothing, so the
        // request count stays 0.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity.btnDownload);
        assertEquals(app.getString(R.string.permission_not_enabled), ShadowToast.getTextOfLatestToast());
        assertEquals(0, downloads.getRequestCount());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity.btnDownload);
        // The pending toast comes from the download poll, so the looper clock is advanced in 200
        // ms steps until it shows.
        poll(() -> "lecture-3.wav pending download".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.btnDownload.isActivated());
        // A second tap while the first is pending must toast that a download is in progress and
        // keep the request count at 1.
        click(activity.btnDownload);
        assertEquals(app.getString(R.string.download_in_progress_message), ShadowToast.getTextOfLatestToast());
        assertEquals(1, downloads.getRequestCount());

        // The record found by the current item's hash key gives the DownloadManager id, whose
        // request the shadow kept.
        long id = activity.viewModel.findRecord(activity.viewModel.getCurrentItem().hashKey()).id;
        DownloadManager.Request request = downloads.getRequest(id);
        File target = new File(shadowOf(request).getDestination().getPath());
        // The file goes into the QuranInHand folder under the public Music folder, named after the
        // URL's last segment: /audio/lecture-3.wav becomes lecture-3.wav.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                "QuranInHand/lecture-3.wav"), target);
        target.getParentFile().mkdirs();
        Files.copy(Paths.get("stubs/content/audio/lecture-3.wav"), target.toPath());
        // Marking success lets the next poll report the finished download. The broadcast after it
        // must clear the pending record, which the wait below sees as a null lookup.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        poll(() -> "lecture-3.wav downloaded successfully".equals(ShadowToast.getTextOfLatestToast()));
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        MainLooper.idleUntil(() -> activity.viewModel.findRecord(activity.viewModel.getCurrentItem().hashKey()) == null);

        play(activity, 0);
        // The state is still STARTED from the first play, so wait for the replay's lookup.
        MainLooper.idleUntil(() -> activity.viewModel.getCurrentItem() != null
                && activity.viewModel.getCurrentItem().file != null);
        // The replay must now use the local copy, and the download button must be disabled.
        assertEquals(target, activity.viewModel.getCurrentItem().file);
        assertFalse(activity.btnDownload.isEnabled());
    }

    @Test
    public void helpTipsShowOnceAndEachStepIsRemembered() throws Exception {
        save(11, "Lecture 1", "first", "/audio/lecture-1.wav");
        FavoriteActivity activity = open();
        List<String> shown = new ArrayList<>();
        // tip returns the top overlay while one shows. Each click dismisses it, and the next tip,
        // if any, takes its place.
        for (View tip = tip(activity); tip != null; tip = tip(activity)) {
            // The tip's title text sits in the first child of its first child.
            shown.add(((TextView) ((ViewGroup) ((ViewGroup) tip).getChildAt(0)).getChildAt(0)).getText().toString());
            click(tip);
        }
        assertEquals(Arrays.asList("Clear Favorites", "Play Lecture", "Delete Favorite", "Notes"), shown);
        // Keys pair with the shown titles by position. Each dismissed tip leaves true under
        // has-help-shown- plus its key; the Notes tip, for example, sets
        // has-help-shown-favorite-note.
        for (String key : new String[]{"favorite-clear", "favorite", "favorite-delete", "favorite-note"})
            assertEquals(true, activity.viewModel.settings.get("has-help-shown-" + key));

        // A newly opened screen sees the stored flags and shows no tip.
        assertNull(tip(open()));
    }

    @Test
    public void playerControlsPauseAndResumeAndPlayAgainAfterARelease() throws Exception {
        save(11, "Lecture 1", "first", "/audio/lecture-1.wav");
        FavoriteActivity activity = open();
        play(activity, 0);

        // The controls are used by position: child 1 pauses and child 0 resumes, as the checks
        // after each click expect.
        click(activity.playerControls.getChildAt(1));
        assertFalse(service.player.b());
        click(activity.playerControls.getChildAt(0));
        assertTrue(service.player.b());

        // A renderer-type error goes to the service directly. The screen must reach RELEASE and
        // drop the current item, and the play button must then start Lecture 1 again.
        service.b(new com.google.android.exoplayer2.h_2(com.google.android.exoplayer2.h_2.TYPE_RENDERER,
                new IllegalStateException("decoder failed")));
        MainLooper.idleUntil(() -> activity.viewModel.getPlayerState().a() == PlayerState.RELEASE);
        assertNull(activity.viewModel.getCurrentItem());
        click(activity.playerControls.getChildAt(0));
        MainLooper.idleUntil(() -> activity.viewModel.getPlayerState().a() == PlayerState.STARTED);
        assertEquals("Lecture 1", activity.viewModel.getCurrentItem().title);
    }

    @Test
    public void playerErrorShowsAsToastAndReleases() throws Exception {
        save(11, "Lecture 1", "first", "/audio/lecture-1.wav");
        save(12, "Missing", "", "/audio/missing.wav");
        FavoriteActivity activity = open();
        // Row 1 is Lecture 1, the earlier save, so playback first starts on a file the server has.
        // Row 0, the missing one, is tapped next.
        play(activity, 1);

        click(row(activity, 0).findViewById(R.id.layout_favorite));
        MainLooper.idleUntil(() -> "Media link unreachable".equals(ShadowToast.getTextOfLatestToast()));
        // One more idle lets the release that follows the error finish before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals(PlayerState.RELEASE, activity.viewModel.getPlayerState().a());
        assertNull(activity.viewModel.getCurrentItem());
        // The row that was playing must lose its equalizer once the failed switch releases the
        // player.
        assertEquals(View.GONE, row(activity, 1).findViewById(R.id.equalizer).getVisibility());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void noteTapNeverDeletesAndTrashTapNeverOpensTheNoteDialog() throws Exception {
        save(11, "Lecture 1", "first", "/audio/lecture-1.wav");
        save(12, "Lecture 2", "second", "/audio/lecture-2.wav");
        FavoriteActivity activity = open();

        click(row(activity, 0).findViewById(R.id.note));
        // Cancelling the note dialog must neither toast nor change the list. The one-second idle
        // gives any stray delete time to show.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        MainLooper.idleUntil(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(ShadowToast.getTextOfLatestToast());
        // Both favorites remain, with the later save, Lecture 2, first.
        assertEquals(Arrays.asList("Lecture 2", "Lecture 1"), titles(open()));

        // Resetting the dialog record lets the null check below prove the trash tap opened no
        // dialog.
        ShadowAlertDialog.reset();
        swipeLeft(row(activity, 0));
        click(row(activity, 0).findViewById(R.id.trash));
        MainLooper.idleUntil(() -> "Deleted from Favorites".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(Arrays.asList("Lecture 1"), titles(open()));
    }

    @Test
    public void tappingAnotherFavoriteSwitchesPlaybackToIt() throws Exception {
        save(11, "Lecture 1", "first", "/audio/lecture-1.wav");
        save(12, "Lecture 2", "second", "/audio/lecture-2.wav");
        FavoriteActivity activity = open();
        play(activity, 0);

        // Row 1 is Lecture 1, since later saves list first. The wait needs both STARTED and the
        // new title, because the state is already STARTED from the first play.
        click(row(activity, 1).findViewById(R.id.layout_favorite));
        MainLooper.idleUntil(() -> activity.viewModel.getPlayerState().a() == PlayerState.STARTED
                && activity.viewModel.getCurrentItem() != null && "Lecture 1".equals(activity.viewModel.getCurrentItem().title));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, row(activity, 1).findViewById(R.id.equalizer).getVisibility());
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.equalizer).getVisibility());
        assertFalse(row(activity, 0).isSelected());
    }

    /** Stores a favorite as the recordings screen does: its row id, title, note and audio link. */
    private void save(long rowId, String title, String note, String path) {
        // Each call opens the same favorite_db the screen reads, so the row is visible to any
        // screen opened afterwards.
        FavoriteDatabase db = android.arch.b.b.f.a(app, FavoriteDatabase.class, "favorite_db").a();
        Favorite favorite = new Favorite();
        favorite.setRowId(rowId);
        favorite.setTitle(title);
        favorite.setNote(note);
        favorite.setAudioUrl(base + path);
        // blockingGet waits for the insert, so the favorite exists before the screen opens.
        new ItemStore(new TrackRepository(db.favoriteDao())).insert(favorite).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).blockingGet();
    }

    /** Starts the screen with the intent the main screen's Favorites option sends, and waits for its list. */
    private FavoriteActivity open() throws InterruptedException {
        return open(new Intent(app, FavoriteActivity.class));
    }

    private static FavoriteActivity open(Intent intent) throws InterruptedException {
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class, intent).setup().get();
        // The adapter appears once the list has loaded. The extra idle runs whatever the load
        // posted before tests read rows.
        MainLooper.idleUntil(() -> activity.adapter != null);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static View row(FavoriteActivity activity, int position) {
        return activity.rvFavorite.getChildAt(position);
    }

    private static List<String> titles(FavoriteActivity activity) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < activity.rvFavorite.getChildCount(); i++)
            titles.add(((TextView) row(activity, i).findViewById(R.id.title)).getText().toString());
        return titles;
    }

    private static android.view.MenuItem deleteAll(FavoriteActivity activity) {
        // Idling first lets a pending menu update run, so the item's visibility matches the
        // current list.
        ShadowLooper.idleMainLooper();
        return activity.myToolbar.getMenu().findItem(R.id.option_delete_all);
    }

    /** Taps the row and waits until it plays. */
    private static void play(FavoriteActivity activity, int position) throws InterruptedException {
        click(row(activity, position).findViewById(R.id.layout_favorite));
        MainLooper.idleUntil(() -> activity.viewModel.getPlayerState().a() == PlayerState.STARTED);
        ShadowLooper.idleMainLooper();
    }

    private static void click(View view) {
        // One idle after the click makes its posted effects visible to the next check.
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lets the download poll (every 200 ms on the main looper) run until the condition holds. */
    private static void poll(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Plain idling runs only tasks already due, so a delayed poll would never come due. Each
        // round therefore moves the looper clock 200 ms before testing the condition.
        MainLooper.idleUntil(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return done.getAsBoolean();
        });
    }

    /** Drags a finger from the right edge of the row to its left third. */
    private static void swipeLeft(View row) {
        long t = SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getWidth() - 10, y, 0));
        // Move events start 30 px from the right edge and step 20 px left while x is above a third
        // of the width. For a 300 px row that is 270 down to 110, then the up event comes at 100.
        for (int x = row.getWidth() - 30; x > row.getWidth() / 3; x -= 20)
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, row.getWidth() / 3f, y, 0));
        // Idling one second of looper time lets delayed work from the gesture run before the trash
        // view is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The help tip overlay on the screen's window, if one shows. */
    private static View tip(FavoriteActivity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View last = decor.getChildAt(decor.getChildCount() - 1);
        // Only an overlay whose class is in the com.guide.target package counts as a tip, so the
        // window's own content child is not returned.
        return last.getClass().getName().startsWith("com.guide.target.") ? last : null;
    }
}
