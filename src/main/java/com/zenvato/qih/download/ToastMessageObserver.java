/*
 * Holds one DownloadActivity and, for each value its a method receives, casts it to String and
 * passes it with the activity to DownloadActivity.access$600.
 */
package com.zenvato.qih.download;

final class ToastMessageObserver implements android.arch.lifecycle.n {
    private final DownloadActivity activity;

    private ToastMessageObserver(DownloadActivity activity) {
        this.activity = activity;
    }

    public static android.arch.lifecycle.n create(DownloadActivity activity) {
        return new ToastMessageObserver(activity);
    }

    @Override
    public void a(Object value) {
        DownloadActivity.access$600(activity, (String) value);
    }
}
