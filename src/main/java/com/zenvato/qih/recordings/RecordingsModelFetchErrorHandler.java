package com.zenvato.qih.recordings;

import b.b.d.e_2;

final class RecordingsModelFetchErrorHandler
        implements e_2 {
    private final RecordingsViewModel viewModel;

    private RecordingsModelFetchErrorHandler(RecordingsViewModel recordingsViewModel) {
        this.viewModel = recordingsViewModel;
    }

    public static e_2 create(RecordingsViewModel viewModel) {
        return new RecordingsModelFetchErrorHandler(viewModel);
    }

    public void a(Object object) throws Exception {
        // Routes to handleFetchError; a non-Throwable value fails the cast with ClassCastException
        // before the view model sees it.
        RecordingsViewModel.access$1100(this.viewModel, (Throwable) object);
    }
}
