package com.zenvato.qih.recordings;

import io.reactivex.functions.Consumer;

/**
 * Forwards each value it is given to the view model's onHistorySaveError and keeps no state of its own.
 */
final class RecordingsModelErrorHandler
        implements Consumer {
    private final RecordingsViewModel viewModel;

    private RecordingsModelErrorHandler(RecordingsViewModel recordingsViewModel) {
        this.viewModel = recordingsViewModel;
    }

    public static Consumer create(RecordingsViewModel viewModel) {
        return new RecordingsModelErrorHandler(viewModel);
    }

    public void accept(Object object) throws Exception {
        // The cast throws ClassCastException for any non-Throwable value; null passes through to
        // onHistorySaveError.
        RecordingsViewModel.onHistorySaveError(this.viewModel, (Throwable) object);
    }
}
