package com.zenvato.qih;

import a.a.b_2;
import a.a.c_2;
import a.a.e_2;
import a.a.f;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;

import com.zenvato.qih.di.DaggerAppComponent;
import com.crashlytics.android.c.l;
import com.evernote.android.job.i;

public class App extends Application implements e_2, f {
  c_2<Activity> activityInjector;
  c_2<BroadcastReceiver> broadcastReceiverInjector;
  c_2<Service> serviceInjector;
  i jobManager;

  @Override
  public void onCreate() {
    super.onCreate();
    b.a.a.a.c_2.a(this, new com.crashlytics.android.a_2.a_3().a(new l.a_2()
        .a(false)
        .a())
        .a());
    // Injection runs only after crash reporting is set up. The injector fields and jobManager are
    // null until this call, so nothing earlier in onCreate may use them.
    DaggerAppComponent.builder()
        .setApplication(this)
        .build()
        .inject(this);
    com.zenvato.qih.main.MainActivity.gimlPreferences = com.zenvato.qih.util.AppUtils.getDownloadPrefs(this);
  }

  @Override public b_2<Activity> a() {
    return activityInjector;
  }

  @Override public b_2<BroadcastReceiver> b() {
    return broadcastReceiverInjector;
  }

}
