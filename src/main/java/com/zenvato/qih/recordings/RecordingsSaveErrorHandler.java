/*
 * Exposes RecordingsViewModel.onDownloadError as an RxJava Consumer bound to the view model given
 * to create(); each accepted value is forwarded with that view model, and a null value passes the
 * cast unchanged.
 */
package com.zenvato.qih.recordings;

import io.reactivex.functions.Consumer;

final class RecordingsSaveErrorHandler
        implements Consumer {
    private final RecordingsViewModel viewModel;

    private RecordingsSaveErrorHandler(RecordingsViewModel recordingsViewModel) {
        this.viewModel = recordingsViewModel;
    }

    public static Consumer create(RecordingsViewModel viewModel) {
        return new RecordingsSaveErrorHandler(viewModel);
    }

    public void accept(Object object) throws Exception {
        // Routes to onDownloadError; a non-Throwable value fails the cast with ClassCastException
        // first.
        RecordingsViewModel.onDownloadError(this.viewModel, (Throwable) object);
    }
}
