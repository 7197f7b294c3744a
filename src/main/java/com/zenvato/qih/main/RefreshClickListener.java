/*
 * Dialog button listener tied to one MainActivity; each click forwards the activity, the dialog
 * and which to MainActivity.access$1000.
 */
package com.zenvato.qih.main;

import android.content.DialogInterface;

final class RefreshClickListener implements DialogInterface.OnClickListener {
  private final MainActivity activity;

  private RefreshClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    MainActivity.access$1000(activity, dialog, which);
  }

  static DialogInterface.OnClickListener create(MainActivity activity) {
    return new RefreshClickListener(activity);
  }
}
