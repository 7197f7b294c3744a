/*
 * Forwards each String value the observed holder emits to FavoriteActivity.showErrorMessage,
 * together with the activity given to create.
 */
package com.zenvato.qih.favorite;

import android.arch.lifecycle.Observer;

final class CrashReportObserver implements Observer {
        private final FavoriteActivity activity;

        private CrashReportObserver(FavoriteActivity activity) {
            this.activity = activity;
        }

        public static Observer create(FavoriteActivity activity) {
            return new CrashReportObserver(activity);
        }

        @Override
        public void onChanged(Object value) {
            // A value that is neither a String nor null makes this cast throw ClassCastException.
            FavoriteActivity.showErrorMessage(activity, (String) value);
        }
    }
