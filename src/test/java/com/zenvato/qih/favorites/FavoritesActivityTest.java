/*
 * Drives the favorites screen under Robolectric. Before each test, two favorites are written as
 * one JSON object into the download preferences, and the activity is built from an explicit
 * intent. Tests then tap rows and buttons and check the player, the seek bar, the stored JSON,
 * toasts, dialogs and started intents. The media player shadow reports a sixty-second duration for
 * every source, so advancing the main looper's clock moves playback forward. A click takes effect
 * only after the main looper is idled.
 */
package com.zenvato.qih.favorites;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import com.zenvato.qih.R;
import com.zenvato.qih.TestServer;
import com.zenvato.qih.util.AppUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older favorites screen, started by intent as the launcher starts it, over favorites stored as JSON. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesActivityTest {

    /**
     * Root URL returned by TestServer.start; favorite URLs are built on it, so the share and
     * download assertions can compare against the same string.
     */
    private static String base;
    /**
     * Shared with the activity: favorites are written here before the activity is built, and the
     * note and clear results are read back from here.
     */
    private final SharedPreferences prefs = AppUtils.getDownloadPrefs(RuntimeEnvironment.getApplication());
    private FavoritesActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        base = TestServer.start();
    }

    /** Two stored favorites, a minute of audio each. */
    @Before
    public void storeFavorites() throws Exception {
        // Every data source gets a 60000 ms duration and a preparation delay of 0, so preparing
        // completes on the next idle and a track ends after 60 s of looper time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Keys follow "1-<audioId>-<title>"; the note test reads entries back by these exact keys.
        JSONObject favorites = new JSONObject()
                .put("1-11-Lecture 1", favorite(11, "Lecture 1", "lecture-1.wav"))
                .put("1-12-Lecture 2", favorite(12, "Lecture 2", "lecture-2.wav"));
        // commit rather than apply, so the write has finished before the activity reads it.
        prefs.edit().putString("giml-favorites", favorites.toString()).commit();
        // setup() takes the activity through create, start and resume before the test touches it.
        activity = Robolectric.buildActivity(FavoritesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FavoritesActivity.class)).setup().get();
    }

    /**
     * Each favorite gets rowId 1, a URL under /audio/ on the test server and an empty note; the
     * note test checks that the untouched entry keeps that empty note.
     */
    private static JSONObject favorite(int audioId, String title, String file) throws Exception {
        return new JSONObject().put("rowId", 1).put("audioId", audioId).put("title", title)
                .put("url", base + "/audio/" + file).put("note", "");
    }

    private RecyclerView list() {
        // The list is the first child of the ll_playlist_detail container, so the casts fail if
        // that layout changes.
        return (RecyclerView) ((ViewGroup) activity.findViewById(R.id.ll_playlist_detail)).getChildAt(0);
    }

    /** Taps the row and lets the player prepare and start. */
    private void play(int position) {
        // Relies on each row carrying its list position as its view id.
        list().findViewById(position).performClick();
        // Runs the queued main-thread work, so the prepare callback fires and playback starts
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String currentTitle() throws Exception {
        // Reads the title from the player's current track JSON; getString throws if the track
        // lacks a title, and the call fails if there is no track.
        return activity.player.getCurrentTrack().getString("title");
    }

    @Test
    public void playPauseNextAndPreviousMoveThroughTheListWithTheSeekBar() throws Exception {
        ToggleButton toggle = activity.findViewById(R.id.btnPlayPause);
        SeekBar seekBar = activity.findViewById(R.id.seekbar);
        // One row per stored favorite.
        assertEquals(2, list().getAdapter().getItemCount());

        play(0);
        assertTrue(toggle.isChecked());
        assertEquals("Lecture 1", currentTitle());
        assertEquals(DataSource.toDataSource(base + "/audio/lecture-1.wav"),
                shadowOf(activity.player.getMediaPlayer()).getDataSource());
        // Advances 6.1 s of the 60 s track; 6100 / 60000 is about 10.2, and the expected progress
        // of 10 is that figure as a whole number.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6100));
        assertEquals(10, seekBar.getProgress());

        // Pause and resume both go through the one toggle, and the player's state and the toggle's
        // checked state must follow each click.
        toggle.performClick();
        assertFalse(activity.player.isPlaying());
        assertFalse(toggle.isChecked());
        toggle.performClick();
        assertTrue(activity.player.isPlaying());

        activity.findViewById(R.id.btnNext).performClick();
        // Idling is needed after next and previous as well, because each one prepares a new
        // source.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Lecture 2", currentTitle());
        activity.findViewById(R.id.btnPrevious).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Lecture 1", currentTitle());
    }

    @Test
    public void aFinishedTrackMovesOnToTheNextAndTheLastOneStops() throws Exception {
        play(0);
        // 61 s runs past the end of the 60 s first track; on completion the player moves to
        // Lecture 2 and keeps playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("Lecture 2", currentTitle());
        assertTrue(activity.player.isPlaying());

        // Another 61 s ends the last track; nothing wraps round to the first, playback stops and
        // the toggle unchecks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("Lecture 2", currentTitle());
        assertFalse(activity.player.isPlaying());
        assertFalse(((ToggleButton) activity.findViewById(R.id.btnPlayPause)).isChecked());
    }

    @Test
    public void withoutStoredFavoritesOnlyTheEmptyViewShows() {
        // The activity built in the @Before method already exists, so a second one is built after
        // the stored key is removed.
        prefs.edit().remove("giml-favorites").commit();
        activity = Robolectric.buildActivity(FavoritesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FavoritesActivity.class)).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fl_playlist).getVisibility());
        // With an empty list, no player is created at all.
        assertNull(activity.player);
    }

    @Test
    public void theNoteDialogUpdatesTheStoredNote() throws Exception {
        ((ViewGroup) list().findViewById(1)).getChildAt(1).performClick();
        // The second child of the row at position 1 opens the note editor; idling lets the dialog
        // show.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txtNote)).setText("Revise chapter 2");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject stored = new JSONObject(prefs.getString("giml-favorites", ""));
        // Only the entry behind row 1 ("1-12-Lecture 2") changes; the other keeps its empty note.
        assertEquals("Revise chapter 2", stored.getJSONObject("1-12-Lecture 2").getString("note"));
        assertEquals("", stored.getJSONObject("1-11-Lecture 1").getString("note"));
        assertEquals(activity.getString(R.string.favorite_updated), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearEmptiesTheListAndTheStoredFavorites() {
        // Plays first so there is a current track, which clearing must then reset to null and
        // uncheck the toggle.
        play(0);
        // Calls the handler directly with a fake menu item instead of going through an inflated
        // menu.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.option_clear));

        assertEquals(0, list().getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_empty).getVisibility());
        // The key must be removed, not merely set to an empty object.
        assertFalse(prefs.contains("giml-favorites"));
        assertNull(activity.player.getCurrentTrack());
        assertFalse(((ToggleButton) activity.findViewById(R.id.btnPlayPause)).isChecked());
    }

    @Test
    public void shareSendsTheTrackLink() {
        // Position 1 is Lecture 2, so the shared link must be the second file's URL.
        play(1);
        activity.findViewById(R.id.btnShare).performClick();

        // Sharing goes through a chooser; the real send intent is nested in its EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(base + "/audio/lecture-2.wav", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void downloadEnqueuesTheTrackAndRecordsItInTheOldPreferences() throws Exception {
        View button = activity.findViewById(R.id.btnDownload);
        play(0);
        // Waits 300 ms of looper time before and after the click, so delayed updates to the button
        // have run before its enabled state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(button.isEnabled());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(button.isEnabled());

        // The DownloadManager shadow records every enqueued request, so the count proves exactly
        // one enqueue.
        DownloadManager downloads = activity.getSystemService(DownloadManager.class);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // Pending downloads are stored as JSON keyed by the download id as a string; with nothing
        // recorded, the "{}" default parses to an empty object and keys().next() throws.
        JSONObject pending = new JSONObject(prefs.getString("giml-tmp-downloads", "{}"));
        String downloadId = pending.keys().next();
        assertEquals(base + "/audio/lecture-1.wav",
                shadowOf(shadowOf(downloads).getRequest(Long.parseLong(downloadId))).getUri().toString());
        assertEquals("Lecture 1", new JSONObject(pending.getString(downloadId)).getString("title"));
    }
}
