package com.zenvato.qih;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * A snackbar with a message resource, made on the first build or getSnackbar.
 */
public class ErrorSnackbar {

    private final View view;
    private final int message;
    private final int duration;
    private final boolean error;
    private Snackbar snackbar;

    /**
     * @param duration -2 indefinite, -1 short, 0 long
     * @param error    shows the bar in the error colour
     */
    public ErrorSnackbar(View view, int message, int duration, boolean error) {
        this.view = view;
        this.message = message;
        this.duration = duration;
        this.error = error;
    }

    public Snackbar build() {
        snackbar = Snackbar.make(view, message, duration);
        if (error) {
            snackbar.getView().setBackgroundColor(view.getContext().getColor(R.color.colorTrashBg));
        }
        return snackbar;
    }

    public Snackbar getSnackbar() {
        return snackbar != null ? snackbar : build();
    }
}
