/*
 * Exposes RecordingsViewModel.onLookupResult as an RxJava Consumer that binds a view model and a
 * MediaEntry at creation. Each accepted value is reported alongside that same entry, so one
 * handler serves results for one item only.
 */
package com.zenvato.qih.recordings;

import io.reactivex.functions.Consumer;
import com.zenvato.qih.common.viewmodel.MediaEntry;

final class RecordingsSelectionHandler
        implements Consumer {
    private final RecordingsViewModel viewModel;
    private final MediaEntry item;

    private RecordingsSelectionHandler(RecordingsViewModel recordingsViewModel, MediaEntry dashMediaSource) {
        this.viewModel = recordingsViewModel;
        this.item = dashMediaSource;
    }

    public static Consumer create(RecordingsViewModel viewModel, MediaEntry item) {
        return new RecordingsSelectionHandler(viewModel, item);
    }

    public void accept(Object object) throws Exception {
        // The incoming value is passed without a cast, so onLookupResult receives it as Object.
        RecordingsViewModel.onLookupResult(this.viewModel, this.item, object);
    }
}
