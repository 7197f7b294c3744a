package com.zenvato.qih.download;

/**
 * A {@link Runnable} that shows the help overlays of the activity.
 */

final class ShowHelpRunnable implements Runnable {
    private final DownloadActivity activity;

    /**
     * Holds a strong reference to the activity until this runnable has run or been dropped.
     */
    private ShowHelpRunnable(DownloadActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(DownloadActivity activity) {
        return new ShowHelpRunnable(activity);
    }

    @Override
    public void run() {
        activity.showHelpOverlays();
    }
}
