// Stand-in for Room's InvalidationTracker (obfuscated name): temporary triggers on the platform's SQLite mark changed tables; observers are told after the outermost transaction ends.
package android.arch.b.b;

import android.database.Cursor;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class e_2 {

    private static final String LOG = "room_table_modification_log";

    private final String[] tables;
    private final List<Observer> observers = new CopyOnWriteArrayList<>();

    /**
     * The db argument is ignored in this stub, unlike Room's InvalidationTracker, which keeps the
     * database it is given.
     */
    public e_2(g db, String... tableNames) {
        tables = tableNames;
    }

    /** Creates the change log and its triggers on the connection that was just opened. */
    void init(android.arch.b.a.b_2 db) {
        db.c("CREATE TEMP TABLE IF NOT EXISTS " + LOG + " (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
        android.arch.b.a.f insert = db.compileStatement("INSERT OR IGNORE INTO " + LOG + " (table_id) VALUES (?)");
        try {
            // Triggers are made here at once for every table, whereas Room creates them only for
            // tables that have observers.
            for (int id = 0; id < tables.length; id++) {
                insert.a(1, id);
                insert.executeInsert();
                for (String operation : new String[]{"INSERT", "UPDATE", "DELETE"}) {
                    db.c("CREATE TEMP TRIGGER IF NOT EXISTS `room_table_modification_trigger_" + tables[id] + "_" + operation
                            + "` AFTER " + operation + " ON `" + tables[id] + "` BEGIN UPDATE " + LOG
                            + " SET invalidated = 1 WHERE table_id = " + id + " AND invalidated = 0; END");
                }
            }
        } finally {
            insert.close();
        }
    }

    /** Reads and resets the marks of committed changes, then tells the observers of those tables. */
    void refresh(android.arch.b.a.b_2 db) {
        // This stub refreshes right away on the calling thread, whereas Room refreshes
        // asynchronously on a background executor after the transaction ends.
        Set<String> changed = new HashSet<>();
        db.beginTransaction();
        try {
            Cursor cursor = db.query("SELECT table_id FROM " + LOG + " WHERE invalidated = 1", new Object[0]);
            try {
                while (cursor.moveToNext()) {
                    changed.add(tables[cursor.getInt(0)]);
                }
            } finally {
                cursor.close();
            }
            if (!changed.isEmpty()) {
                db.c("UPDATE " + LOG + " SET invalidated = 0 WHERE invalidated = 1");
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        for (Observer observer : observers) {
            if (!java.util.Collections.disjoint(observer.tables, changed)) {
                observer.onChange.run();
            }
        }
    }

    Observer add(String[] tableNames, Runnable onChange) {
        for (String name : tableNames) {
            if (!Arrays.asList(tables).contains(name)) {
                throw new IllegalArgumentException("There is no table with name " + name);
            }
        }
        Observer observer = new Observer(Arrays.asList(tableNames), onChange);
        observers.add(observer);
        return observer;
    }

    void remove(Observer observer) {
        observers.remove(observer);
    }

    static final class Observer {
        final List<String> tables;
        final Runnable onChange;

        Observer(List<String> tables, Runnable onChange) {
            this.tables = tables;
            this.onChange = onChange;
        }
    }
}
