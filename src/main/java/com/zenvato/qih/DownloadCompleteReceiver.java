/*
 * Handles the system's download-complete broadcast by looking up the finished download by its id.
 * If the download succeeded and its id appears in the pending map stored under giml-tmp-downloads,
 * the saved file name is recorded in the giml-downloads map. On the first such local download, the
 * download directory is also remembered as private_path. The pending entry is dropped whatever the
 * outcome, and both map changes are written through one editor.
 */
package com.zenvato.qih;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.zenvato.qih.util.AppUtils;

import org.apache.commons.io.FilenameUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadCompleteReceiver extends BroadcastReceiver {

    private final static String TAG = DownloadCompleteReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            // A missing extra gives id 0; the pending map is keyed by the decimal string of this
            // id, for example "57".
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            Log.i(TAG + " - onReceive", Long.toString(downloadId));

            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor c = ((DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE))
                    .query(query);
            // Only the first row is read, since the query filters on a single download id.
            if (c.moveToFirst()) {
                int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                // One editor collects both the giml-downloads update and the pending-map removal
                // and is applied once after the finally block, so the two are written together.
                SharedPreferences.Editor editor = AppUtils.getDownloadPrefs(context).edit();
                JSONObject jTmpDownloads = null;
                try {
                    jTmpDownloads = new JSONObject(AppUtils.getDownloadPrefs(context).
                            getString("giml-tmp-downloads", new JSONObject().toString()));
                    if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
                        String uriString = c.getString(c.getColumnIndex("local_uri"));
                        Log.i(TAG + " - onReceive", uriString);
                        if (jTmpDownloads.has(Long.toString(downloadId))) {
                            // Pending values are stored as JSON strings rather than nested
                            // objects, so each is parsed again; the record must hold rowId,
                            // audioId, title and url, or a JSONException skips the rest.
                            JSONObject jDownload = new JSONObject(jTmpDownloads.getString(Long.toString(downloadId)));

                            SharedPreferences prefs = AppUtils.getDefaultPrefs(context);
                            // Runs only while no private_path is saved, so the directory comes
                            // from the first successful local download and is kept afterwards; it
                            // is written with its own editor on the default preferences.
                            if (prefs.getString("pref_download_location_type", "local").equals("local") &&
                                    !AppUtils.getDefaultPrefs(context).contains("private_path")) {
                                Uri localUri = Uri.parse("content://downloads/my_downloads");
                                String cachePath = AppUtils.getPathFromUri(context, ContentUris.withAppendedId(localUri, downloadId),
                                        null, null);
                                Log.i(TAG + " - cachePath", FilenameUtils.getFullPath(cachePath));
                                // getFullPath keeps the trailing separator, so
                                // /storage/x/Music/a.mp3 is stored as /storage/x/Music/.
                                AppUtils.getDefaultPrefs(context).edit()
                                        .putString("private_path", FilenameUtils.getFullPath(cachePath)).apply();
                            }

                            JSONObject jobj = new JSONObject(AppUtils.getDownloadPrefs(context)
                                    .getString("giml-downloads", new JSONObject().toString()));
                            // Example: rowId 12, audioId 34 and title Intro give the key
                            // 12-34-Intro, mapped to the last path segment of the url, such as
                            // ep1.mp3 for a url ending in /media/ep1.mp3.
                            String key = jDownload.getInt("rowId") + "-" +
                                    jDownload.getInt("audioId") + "-" +
                                    jDownload.getString("title");
                            jobj.put(key, FilenameUtils.getName(jDownload.getString("url")));
                            editor.putString("giml-downloads", jobj.toString());
                        }
                    }
                } catch (JSONException e) {
                    Log.i(TAG + " - onReceive", e.getMessage());
                } catch (OutOfMemoryError e) {
                    Log.i(TAG + " - onReceive", e.getMessage());
                } finally {
                    // Runs on success, failure and caught errors alike, so a download leaves the
                    // pending map once its completion is handled, even when it did not succeed.
                    jTmpDownloads.remove(Long.toString(downloadId));
                    editor.putString("giml-tmp-downloads", jTmpDownloads.toString());
                }

                editor.apply();
            }
            c.close();
        }
    }
}
