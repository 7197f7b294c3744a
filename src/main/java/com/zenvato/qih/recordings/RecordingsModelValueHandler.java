package com.zenvato.qih.recordings;

import b.b.d.e_2;

final class RecordingsModelValueHandler
        implements e_2 {
    private final RecordingsViewModel viewModel;

    private RecordingsModelValueHandler(RecordingsViewModel recordingsViewModel) {
        this.viewModel = recordingsViewModel;
    }

    public static e_2 create(RecordingsViewModel viewModel) {
        return new RecordingsModelValueHandler(viewModel);
    }

    public void a(Object object) throws Exception {
        // No cast here: any value, including null, reaches handleValue unchanged.
        RecordingsViewModel.access$1000(this.viewModel, object);
    }
}
