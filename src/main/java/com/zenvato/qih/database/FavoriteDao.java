package com.zenvato.qih.database;

import b.b.f_2;
import b.b.j;

import java.util.List;

public interface FavoriteDao {
  f_2<List<Favorite>> getAll();

  /**
   * title is matched with LIKE, so % and _ in it act as wildcards.
   */
  j<Favorite> findByRowIdAndTitle(long rowId, String title);

  int delete(Favorite... getFavorites);

  long insert(Favorite getFavorite);

}
