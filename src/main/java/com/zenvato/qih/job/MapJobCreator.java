package com.zenvato.qih.job;

import com.evernote.android.job.c_2;
import com.evernote.android.job.f;

import java.util.Map;

/**
 * Creates the job registered for a tag, or returns {@code null} if no job is registered for it.
 */
public class MapJobCreator implements f {

  private final Map<String, javax.inject.Provider<c_2>> creators;

  MapJobCreator(Map<String, javax.inject.Provider<c_2>> creators) {
    this.creators = creators;
  }

  @Override
  public c_2 a(String tag) {
    javax.inject.Provider<c_2> provider = creators.get(tag);
    // This class keeps no job instances; whatever b() returns on each call is handed back
    // directly.
    return (provider != null) ? provider.get() : null;
  }
}
