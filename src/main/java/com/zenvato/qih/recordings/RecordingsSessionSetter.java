package com.zenvato.qih.recordings;

import b.b.d.e_2;
import com.zenvato.qih.database.AppConfig;

final class RecordingsSessionSetter
        implements e_2 {
    private final RecordingsViewModel viewModel;

    private RecordingsSessionSetter(RecordingsViewModel recordingsViewModel) {
        this.viewModel = recordingsViewModel;
    }

    public static e_2 create(RecordingsViewModel viewModel) {
        return new RecordingsSessionSetter(viewModel);
    }

    public void a(Object object) throws Exception {
        // Assigns the field directly and notifies no one. A non-AppConfig value throws
        // ClassCastException before the assignment.
        this.viewModel.cachedPlaylist = (AppConfig) object;
    }
}
