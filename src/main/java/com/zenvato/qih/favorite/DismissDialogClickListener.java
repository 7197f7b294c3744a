/*
 * Shares one stateless click listener that hands the dialog and the pressed button index to
 * FavoriteActivity.cancelDialog.
 */
package com.zenvato.qih.favorite;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {
        /**
         * Built once when the class loads, and instance always returns this same object, so one
         * listener can serve any number of dialogs.
         */
        private static final DismissDialogClickListener INSTANCE = new DismissDialogClickListener();

        private DismissDialogClickListener() {
        }

        public static DialogInterface.OnClickListener instance() {
            return INSTANCE;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            FavoriteActivity.cancelDialog(dialogInterface, i);
        }
    }
