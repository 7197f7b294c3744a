/*
 * Starts downloads through the Android DownloadManager into a subfolder of the public Music
 * directory and reports their progress as a Flowable of DownloadRecord. Pending downloads are kept
 * in KeyValueStore as one JSON list of AudioRecord, and every lookup, add and removal parses that
 * whole list, with addPending and remove writing it back. Progress comes from queryStatus, which
 * reads one DownloadManager row and turns it into text through readStatus. pollProgress then
 * reschedules itself on the main looper every 200 ms until the download succeeds, fails or no
 * longer has a row.
 */
package com.zenvato.qih.common.data;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import com.zenvato.qih.common.viewmodel.AudioRecord;
import com.zenvato.qih.common.viewmodel.DownloadRecord;
import com.zenvato.qih.common.viewmodel.MediaEntry;
import com.squareup.moshi.Types;

import org.apache.commons.io.FilenameUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DownloadTracker {

    /**
     * Subfolder under the public Music directory; enqueue writes into it and getMusicDirectory
     * reads from it, so both must use the same name.
     */
    private final String directoryName = "QuranInHand";

    private  DownloadManager downloadManager;
    private Context context;
    /**
     * Key under which the JSON list of AudioRecord is stored.
     */
    private final String storageKey = "giml-tmp-downloads";
    private final com.squareup.moshi.JsonAdapter<List<AudioRecord>> listAdapter;
    private KeyValueStore store;


    public DownloadTracker(Context context, KeyValueStore store){

        this.context = context;
        this.store = store;
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        // Adapter for List<AudioRecord>, built once and used for every read and write of the
        // stored list.
        listAdapter = new com.squareup.moshi.Moshi.Builder().build().adapter(Types.newParameterizedType(List.class, new Type[]{AudioRecord.class}));
    }


    /**
     * Turns the cursor's current row into a DownloadRecord and closes the cursor, so callers must
     * not use the cursor afterwards. Failed rows get state STATUS_FAILED and the error-code name
     * as reason; paused rows get STATUS_PAUSED and a sentence as reason; pending, running and
     * successful rows put a sentence in state and leave reason empty. Codes not listed leave the
     * text empty.
     */
    private DownloadRecord readStatus(Cursor c){

        int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
        int reasonCode = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON));

        String localUri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
        String url = c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI));
        // Keeps only the last path segment, e.g. a remote path ending in a/b/001.mp3 gives
        // 001.mp3.
        url = FilenameUtils.getName(url);



        // When DownloadManager reports a local URI, the last segment of that string replaces the
        // name taken from the remote URI.
        if(localUri != null) {
            File file = new File(localUri);
            url = file.getName();
        }


        String reason = "";
        String state = "";
        switch (status) {
            case DownloadManager.STATUS_FAILED:
                state = "STATUS_FAILED";
                switch (reasonCode) {
                    case DownloadManager.ERROR_CANNOT_RESUME:
                        reason = "ERROR_CANNOT_RESUME";
                        break;
                    case DownloadManager.ERROR_DEVICE_NOT_FOUND:
                        reason = "ERROR_DEVICE_NOT_FOUND";
                        break;
                    case DownloadManager.ERROR_FILE_ALREADY_EXISTS:
                        reason = "ERROR_FILE_ALREADY_EXISTS";
                        break;
                    case DownloadManager.ERROR_FILE_ERROR:
                        reason = "ERROR_FILE_ERROR";
                        break;
                    case DownloadManager.ERROR_HTTP_DATA_ERROR:
                        reason = "ERROR_HTTP_DATA_ERROR";
                        break;
                    case DownloadManager.ERROR_INSUFFICIENT_SPACE:
                        reason = "ERROR_INSUFFICIENT_SPACE";
                        break;
                    case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
                        reason = "ERROR_TOO_MANY_REDIRECTS";
                        break;
                    case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
                        reason = "ERROR_UNHANDLED_HTTP_CODE";
                        break;
                    case DownloadManager.ERROR_UNKNOWN:
                        reason = "ERROR_UNKNOWN";
                        break;

                }
                break;
            case DownloadManager.STATUS_PAUSED:
                state = "STATUS_PAUSED";
                switch (reasonCode) {
                    case DownloadManager.PAUSED_QUEUED_FOR_WIFI:
                        reason = url + " download paused for WiFi";
                        break;
                    case DownloadManager.PAUSED_UNKNOWN:
                        reason = url + " download paused for unknown reason";
                        break;
                    case DownloadManager.PAUSED_WAITING_FOR_NETWORK:
                        reason = url + " download paused and waiting for active network";
                        break;
                    case DownloadManager.PAUSED_WAITING_TO_RETRY:
                        reason = url + " download paused and waiting to retry";
                        break;

                }

                break;
            case DownloadManager.STATUS_PENDING:
                state = url + " pending download";
                break;
            case DownloadManager.STATUS_RUNNING:
                state  = "Downloading " + url;
                break;
            case DownloadManager.STATUS_SUCCESSFUL:
                state  = url + " downloaded successfully";
                break;
        }

        c.close();
        return new DownloadRecord(status, state, reason);

    }

     /**
      * Does not create the folder; it returns null when the folder is missing or is not a
      * directory, which makes getFile return null.
      */
     private File getMusicDirectory() {

            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), directoryName);

            if(!dir.isDirectory()) {

                return null;
            }

            return dir;
    }

    /**
     * Appends without checking for a record with the same id, so repeated calls store duplicates.
     */
    void addPending(AudioRecord download) {

         List<AudioRecord> data = null;
         try {
             Object temp = store.get(storageKey);
             if(temp != null) {
                 data = listAdapter.fromJson(temp.toString());
             }
         } catch(IOException e) {

         }

         // If the key is absent or parsing throws IOException, a new list is started, so the write
         // below replaces any unreadable value with just this record.
         if(data == null) {
             data = new ArrayList<>();
         }

        data.add(download);

        store.put(storageKey, listAdapter.toJson(data));

    }

    /**
     * One poll step. A missing row or a query error removes the stored record and completes the
     * stream; a failed status ends it with record.reasonText; any other status is emitted, and a
     * successful one also completes.
     */
    void pollProgress(AudioRecord download, FlowableEmitter<DownloadRecord> emitter) {

        DownloadRecord record = queryStatus(download.id);

        if(record == null) {

            remove(download.id);
            emitter.onComplete();
            return;
        }

        // readStatus fills in only the status and the texts, so the row id is copied from the
        // stored record before emitting.
        record.rowId = download.rowId;

        if(record.status == DownloadManager.STATUS_FAILED) {
            emitter.onError(new Throwable(record.reasonText));

        } else {
            emitter.onNext(record);

            if(record.status == DownloadManager.STATUS_SUCCESSFUL)
                emitter.onComplete();
        }


        // Only these three states poll again; after success, failure or a missing row nothing is
        // posted, so the loop stops.
        if(record.status == DownloadManager.STATUS_PENDING ||
                record.status == DownloadManager.STATUS_PAUSED ||
                record.status == DownloadManager.STATUS_RUNNING) {
            // Posting to the main looper makes every later poll run on the main thread, whichever
            // thread ran the first poll.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(PollDownloadRunnable.create(this, download, emitter),200);

        }
    }

    /**
     * The download is enqueued as soon as this method runs, but storing the record and polling
     * begin only on subscription, and each further subscription stores and polls it again.
     */
    public Flowable<DownloadRecord> enqueue(MediaEntry entry, String description) {

        Uri uri = Uri.parse(entry.url);
        DownloadManager.Request request = new DownloadManager.Request(uri);

        request.allowScanningByMediaScanner();
        request.setVisibleInDownloadsUi(false);

        request.setDescription(description);
        request.setTitle(FilenameUtils.getName(entry.url));

        // The destination name, the title and download.filename all use the same transform of
        // entry.url. This is what lets getFile(download.filename) find the file.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_MUSIC,
                directoryName + File.separator + FilenameUtils.getName(entry.url));


        AudioRecord download = new AudioRecord();

        download.id = downloadManager.enqueue(request);
        download.rowId = entry.id;
        // findByAudioId later matches on this value.
        download.audioId = entry.hashKey();
        download.audioTitle = entry.title;
        download.filename = FilenameUtils.getName(entry.url);

        return Flowable.create(EnqueueDownloadOnSubscribe.create(this, download), BackpressureStrategy.BUFFER);
    }

    /**
     * Returns the first stored record, in list order, whose audioId matches, or null when nothing
     * is stored, the stored data cannot be read, or no record matches.
     */
    public AudioRecord findByAudioId(int audioId) {

        List<AudioRecord> data = null;
        try {
            Object temp = store.get(storageKey);

            if(temp != null) {
                data = listAdapter.fromJson(temp.toString());
            }
        } catch (IOException e) {

        }

        if(data == null)
            return null;

        for (AudioRecord record : data) {
            if(record.audioId == audioId)
                return record;
        }

        return null;

    }

    /**
     * Resolves filename inside the music subfolder and returns null when either the folder or the
     * file does not exist.
     */
    public File getFile(String filename) {

        File dir = getMusicDirectory();
        if(dir == null)
            return null;

        File file = new File(dir.toString() + File.separator + filename);

        if(!file.exists()) {
            return null;
        }

        return  file;
    }
    /**
     * Removes the stored record of a download request.
     */
    public void remove(long id) {

        List<AudioRecord> data = null;
        try {
            Object temp = store.get(storageKey);
            if(temp != null) {
                data = listAdapter.fromJson(temp.toString());
            }
        } catch(IOException e) {

        }

        if(data == null)
            return;

        // Removes only the first matching record, and breaking right after the removal keeps the
        // for-each loop from advancing over a list it has just changed, which would throw
        // ConcurrentModificationException.
        for (AudioRecord item : data) {

            if(item.id == id) {
                data.remove(item);
                break;
            }

        }
        store.put(storageKey, listAdapter.toJson(data));
    }

    /**
     * Matches on the DownloadManager id rather than on audioId, and returns null in the same cases
     * as findByAudioId.
     */
    public AudioRecord findByDownloadId(long downloadId) {

        List<AudioRecord> data = null;
        try {
            Object temp = store.get(storageKey);
            if(temp != null) {
                data = listAdapter.fromJson(temp.toString());
            }
        } catch(IOException e) {

        }

        if(data == null)
            return null;

        for (AudioRecord item : data) {

            if(item.id == downloadId)
                return item;
        }

        return  null;
    }

    /**
     * Returns a {@link DownloadRecord} for the given download id.
     */
    public DownloadRecord queryStatus(long id) {

        try {


        DownloadManager.Query query;

        query = new DownloadManager.Query();

        query.setFilterById(id);

        Cursor cursor = downloadManager.query(query);



        // A non-null cursor without a first row is closed here; a cursor with a row is closed
        // inside readStatus.
        if(cursor != null) {

            if (cursor.moveToFirst()) {

                return readStatus(cursor);


            }else {
                cursor.close();
            }
        }
        }catch (Exception e) {
            // Any exception is passed to a_2.a and the method falls through to return null, which
            // pollProgress treats like a missing row.
            com.crashlytics.android.a_2.a(e);

        }
        return null;
    }
}
