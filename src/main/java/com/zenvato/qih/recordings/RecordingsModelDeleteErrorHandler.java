package com.zenvato.qih.recordings;

import io.reactivex.functions.Consumer;

final class RecordingsModelDeleteErrorHandler
        implements Consumer {
    private final RecordingsViewModel viewModel;

    private RecordingsModelDeleteErrorHandler(RecordingsViewModel recordingsViewModel) {
        this.viewModel = recordingsViewModel;
    }

    public static Consumer create(RecordingsViewModel viewModel) {
        return new RecordingsModelDeleteErrorHandler(viewModel);
    }

    public void accept(Object object) throws Exception {
        // Calls handleDeleteFailure, a separate method from the handleDeleteError that
        // RecordingsDeleteErrorHandler calls.
        RecordingsViewModel.access$1900(this.viewModel, (Throwable) object);
    }
}
