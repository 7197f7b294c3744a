/*
 * Drives the older download-complete handling beside the current one. The older handling keeps its
 * state as JSON object strings in the preferences from AppUtils.getDownloadPrefs, and the current
 * one keeps a JSON array under the same pending key in the default preferences. Each test seeds or
 * creates a pending download, then calls complete(), which sets the shadow request's status,
 * broadcasts DOWNLOAD_COMPLETE with its id and idles the main looper once. On success the favorite
 * key maps to a file name under giml-downloads and the id leaves giml-tmp-downloads. On failure
 * only the id leaves, and a download recorded only in the current format leaves the older
 * preferences untouched.
 */
package com.zenvato.qih;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zenvato.qih.favorites.FavoritesActivity;
import com.zenvato.qih.util.AppUtils;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The older receiver beside the current one: both get every DOWNLOAD_COMPLETE broadcast. */
@RunWith(RobolectricTestRunner.class)
public class DownloadCompleteReceiverTest {

    private static String base;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The older store, holding giml-favorites, giml-tmp-downloads and giml-downloads as JSON
     * object strings.
     */
    private final SharedPreferences oldPrefs = AppUtils.getDownloadPrefs(app);
    /**
     * Robolectric's shadow of this service keeps each enqueued request, which complete() looks up
     * by id.
     */
    private final DownloadManager downloads = app.getSystemService(DownloadManager.class);

    @BeforeClass
    public static void startServer() throws Exception {
        base = TestServer.start();
    }

    private void complete(long downloadId, int status) {
        // The status is set before the broadcast so it is already in place when the broadcast is
        // handled.
        shadowOf(shadowOf(downloads).getRequest(downloadId)).setStatus(status);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId));
        // One idle runs only what is queued now; work that ends later needs MainLooper.idleUntil,
        // as the third test uses.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the first child of ll_playlist_detail as a RecyclerView and clicks the view with id 0
     * inside it.
     */
    private static void tapRow(FavoritesActivity activity) {
        ((RecyclerView) ((ViewGroup) activity.findViewById(R.id.ll_playlist_detail)).getChildAt(0))
                .findViewById(0).performClick();
    }

    @Test
    public void anOldFavoritesDownloadIsRecordedAndThenPlayedFromTheLocalFile() throws Exception {
        // Every data source reports a 60000 ms duration and no preparation delay, so the player
        // prepares whatever path it is given.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        MediaPlayer[] player = new MediaPlayer[1];
        // The one-element array lets the lambda hand out the created player; each new player
        // overwrites it, so it holds the latest.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
        // The key 3-31-Intro is built from rowId 3, audioId 31 and title Intro, and the completed
        // download is later recorded under that same key.
        JSONObject favorite = new JSONObject().put("rowId", 3).put("audioId", 31).put("title", "Intro")
                .put("url", base + "/audio/qa-1.wav").put("note", "");
        // commit writes synchronously, so the favorites are stored before the screen is built.
        oldPrefs.edit().putString("giml-favorites", new JSONObject().put("3-31-Intro", favorite).toString()).commit();
        FavoritesActivity activity = Robolectric.buildActivity(FavoritesActivity.class,
                new Intent(app, FavoritesActivity.class)).setup().get();
        tapRow(activity);
        activity.findViewById(R.id.btnDownload).performClick();
        // The first key of the pending map is the DownloadManager id; with one pending download it
        // is the one just started.
        long downloadId = Long.parseLong(new JSONObject(oldPrefs.getString("giml-tmp-downloads", "")).keys().next());

        complete(downloadId, DownloadManager.STATUS_SUCCESSFUL);

        // Success maps the favorite key to the bare file name, qa-1.wav.
        assertEquals("qa-1.wav", new JSONObject(oldPrefs.getString("giml-downloads", "")).getString("3-31-Intro"));
        assertFalse(new JSONObject(oldPrefs.getString("giml-tmp-downloads", "")).has(Long.toString(downloadId)));
        // A second tap plays the favorite; its data source must equal the download's destination
        // path, not the URL, which shows the local file is used.
        tapRow(activity);
        assertEquals(DataSource.toDataSource(shadowOf(shadowOf(downloads).getRequest(downloadId)).getDestination().getPath()),
                shadowOf(player[0]).getDataSource());
    }

    @Test
    public void aFailedOldDownloadOnlyLosesItsPendingRecord() throws Exception {
        // Enqueued directly on DownloadManager, since only the pending record matters in this
        // case.
        long downloadId = downloads.enqueue(new DownloadManager.Request(Uri.parse(base + "/audio/qa-1.wav"))
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_MUSIC, "qa-1.wav"));
        String track = new JSONObject().put("rowId", 3).put("audioId", 31).put("title", "Intro")
                .put("url", base + "/audio/qa-1.wav").toString();
        // Two pending entries, the failing id and an unrelated 99, show that only the matching one
        // goes.
        oldPrefs.edit().putString("giml-tmp-downloads", new JSONObject().put(Long.toString(downloadId), track)
                .put("99", track).toString()).commit();

        complete(downloadId, DownloadManager.STATUS_FAILED);

        // A failed download records nothing, so giml-downloads is not created.
        assertFalse(oldPrefs.contains("giml-downloads"));
        // names() lists the remaining keys, and only 99 is left.
        assertEquals("[\"99\"]", new JSONObject(oldPrefs.getString("giml-tmp-downloads", "")).names().toString());
    }

    @Test
    public void aCurrentVersionDownloadIsLeftToTheCurrentReceiver() throws Exception {
        // The current handling keeps its pending downloads here as a JSON array of records with
        // id, rowId, audioId, audioTitle and filename.
        SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(app);
        long downloadId = downloads.enqueue(new DownloadManager.Request(Uri.parse(base + "/audio/lecture-3.wav"))
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_MUSIC, "QuranInHand/lecture-3.wav"));
        defaults.edit().putString("giml-tmp-downloads", "[{\"id\":" + downloadId
                + ",\"rowId\":5,\"audioId\":7,\"audioTitle\":\"Lecture 3\",\"filename\":\"lecture-3.wav\"}]").commit();

        complete(downloadId, DownloadManager.STATUS_SUCCESSFUL);

        // The older handling must leave its own store and the default preferences' private_path
        // key alone for this download.
        assertFalse(oldPrefs.contains("giml-downloads"));
        assertFalse(defaults.contains("private_path"));
        // The current handling finishes later than the single idle in complete(), so the test
        // waits until the pending array is stored as [].
        MainLooper.idleUntil(() -> "[]".equals(defaults.getString("giml-tmp-downloads", "")));
    }
}
