package com.zenvato.qih.database;

import b.b.s;

public interface AppConfigDao {
  /**
   * Emits the row with id 1, or an error when that row is absent.
   */
  s<AppConfig> getAppConfig();

  void insert(AppConfig getAppConfig);

}
