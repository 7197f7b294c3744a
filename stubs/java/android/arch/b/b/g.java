// Stand-in for Room's RoomDatabase (obfuscated name): owns the open helper, runs queries and transactions on it, and tells the tracker of committed writes.
package android.arch.b.b;

import android.database.Cursor;
import android.os.Looper;

import java.util.List;

public abstract class g {

    /** the open database, set by the open helper's delegate */
    protected volatile android.arch.b.a.b_2 a;
    /** callbacks added to the builder (none here) */
    protected List<Callback> c;

    final e_2 invalidation;
    private android.arch.b.a.c_2 helper;

    public g() {
        invalidation = c();
    }

    void init(a_2 configuration) {
        helper = b(configuration);
    }

    /** createOpenHelper */
    protected abstract android.arch.b.a.c_2 b(a_2 configuration);

    /** createInvalidationTracker */
    protected abstract e_2 c();

    /** internalInitInvalidationTracker */
    protected void a(android.arch.b.a.b_2 db) {
        invalidation.init(db);
    }

    private android.arch.b.a.b_2 open() {
        if (Looper.getMainLooper() != null && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
        return helper.getWritableDatabase();
    }

    android.arch.b.a.f compile(String sql) {
        return open().compileStatement(sql);
    }

    /** query */
    public Cursor a(j query) {
        return open().query(query.sql, query.args);
    }

    /** beginTransaction */
    public void f() {
        open().beginTransaction();
    }

    /** setTransactionSuccessful */
    public void h() {
        helper.getWritableDatabase().setTransactionSuccessful();
    }

    /** endTransaction: once the outermost transaction ends, observers of changed tables are told */
    public void g() {
        android.arch.b.a.b_2 db = helper.getWritableDatabase();
        db.endTransaction();
        if (!db.inTransaction()) {
            invalidation.refresh(db);
        }
    }

    /** RoomDatabase.Callback: a = onCreate, b = onOpen */
    public abstract static class Callback {
        public void a(android.arch.b.a.b_2 db) {
        }

        public void b(android.arch.b.a.b_2 db) {
        }
    }
}
