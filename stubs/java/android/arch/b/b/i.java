// Stand-in for Room's RoomOpenHelper (obfuscated name) and its Delegate (a_2): creates tables on a new file, refuses other versions, checks the schema identity on open.
package android.arch.b.b;

import android.database.Cursor;

public class i extends android.arch.b.a.c_2.Callback {

    private final a_2 delegate;
    private final String identityHash;
    private final String legacyHash;

    /**
     * The configuration argument is ignored in this stub, unlike Room's RoomOpenHelper, which
     * keeps it to look up migrations on upgrade.
     */
    public i(android.arch.b.b.a_2 configuration, a_2 delegate, String identityHash, String legacyHash) {
        super(delegate.version);
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    @Override
    public void onCreate(android.arch.b.a.b_2 db) {
        delegate.b(db);
        delegate.d(db);
    }

    /** No migration can be added to this builder and no destructive fallback allowed, so any other version is refused. */
    @Override
    public void onUpgrade(android.arch.b.a.b_2 db, int oldVersion, int newVersion) {
        throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion + " was required but not found.");
    }

    @Override
    public void onDowngrade(android.arch.b.a.b_2 db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onOpen(android.arch.b.a.b_2 db) {
        String stored = null;
        Cursor master = db.query("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?", new Object[]{"room_master_table"});
        try {
            if (master.moveToFirst()) {
                Cursor cursor = db.query("SELECT identity_hash FROM room_master_table WHERE id = ? LIMIT 1", new Object[]{42L});
                try {
                    if (cursor.moveToFirst()) {
                        stored = cursor.getString(0);
                    }
                } finally {
                    cursor.close();
                }
            }
        } finally {
            master.close();
        }
        if (!identityHash.equals(stored) && !legacyHash.equals(stored)) {
            throw new IllegalStateException("Room cannot verify the data integrity. Looks like you've changed schema but forgot to update the version number.");
        }
        delegate.c(db);
    }

    /** RoomOpenHelper.Delegate */
    public abstract static class a_2 {
        public final int version;

        public a_2(int version) {
            this.version = version;
        }

        /** dropAllTables */
        public abstract void a(android.arch.b.a.b_2 db);

        /** createAllTables */
        public abstract void b(android.arch.b.a.b_2 db);

        /** onOpen */
        public abstract void c(android.arch.b.a.b_2 db);

        /** onCreate */
        protected abstract void d(android.arch.b.a.b_2 db);

        /** validateMigration */
        protected abstract void e(android.arch.b.a.b_2 db);
    }
}
