/*
 * Forwards each emitted PlayerState, with the activity given to create, to
 * FavoriteActivity.showPlayerState.
 */
package com.zenvato.qih.favorite;

import android.arch.lifecycle.Observer;

import com.zenvato.qih.common.viewmodel.player.PlayerState;

final class PlayerStateObserver implements Observer {
        private final FavoriteActivity activity;

        private PlayerStateObserver(FavoriteActivity activity) {
            this.activity = activity;
        }

        public static Observer create(FavoriteActivity activity) {
            return new PlayerStateObserver(activity);
        }

        @Override
        public void onChanged(Object value) {
            // A value that is neither a PlayerState nor null makes this cast throw
            // ClassCastException.
            FavoriteActivity.showPlayerState(activity, (PlayerState) value);
        }
    }
