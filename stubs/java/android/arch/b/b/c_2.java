// Stand-in for Room's EntityDeletionOrUpdateAdapter (obfuscated name): binds each entity into its DELETE/UPDATE and runs it on the platform's SQLite.
package android.arch.b.b;

import android.arch.b.a.f;

public abstract class c_2<T> {

    private final g db;

    public c_2(g db) {
        this.db = db;
    }

    /** createQuery */
    protected abstract String a();

    /** bind */
    protected abstract void a(f statement, T entity);

    /** handleMultiple: the number of rows changed */
    public final int a(T[] entities) {
        f statement = db.compile(a());
        try {
            int total = 0;
            for (T entity : entities) {
                a(statement, entity);
                total += statement.executeUpdateDelete();
            }
            return total;
        } finally {
            statement.close();
        }
    }
}
