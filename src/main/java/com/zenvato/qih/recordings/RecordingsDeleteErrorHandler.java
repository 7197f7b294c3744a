package com.zenvato.qih.recordings;

import b.b.d.e_2;

final class RecordingsDeleteErrorHandler
        implements e_2 {
    private final RecordingsViewModel viewModel;

    private RecordingsDeleteErrorHandler(RecordingsViewModel recordingsViewModel) {
        this.viewModel = recordingsViewModel;
    }

    public static e_2 create(RecordingsViewModel viewModel) {
        return new RecordingsDeleteErrorHandler(viewModel);
    }

    public void a(Object object) throws Exception {
        // Routes to handleDeleteError; a non-Throwable value fails the cast with
        // ClassCastException first.
        RecordingsViewModel.access$1300(this.viewModel, (Throwable) object);
    }
}
