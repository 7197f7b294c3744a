/*
 * Dialog listener with no state, shared through one static instance; each click passes only the
 * dialog and which to MainActivity.access$100, since no activity is captured.
 */
package com.zenvato.qih.main;

import android.content.DialogInterface;

final class ReloadClickListener implements DialogInterface.OnClickListener {
  private static final ReloadClickListener INSTANCE = new ReloadClickListener();

  private ReloadClickListener() {
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    MainActivity.access$100(dialog, which);
  }

  static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }
}
