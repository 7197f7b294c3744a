/*
 * Checks SettingsStore over the app database. A config row saved through one store must be read
 * back by a second store built on the same named database. The store must refuse a null config and
 * any id other than 1, and a read from an empty table must end in an exception.
 */
package com.zenvato.qih.common.repository;

import android.app.Application;

import com.zenvato.qih.common.data.AppSaver;
import com.zenvato.qih.database.AppConfig;
import com.zenvato.qih.di.AppDatabase;

import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** As di/AppModule and SettingsStore's factories join it. */
    private SettingsStore store() {
        // Each call builds a new database object on the name app_db. Reading through a second
        // store therefore shows the row reached the database file, not just one in-memory
        // instance.
        AppDatabase db = android.arch.b.b.f.a(app.getApplicationContext(), AppDatabase.class, "app_db").a();
        return new SettingsStore(new AppSaver(db.appDao()));
    }

    private AppConfig read(SettingsStore store) {
        // The query runs on an io thread, and blockingGet waits for its single result or rethrows
        // its error on the test thread.
        return store.getConfig().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).blockingGet();
    }

    @Test
    public void configRowIsSavedAndReadBackAfterReopening() {
        AppConfig config = new AppConfig(1, 7);
        config.setMenu("[menu]");
        config.setShortcutIcons("{icons}");
        store().save(config).subscribeOn(Schedulers.io()).blockingAwait();

        AppConfig read = read(store());

        // The named database must exist as a file in the app's database folder.
        assertTrue(app.getDatabasePath("app_db").isFile());
        assertEquals(1, read.getId());
        assertEquals(7, read.getVersion());
        assertEquals("[menu]", read.getMenu());
        assertEquals("{icons}", read.getShortcutIcons());
        // Giml was never set, so it must read back null.
        assertNull(read.getGiml());
    }

    @Test
    public void nullConfigAndOtherIdsAreRefusedAndEmptyTableIsAnError() {
        SettingsStore store = store();

        // Neither refused save leaves a row behind: the read at the end still finds the table
        // empty and throws.
        assertEquals("App cannot be null",
                assertThrows(IllegalArgumentException.class, () -> store.save(null).blockingAwait()).getMessage());
        // Only id 1 is accepted, so the config table holds at most that single row.
        assertEquals("ID should be always 1",
                assertThrows(IllegalArgumentException.class, () -> store.save(new AppConfig(2, 1)).blockingAwait()).getMessage());
        // A read from the still-empty table must fail with this exception type rather than return
        // null.
        assertThrows(android.arch.b.b.b_2.class, () -> read(store));
    }
}
