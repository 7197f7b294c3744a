package com.zenvato.qih.recordings;

import io.reactivex.functions.Consumer;

final class RecordingsLoadErrorHandler
        implements Consumer {
    private final RecordingsViewModel viewModel;

    private RecordingsLoadErrorHandler(RecordingsViewModel recordingsViewModel) {
        this.viewModel = recordingsViewModel;
    }

    public static Consumer create(RecordingsViewModel viewModel) {
        return new RecordingsLoadErrorHandler(viewModel);
    }

    public void accept(Object object) throws Exception {
        // Calls handleInitialLoadError, not the handlePageLoadError that
        // RecordingsModelLoadErrorHandler uses; non-Throwables fail the cast.
        RecordingsViewModel.access$1600(this.viewModel, (Throwable) object);
    }
}
