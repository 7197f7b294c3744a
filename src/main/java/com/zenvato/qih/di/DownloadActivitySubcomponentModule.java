/*
 * Declares the injector type for DownloadActivity, with an abstract builder that
 * DaggerAppComponent subclasses to seed and build it.
 */
package com.zenvato.qih.di;

import com.zenvato.qih.download.DownloadActivity;

import dagger.android.AndroidInjector;

public abstract class DownloadActivitySubcomponentModule {

  public interface DownloadActivitySubcomponent
      extends AndroidInjector<DownloadActivity> {

    abstract class Builder extends AndroidInjector.Builder<DownloadActivity> {}
  }
}
