/*
 * Adapts renameRecording into a dialog click listener: create() binds the activity, the MediaEntry
 * and the EditText, and onClick passes them with the dialog and the clicked value.
 */
package com.zenvato.qih.recordings;

import android.content.DialogInterface;
import android.widget.EditText;

import com.zenvato.qih.common.viewmodel.MediaEntry;

final class RecordingsRenameListener
        implements android.content.DialogInterface.OnClickListener {
    private final RecordingsActivity activity;
    private final MediaEntry item;
    /**
     * The view itself is kept rather than a snapshot of its text, so any text read inside
     * renameRecording is the text at click time.
     */
    private final EditText nameInput;

    private RecordingsRenameListener(RecordingsActivity recordingsActivity,
                                     MediaEntry dashMediaSource, EditText editText) {
        this.activity = recordingsActivity;
        this.item = dashMediaSource;
        this.nameInput = editText;
    }

    public static android.content.DialogInterface.OnClickListener create(RecordingsActivity activity,
                                                                         MediaEntry item, EditText nameInput) {
        return new RecordingsRenameListener(activity, item, nameInput);
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.renameRecording(this.item, this.nameInput, dialogInterface, i);
    }
}
