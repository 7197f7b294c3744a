package com.zenvato.qih.recordings;

import b.b.d.e_2;
import com.zenvato.qih.database.Favorite;

final class RecordingsPlaybackStartHandler
        implements e_2 {
    private final RecordingsViewModel viewModel;
    /**
     * shouldPlay and item are fixed at creation; only the Long comes from the value passed to a().
     */
    private final boolean shouldPlay;
    private final Favorite item;

    private RecordingsPlaybackStartHandler(RecordingsViewModel recordingsViewModel,
                                           boolean z, Favorite favorite) {
        this.viewModel = recordingsViewModel;
        this.shouldPlay = z;
        this.item = favorite;
    }

    public static e_2 create(RecordingsViewModel viewModel,
                             boolean shouldPlay, Favorite item) {
        return new RecordingsPlaybackStartHandler(viewModel, shouldPlay, item);
    }

    public void a(Object object) throws Exception {
        // The value must be a Long; any other type throws ClassCastException before startPlayback
        // runs.
        RecordingsViewModel.access$1200(this.viewModel, this.shouldPlay, this.item, (Long) object);
    }
}
