/*
 * Maps Favorite objects to and from the favorite table through the db handle. Inserts and deletes
 * run their adapter between calls on db with g in a finally block; insert returns the long the
 * adapter's b call yields. getAll builds a Flowable of all rows, highest id first, and
 * findByRowIdAndTitle wraps a one-row match in a Maybe, each querying only when its callable runs.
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
public class FavoriteDaoImpl implements FavoriteDao {
  private final g db;

  private final d_2<Favorite> insertionAdapter;

  private final c_2<Favorite> deletionAdapter;

  public FavoriteDaoImpl(g db) {
    this.db = db;
    this.insertionAdapter = new d_2<Favorite>(db) {
      @Override
      public String a() {
        // nullif(?, 0) turns a bound id of 0 into NULL so the database assigns the id, and passes
        // other ids through: id 0 stores a new row, while id 7 replaces any row that conflicts on
        // id 7.
        return "INSERT OR REPLACE INTO `favorite`(`id`,`rowId`,`title`,`note`,`audioUrl`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void a(f stmt, Favorite value) {
        // id is read from the public field, not a getter; title, note and audioUrl use the
        // one-argument form when null.
        stmt.a(1, value.id);
        stmt.a(2, value.getRowId());
        if (value.getTitle() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getTitle());
        }
        if (value.getNote() == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.getNote());
        }
        if (value.getAudioUrl() == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.getAudioUrl());
        }
      }
    };
    this.deletionAdapter = new c_2<Favorite>(db) {
      @Override
      public String a() {
        return "DELETE FROM `favorite` WHERE `id` = ?";
      }

      @Override
      public void a(f stmt, Favorite value) {
        // Deletion matches on id alone, so a Favorite must carry the id stored in the table, as
        // read back by getAll or findByRowIdAndTitle, to remove anything.
        stmt.a(1, value.id);
      }
    };
  }

  @Override
  public int delete(Favorite... getFavorites) {
    // The count comes from the adapter over the whole array; h runs only once it returns, and g
    // always runs.
    int _total = 0;
    db.f();
    try {
      _total += deletionAdapter.a(getFavorites);
      db.h();
      return _total;
    } finally {
      db.g();
    }
  }

  @Override
  public long insert(Favorite getFavorite) {
    db.f();
    try {
      // The value is held until h has run, so an exception from h skips the return and still
      // reaches g.
      long _result = insertionAdapter.b(getFavorite);
      db.h();
      return _result;
    } finally {
      db.g();
    }
  }

  @Override
  public Flowable<List<Favorite>> getAll() {
    // Rows come highest id first: stored ids 3, 1 and 2 are emitted as 3, 2, 1.
    final j _statement = j.a("SELECT * FROM favorite ORDER BY id DESC", 0);
    return k.a(db, new String[]{"favorite"}, new Callable<List<Favorite>>() {
      @Override
      public List<Favorite> call() throws Exception {
        final Cursor _cursor = db.a(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("rowId");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
          final int _cursorIndexOfAudioUrl = _cursor.getColumnIndexOrThrow("audioUrl");
          // An empty table yields an empty list, not null.
          final List<Favorite> _result = new ArrayList<Favorite>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Favorite _item;
            _item = new Favorite();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            final long _tmpRowId;
            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
            _item.setRowId(_tmpRowId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            _item.setNote(_tmpNote);
            final String _tmpAudioUrl;
            _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
            _item.setAudioUrl(_tmpAudioUrl);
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
  public Maybe<Favorite> findByRowIdAndTitle(long rowId, String title) {
    // title is matched with LIKE, so % and _ in it act as wildcards, and SQLite by default
    // compares ASCII letters without regard to case: "song" matches a stored "Song".
    final j _statement = j.a("SELECT * FROM favorite WHERE rowId = ? AND title LIKE ?", 2);
    int _argIndex = 1;
    // Both arguments are bound once, when the method is called, so every subscription reuses the
    // same rowId and title.
    _statement.a(_argIndex, rowId);
    _argIndex = 2;
    if (title == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, title);
    }
    return Maybe.fromCallable(new Callable<Favorite>(){
      @Override
      public Favorite call() throws Exception {
        final Cursor _cursor = db.a(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("rowId");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
          final int _cursorIndexOfAudioUrl = _cursor.getColumnIndexOrThrow("audioUrl");
          final Favorite _result;
          // If several rows match, only the first the cursor returns is used; with none, the null
          // result makes Maybe.fromCallable complete empty.
          if (_cursor.moveToFirst()) {
            _result = new Favorite();
            _result.id = _cursor.getLong(_cursorIndexOfId);
            final long _tmpRowId;
            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
            _result.setRowId(_tmpRowId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _result.setTitle(_tmpTitle);
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            _result.setNote(_tmpNote);
            final String _tmpAudioUrl;
            _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
            _result.setAudioUrl(_tmpAudioUrl);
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
