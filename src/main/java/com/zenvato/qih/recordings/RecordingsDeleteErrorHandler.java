/*
 * Adapts RecordingsViewModel.onFavoriteSaveError into an RxJava Consumer that takes a Throwable;
 * the view model is bound once at creation and is passed along with every value the consumer
 * accepts.
 */
package com.zenvato.qih.recordings;

import io.reactivex.functions.Consumer;

final class RecordingsDeleteErrorHandler
        implements Consumer {
    private final RecordingsViewModel viewModel;

    private RecordingsDeleteErrorHandler(RecordingsViewModel recordingsViewModel) {
        this.viewModel = recordingsViewModel;
    }

    public static Consumer create(RecordingsViewModel viewModel) {
        return new RecordingsDeleteErrorHandler(viewModel);
    }

    public void accept(Object object) throws Exception {
        // Routes to onFavoriteSaveError; a non-Throwable value fails the cast with
        // ClassCastException first.
        RecordingsViewModel.onFavoriteSaveError(this.viewModel, (Throwable) object);
    }
}
