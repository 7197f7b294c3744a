package com.zenvato.qih.database;

import b.b.f_2;
import b.b.j;

import java.util.List;

public interface DownloadDao {
  f_2<List<Download>> getAll();

  /**
   * The callable yields null when no row has the id.
   */
  j<Download> getById(int id);

  int delete(Download... getDownloads);

  void insert(Download getDownload);

}
