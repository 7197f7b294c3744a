/*
 * Forwards each emitted Favorite, with the activity given to create, to
 * FavoriteActivity.deleteFavorite.
 */
package com.zenvato.qih.favorite;

import android.arch.lifecycle.Observer;

import com.zenvato.qih.database.Favorite;

final class TrashEventObserver implements Observer {
        private final FavoriteActivity activity;

        private TrashEventObserver(FavoriteActivity activity) {
            this.activity = activity;
        }

        public static Observer create(FavoriteActivity activity) {
            return new TrashEventObserver(activity);
        }

        @Override
        public void onChanged(Object value) {
            // A value that is neither a Favorite nor null makes this cast throw
            // ClassCastException.
            FavoriteActivity.deleteFavorite(activity, (Favorite) value);
        }
    }
