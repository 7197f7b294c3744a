/*
 * Forwards each emitted list, with the activity given to create, to
 * FavoriteActivity.showFavorites.
 */
package com.zenvato.qih.favorite;

import android.arch.lifecycle.Observer;

import java.util.List;

final class FavoriteListObserver implements Observer {
        private final FavoriteActivity activity;

        private FavoriteListObserver(FavoriteActivity activity) {
            this.activity = activity;
        }

        public static Observer create(FavoriteActivity activity) {
            return new FavoriteListObserver(activity);
        }

        @Override
        public void onChanged(Object value) {
            // The raw List cast accepts any list or null; the element type is not checked here.
            FavoriteActivity.showFavorites(activity, (List) value);
        }
    }
