/*
 * Forwards each emitted MediaEntry, with the activity given to create, to
 * FavoriteActivity.playSelected.
 */
package com.zenvato.qih.favorite;

import android.arch.lifecycle.Observer;

import com.zenvato.qih.common.viewmodel.MediaEntry;

final class PlayEventObserver implements Observer {
        private final FavoriteActivity activity;

        private PlayEventObserver(FavoriteActivity activity) {
            this.activity = activity;
        }

        public static Observer create(FavoriteActivity activity) {
            return new PlayEventObserver(activity);
        }

        @Override
        public void onChanged(Object value) {
            // A value that is neither a MediaEntry nor null makes this cast throw
            // ClassCastException.
            FavoriteActivity.playSelected(activity, (MediaEntry) value);
        }
    }
