/*
 * Checks that DownloadTracker, built through its factory over a KeyValueStore on the default
 * SharedPreferences, stores pending download records and finds them by DownloadManager id or by
 * audio id. record() fills each field the assertions read, with rowId fixed at 7 and the file name
 * taken from the audio id.
 */
package com.zenvato.qih.common.data;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenvato.qih.common.repository.PreferenceStoreFactory;
import com.zenvato.qih.common.viewmodel.AudioRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DownloadTrackerTest {

    private static AudioRecord record(long downloadId, int audioId) {
        AudioRecord record = new AudioRecord();
        record.id = downloadId;
        record.rowId = 7;
        record.audioId = audioId;
        record.audioTitle = "Intro";
        record.filename = "intro-" + audioId + ".mp3";
        return record;
    }

    @Test
    public void pendingDownloadIsAddedFoundByDownloadIdAndAudioIdAndRemoved() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        KeyValueStore store = KeyValueStoreFactory.create(() -> PreferenceStoreFactory.create(() -> preferences).createStore()).newInstance();
        DownloadTracker tracker = DownloadTrackerFactory.create(() -> app, () -> store).newInstance();

        // Two records, so the test can show that removing one leaves the other findable.
        tracker.addPending(record(41, 1234));
        tracker.addPending(record(42, 99));

        // record(41, 1234) gives the file name intro-1234.mp3.
        assertEquals("intro-1234.mp3", tracker.findByDownloadId(41).filename);
        assertEquals(7, tracker.findByDownloadId(41).rowId);
        assertEquals(41, tracker.findByAudioId(1234).id);
        // remove takes the download id, and afterwards neither lookup finds that record.
        tracker.remove(41);
        assertNull(tracker.findByDownloadId(41));
        assertNull(tracker.findByAudioId(1234));
        assertEquals(42, tracker.findByAudioId(99).id);
    }
}
