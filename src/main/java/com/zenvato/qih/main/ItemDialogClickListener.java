/*
 * Dialog click listener that captures an activity, a message and an item when it is created, then
 * on each click forwards all three, together with the dialog and which, to
 * MainActivity.access$800.
 */
package com.zenvato.qih.main;

import android.content.DialogInterface;

final class ItemDialogClickListener implements DialogInterface.OnClickListener {
  private final MainActivity activity;

  private final String message;

  private final Object item;

  private ItemDialogClickListener(MainActivity activity, String message, Object item) {
    this.activity = activity;
    this.message = message;
    this.item = item;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    MainActivity.access$800(activity, message, item, dialog, which);
  }

  static DialogInterface.OnClickListener create(MainActivity activity, String message, Object item) {
    return new ItemDialogClickListener(activity, message, item);
  }
}
