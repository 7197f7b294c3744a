/*
 * Stores each accepted value into the view model's cachedPlaylist field after casting it to
 * AppConfig, so each later value replaces the earlier one; a value of another type throws
 * ClassCastException and leaves the field unchanged.
 */
package com.zenvato.qih.recordings;

import io.reactivex.functions.Consumer;
import com.zenvato.qih.database.AppConfig;

final class RecordingsSessionSetter
        implements Consumer {
    private final RecordingsViewModel viewModel;

    private RecordingsSessionSetter(RecordingsViewModel recordingsViewModel) {
        this.viewModel = recordingsViewModel;
    }

    public static Consumer create(RecordingsViewModel viewModel) {
        return new RecordingsSessionSetter(viewModel);
    }

    public void accept(Object object) throws Exception {
        this.viewModel.cachedPlaylist = (AppConfig) object;
    }
}
