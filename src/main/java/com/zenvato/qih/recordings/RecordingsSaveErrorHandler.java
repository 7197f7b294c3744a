package com.zenvato.qih.recordings;

import b.b.d.e_2;

final class RecordingsSaveErrorHandler
        implements e_2 {
    private final RecordingsViewModel viewModel;

    private RecordingsSaveErrorHandler(RecordingsViewModel recordingsViewModel) {
        this.viewModel = recordingsViewModel;
    }

    public static e_2 create(RecordingsViewModel viewModel) {
        return new RecordingsSaveErrorHandler(viewModel);
    }

    public void a(Object object) throws Exception {
        // Routes to handleSaveError; a non-Throwable value fails the cast with ClassCastException
        // first.
        RecordingsViewModel.access$1400(this.viewModel, (Throwable) object);
    }
}
