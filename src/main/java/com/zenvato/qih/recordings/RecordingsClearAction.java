package com.zenvato.qih.recordings;

import b.b.d.a_2;

final class RecordingsClearAction
        implements a_2 {
    /**
     * Holds no state, so one shared instance is reused; a() only calls the static clearState.
     */
    private static final RecordingsClearAction instance = new RecordingsClearAction();

    private RecordingsClearAction() {
    }

    public static a_2 getInstance() {
        return instance;
    }

    public void a() throws Exception {
        RecordingsViewModel.access$2100();
    }
}
