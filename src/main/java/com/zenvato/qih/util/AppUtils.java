package com.zenvato.qih.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import com.zenvato.qih.R;

import org.apache.commons.io.FilenameUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.Locale;

/**
 * Helpers of the older screens and their download receiver. Their favorites and downloads live in
 * their own preferences file, apart from the current version's.
 */
public final class AppUtils {

    private static final String TAG = AppUtils.class.getSimpleName();

    private AppUtils() {
    }

    /**
     * The older version's own file: "giml-favorites", "giml-tmp-downloads" and "giml-downloads".
     */
    public static SharedPreferences getDownloadPrefs(Context context) {
        return context.getSharedPreferences("giml", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getDefaultPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The file path in the "_data" column of a content URI, or null when the resolver has none.
     */
    public static String getPathFromUri(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Milliseconds as "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static boolean isOnline(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static void highlightItem(View item) {
        item.setBackgroundColor(item.getContext().getColor(R.color.colorRowSelected));
    }

    public static void clearItemHighlight(View item) {
        item.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * A track is downloaded once the receiver has moved it into "giml-downloads", under the key
     * "rowId-audioId-title".
     */
    public static boolean isDownloaded(Context context, JSONObject track) {
        try {
            return new JSONObject(getDownloadPrefs(context).getString("giml-downloads", "{}"))
                    .has(track.get("rowId") + "-" + track.get("audioId") + "-" + track.get("title"));
        } catch (JSONException e) {
            Log.i(TAG + " - isDownloaded", e.getMessage());
            return false;
        }
    }

    /**
     * True once downloadAudio has enqueued this track.
     */
    public static boolean isDownloading(JSONObject track) {
        return track.has("downloadId");
    }

    /**
     * Enqueues the track's file into the public Music folder and records the track in
     * "giml-tmp-downloads" under the download id, for the receiver to move when it completes.
     */
    public static void downloadAudio(Context context, SharedPreferences prefs, JSONObject track) {
        try {
            String url = track.getString("url");
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(track.getString("title"));
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_MUSIC, FilenameUtils.getName(url));
            long downloadId = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);

            JSONObject pending = new JSONObject(prefs.getString("giml-tmp-downloads", "{}"));
            pending.put(Long.toString(downloadId), track.toString());
            prefs.edit().putString("giml-tmp-downloads", pending.toString()).apply();
            track.put("downloadId", downloadId);
        } catch (JSONException e) {
            Log.i(TAG + " - downloadAudio", e.getMessage());
        }
    }

    /**
     * The position in milliseconds that a seek bar progress (0-100) stands for.
     */
    public static int progressToTimer(int progress, int totalDuration) {
        return (int) ((long) totalDuration * progress / 100);
    }

    /**
     * The position as a percentage (0-100) of the duration; 0 while the duration is unknown.
     */
    public static int getProgressPercentage(int currentPosition, int totalDuration) {
        return totalDuration <= 0 ? 0 : (int) (100L * currentPosition / totalDuration);
    }

    /**
     * Where downloadAudio saves a file of this name.
     */
    public static String getLocalFilePath(String fileName) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), fileName).getPath();
    }
}
