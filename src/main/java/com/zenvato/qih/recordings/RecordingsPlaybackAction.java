/*
 * Lets an RxJava chain trigger RecordingsViewModel.playRecordingList through the Action interface.
 * create() binds the view model and its three arguments, and run() makes one instance call with
 * them. A later run therefore uses the same references even if the caller's own variables change.
 */
package com.zenvato.qih.recordings;

import android.app.PendingIntent;

import io.reactivex.functions.Action;
import com.zenvato.qih.common.viewmodel.MediaEntry;
import com.google.android.exoplayer2.ui.PlayerControlView;

/**
 * Defers a call to playRecordingList. The entry, control view and intent are fixed at creation,
 * and run() takes no arguments.
 */
final class RecordingsPlaybackAction
        implements Action {
    /**
     * Unlike the static calls made by the consumers in this package, playRecordingList is invoked
     * on this instance.
     */
    private final RecordingsViewModel viewModel;
    private final MediaEntry item;
    private final PlayerControlView playerView;
    private final PendingIntent pendingIntent;

    private RecordingsPlaybackAction(RecordingsViewModel recordingsViewModel,
                                     MediaEntry dashMediaSource,
                                     PlayerControlView playerControlView,
                                     PendingIntent pendingIntent) {
        this.viewModel = recordingsViewModel;
        this.item = dashMediaSource;
        this.playerView = playerControlView;
        this.pendingIntent = pendingIntent;
    }

    public static Action create(RecordingsViewModel viewModel,
                             MediaEntry item,
                             PlayerControlView playerView,
                             PendingIntent pendingIntent) {
        return new RecordingsPlaybackAction(viewModel, item, playerView, pendingIntent);
    }

    /**
     * Each run() plays again with the same captured arguments; no flag stops a second run.
     */
    public void run() throws Exception {
        this.viewModel.playRecordingList(this.item, this.playerView, this.pendingIntent);
    }
}
