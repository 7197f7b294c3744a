/*
 * Each call to a casts its value to MediaEntry, which throws ClassCastException for other types
 * but lets null through, and passes it with the held activity to DownloadActivity.access$500.
 */
package com.zenvato.qih.download;

import com.zenvato.qih.common.viewmodel.MediaEntry;

/**
 * Forwards the current <code>MediaEntry</code> to the activity.
 */

final class ViewStateObserver implements android.arch.lifecycle.n {
    private final DownloadActivity activity;

    private ViewStateObserver(DownloadActivity activity) {
        this.activity = activity;
    }

    public static android.arch.lifecycle.n create(DownloadActivity activity) {
        return new ViewStateObserver(activity);
    }

    @Override
    public void a(Object value) {
        DownloadActivity.access$500(activity, (MediaEntry) value);
    }
}
