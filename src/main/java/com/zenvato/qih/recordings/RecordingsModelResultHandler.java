package com.zenvato.qih.recordings;

import b.b.d.e_2;
import com.zenvato.qih.common.viewmodel.apiservice.playlist.PlaylistCombo;

final class RecordingsModelResultHandler
        implements e_2 {
    private final RecordingsViewModel viewModel;

    private RecordingsModelResultHandler(RecordingsViewModel recordingsViewModel) {
        this.viewModel = recordingsViewModel;
    }

    public static e_2 create(RecordingsViewModel viewModel) {
        return new RecordingsModelResultHandler(viewModel);
    }

    public void a(Object object) throws Exception {
        // The value must be a PlaylistCombo; any other type throws ClassCastException and
        // storeResult never runs. Null passes through.
        RecordingsViewModel.access$600(this.viewModel, (PlaylistCombo) object);
    }
}
