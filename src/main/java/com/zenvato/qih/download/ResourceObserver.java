/*
 * Holds one DownloadActivity; its a method casts each value to Download, with null passing the
 * cast unchanged, and passes it along with the activity to DownloadActivity.access$200.
 */
package com.zenvato.qih.download;

import com.zenvato.qih.database.Download;

final class ResourceObserver implements android.arch.lifecycle.n {
    private final DownloadActivity activity;

    private ResourceObserver(DownloadActivity activity) {
        this.activity = activity;
    }

    public static android.arch.lifecycle.n create(DownloadActivity activity) {
        return new ResourceObserver(activity);
    }

    @Override
    public void a(Object value) {
        DownloadActivity.access$200(activity, (Download) value);
    }
}
