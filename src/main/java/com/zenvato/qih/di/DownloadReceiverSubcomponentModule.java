/*
 * Declares the injector type for DownloadCompleteReceiver, with an abstract builder that
 * DaggerAppComponent subclasses to seed and build it.
 */
package com.zenvato.qih.di;

import com.zenvato.qih.common.DownloadCompleteReceiver;

import dagger.android.AndroidInjector;

public abstract class DownloadReceiverSubcomponentModule {

  public interface DownloadReceiverSubcomponent
      extends AndroidInjector<DownloadCompleteReceiver> {

    abstract class Builder extends AndroidInjector.Builder<DownloadCompleteReceiver> {}
  }
}
