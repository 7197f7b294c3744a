package com.zenvato.qih.recordings;

import b.b.d.e_2;

final class RecordingsModelRemoveErrorHandler
        implements e_2 {
    private final RecordingsViewModel viewModel;

    private RecordingsModelRemoveErrorHandler(RecordingsViewModel recordingsViewModel) {
        this.viewModel = recordingsViewModel;
    }

    public static e_2 create(RecordingsViewModel viewModel) {
        return new RecordingsModelRemoveErrorHandler(viewModel);
    }

    public void a(Object object) throws Exception {
        // Routes to handleRemoveError; a non-Throwable value fails the cast with
        // ClassCastException first.
        RecordingsViewModel.access$1500(this.viewModel, (Throwable) object);
    }
}
