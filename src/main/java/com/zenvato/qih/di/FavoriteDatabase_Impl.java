/*
 * Concrete favorite database: b assembles an open callback that drops, creates and checks the
 * layout of the `favorite` table, and passes it through configuration.a to get the helper.
 * favoriteDao lazily makes one FavoriteDaoImpl.
 */
package com.zenvato.qih.di;

import com.zenvato.qih.database.FavoriteDao;
import com.zenvato.qih.database.FavoriteDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public class FavoriteDatabase_Impl extends FavoriteDatabase {
  /**
   * Volatile, paired with the locked double check in favoriteDao, so that the shared DAO is always
   * seen fully constructed.
   */
  private volatile FavoriteDao _favoriteDao;

  @Override
  protected android.arch.b.a.c_2 b(android.arch.b.b.a_2 configuration) {
    // The first hash passed after the overrides matches the value that b writes into
    // room_master_table.
    final android.arch.b.b.i _openCallback = new android.arch.b.b.i(configuration, new android.arch.b.b.i.a_2(1) {
      @Override
      public void a(android.arch.b.a.b_2 _db) {
        _db.c("DROP TABLE IF EXISTS `favorite`");
      }

      @Override
      public void b(android.arch.b.a.b_2 _db) {
        // Unlike the other two tables, id here is AUTOINCREMENT, so SQLite assigns increasing ids
        // that are never reused after a row is deleted. rowId is a separate NOT NULL INTEGER, and
        // title, note and audioUrl are nullable TEXT.
        _db.c("CREATE TABLE IF NOT EXISTS `favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rowId` INTEGER NOT NULL, `title` TEXT, `note` TEXT, `audioUrl` TEXT)");
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at the fixed id.
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"4efb59443c5ad8cf4ac48fa073bc9641\")");
      }

      @Override
      public void c(android.arch.b.a.b_2 _db) {
        // Assigns field a first, then runs a(_db) and calls b(_db) on each entry of c, skipping
        // the loop when c is null.
        FavoriteDatabase_Impl.this.a = _db;
        FavoriteDatabase_Impl.this.a(_db);
        if (FavoriteDatabase_Impl.this.c != null) {
          for (int _i = 0, _size = FavoriteDatabase_Impl.this.c.size(); _i < _size; _i++) {
            FavoriteDatabase_Impl.this.c.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void d(android.arch.b.a.b_2 _db) {
        // Calls a(_db) on each entry of c in index order, but only when c is set.
        if (FavoriteDatabase_Impl.this.c != null) {
          for (int _i = 0, _size = FavoriteDatabase_Impl.this.c.size(); _i < _size; _i++) {
            FavoriteDatabase_Impl.this.c.get(_i).a(_db);
          }
        }
      }

      @Override
      protected void e(android.arch.b.a.b_2 _db) {
        // Five expected columns: id and rowId are the true entries because they are NOT NULL, and
        // only id has 1 for its primary key; the other three are false and 0.
        final HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsFavorite = new HashMap<String, android.arch.b.b.b.a_2.a_3>(5);
        _columnsFavorite.put("id", new android.arch.b.b.b.a_2.a_3("id", "INTEGER", true, 1));
        _columnsFavorite.put("rowId", new android.arch.b.b.b.a_2.a_3("rowId", "INTEGER", true, 0));
        _columnsFavorite.put("title", new android.arch.b.b.b.a_2.a_3("title", "TEXT", false, 0));
        _columnsFavorite.put("note", new android.arch.b.b.b.a_2.a_3("note", "TEXT", false, 0));
        _columnsFavorite.put("audioUrl", new android.arch.b.b.b.a_2.a_3("audioUrl", "TEXT", false, 0));
        final HashSet<android.arch.b.b.b.a_2.b_2> _foreignKeysFavorite = new HashSet<android.arch.b.b.b.a_2.b_2>(0);
        final HashSet<android.arch.b.b.b.a_2.d_2> _indicesFavorite = new HashSet<android.arch.b.b.b.a_2.d_2>(0);
        final android.arch.b.b.b.a_2 _infoFavorite = new android.arch.b.b.b.a_2("favorite", _columnsFavorite, _foreignKeysFavorite, _indicesFavorite);
        final android.arch.b.b.b.a_2 _existingFavorite = android.arch.b.b.b.a_2.a(_db, "favorite");
        // Throws IllegalStateException listing the expected and the found layouts when the table
        // read from _db differs.
        if (! _infoFavorite.equals(_existingFavorite)) {
          throw new IllegalStateException("Migration didn't properly handle favorite(com.zenvato.qih.persistence.Favorite).\n"
                  + " Expected:\n" + _infoFavorite + "\n"
                  + " Found:\n" + _existingFavorite);
        }
      }
    }, "4efb59443c5ad8cf4ac48fa073bc9641", "60e9e33c5d297481e8530fa7bf35ef77");
    final android.arch.b.a.c_2.b_2 _sqliteConfig = android.arch.b.a.c_2.b_2.a(configuration.b).a(configuration.c).a(_openCallback).a();
    final android.arch.b.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected android.arch.b.b.e_2 c() {
    return new android.arch.b.b.e_2(this, "favorite");
  }

  @Override
  public FavoriteDao favoriteDao() {
    // Returns without locking once the DAO is built; otherwise the synchronized recheck makes sure
    // only one FavoriteDaoImpl is created.
    if (_favoriteDao != null) {
      return _favoriteDao;
    } else {
      synchronized(this) {
        if(_favoriteDao == null) {
          _favoriteDao = new FavoriteDaoImpl(this);
        }
        return _favoriteDao;
      }
    }
  }
}
