/*
 * Robolectric tests that start the recordings screen with the same intent extras the main screen
 * uses, pointed at a local content server that is started once per class and whose base URL is
 * kept in a static field. Before each test the real player service is bound, so taps on rows,
 * popups, dialogs and buttons travel through the view model into playback, favorites, downloads
 * and history much as on a device. The helper methods at the end build on each other: launch
 * starts the screen, open then waits for the playlist to load, and play expands the first section
 * and starts its first recording. Tests check the views, the toasts, the started intents and the
 * view model's live values, and read stored visits back from the history preference as JSON.
 */
package com.zenvato.qih.recordings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.zenvato.qih.MainLooper;
import com.zenvato.qih.R;
import com.zenvato.qih.TestDevice;
import com.zenvato.qih.TestServer;
import com.zenvato.qih.common.PlayerService;
import com.zenvato.qih.common.viewmodel.ComboItem;
import com.zenvato.qih.common.viewmodel.DownloadRecord;
import com.zenvato.qih.common.viewmodel.MediaEntry;
import com.zenvato.qih.common.viewmodel.apiservice.combo.ComboResponse;
import com.zenvato.qih.common.viewmodel.player.PlayerState;
import com.zenvato.qih.database.Favorite;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The recordings screen's jobs, opened as the main screen opens it, against the content server. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = TestDevice.PendingOnEnqueue.class)
public class RecordingsActivityTest {
    /**
     * Base URL returned by the test server; expected audio and document links are built from it,
     * and the offline test restores the API URL property to it.
     */
    private static String base;
    /**
     * Application for the current test, used for system services such as notifications and
     * downloads and for permission shadows.
     */
    private Application app;

    /**
     * Runs once before any test, so base is set before the first launch.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        base = TestServer.start();
    }

    /** PlayerController binds the real PlayerService, as on a device. */
    @Before
    public void bindPlayerService() {
        // Reset before each test so system-service shadows come from the application the screen
        // runs in.
        app = RuntimeEnvironment.getApplication();
        TestDevice.bindPlayerService(app);
    }

    @Test
    public void loadsTheDefaultChapterAsSectionsAndStoresTheVisit() throws Exception {
        // Subgroup 101 has two chapters; with history off the screen shows its default chapter.
        RecordingsActivity activity = open("Foundations", 101, false);

        assertEquals("Foundations", activity.getTitle().toString());
        assertEquals("Chapter 2: Methods", activity.titleChapter.getText().toString());
        assertEquals(View.VISIBLE, activity.titleChapter.getVisibility());
        // Before any tap only the section headers are laid out.
        assertEquals(Arrays.asList("Session 1", "Session 2"), rows(activity));
        // Tapping the first header expands it, which inserts its recording row between the two
        // headers.
        activity.rvRecordings.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Session 1", "Methods Overview", "Session 2"), rows(activity));
        // The visit is stored asynchronously, so the test waits for the preference to appear
        // before reading it.
        MainLooper.idleUntil(() -> activity.viewModel.preferences.get("GIML_HISTORY") != null);
        ComboItem visit = history(activity);
        assertEquals("Foundations", visit.title);
        assertEquals(101, visit.subgroupId);
        // 1012 is the combo item id of the default chapter, so the stored visit records which
        // chapter was shown.
        assertEquals(1012, visit.comboItemId);

        // Subgroup 103 has no chapter list: its rows show without a tap and the chapter title is
        // hidden.
        RecordingsActivity lone = open("Archive", 103, false);
        assertEquals(Arrays.asList("Archive", "Lost Lecture"), rows(lone));
        assertEquals(View.GONE, lone.titleChapter.getVisibility());
    }

    @Test
    public void chapterPickLoadsItsPlaylistAndHistoryReopensIt() throws Exception {
        RecordingsActivity activity = open("Foundations", 101, false);
        activity.findViewById(R.id.option_toc).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("Chapter 1: Origins", popup.getMenu().getItem(0).getTitle().toString());
        assertEquals("Chapter 2: Methods", popup.getMenu().getItem(1).getTitle().toString());

        // Menu item ids are combo item ids, so this picks Chapter 1 exactly as a user tap would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(1011));
        // The spinner starts at once, before the chapter's playlist has been fetched.
        assertTrue(activity.refreshRecordings.isRefreshing());
        // Both conditions are needed: the title can change before the spinner stops.
        MainLooper.idleUntil(() -> "Chapter 1: Origins".equals(activity.titleChapter.getText().toString())
                && !activity.refreshRecordings.isRefreshing());
        assertEquals(Arrays.asList("Part A", "Part B"), rows(activity));
        // History is written after the playlist loads, so the test waits for the stored id to
        // change.
        MainLooper.idleUntil(() -> history(activity).comboItemId == 1011);

        // With history on, the stored chapter (1011) wins over the default one (1012).
        RecordingsActivity reopened = open("Foundations", 101, true);
        assertEquals("Chapter 1: Origins", reopened.titleChapter.getText().toString());
        assertEquals(Arrays.asList("Part A", "Part B"), rows(reopened));
    }

    @Test
    public void tappedRowPlaysThroughPlayerService() throws Exception {
        RecordingsActivity activity = open("Foundations", 101, false);
        // play leaves the first recording of the first section playing and returns its row.
        View row = play(activity);

        assertEquals(View.VISIBLE, row.findViewById(R.id.equalizer).getVisibility());
        assertTrue(row.isSelected());
        assertEquals(View.VISIBLE, activity.btnFavorite.getVisibility());
        assertEquals(View.VISIBLE, activity.btnDownload.getVisibility());
        assertEquals(View.VISIBLE, activity.btnShare.getVisibility());
        // The player service posts a notification, and its title is the playing recording's title.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("Methods Overview", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        RecordingsActivity lost = open("Archive", 103, false);
        // Row 1 of the Archive list is a recording whose media URL does not answer.
        lost.rvRecordings.getChildAt(1).performClick();
        MainLooper.idleUntil(() -> "Media link unreachable".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the player is released rather than left started.
        assertEquals(PlayerState.RELEASE, lost.viewModel.getPlaybackState().a());
    }

    @Test
    public void favoriteSavesTheNoteAndSavingAgainUpdatesIt() throws Exception {
        RecordingsActivity activity = open("Foundations", 101, false);
        play(activity);

        // Favoriting opens a note dialog prefilled with the recording title.
        activity.btnFavorite.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Add a note", shadowOf(dialog).getTitle().toString());
        assertEquals("Methods Overview", ((TextView) dialog.findViewById(R.id.lblTitle)).getText().toString());
        ((EditText) dialog.findViewById(R.id.txtNote)).setText("Key points");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the save to finish, then idles so the button's selected state is updated.
        MainLooper.idleUntil(() -> "Added to favorites".equals(ShadowToast.getTextOfLatestToast()));
        ShadowLooper.idleMainLooper();
        assertTrue(activity.btnFavorite.isSelected());

        // A new screen instance still sees the favorite, so the favorite is persisted rather than
        // held by the activity.
        RecordingsActivity again = open("Foundations", 101, false);
        play(again);
        assertTrue(again.btnFavorite.isSelected());
        again.btnFavorite.performClick();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        EditText note = dialog.findViewById(R.id.txtNote);
        // An existing favorite's note is prefilled, and saving it again updates it instead of
        // adding another.
        assertEquals("Key points", note.getText().toString());
        note.setText("Revised");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainLooper.idleUntil(() -> "Note updated".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Revised", again.viewModel.getFavorite().a().getNote());
    }

    @Test
    public void downloadGoesThroughDownloadManagerAndTheNextPlayUsesTheFile() throws Exception {
        RecordingsActivity activity = open("Foundations", 101, false);
        play(activity);
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadowDownloads = shadowOf(downloads);

        // Without storage permission the tap only toasts and no download request is made.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.btnDownload.performClick();
        assertEquals(app.getString(R.string.permission_not_enabled), ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowDownloads.getRequestCount());
        // Flushes the denial toast before permission is granted.
        ShadowLooper.idleMainLooper();

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.btnDownload.performClick();
        // The request is enqueued synchronously on the tap.
        assertEquals(1, shadowDownloads.getRequestCount());
        // The status toast comes from the repeating download poll, so the clock is advanced until
        // it appears.
        poll(() -> "lecture-2.wav pending download".equals(ShadowToast.getTextOfLatestToast()));
        // The download id is held in the view model's track info, keyed by the recording's
        // hashKey.
        long id = activity.viewModel.getTrackInfo(activity.viewModel.getCurrentRecording().hashKey()).id;
        DownloadManager.Request request = shadowDownloads.getRequest(id);
        assertEquals(Uri.parse(base + "/audio/lecture-2.wav"), shadowOf(request).getUri());
        File target = new File(shadowOf(request).getDestination().getPath());
        // The file goes to a fixed subfolder of the public music directory, named after the audio
        // file.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                "QuranInHand/lecture-2.wav"), target);
        assertTrue(activity.btnDownload.isActivated());
        ShadowLooper.idleMainLooper();
        // Tapping while the download is pending only shows the in-progress message.
        activity.btnDownload.performClick();
        assertEquals(app.getString(R.string.download_in_progress_message), ShadowToast.getTextOfLatestToast());

        // The real audio is copied into place before success is reported, so the later play finds
        // a playable file.
        target.getParentFile().mkdirs();
        Files.copy(Paths.get("stubs/content/audio/lecture-2.wav"), target.toPath());
        // Status changes made on the shadow request are picked up by the next poll.
        shadowOf(request).setStatus(DownloadManager.STATUS_RUNNING);
        poll(() -> "Downloading lecture-2.wav".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        poll(() -> "lecture-2.wav downloaded successfully".equals(ShadowToast.getTextOfLatestToast()));
        // After success the download button is disabled for this recording.
        assertFalse(activity.btnDownload.isEnabled());
        // The completion broadcast carries the id; handling it removes the track info for the
        // recording.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        MainLooper.idleUntil(() -> activity.viewModel.getTrackInfo(activity.viewModel.getCurrentRecording().hashKey()) == null);

        // A fresh screen playing the same recording now points it at the downloaded file.
        RecordingsActivity again = open("Foundations", 101, false);
        play(again);
        assertEquals(target, again.viewModel.getCurrentRecording().file);
    }

    /** A recording picked before the lookup of the one picked just before it returns: only the newer one counts. */
    @Test
    public void aNewerPickCancelsTheEarlierLookup() throws Exception {
        RecordingsActivity activity = open("Foundations", 101, false);
        play(activity);
        MediaEntry first = activity.viewModel.getCurrentRecording();
        // Making the first recording a favorite means a late lookup for it would set a favorite; a
        // null favorite at the end shows that lookup was dropped.
        Favorite favorite = new Favorite();
        favorite.setRowId(first.id);
        favorite.setTitle(first.title);
        favorite.setNote("");
        activity.viewModel.toggleFavorite(favorite);
        MainLooper.idleUntil(() -> "Added to favorites".equals(ShadowToast.getTextOfLatestToast()));

        // Same URL and source so it plays, but an id shifted by 100 so no favorite matches it.
        MediaEntry other = new MediaEntry();
        other.id = first.id + 100;
        other.title = "Other";
        other.url = first.url;
        other.source = first.source;
        activity.viewModel.pausePlayback(); // as a row tap does before each pick
        // The two picks are made back to back without idling, so the first lookup is still pending
        // when the second starts.
        activity.viewModel.playRecording(first, activity.playerControls, null);
        activity.viewModel.playRecording(other, activity.playerControls, null);
        MainLooper.idleUntil(() -> activity.viewModel.getCurrentRecording() == other
                && activity.viewModel.getPlaybackState().a() == PlayerState.STARTED);
        // Runs any late callbacks before checking that the favorite belongs to the newer pick.
        ShadowLooper.idleMainLooper();
        assertNull(activity.viewModel.getFavorite().a());
    }

    @Test
    public void shareSendsThePlainTitleAndTheAudioLink() throws Exception {
        RecordingsActivity activity = open("Foundations", 101, false);
        play(activity);

        activity.btnShare.performClick();
        // Share starts a chooser that wraps the send intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The text holds the plain recording title in quotes, then its audio URL on the content
        // server.
        assertEquals("Listen to \"Methods Overview\": " + base + "/audio/lecture-2.wav",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rowResourceOpensItsLink() throws Exception {
        RecordingsActivity activity = open("Foundations", 101, false);
        // Expands the first section so its recording row, and its note icon, exist.
        activity.rvRecordings.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        activity.rvRecordings.getChildAt(1).findViewById(R.id.note).performClick();
        AlertDialog chooser = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The recording's resources are listed in a chooser dialog; the first one here is its
        // notes page.
        assertEquals("Notes", shadowOf(chooser).getItems()[0].toString());
        shadowOf(chooser).clickOnItem(0);
        // Picking an item starts a view intent for that resource's link.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(base + "/docs/notes-2.html"), view.getData());
    }

    @Test
    public void unreachableContentShowsTheErrorAndAnEmptyComboTheEmptyText() throws Exception {
        // The property is set before launch, so this screen uses a host that never resolves.
        System.setProperty("qih.api.url", "http://content.invalid");
        RecordingsActivity offline;
        try {
            offline = launch("Foundations", 101, false);
        } finally {
            // Restored in finally so later launches use the test server even if this launch
            // throws.
            System.setProperty("qih.api.url", base);
        }
        // A failed fetch shows the data error toast and stops the spinner.
        MainLooper.idleUntil(() -> app.getString(R.string.error_download_data).equals(ShadowToast.getTextOfLatestToast()));
        ShadowLooper.idleMainLooper();
        assertFalse(offline.refreshRecordings.isRefreshing());

        // Subgroup 104 returns no items; launch is used because open would wait for an adapter
        // that never comes.
        RecordingsActivity empty = launch("Empty", 104, false);
        MainLooper.idleUntil(() -> !empty.refreshRecordings.isRefreshing());
        assertEquals(View.VISIBLE, empty.emptyPlaylist.getVisibility());
        // With an empty combo no adapter is created and the empty text is shown instead.
        assertNull(empty.adapter);
    }

    @Test
    public void defaultChapterIsTheFirstFlaggedOneUnlessAChapterIsGiven() throws Exception {
        RecordingsActivity activity = open("Foundations", 101, false);
        // A combo response in which both items carry the default flag.
        ComboResponse bothFlagged = new com.squareup.moshi.Moshi.Builder().build().adapter(ComboResponse.class).fromJson(
                "{\"items\":[{\"id\":1011,\"playlistcomboitemdefault\":1},{\"id\":1012,\"playlistcomboitemdefault\":1}],\"showcombo\":true}");

        // -1 means no chapter was given, so the first flagged item (1011) is chosen even though
        // 1012 is also flagged.
        RecordingsViewModel.onComboLoaded(activity.viewModel, -1, bothFlagged);
        MainLooper.idleUntil(() -> activity.viewModel.getPlaylistDetail().a().comboId == 1011);
        // An explicit chapter id wins over the flags.
        RecordingsViewModel.onComboLoaded(activity.viewModel, 1012, bothFlagged);
        MainLooper.idleUntil(() -> activity.viewModel.getPlaylistDetail().a().comboId == 1012);
    }

    @Test
    public void storedChapterIsReadOnlyWithHistoryOn() throws Exception {
        // Nothing is stored yet, so even with history on the screen shows the default chapter.
        RecordingsActivity first = open("Foundations", 101, true);
        assertEquals("Chapter 2: Methods", first.titleChapter.getText().toString());
        MainLooper.idleUntil(() -> first.viewModel.preferences.get("GIML_HISTORY") != null);
        ComboItem stored = history(first);
        stored.comboItemId = 1011;
        // Overwrites the stored visit with Chapter 1.
        first.viewModel.saveHistory(stored);
        MainLooper.idleUntil(() -> history(first).comboItemId == 1011);

        // With history off the stored 1011 is not read; the default chapter is shown and its visit
        // (1012) is written back over it.
        RecordingsActivity plain = open("Foundations", 101, false);
        assertEquals("Chapter 2: Methods", plain.titleChapter.getText().toString());
        MainLooper.idleUntil(() -> history(plain).comboItemId == 1012);
    }

    @Test
    public void onlyThePlayingRowShowsTheEqualizer() throws Exception {
        RecordingsActivity activity = open("Foundations", 101, false);
        View first = play(activity);
        // Setting the state directly on the live value, as the player would, hides the equalizer
        // but keeps the row selected.
        activity.viewModel.getPlaybackState().a(PlayerState.ENDED);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, first.findViewById(R.id.equalizer).getVisibility());
        assertTrue(first.isSelected());

        // Index 2 is the second section's header; tapping it expands that section, so index 3
        // becomes its first recording.
        activity.rvRecordings.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        activity.rvRecordings.getChildAt(3).performClick();
        MainLooper.idleUntil(() -> activity.rvRecordings.getChildAt(3).findViewById(R.id.equalizer).getVisibility() == View.VISIBLE);
        // Starting another recording clears both the selection and the equalizer on the earlier
        // row.
        assertFalse(activity.rvRecordings.getChildAt(1).isSelected());
        assertEquals(View.GONE, activity.rvRecordings.getChildAt(1).findViewById(R.id.equalizer).getVisibility());
    }

    @Test
    public void downloadStatusSetsTheButtonForItsRecordingAndToastsItsText() throws Exception {
        RecordingsActivity activity = open("Foundations", 101, false);
        play(activity);
        long current = activity.viewModel.getCurrentRecording().id;

        // A paused download of the current recording leaves the button activated and enabled, and
        // the toast shows the reason.
        status(activity, current, DownloadManager.STATUS_PAUSED, "paused", "x download paused for WiFi");
        assertTrue(activity.btnDownload.isActivated() && activity.btnDownload.isEnabled());
        assertEquals("x download paused for WiFi", ShadowToast.getTextOfLatestToast());
        // A status for another row id leaves the button alone; with an empty reason the toast
        // shows the state text.
        status(activity, current + 1, DownloadManager.STATUS_SUCCESSFUL, "other downloaded successfully", "");
        assertTrue(activity.btnDownload.isActivated() && activity.btnDownload.isEnabled());
        assertEquals("other downloaded successfully", ShadowToast.getTextOfLatestToast());
        status(activity, current, DownloadManager.STATUS_RUNNING, "Downloading x", "");
        assertTrue(activity.btnDownload.isActivated());
        status(activity, current, DownloadManager.STATUS_SUCCESSFUL, "x downloaded successfully", "");
        // Success for the current recording clears activated and disables the button.
        assertFalse(activity.btnDownload.isActivated() || activity.btnDownload.isEnabled());
        assertEquals("x downloaded successfully", ShadowToast.getTextOfLatestToast());
    }

    private static void status(RecordingsActivity activity, long rowId, int status, String state, String reason) {
        // rowId ties the record to a recording, and the screen compares it with the playing one.
        DownloadRecord record = new DownloadRecord(status, state, reason);
        record.rowId = rowId;
        activity.viewModel.getTrackResult().a(record);
        // Lets the observers of the track result run before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /** Starts the screen with the extras MainActivity.openRecordings puts. */
    static RecordingsActivity launch(String title, int subgroupId, boolean history) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordingsActivity.class);
        intent.putExtra("title", title);
        // The subgroup id travels as item_id; history selects whether a stored chapter is reused.
        intent.putExtra("item_id", subgroupId);
        intent.putExtra("history", history);
        // setup() takes the activity through create, start and resume, but returns before the
        // playlist has loaded.
        return Robolectric.buildActivity(RecordingsActivity.class, intent).setup().get();
    }

    /** launch, then wait until the playlist is shown and the spinner stopped. */
    static RecordingsActivity open(String title, int subgroupId, boolean history) throws InterruptedException {
        RecordingsActivity activity = launch(title, subgroupId, history);
        // A non-null adapter means the playlist has been bound to the list.
        MainLooper.idleUntil(() -> activity.adapter != null && !activity.refreshRecordings.isRefreshing());
        return activity;
    }

    /** Opens the first section if shut, taps its first row and waits until it plays; returns the row. */
    static View play(RecordingsActivity activity) throws InterruptedException {
        // Section 0 may already be open, and tapping its header again would collapse it.
        if (!activity.adapter.isGroupExpanded(0)) {
            activity.rvRecordings.getChildAt(0).performClick();
            ShadowLooper.idleMainLooper();
        }
        // With the first section open, child 1 is its first recording.
        activity.rvRecordings.getChildAt(1).performClick();
        MainLooper.idleUntil(() -> activity.viewModel.getPlaybackState().a() == PlayerState.STARTED);
        // One more idle so the views react to STARTED, such as the equalizer and buttons, before
        // the row is returned.
        ShadowLooper.idleMainLooper();
        return activity.rvRecordings.getChildAt(1);
    }

    /** Lets the download poll (every 200 ms on the main looper) run until the condition holds. */
    static void poll(java.util.function.BooleanSupplier done) throws InterruptedException {
        MainLooper.idleUntil(() -> {
            // Advancing the clock 200 ms each round lets the scheduled poll run; idling without it
            // would only run tasks that are already due.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return done.getAsBoolean();
        });
    }

    static List<String> rows(RecordingsActivity activity) {
        List<String> texts = new ArrayList<>();
        RecyclerView list = activity.rvRecordings;
        // Only the laid-out children are read, so rows in collapsed sections are not listed.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.section_title);
            // Section headers carry section_title and recording rows carry title; the header text
            // is used when present.
            texts.add((text != null ? text : (TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return texts;
    }

    static ComboItem history(RecordingsActivity activity) {
        try {
            // The visit is stored as JSON under GIML_HISTORY; callers wait for the key to exist
            // first, since toString on a missing entry would throw.
            return new com.squareup.moshi.Moshi.Builder().build().adapter(ComboItem.class)
                    .fromJson(activity.viewModel.preferences.get("GIML_HISTORY").toString());
        } catch (java.io.IOException e) {
            // A parse failure is turned into an AssertionError so it fails the test instead of
            // needing a throws clause.
            throw new AssertionError(e);
        }
    }
}
