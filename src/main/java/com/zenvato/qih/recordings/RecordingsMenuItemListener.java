/*
 * Forwards popup menu clicks to the bound activity's onMenuItemSelected and returns its boolean
 * unchanged; under the PopupMenu listener contract, returning true reports the click as handled.
 */
package com.zenvato.qih.recordings;

import android.view.MenuItem;
import android.widget.PopupMenu;

final class RecordingsMenuItemListener
        implements PopupMenu.OnMenuItemClickListener {
    private final RecordingsActivity activity;

    private RecordingsMenuItemListener(RecordingsActivity recordingsActivity) {
        this.activity = recordingsActivity;
    }

    public static PopupMenu.OnMenuItemClickListener create(RecordingsActivity activity) {
        return new RecordingsMenuItemListener(activity);
    }

    public boolean onMenuItemClick(MenuItem menuItem) {
        return this.activity.onMenuItemSelected(menuItem);
    }
}
