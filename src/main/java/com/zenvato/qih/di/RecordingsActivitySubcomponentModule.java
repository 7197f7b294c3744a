/*
 * Declares the injector type for RecordingsActivity, with an abstract builder that
 * DaggerAppComponent subclasses to seed and build it.
 */
package com.zenvato.qih.di;

import com.zenvato.qih.recordings.RecordingsActivity;

import dagger.android.AndroidInjector;

public abstract class RecordingsActivitySubcomponentModule {

  public interface RecordingsActivitySubcomponent
      extends AndroidInjector<RecordingsActivity> {

    abstract class Builder extends AndroidInjector.Builder<RecordingsActivity> {}
  }
}
