// Stand-in for SupportSQLiteStatement (obfuscated name); Framework implements it over android.database.sqlite.SQLiteStatement. Indices are 1-based.
package android.arch.b.a;

public interface f {

    /** bindLong */
    void a(int index, long value);

    /** bindNull */
    void a(int index);

    /** bindString */
    void a(int index, String value);

    long executeInsert();

    int executeUpdateDelete();

    void close();
}
