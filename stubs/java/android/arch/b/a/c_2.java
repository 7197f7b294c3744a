// Stand-in for SupportSQLiteOpenHelper (obfuscated name) with its Configuration (b_2), Factory and Callback; Framework implements it over android.database.sqlite.SQLiteOpenHelper.
package android.arch.b.a;

import android.content.Context;

public interface c_2 {

    android.arch.b.a.b_2 getWritableDatabase();

    /** SupportSQLiteOpenHelper.Factory */
    interface Factory {
        c_2 a(b_2 configuration);
    }

    /** SupportSQLiteOpenHelper.Callback */
    abstract class Callback {
        public final int version;

        public Callback(int version) {
            this.version = version;
        }

        public abstract void onCreate(android.arch.b.a.b_2 db);

        public abstract void onUpgrade(android.arch.b.a.b_2 db, int oldVersion, int newVersion);

        /**
         * onDowngrade and onOpen are abstract here, and onConfigure and onCorruption are absent.
         * In Room's SupportSQLiteOpenHelper.Callback, onOpen does nothing by default and
         * onDowngrade throws an SQLiteException.
         */
        public abstract void onDowngrade(android.arch.b.a.b_2 db, int oldVersion, int newVersion);

        public abstract void onOpen(android.arch.b.a.b_2 db);
    }

    /** SupportSQLiteOpenHelper.Configuration */
    final class b_2 {
        public final Context context;
        public final String name;
        public final Callback callback;

        b_2(Context context, String name, Callback callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }

        /** builder(Context) */
        public static Builder a(Context context) {
            return new Builder(context);
        }

        public static final class Builder {
            private final Context context;
            private String name;
            private Callback callback;

            Builder(Context context) {
                this.context = context;
            }

            /** name */
            public Builder a(String name) {
                this.name = name;
                return this;
            }

            /** callback */
            public Builder a(Callback callback) {
                this.callback = callback;
                return this;
            }

            /** build */
            public b_2 a() {
                if (context == null) {
                    throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
                }
                if (callback == null) {
                    throw new IllegalArgumentException("Must set a callback to create the configuration.");
                }
                return new b_2(context, name, callback);
            }
        }
    }
}
