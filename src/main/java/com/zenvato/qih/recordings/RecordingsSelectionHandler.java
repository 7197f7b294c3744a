package com.zenvato.qih.recordings;

import b.b.d.e_2;
import com.zenvato.qih.common.viewmodel.MediaEntry;

final class RecordingsSelectionHandler
        implements e_2 {
    private final RecordingsViewModel viewModel;
    /**
     * Captured at creation, so each call pairs this same entry with whatever value arrives.
     */
    private final MediaEntry item;

    private RecordingsSelectionHandler(RecordingsViewModel recordingsViewModel, MediaEntry dashMediaSource) {
        this.viewModel = recordingsViewModel;
        this.item = dashMediaSource;
    }

    public static e_2 create(RecordingsViewModel viewModel, MediaEntry item) {
        return new RecordingsSelectionHandler(viewModel, item);
    }

    public void a(Object object) throws Exception {
        // The incoming value is passed without a cast, so handleSelection receives it as Object.
        RecordingsViewModel.access$900(this.viewModel, this.item, object);
    }
}
