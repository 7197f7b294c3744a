// Stand-in for Room's RoomSQLiteQuery (obfuscated name): an SQL text with its bound arguments, kept for every run.
package android.arch.b.b;

public class j {

    final String sql;
    final Object[] args;

    private j(String sql, int argCount) {
        this.sql = sql;
        this.args = new Object[argCount];
    }

    /** acquire */
    public static j a(String sql, int argCount) {
        return new j(sql, argCount);
    }

    /** bindLong */
    public void a(int index, long value) {
        args[index - 1] = value;
    }

    /** bindNull */
    public void a(int index) {
        args[index - 1] = null;
    }

    /** bindString */
    public void a(int index, String value) {
        args[index - 1] = value;
    }

    /** getSql */
    public String a() {
        return sql;
    }

    /** release: nothing is pooled, so the bindings stay for later runs */
    public void b() {
    }
}
