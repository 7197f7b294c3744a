/*
 * Adapts a MainActivity to a dialog button listener, where each click passes the activity, the
 * dialog and the clicked button's which value on to MainActivity.access$400.
 */
package com.zenvato.qih.main;

import android.content.DialogInterface;

final class DownloadClickListener implements DialogInterface.OnClickListener {
  private final MainActivity activity;

  private DownloadClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    MainActivity.access$400(activity, dialog, which);
  }

  static DialogInterface.OnClickListener create(MainActivity activity) {
    return new DownloadClickListener(activity);
  }
}
