// Stand-in for SupportSQLiteDatabase (obfuscated name); Framework implements it over android.database.sqlite.SQLiteDatabase.
package android.arch.b.a;

import android.database.Cursor;

public interface b_2 {

    /** execSQL */
    void c(String sql);

    /** A query whose arguments (Long, String or null) are bound by type. */
    Cursor query(String sql, Object[] args);

    f compileStatement(String sql);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    boolean inTransaction();
}
