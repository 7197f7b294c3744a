/*
 * Exposes RecordingsViewModel.onComboLoaded as an RxJava Consumer that carries an int position
 * fixed at creation, so each accepted ComboResponse is reported together with that same int; a
 * value of another type throws ClassCastException.
 */
package com.zenvato.qih.recordings;

import io.reactivex.functions.Consumer;
import com.zenvato.qih.common.viewmodel.apiservice.combo.ComboResponse;

final class RecordingsPageResultHandler
        implements Consumer {
    private final RecordingsViewModel viewModel;
    private final int position;

    private RecordingsPageResultHandler(RecordingsViewModel recordingsViewModel, int i) {
        this.viewModel = recordingsViewModel;
        this.position = i;
    }

    public static Consumer create(RecordingsViewModel viewModel, int i) {
        return new RecordingsPageResultHandler(viewModel, i);
    }

    public void accept(Object object) throws Exception {
        RecordingsViewModel.onComboLoaded(this.viewModel, this.position, (ComboResponse) object);
    }
}
