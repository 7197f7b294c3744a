/*
 * Exposes RecordingsViewModel.onLookupError as an RxJava Consumer bound to the view model passed
 * to create(); each accepted value is forwarded with that view model, and a null value passes the
 * cast and reaches onLookupError.
 */
package com.zenvato.qih.recordings;

import io.reactivex.functions.Consumer;

final class RecordingsModelRemoveErrorHandler
        implements Consumer {
    private final RecordingsViewModel viewModel;

    private RecordingsModelRemoveErrorHandler(RecordingsViewModel recordingsViewModel) {
        this.viewModel = recordingsViewModel;
    }

    public static Consumer create(RecordingsViewModel viewModel) {
        return new RecordingsModelRemoveErrorHandler(viewModel);
    }

    public void accept(Object object) throws Exception {
        // Routes to onLookupError; a non-Throwable value fails the cast with
        // ClassCastException first.
        RecordingsViewModel.onLookupError(this.viewModel, (Throwable) object);
    }
}
