// Stand-in for Room's framework open-helper factory: SupportSQLite (c_2, b_2, f) on the platform's android.database.sqlite.
package android.arch.b.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

public final class Framework implements c_2.Factory {

    @Override
    public c_2 a(c_2.b_2 configuration) {
        return new Helper(configuration);
    }

    private static final class Helper implements c_2 {
        private final c_2.Callback callback;
        private final SQLiteOpenHelper platform;
        private Database wrapped;

        Helper(c_2.b_2 configuration) {
            callback = configuration.callback;
            // No DatabaseErrorHandler is passed, so corruption gets the platform's default
            // handling instead of reaching the callback as in Room's framework helper.
            platform = new SQLiteOpenHelper(configuration.context, configuration.name, null, callback.version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    callback.onCreate(wrap(db));
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    callback.onUpgrade(wrap(db), oldVersion, newVersion);
                }

                @Override
                public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    callback.onDowngrade(wrap(db), oldVersion, newVersion);
                }

                @Override
                public void onOpen(SQLiteDatabase db) {
                    callback.onOpen(wrap(db));
                }
            };
        }

        private synchronized Database wrap(SQLiteDatabase db) {
            if (wrapped == null || wrapped.db != db) {
                wrapped = new Database(db);
            }
            return wrapped;
        }

        @Override
        public android.arch.b.a.b_2 getWritableDatabase() {
            return wrap(platform.getWritableDatabase());
        }
    }

    private static final class Database implements b_2 {
        final SQLiteDatabase db;

        Database(SQLiteDatabase db) {
            this.db = db;
        }

        @Override
        public void c(String sql) {
            db.execSQL(sql);
        }

        @Override
        public Cursor query(String sql, Object[] args) {
            return db.rawQueryWithFactory((database, driver, editTable, query) -> {
                // Arguments bind only as null, Long or else their toString() text, so an Integer,
                // Double or byte[] binds as a string. Room's SimpleSQLiteQuery binds Integer,
                // Short, Byte and Boolean as longs, Float and Double as doubles, byte[] as a blob,
                // and throws for other types.
                for (int i = 0; i < args.length; i++) {
                    if (args[i] == null) {
                        query.bindNull(i + 1);
                    } else if (args[i] instanceof Long) {
                        query.bindLong(i + 1, (Long) args[i]);
                    } else {
                        query.bindString(i + 1, args[i].toString());
                    }
                }
                return new SQLiteCursor(driver, editTable, query);
            }, sql, null, null);
        }

        @Override
        public f compileStatement(String sql) {
            return new Statement(db.compileStatement(sql));
        }

        @Override
        public void beginTransaction() {
            db.beginTransaction();
        }

        @Override
        public void setTransactionSuccessful() {
            db.setTransactionSuccessful();
        }

        @Override
        public void endTransaction() {
            db.endTransaction();
        }

        @Override
        public boolean inTransaction() {
            return db.inTransaction();
        }
    }

    private static final class Statement implements f {
        private final SQLiteStatement statement;

        Statement(SQLiteStatement statement) {
            this.statement = statement;
        }

        @Override
        public void a(int index, long value) {
            statement.bindLong(index, value);
        }

        @Override
        public void a(int index) {
            statement.bindNull(index);
        }

        @Override
        public void a(int index, String value) {
            statement.bindString(index, value);
        }

        @Override
        public long executeInsert() {
            return statement.executeInsert();
        }

        @Override
        public int executeUpdateDelete() {
            return statement.executeUpdateDelete();
        }

        @Override
        public void close() {
            statement.close();
        }
    }
}
