package com.zenvato.qih.recordings;

import b.b.d.e_2;

final class RecordingsModelDeleteErrorHandler
        implements e_2 {
    private final RecordingsViewModel viewModel;

    private RecordingsModelDeleteErrorHandler(RecordingsViewModel recordingsViewModel) {
        this.viewModel = recordingsViewModel;
    }

    public static e_2 create(RecordingsViewModel viewModel) {
        return new RecordingsModelDeleteErrorHandler(viewModel);
    }

    public void a(Object object) throws Exception {
        // Calls handleDeleteFailure, a separate method from the handleDeleteError that
        // RecordingsDeleteErrorHandler calls.
        RecordingsViewModel.access$1900(this.viewModel, (Throwable) object);
    }
}
