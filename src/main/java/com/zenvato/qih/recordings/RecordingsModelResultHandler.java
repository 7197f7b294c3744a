package com.zenvato.qih.recordings;

import io.reactivex.functions.Consumer;
import com.zenvato.qih.common.viewmodel.apiservice.playlist.PlaylistCombo;

final class RecordingsModelResultHandler
        implements Consumer {
    private final RecordingsViewModel viewModel;

    private RecordingsModelResultHandler(RecordingsViewModel recordingsViewModel) {
        this.viewModel = recordingsViewModel;
    }

    public static Consumer create(RecordingsViewModel viewModel) {
        return new RecordingsModelResultHandler(viewModel);
    }

    public void accept(Object object) throws Exception {
        // The value must be a PlaylistCombo; any other type throws ClassCastException and
        // onPlaylistLoaded never runs. Null passes through.
        RecordingsViewModel.onPlaylistLoaded(this.viewModel, (PlaylistCombo) object);
    }
}
