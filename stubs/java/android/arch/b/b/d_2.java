// Stand-in for Room's EntityInsertionAdapter (obfuscated name): binds an entity into its INSERT and runs it on the platform's SQLite.
package android.arch.b.b;

import android.arch.b.a.f;

public abstract class d_2<T> {

    private final g db;

    public d_2(g db) {
        this.db = db;
    }

    /** createQuery */
    protected abstract String a();

    /** bind */
    protected abstract void a(f statement, T entity);

    /** insert */
    public final void a(T entity) {
        b(entity);
    }

    /** insertAndReturnId: the new row id */
    public final long b(T entity) {
        f statement = db.compile(a());
        try {
            a(statement, entity);
            return statement.executeInsert();
        } finally {
            statement.close();
        }
    }
}
