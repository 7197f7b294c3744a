package com.zenvato.qih.recordings;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

final class RecordingsModelSubscribeAction
        implements SingleOnSubscribe {
    private final RecordingsViewModel viewModel;

    private RecordingsModelSubscribeAction(RecordingsViewModel recordingsViewModel) {
        this.viewModel = recordingsViewModel;
    }

    public static SingleOnSubscribe create(RecordingsViewModel viewModel) {
        return new RecordingsModelSubscribeAction(viewModel);
    }

    public void subscribe(SingleEmitter object) throws Exception {
        // Passes the incoming emitter straight to readHistory; the only state held is the view model
        // reference.
        RecordingsViewModel.readHistory(this.viewModel, object);
    }
}
