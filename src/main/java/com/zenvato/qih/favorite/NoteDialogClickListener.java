/*
 * Carries the activity, the Favorite being edited and the note's EditText from dialog creation to
 * the click, then passes all three, with the dialog and button index, to
 * FavoriteActivity.saveNote.
 */
package com.zenvato.qih.favorite;

import android.content.DialogInterface;
import android.widget.EditText;

import com.zenvato.qih.database.Favorite;

final class NoteDialogClickListener implements DialogInterface.OnClickListener {
        private final FavoriteActivity activity;
        private final Favorite favorite;
        /**
         * The EditText itself is held rather than its text, so saveNote gets the field as it
         * stands when the button is pressed.
         */
        private final EditText noteInput;

        private NoteDialogClickListener(FavoriteActivity activity, Favorite favorite,
                                        EditText noteInput) {
            this.activity = activity;
            this.favorite = favorite;
            this.noteInput = noteInput;
        }

        public static DialogInterface.OnClickListener create(FavoriteActivity activity,
                                                             Favorite favorite, EditText noteInput) {
            return new NoteDialogClickListener(activity, favorite, noteInput);
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            FavoriteActivity.saveNote(activity, favorite, noteInput, dialogInterface, i);
        }
    }
