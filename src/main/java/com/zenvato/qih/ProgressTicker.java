/*
 * Refreshes the live screen's elapsed-time label and then posts itself again one second later, so
 * it keeps ticking until the activity's player is null.
 */
package com.zenvato.qih;

import android.widget.TextView;

import com.zenvato.qih.util.AppUtils;

/**
 * Shows the live player's elapsed time every second while it plays.
 */
class ProgressTicker implements Runnable {

    private final LiveActivity activity;

    ProgressTicker(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Returning without posting again ends the chain; the label stops updating until this
        // runnable is posted anew.
        if (activity.player == null) {
            return;
        }
        ((TextView) activity.findViewById(R.id.elapsedTime))
                .setText(AppUtils.formatTime(activity.player.getCurrentPosition()));
        activity.handler.postDelayed(this, 1000);
    }
}
