/*
 * Turns the static RecordingsActivity.onDismiss into a dialog click listener; it holds no state,
 * so getInstance() always returns the one shared instance created when the class is initialized.
 */
package com.zenvato.qih.recordings;

import android.content.DialogInterface;

final class RecordingsDismissListener
        implements android.content.DialogInterface.OnClickListener {
    private static final RecordingsDismissListener instance = new RecordingsDismissListener();

    private RecordingsDismissListener() {
    }

    public static android.content.DialogInterface.OnClickListener getInstance() {
        return instance;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        RecordingsActivity.onDismiss(dialogInterface, i);
    }
}
