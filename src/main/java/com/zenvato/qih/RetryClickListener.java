package com.zenvato.qih;

import android.view.View;

/**
 * The RETRY action of the live screen's offline snackbar: tries to load the calendar again.
 */
class RetryClickListener implements View.OnClickListener {

    private final LiveActivity activity;

    RetryClickListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadCalendarIfOnline();
    }
}
