package com.zenvato.qih;

import android.support.v4.app.r;

/**
 * Saves the note that a NoteDialog left in its arguments under "note".
 */
public interface NoteDialogListener {

    void saveNote(r dialog);
}
