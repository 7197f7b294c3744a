package com.zenvato.qih;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.r;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Edits the note of a favorite. Its arguments give "title" and "note"; Save puts the edited text
 * back under "note" and hands the dialog to the listener.
 */
public class NoteDialog extends r {

    private NoteDialogListener listener;

    public void setListener(NoteDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_note_dialog, null);
        ((TextView) view.findViewById(R.id.lblTitle)).setText(i().getString("title"));
        final EditText txtNote = view.findViewById(R.id.txtNote);
        txtNote.setText(i().getString("note"));
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.title_note_dialog)
                .setView(view)
                .setPositiveButton("Save", (dialog, which) -> {
                    i().putString("note", txtNote.getText().toString());
                    listener.saveNote(this);
                })
                .setNegativeButton("Cancel", null)
                .create();
    }
}
