package com.zenvato.qih.job;

import a.b.c_2;

import java.util.Map;

public final class MapJobCreatorFactory implements c_2 {
  private final javax.a.a_2<Map<String, javax.a.a_2<com.evernote.android.job.c_2>>> creatorsProvider;

  public MapJobCreatorFactory(
      javax.a.a_2<Map<String, javax.a.a_2<com.evernote.android.job.c_2>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  public static MapJobCreatorFactory create(
      javax.a.a_2<Map<String, javax.a.a_2<com.evernote.android.job.c_2>>> creatorsProvider) {
    return new MapJobCreatorFactory(creatorsProvider);
  }

  /**
   * Calls b() on creatorsProvider for each new MapJobCreator. The map goes in uncopied, so later
   * changes to it are visible to lookups.
   */
  public MapJobCreator createJobCreator() {
    return new MapJobCreator(creatorsProvider.b());
  }

  @Override
  public Object b() {
    return createJobCreator();
  }
}
