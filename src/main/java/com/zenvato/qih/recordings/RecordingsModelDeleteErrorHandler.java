/*
 * Exposes RecordingsViewModel.onPlaylistLoadError as an RxJava Consumer bound to one view model:
 * each accepted value is cast to Throwable and passed with that view model, so a non-Throwable
 * throws ClassCastException before the call.
 */
package com.zenvato.qih.recordings;

import io.reactivex.functions.Consumer;

final class RecordingsModelDeleteErrorHandler
        implements Consumer {
    private final RecordingsViewModel viewModel;

    private RecordingsModelDeleteErrorHandler(RecordingsViewModel recordingsViewModel) {
        this.viewModel = recordingsViewModel;
    }

    public static Consumer create(RecordingsViewModel viewModel) {
        return new RecordingsModelDeleteErrorHandler(viewModel);
    }

    public void accept(Object object) throws Exception {
        // Calls onPlaylistLoadError, a separate method from the onFavoriteSaveError that
        // RecordingsDeleteErrorHandler calls.
        RecordingsViewModel.onPlaylistLoadError(this.viewModel, (Throwable) object);
    }
}
