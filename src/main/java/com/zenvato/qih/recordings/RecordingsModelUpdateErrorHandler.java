package com.zenvato.qih.recordings;

import b.b.d.e_2;

final class RecordingsModelUpdateErrorHandler
        implements e_2 {
    private final RecordingsViewModel viewModel;

    private RecordingsModelUpdateErrorHandler(RecordingsViewModel recordingsViewModel) {
        this.viewModel = recordingsViewModel;
    }

    public static e_2 create(RecordingsViewModel viewModel) {
        return new RecordingsModelUpdateErrorHandler(viewModel);
    }

    public void a(Object object) throws Exception {
        // Routes to handleUpdateError; a non-Throwable value fails the cast with
        // ClassCastException first.
        RecordingsViewModel.access$1800(this.viewModel, (Throwable) object);
    }
}
