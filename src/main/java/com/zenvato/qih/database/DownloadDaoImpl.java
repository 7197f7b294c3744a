/*
 * Maps Download objects to and from the download table through the db handle. Insert and delete
 * each run their adapter between calls on db, with g in a finally block so it runs even when the
 * adapter throws. getAll hands a query callable, with the download table named, to k.a to get a
 * Flowable of the whole table as a list; getById wraps a one-row query in a Maybe. Both reads
 * query only when their callable runs.
 */
package com.zenvato.qih.database;

import android.arch.b.a.f;
import android.arch.b.b.c_2;
import android.arch.b.b.d_2;
import android.arch.b.b.g;
import android.arch.b.b.j;
import android.arch.b.b.k;
import android.database.Cursor;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public class DownloadDaoImpl implements DownloadDao {
  private final g db;

  private final d_2<Download> insertionAdapter;

  private final c_2<Download> deletionAdapter;

  public DownloadDaoImpl(g db) {
    this.db = db;
    this.insertionAdapter = new d_2<Download>(db) {
      @Override
      public String a() {
        // A conflict on a unique key replaces the old row instead of aborting, so re-inserting the
        // same record acts as an update.
        return "INSERT OR REPLACE INTO `download`(`id`,`title`,`filename`) VALUES (?,?,?)";
      }

      @Override
      public void a(f stmt, Download value) {
        // id is always bound; title and filename use the one-argument form when null.
        stmt.a(1, value.getId());
        if (value.getTitle() == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.getTitle());
        }
        if (value.getFilename() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getFilename());
        }
      }
    };
    this.deletionAdapter = new c_2<Download>(db) {
      @Override
      public String a() {
        // Deletion matches on id alone, so the title and filename of the passed objects are
        // ignored.
        return "DELETE FROM `download` WHERE `id` = ?";
      }

      @Override
      public void a(f stmt, Download value) {
        stmt.a(1, value.getId());
      }
    };
  }

  @Override
  public int delete(Download... getDownloads) {
    // The count comes from the adapter's call over the whole varargs array; h runs only after that
    // call returns, while g runs in every case.
    int _total = 0;
    db.f();
    try {
      _total += deletionAdapter.a(getDownloads);
      db.h();
      return _total;
    } finally {
      db.g();
    }
  }

  @Override
  public void insert(Download getDownload) {
    db.f();
    try {
      insertionAdapter.a(getDownload);
      db.h();
    } finally {
      db.g();
    }
  }

  @Override
  public Flowable<List<Download>> getAll() {
    final j _statement = j.a("SELECT * FROM download", 0);
    return k.a(db, new String[]{"download"}, new Callable<List<Download>>() {
      @Override
      public List<Download> call() throws Exception {
        final Cursor _cursor = db.a(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
          // The list is sized from the row count up front; an empty table gives an empty list,
          // never null.
          final List<Download> _result = new ArrayList<Download>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Download _item;
            _item = new Download();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpFilename;
            _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
            _item.setFilename(_tmpFilename);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.b();
      }
    });
  }

  @Override
  public Maybe<Download> getById(int id) {
    // The id is bound once, when getById is called, so every subscription to the returned Maybe
    // queries that same id.
    final j _statement = j.a("SELECT * FROM download WHERE id = ?", 1);
    int _argIndex = 1;
    _statement.a(_argIndex, id);
    return Maybe.fromCallable(new Callable<Download>(){
      @Override
      public Download call() throws Exception {
        final Cursor _cursor = db.a(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
          final Download _result;
          // Only the first row is read; with no match the result is null, and Maybe.fromCallable
          // turns a null result into an empty completion instead of an error.
          if (_cursor.moveToFirst()) {
            _result = new Download();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _result.setTitle(_tmpTitle);
            final String _tmpFilename;
            _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
            _result.setFilename(_tmpFilename);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.b();
      }
    });
  }
}
