/*
 * Lifecycle observer that casts each changed value to Resource and passes it with the held
 * activity to MainActivity.access$700; any other non-null type throws ClassCastException.
 */
package com.zenvato.qih.main;

import android.arch.lifecycle.Observer;

import com.zenvato.qih.common.viewmodel.Resource;

final class StateObserver implements Observer {
  private final MainActivity activity;

  private StateObserver(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onChanged(Object object) {
    MainActivity.access$700(activity, (Resource) object);
  }

  static Observer create(MainActivity activity) {
    return new StateObserver(activity);
  }
}
