package com.zenvato.qih.recordings;

import b.b.t;
import b.b.v;

final class RecordingsModelSubscribeAction
        implements v {
    private final RecordingsViewModel viewModel;

    private RecordingsModelSubscribeAction(RecordingsViewModel recordingsViewModel) {
        this.viewModel = recordingsViewModel;
    }

    public static v create(RecordingsViewModel viewModel) {
        return new RecordingsModelSubscribeAction(viewModel);
    }

    public void a(t object) throws Exception {
        // Passes the incoming t straight to fetchPlaylist; the only state held is the view model
        // reference.
        RecordingsViewModel.access$400(this.viewModel, object);
    }
}
