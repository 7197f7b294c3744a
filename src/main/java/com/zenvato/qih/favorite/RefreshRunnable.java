/*
 * Calls showHelpTips on the activity it was created with each time it runs; create is the only way
 * to build one.
 */
package com.zenvato.qih.favorite;

final class RefreshRunnable implements Runnable {
        private final FavoriteActivity activity;

        private RefreshRunnable(FavoriteActivity activity) {
            this.activity = activity;
        }

        public static Runnable create(FavoriteActivity activity) {
            return new RefreshRunnable(activity);
        }

        @Override
        public void run() {
            activity.showHelpTips();
        }
    }
