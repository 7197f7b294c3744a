package com.zenvato.qih.recordings;

import b.b.d.e_2;
import com.zenvato.qih.common.viewmodel.apiservice.combo.ComboResponse;

final class RecordingsPageResultHandler
        implements e_2 {
    private final RecordingsViewModel viewModel;
    /**
     * Fixed at creation, so every result this handler receives is reported against the same
     * position.
     */
    private final int position;

    private RecordingsPageResultHandler(RecordingsViewModel recordingsViewModel, int i) {
        this.viewModel = recordingsViewModel;
        this.position = i;
    }

    public static e_2 create(RecordingsViewModel viewModel, int i) {
        return new RecordingsPageResultHandler(viewModel, i);
    }

    public void a(Object object) throws Exception {
        // The value must be a ComboResponse; other types throw ClassCastException.
        RecordingsViewModel.access$200(this.viewModel, this.position, (ComboResponse) object);
    }
}
