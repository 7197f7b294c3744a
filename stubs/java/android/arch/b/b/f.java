// Stand-in for Room (obfuscated name): the database builder, which finds the generated X_Impl class and gives it the platform's SQLite.
package android.arch.b.b;

import android.content.Context;

public class f {

    /** databaseBuilder */
    public static <T extends g> Builder<T> a(Context context, Class<T> klass, String name) {
        return new Builder<>(context, klass, name);
    }

    public static class Builder<T extends g> {
        private final Context context;
        private final Class<T> klass;
        private final String name;

        Builder(Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        /** build */
        public T a() {
            // The name is checked only here at build time, while Room already rejects a null or
            // empty name in databaseBuilder.
            if (name == null || name.trim().isEmpty()) {
                throw new IllegalArgumentException("Cannot build a database with a null or empty name.");
            }
            String implName = klass.getPackage().getName() + "." + klass.getSimpleName() + "_Impl";
            T db;
            try {
                db = klass.cast(Class.forName(implName, true, klass.getClassLoader()).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot find implementation for " + klass.getCanonicalName() + ": " + implName, e);
            }
            db.init(new a_2(new android.arch.b.a.Framework(), context, name));
            return db;
        }
    }
}
