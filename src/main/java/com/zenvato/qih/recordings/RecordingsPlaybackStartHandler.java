package com.zenvato.qih.recordings;

import io.reactivex.functions.Consumer;
import com.zenvato.qih.database.Favorite;

final class RecordingsPlaybackStartHandler
        implements Consumer {
    private final RecordingsViewModel viewModel;
    /**
     * shouldPlay and item are fixed at creation; only the Long comes from the value passed to accept().
     */
    private final boolean shouldPlay;
    private final Favorite item;

    private RecordingsPlaybackStartHandler(RecordingsViewModel recordingsViewModel,
                                           boolean z, Favorite favorite) {
        this.viewModel = recordingsViewModel;
        this.shouldPlay = z;
        this.item = favorite;
    }

    public static Consumer create(RecordingsViewModel viewModel,
                             boolean shouldPlay, Favorite item) {
        return new RecordingsPlaybackStartHandler(viewModel, shouldPlay, item);
    }

    public void accept(Object object) throws Exception {
        // The value must be a Long; any other type throws ClassCastException before onFavoriteSaved
        // runs.
        RecordingsViewModel.onFavoriteSaved(this.viewModel, this.shouldPlay, this.item, (Long) object);
    }
}
