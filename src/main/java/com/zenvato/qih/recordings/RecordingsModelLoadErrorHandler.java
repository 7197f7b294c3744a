package com.zenvato.qih.recordings;

import b.b.d.e_2;

final class RecordingsModelLoadErrorHandler
        implements e_2 {
    private final RecordingsViewModel viewModel;

    private RecordingsModelLoadErrorHandler(RecordingsViewModel recordingsViewModel) {
        this.viewModel = recordingsViewModel;
    }

    public static e_2 create(RecordingsViewModel viewModel) {
        return new RecordingsModelLoadErrorHandler(viewModel);
    }

    public void a(Object object) throws Exception {
        // Routes to handlePageLoadError, not handleError; a non-Throwable value fails the cast
        // with ClassCastException.
        RecordingsViewModel.access$2000(this.viewModel, (Throwable) object);
    }
}
