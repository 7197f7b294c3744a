/*
 * Dagger factory that builds a MapJobCreator from the tag-to-provider map supplied by
 * creatorsProvider; get delegates to createJobCreator.
 */
package com.zenvato.qih.job;

import dagger.internal.Factory;

import java.util.Map;

public final class MapJobCreatorFactory implements Factory {
  private final javax.inject.Provider<Map<String, javax.inject.Provider<com.evernote.android.job.c_2>>> creatorsProvider;

  public MapJobCreatorFactory(
      javax.inject.Provider<Map<String, javax.inject.Provider<com.evernote.android.job.c_2>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  public static MapJobCreatorFactory create(
      javax.inject.Provider<Map<String, javax.inject.Provider<com.evernote.android.job.c_2>>> creatorsProvider) {
    return new MapJobCreatorFactory(creatorsProvider);
  }

  public MapJobCreator createJobCreator() {
    // The map is fetched on each call, so every MapJobCreator holds the map the provider returns
    // at that moment; the jobs themselves are built later, per tag.
    return new MapJobCreator(creatorsProvider.get());
  }

  @Override
  public Object get() {
    return createJobCreator();
  }
}
