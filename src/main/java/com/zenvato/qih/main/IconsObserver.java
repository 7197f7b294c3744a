/*
 * Lifecycle observer that casts each changed value to SubgroupItem and passes it with the held
 * activity to MainActivity.access$500; a value of any other non-null type makes the cast throw
 * ClassCastException.
 */
package com.zenvato.qih.main;

import android.arch.lifecycle.Observer;

import com.zenvato.qih.common.viewmodel.apiservice.group.SubgroupItem;

final class IconsObserver implements Observer {
  private final MainActivity activity;

  private IconsObserver(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onChanged(Object object) {
    MainActivity.access$500(activity, (SubgroupItem) object);
  }

  static Observer create(MainActivity activity) {
    return new IconsObserver(activity);
  }
}
