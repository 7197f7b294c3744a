package com.zenvato.qih.recordings;

import io.reactivex.functions.Consumer;

final class RecordingsModelFetchErrorHandler
        implements Consumer {
    private final RecordingsViewModel viewModel;

    private RecordingsModelFetchErrorHandler(RecordingsViewModel recordingsViewModel) {
        this.viewModel = recordingsViewModel;
    }

    public static Consumer create(RecordingsViewModel viewModel) {
        return new RecordingsModelFetchErrorHandler(viewModel);
    }

    public void accept(Object object) throws Exception {
        // Routes to onHistoryReadError; a non-Throwable value fails the cast with ClassCastException
        // before the view model sees it.
        RecordingsViewModel.onHistoryReadError(this.viewModel, (Throwable) object);
    }
}
