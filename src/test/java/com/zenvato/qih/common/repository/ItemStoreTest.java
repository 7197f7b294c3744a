/*
 * Checks the favorites store against a real database under Robolectric. One subscription to the
 * full list records every emission while the test runs an insert, a lookup by row id and title,
 * and a delete, in that order. Each step waits on the main looper for the list count it should
 * produce, so the emissions land as an empty table, one row, then empty again.
 */
package com.zenvato.qih.common.repository;

import com.zenvato.qih.common.data.TrackRepository;
import com.zenvato.qih.database.Favorite;
import com.zenvato.qih.di.FavoriteDatabase;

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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ItemStoreTest {

    @Test
    public void favoriteIsInsertedFoundByRowIdAndTitleAndTheListFollowsEveryChange() throws Exception {
        FavoriteDatabase db = android.arch.b.b.f.a(RuntimeEnvironment.getApplication(), FavoriteDatabase.class, "favorite_db").a();
        ItemStore store = new ItemStore(new TrackRepository(db.favoriteDao()));
        // Copy-on-write lists let the subscribers add entries while the waiting lambdas read them,
        // with no extra locking.
        List<List<Favorite>> lists = new CopyOnWriteArrayList<>();
        List<Object> found = new CopyOnWriteArrayList<>();
        CompositeDisposable subscriptions = new CompositeDisposable();
        // Errors from the list query are recorded in found, so they are not thrown on the
        // subscriber's thread.
        subscriptions.add(store.getAll().subscribeOn(Schedulers.io()).observeOn(b.b.a.b.a_2.a()).subscribe(lists::add, found::add));
        // The first emission is the empty table. Waiting for it before inserting makes
        // lists.get(0) the snapshot from before the insert.
        idleUntil(() -> lists.size() == 1);

        Favorite favorite = new Favorite();
        favorite.setRowId(12);
        favorite.setTitle("Intro");
        favorite.setNote("note");
        // blockingGet returns the generated id. That id must match the row in the second list
        // emission and the row the lookup finds.
        long id = store.insert(favorite).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).blockingGet();
        idleUntil(() -> lists.size() == 2);
        // On completion with no result, the string empty is added. A lookup that finds nothing
        // then fails the cast to Favorite in the delete below instead of passing silently.
        subscriptions.add(store.getItem(12, "Intro").subscribeOn(Schedulers.io()).observeOn(b.b.a.b.a_2.a()).subscribe(found::add, found::add, () -> found.add("empty")));
        idleUntil(() -> found.size() == 1);
        // The instance read back from the database is deleted, not the locally built one.
        store.deleteAll((Favorite) found.get(0)).subscribeOn(Schedulers.io()).blockingAwait();
        idleUntil(() -> lists.size() == 3);
        // Clearing stops the live list subscription before the assertions run.
        subscriptions.clear();

        assertTrue(id > 0);
        assertTrue(lists.get(0).isEmpty());
        assertEquals(id, lists.get(1).get(0).id);
        assertEquals(id, ((Favorite) found.get(0)).id);
        assertEquals("note", ((Favorite) found.get(0)).getNote());
        assertTrue(lists.get(2).isEmpty());
    }
}
