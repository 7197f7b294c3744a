/*
 * Reads the single configuration record lazily and stores one record.
 */
package com.zenvato.qih.database;

import io.reactivex.Single;

public interface AppConfigDao {
  Single<AppConfig> getAppConfig();

  void insert(AppConfig getAppConfig);

}
