/*
 * Concrete app database. b builds an open callback that creates, drops and checks the layout of
 * the `app` table, and the configuration turns that callback into the helper b returns. c builds
 * an e_2 over this database and `app`. appDao lazily creates one AppConfigDaoImpl that all callers
 * share.
 */
package com.zenvato.qih.di;

import com.zenvato.qih.database.AppConfigDao;
import com.zenvato.qih.database.AppConfigDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that the unlocked read in appDao sees a DAO fully published by the synchronized
   * block.
   */
  private volatile AppConfigDao _appDao;

  @Override
  protected android.arch.b.a.c_2 b(android.arch.b.b.a_2 configuration) {
    // The first hash string passed after the overrides is the same one that b writes into
    // room_master_table.
    final android.arch.b.b.i _openCallback = new android.arch.b.b.i(configuration, new android.arch.b.b.i.a_2(1) {
      @Override
      public void a(android.arch.b.a.b_2 _db) {
        _db.c("DROP TABLE IF EXISTS `app`");
      }

      @Override
      public void b(android.arch.b.a.b_2 _db) {
        // Creates `app` with id as an INTEGER primary key, version as NOT NULL, and menu,
        // shortcutIcons and giml as nullable TEXT; IF NOT EXISTS avoids an error when the table
        // already exists.
        _db.c("CREATE TABLE IF NOT EXISTS `app` (`id` INTEGER NOT NULL, `version` INTEGER NOT NULL, `menu` TEXT, `shortcutIcons` TEXT, `giml` TEXT, PRIMARY KEY(`id`))");
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one row at the fixed id and overwrites any earlier hash.
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"414a19afbe69573f71a384b76d8a4dfa\")");
      }

      @Override
      public void c(android.arch.b.a.b_2 _db) {
        // Stores the handle first, then calls a(_db), then calls b(_db) on each entry of c in
        // index order; the loop is skipped when c is null.
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.a(_db);
        if (AppDatabase_Impl.this.c != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.c.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.c.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void d(android.arch.b.a.b_2 _db) {
        if (AppDatabase_Impl.this.c != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.c.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.c.get(_i).a(_db);
          }
        }
      }

      @Override
      protected void e(android.arch.b.a.b_2 _db) {
        // Expected layout of `app`: the boolean is true for the two NOT NULL columns, and only id
        // carries 1, matching the PRIMARY KEY in the CREATE statement.
        final HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsApp = new HashMap<String, android.arch.b.b.b.a_2.a_3>(5);
        _columnsApp.put("id", new android.arch.b.b.b.a_2.a_3("id", "INTEGER", true, 1));
        _columnsApp.put("version", new android.arch.b.b.b.a_2.a_3("version", "INTEGER", true, 0));
        _columnsApp.put("menu", new android.arch.b.b.b.a_2.a_3("menu", "TEXT", false, 0));
        _columnsApp.put("shortcutIcons", new android.arch.b.b.b.a_2.a_3("shortcutIcons", "TEXT", false, 0));
        _columnsApp.put("giml", new android.arch.b.b.b.a_2.a_3("giml", "TEXT", false, 0));
        final HashSet<android.arch.b.b.b.a_2.b_2> _foreignKeysApp = new HashSet<android.arch.b.b.b.a_2.b_2>(0);
        final HashSet<android.arch.b.b.b.a_2.d_2> _indicesApp = new HashSet<android.arch.b.b.b.a_2.d_2>(0);
        final android.arch.b.b.b.a_2 _infoApp = new android.arch.b.b.b.a_2("app", _columnsApp, _foreignKeysApp, _indicesApp);
        final android.arch.b.b.b.a_2 _existingApp = android.arch.b.b.b.a_2.a(_db, "app");
        // Any difference from the layout read back from _db throws IllegalStateException, which
        // prints the expected and the found layouts.
        if (! _infoApp.equals(_existingApp)) {
          throw new IllegalStateException("Migration didn't properly handle app(com.zenvato.qih.persistence.App).\n"
                  + " Expected:\n" + _infoApp + "\n"
                  + " Found:\n" + _existingApp);
        }
      }
    }, "414a19afbe69573f71a384b76d8a4dfa", "821869d3a2da3c6d8354acb7451cc2a9");
    final android.arch.b.a.c_2.b_2 _sqliteConfig = android.arch.b.a.c_2.b_2.a(configuration.b).a(configuration.c).a(_openCallback).a();
    final android.arch.b.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected android.arch.b.b.e_2 c() {
    return new android.arch.b.b.e_2(this, "app");
  }

  @Override
  public AppConfigDao appDao() {
    // Double-checked locking: once the DAO is set, the fast path skips the lock, and the second
    // null check inside synchronized stops two threads from each building an AppConfigDaoImpl.
    if (_appDao != null) {
      return _appDao;
    } else {
      synchronized(this) {
        if(_appDao == null) {
          _appDao = new AppConfigDaoImpl(this);
        }
        return _appDao;
      }
    }
  }
}
