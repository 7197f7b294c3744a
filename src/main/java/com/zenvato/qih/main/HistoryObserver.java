/*
 * Lifecycle observer that casts each changed value to ComboItem and hands it with the held
 * activity to MainActivity.access$600; a value of any other non-null type makes the cast throw
 * ClassCastException.
 */
package com.zenvato.qih.main;

import android.arch.lifecycle.Observer;

import com.zenvato.qih.common.viewmodel.ComboItem;

final class HistoryObserver implements Observer {
  private final MainActivity activity;

  private HistoryObserver(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onChanged(Object object) {
    MainActivity.access$600(activity, (ComboItem) object);
  }

  static Observer create(MainActivity activity) {
    return new HistoryObserver(activity);
  }
}
