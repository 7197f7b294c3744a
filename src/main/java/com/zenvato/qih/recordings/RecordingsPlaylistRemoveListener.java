/*
 * Turns the static RecordingsAdapter.PlaylistRowViewHolder.openResource into a dialog click
 * listener. It binds a Context and a raw List at creation and passes both, along with the dialog
 * and the clicked item index or button id, on each onClick.
 */
package com.zenvato.qih.recordings;

import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

final class RecordingsPlaylistRemoveListener
        implements android.content.DialogInterface.OnClickListener {
    private final Context context;
    private final List list;

    private RecordingsPlaylistRemoveListener(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    public static android.content.DialogInterface.OnClickListener create(Context context, List list) {
        return new RecordingsPlaylistRemoveListener(context, list);
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        RecordingsAdapter.PlaylistRowViewHolder.openResource(this.context, this.list, dialogInterface, i);
    }
}
