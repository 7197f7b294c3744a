/*
 * Exposes RecordingsViewModel.onConfigLoadError as an RxJava Consumer bound to the view model
 * given to create(); every accepted value goes to that same view model, and the handler keeps no
 * other state.
 */
package com.zenvato.qih.recordings;

import io.reactivex.functions.Consumer;

final class RecordingsModelLoadErrorHandler
        implements Consumer {
    private final RecordingsViewModel viewModel;

    private RecordingsModelLoadErrorHandler(RecordingsViewModel recordingsViewModel) {
        this.viewModel = recordingsViewModel;
    }

    public static Consumer create(RecordingsViewModel viewModel) {
        return new RecordingsModelLoadErrorHandler(viewModel);
    }

    public void accept(Object object) throws Exception {
        // Routes to onConfigLoadError, not onHistorySaveError; a non-Throwable value fails the cast
        // with ClassCastException.
        RecordingsViewModel.onConfigLoadError(this.viewModel, (Throwable) object);
    }
}
