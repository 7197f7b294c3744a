/*
 * Maps AppConfig objects to and from the app table through the db handle. Writes go through an
 * adapter that binds the five fields by position into an insert-or-replace statement, between
 * calls on db that end with g even when binding throws. The read builds a Single that queries the
 * row with id 1 each time it is subscribed and fails when that row is absent.
 */
package com.zenvato.qih.database;

import android.arch.b.a.f;
import android.arch.b.b.b_2;
import android.arch.b.b.d_2;
import android.arch.b.b.g;
import android.arch.b.b.j;
import android.database.Cursor;

import io.reactivex.Single;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public class AppConfigDaoImpl implements AppConfigDao {
  private final g db;

  private final d_2<AppConfig> insertionAdapter;

  public AppConfigDaoImpl(g db) {
    this.db = db;
    this.insertionAdapter = new d_2<AppConfig>(db) {
      @Override
      public String a() {
        // If the new row conflicts with an existing one on a unique key, SQLite deletes the old
        // row and inserts this one instead of aborting.
        return "INSERT OR REPLACE INTO `app`(`id`,`version`,`menu`,`shortcutIcons`,`giml`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void a(f stmt, AppConfig value) {
        // Placeholders are numbered from 1 in the statement's column order: id, version, menu,
        // shortcutIcons, giml; null strings use the one-argument form instead of the string form.
        stmt.a(1, value.getId());
        stmt.a(2, value.getVersion());
        if (value.getMenu() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getMenu());
        }
        if (value.getShortcutIcons() == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.getShortcutIcons());
        }
        if (value.getGiml() == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.getGiml());
        }
      }
    };
  }

  @Override
  public Single<AppConfig> getAppConfig() {
    // The id is fixed at 1 in the SQL, so no argument is bound and only that row is ever read.
    final j _statement = j.a("SELECT * FROM app WHERE id=1",
        0);
    return Single.fromCallable(new Callable<AppConfig>(){
      @Override
      public AppConfig call() throws Exception {
        // The query runs inside call, so nothing touches the database until the Single is
        // subscribed, and each subscription queries again.
        final Cursor _cursor = db.a(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
          final int _cursorIndexOfMenu = _cursor.getColumnIndexOrThrow("menu");
          final int _cursorIndexOfShortcutIcons = _cursor.getColumnIndexOrThrow("shortcutIcons");
          final int _cursorIndexOfGiml = _cursor.getColumnIndexOrThrow("giml");
          final AppConfig _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            // The int version is boxed into the Integer parameter, so the constructor's null
            // branch never applies here.
            _result = new AppConfig(_tmpId,_tmpVersion);
            final String _tmpMenu;
            _tmpMenu = _cursor.getString(_cursorIndexOfMenu);
            _result.setMenu(_tmpMenu);
            final String _tmpShortcutIcons;
            _tmpShortcutIcons = _cursor.getString(_cursorIndexOfShortcutIcons);
            _result.setShortcutIcons(_tmpShortcutIcons);
            final String _tmpGiml;
            _tmpGiml = _cursor.getString(_cursorIndexOfGiml);
            _result.setGiml(_tmpGiml);
          } else {
            _result = null;
          }
          // An empty result ends in an exception, so subscribers get an error rather than a
          // missing value; a row with id 1 must exist before reading.
          if (_result == null) {
            throw new b_2("Query returned empty result set: " + _statement.a());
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
  public void insert(AppConfig getAppConfig) {
    db.f();
    try {
      insertionAdapter.a(getAppConfig);
      db.h();
    } finally {
      db.g();
    }
  }
}
