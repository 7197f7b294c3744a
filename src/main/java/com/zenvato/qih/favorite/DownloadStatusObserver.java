/*
 * Forwards each emitted download record, with the activity given to create, to
 * FavoriteActivity.showDownloadStatus.
 */
package com.zenvato.qih.favorite;

import android.arch.lifecycle.Observer;

import com.zenvato.qih.common.viewmodel.DownloadRecord;

final class DownloadStatusObserver implements Observer {
        private final FavoriteActivity activity;

        private DownloadStatusObserver(FavoriteActivity activity) {
            this.activity = activity;
        }

        public static Observer create(FavoriteActivity activity) {
            return new DownloadStatusObserver(activity);
        }

        @Override
        public void onChanged(Object value) {
            // A value that is neither a DownloadRecord nor null makes this cast throw
            // ClassCastException before the activity is reached.
            FavoriteActivity.showDownloadStatus(activity, (DownloadRecord) value);
        }
    }
