/*
 * Binds a RecordingsViewModel at creation and exposes the static onPlaybackError as an RxJava
 * Consumer: each accepted value is passed to onPlaybackError together with the bound view model,
 * which stays the same for the handler's lifetime.
 */
package com.zenvato.qih.recordings;

import io.reactivex.functions.Consumer;

final class RecordingsLoadErrorHandler
        implements Consumer {
    private final RecordingsViewModel viewModel;

    private RecordingsLoadErrorHandler(RecordingsViewModel recordingsViewModel) {
        this.viewModel = recordingsViewModel;
    }

    public static Consumer create(RecordingsViewModel viewModel) {
        return new RecordingsLoadErrorHandler(viewModel);
    }

    public void accept(Object object) throws Exception {
        // Calls onPlaybackError, not the onConfigLoadError that
        // RecordingsModelLoadErrorHandler uses; non-Throwables fail the cast.
        RecordingsViewModel.onPlaybackError(this.viewModel, (Throwable) object);
    }
}
