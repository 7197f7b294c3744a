/*
 * Declares reactive reads of download records by id or as a list, plus insert and batch delete.
 */
package com.zenvato.qih.database;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

public interface DownloadDao {
  Flowable<List<Download>> getAll();

  Maybe<Download> getById(int id);

  int delete(Download... getDownloads);

  void insert(Download getDownload);

}
