/*
 * Copies dependencies into App's package-private fields, one static setter per field, so code
 * outside App's class body can fill them. Each setter overwrites whatever the field held before,
 * and any field whose setter has not run stays null.
 */
package com.zenvato.qih;

import a.a.c_2;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;

import com.evernote.android.job.i;

/** Sets the injected fields of {@link App}; called from the DI component. */
public final class AppInjector {

  public static void setActivityInjector(App app, c_2<Activity> activityInjector) {
    app.activityInjector = activityInjector;
  }
  public static void setJobManager(App app, i jobManager) {
    app.jobManager = jobManager;
  }

  public static void setServiceInjector(App app, c_2<Service> serviceInjector) {
    app.serviceInjector = serviceInjector;
  }

  public static void setBroadcastReceiverInjector(App app, c_2<BroadcastReceiver> receiverInjector) {
    app.broadcastReceiverInjector = receiverInjector;
  }

}
