/*
 * Exposes RecordingsViewModel.onHistoryRead as an RxJava Consumer bound to the view model given to
 * create(); the value is passed without a cast, so onHistoryRead's parameter must accept Object
 * and any type checking falls to it.
 */
package com.zenvato.qih.recordings;

import io.reactivex.functions.Consumer;

final class RecordingsModelValueHandler
        implements Consumer {
    private final RecordingsViewModel viewModel;

    private RecordingsModelValueHandler(RecordingsViewModel recordingsViewModel) {
        this.viewModel = recordingsViewModel;
    }

    public static Consumer create(RecordingsViewModel viewModel) {
        return new RecordingsModelValueHandler(viewModel);
    }

    public void accept(Object object) throws Exception {
        // No cast here: any value, including null, reaches onHistoryRead unchanged.
        RecordingsViewModel.onHistoryRead(this.viewModel, object);
    }
}
