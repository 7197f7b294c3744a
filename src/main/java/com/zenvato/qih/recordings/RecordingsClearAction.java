package com.zenvato.qih.recordings;

import io.reactivex.functions.Action;

final class RecordingsClearAction
        implements Action {
    /**
     * Holds no state, so one shared instance is reused; run() only calls the static onHistorySaved.
     */
    private static final RecordingsClearAction instance = new RecordingsClearAction();

    private RecordingsClearAction() {
    }

    public static Action getInstance() {
        return instance;
    }

    public void run() throws Exception {
        RecordingsViewModel.onHistorySaved();
    }
}
