/*
 * Checks TrackStore on the download database. Inserting a second row with the same id replaces the
 * earlier one. Lookups by id tell a found row, a missing id and an error apart, and the full list
 * counts the stored rows. A batch delete that contains a null must leave the earlier row in place.
 * Each test builds its store as a field on the database named download_db.
 */
package com.zenvato.qih.common.repository;

import com.zenvato.qih.common.data.DownloadRepository;
import com.zenvato.qih.database.Download;
import com.zenvato.qih.di.DownloadDatabase;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.zenvato.qih.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class TrackStoreTest {

    /**
     * JUnit makes a new test instance for each test, so each test builds its own store object.
     */
    private final TrackStore store = new TrackStore(new DownloadRepository(
            android.arch.b.b.f.a(RuntimeEnvironment.getApplication(), DownloadDatabase.class, "download_db").a().downloadDao()));

    private static Download download(int id, String title) {
        Download download = new Download();
        download.setId(id);
        download.setTitle(title);
        // The filename follows the title, so a replaced row must show its new title and filename
        // together, for example uno and uno.mp3.
        download.setFilename(title + ".mp3");
        return download;
    }

    private Object byId(int id) throws Exception {
        List<Object> result = new CopyOnWriteArrayList<>();
        // Success adds the Download, an error adds the Throwable and an empty result adds the
        // string empty. Callers can then cast or compare the single first entry.
        store.getById(id).subscribeOn(Schedulers.io()).observeOn(b.b.a.b.a_2.a()).subscribe(result::add, result::add, () -> result.add("empty"));
        idleUntil(() -> !result.isEmpty());
        return result.get(0);
    }

    private void save(Download download) {
        store.insert(download).subscribeOn(Schedulers.io()).blockingAwait();
    }

    @Test
    public void downloadsAreInsertedReplacedFoundListedAndDeleted() throws Exception {
        save(download(5, "one"));
        // Id 5 again: the later title uno must overwrite one rather than add a second row.
        save(download(5, "uno"));
        save(download(6, "two"));
        List<Object> lists = new CopyOnWriteArrayList<>();
        CompositeDisposable subscriptions = new CompositeDisposable();
        // Only the first emission of the full list is needed, so the subscription is cleared right
        // after it arrives.
        subscriptions.add(store.getAll().subscribeOn(Schedulers.io()).observeOn(b.b.a.b.a_2.a()).subscribe(lists::add, lists::add));
        idleUntil(() -> lists.size() == 1);
        subscriptions.clear();

        Download five = (Download) byId(5);
        assertEquals("uno", five.getTitle());
        assertEquals("uno.mp3", five.getFilename());
        // Two rows, not three, because the second insert with id 5 replaced the first.
        assertEquals(2, ((List<?>) lists.get(0)).size());
        // An id that was never stored must complete empty, not error.
        assertEquals("empty", byId(99));
        // The row read back is deleted, and a second lookup by its id must then come back empty.
        store.deleteAll(five).subscribeOn(Schedulers.io()).blockingAwait();
        assertEquals("empty", byId(5));
    }

    @Test
    public void failedDeleteInsideTheBatchRollsBackTheWholeTransaction() throws Exception {
        save(download(5, "one"));

        // The batch holds a valid row with id 5 and a null. The NullPointerException must reach
        // blockingAwait, and id 5 must still read back as one, so the delete of the valid row did
        // not stay applied.
        assertThrows(NullPointerException.class, () -> store.deleteAll(download(5, "one"), null).subscribeOn(Schedulers.io()).blockingAwait());
        assertEquals("one", ((Download) byId(5)).getTitle());
    }
}
