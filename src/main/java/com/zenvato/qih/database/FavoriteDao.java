/*
 * Declares reactive reads of favorites, a lookup by rowId and title, batch delete, and an insert
 * that returns a long.
 */
package com.zenvato.qih.database;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

public interface FavoriteDao {
  Flowable<List<Favorite>> getAll();

  Maybe<Favorite> findByRowIdAndTitle(long rowId, String title);

  int delete(Favorite... getFavorites);

  long insert(Favorite getFavorite);

}
