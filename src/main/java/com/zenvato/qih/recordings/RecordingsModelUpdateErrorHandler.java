/*
 * Exposes RecordingsViewModel.onComboLoadError as an RxJava Consumer bound to the view model
 * passed to create(); each accepted value is forwarded with that view model, and a null value
 * passes the cast and reaches onComboLoadError.
 */
package com.zenvato.qih.recordings;

import io.reactivex.functions.Consumer;

final class RecordingsModelUpdateErrorHandler
        implements Consumer {
    private final RecordingsViewModel viewModel;

    private RecordingsModelUpdateErrorHandler(RecordingsViewModel recordingsViewModel) {
        this.viewModel = recordingsViewModel;
    }

    public static Consumer create(RecordingsViewModel viewModel) {
        return new RecordingsModelUpdateErrorHandler(viewModel);
    }

    public void accept(Object object) throws Exception {
        // Routes to onComboLoadError; a non-Throwable value fails the cast with
        // ClassCastException first.
        RecordingsViewModel.onComboLoadError(this.viewModel, (Throwable) object);
    }
}
