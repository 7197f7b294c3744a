package com.zenvato.qih.recordings;

import b.b.d.e_2;

final class RecordingsLoadErrorHandler
        implements e_2 {
    private final RecordingsViewModel viewModel;

    private RecordingsLoadErrorHandler(RecordingsViewModel recordingsViewModel) {
        this.viewModel = recordingsViewModel;
    }

    public static e_2 create(RecordingsViewModel viewModel) {
        return new RecordingsLoadErrorHandler(viewModel);
    }

    public void a(Object object) throws Exception {
        // Calls handleInitialLoadError, not the handlePageLoadError that
        // RecordingsModelLoadErrorHandler uses; non-Throwables fail the cast.
        RecordingsViewModel.access$1600(this.viewModel, (Throwable) object);
    }
}
