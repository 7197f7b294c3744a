/*
 * Concrete download database: b wraps the create, drop and layout-check steps for the `download`
 * table in an open callback and hands it to configuration.a to get the helper. downloadDao lazily
 * builds one shared DownloadDaoImpl.
 */
package com.zenvato.qih.di;

import com.zenvato.qih.database.DownloadDao;
import com.zenvato.qih.database.DownloadDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public class DownloadDatabase_Impl extends DownloadDatabase {
  /**
   * Volatile so that a reader outside the lock sees the DAO only after it is fully built.
   */
  private volatile DownloadDao _downloadDao;

  @Override
  protected android.arch.b.a.c_2 b(android.arch.b.b.a_2 configuration) {
    // The first hash string after the overrides equals the one that b stores in room_master_table.
    final android.arch.b.b.i _openCallback = new android.arch.b.b.i(configuration, new android.arch.b.b.i.a_2(1) {
      @Override
      public void a(android.arch.b.a.b_2 _db) {
        _db.c("DROP TABLE IF EXISTS `download`");
      }

      @Override
      public void b(android.arch.b.a.b_2 _db) {
        // The `download` table has a NOT NULL INTEGER primary key id and nullable TEXT title and
        // filename.
        _db.c("CREATE TABLE IF NOT EXISTS `download` (`id` INTEGER NOT NULL, `title` TEXT, `filename` TEXT, PRIMARY KEY(`id`))");
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE rewrites the fixed row, so running this again never adds a second row.
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"4cd61bece42dd7395316e9e8025922e5\")");
      }

      @Override
      public void c(android.arch.b.a.b_2 _db) {
        // Sets field a before anything else runs, then calls a(_db) and calls b(_db) on each entry
        // of c when c is not null.
        DownloadDatabase_Impl.this.a = _db;
        DownloadDatabase_Impl.this.a(_db);
        if (DownloadDatabase_Impl.this.c != null) {
          for (int _i = 0, _size = DownloadDatabase_Impl.this.c.size(); _i < _size; _i++) {
            DownloadDatabase_Impl.this.c.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void d(android.arch.b.a.b_2 _db) {
        // Uses the same null guard as above, but calls a(_db) on each entry instead.
        if (DownloadDatabase_Impl.this.c != null) {
          for (int _i = 0, _size = DownloadDatabase_Impl.this.c.size(); _i < _size; _i++) {
            DownloadDatabase_Impl.this.c.get(_i).a(_db);
          }
        }
      }

      @Override
      protected void e(android.arch.b.a.b_2 _db) {
        // Expected columns of `download`: id is the only column marked true and 1, matching its
        // NOT NULL PRIMARY KEY, while title and filename are false and 0 as nullable TEXT.
        final HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsDownload = new HashMap<String, android.arch.b.b.b.a_2.a_3>(3);
        _columnsDownload.put("id", new android.arch.b.b.b.a_2.a_3("id", "INTEGER", true, 1));
        _columnsDownload.put("title", new android.arch.b.b.b.a_2.a_3("title", "TEXT", false, 0));
        _columnsDownload.put("filename", new android.arch.b.b.b.a_2.a_3("filename", "TEXT", false, 0));
        final HashSet<android.arch.b.b.b.a_2.b_2> _foreignKeysDownload = new HashSet<android.arch.b.b.b.a_2.b_2>(0);
        final HashSet<android.arch.b.b.b.a_2.d_2> _indicesDownload = new HashSet<android.arch.b.b.b.a_2.d_2>(0);
        final android.arch.b.b.b.a_2 _infoDownload = new android.arch.b.b.b.a_2("download", _columnsDownload, _foreignKeysDownload, _indicesDownload);
        final android.arch.b.b.b.a_2 _existingDownload = android.arch.b.b.b.a_2.a(_db, "download");
        // Throws IllegalStateException showing the expected and the found layouts when the table
        // read from _db differs.
        if (! _infoDownload.equals(_existingDownload)) {
          throw new IllegalStateException("Migration didn't properly handle download(com.zenvato.qih.persistence.Download).\n"
                  + " Expected:\n" + _infoDownload + "\n"
                  + " Found:\n" + _existingDownload);
        }
      }
    }, "4cd61bece42dd7395316e9e8025922e5", "6428f2f1045258412b9f910de6253255");
    final android.arch.b.a.c_2.b_2 _sqliteConfig = android.arch.b.a.c_2.b_2.a(configuration.b).a(configuration.c).a(_openCallback).a();
    final android.arch.b.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected android.arch.b.b.e_2 c() {
    return new android.arch.b.b.e_2(this, "download");
  }

  @Override
  public DownloadDao downloadDao() {
    // Checked once without the lock and once under synchronized(this), so concurrent first calls
    // still share one DownloadDaoImpl.
    if (_downloadDao != null) {
      return _downloadDao;
    } else {
      synchronized(this) {
        if(_downloadDao == null) {
          _downloadDao = new DownloadDaoImpl(this);
        }
        return _downloadDao;
      }
    }
  }
}
