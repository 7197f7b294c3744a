/*
 * Turns a call to RecordingsViewModel.storeHistory into an RxJava Action. create() binds the view
 * model and the item, and the call itself happens only when run() is invoked.
 */
package com.zenvato.qih.recordings;

import io.reactivex.functions.Action;
import com.zenvato.qih.common.viewmodel.ComboItem;

final class RecordingsCompleteAction
        implements Action {
    private final RecordingsViewModel viewModel;
    /**
     * Captured at creation; because run() takes no arguments, storeHistory always receives this same
     * item.
     */
    private final ComboItem item;

    private RecordingsCompleteAction(RecordingsViewModel recordingsViewModel, ComboItem comboItem) {
        this.viewModel = recordingsViewModel;
        this.item = comboItem;
    }

    public static Action create(RecordingsViewModel viewModel, ComboItem comboItem) {
        return new RecordingsCompleteAction(viewModel, comboItem);
    }

    /**
     * Each run() makes the same storeHistory call again, because nothing here tracks whether it
     * has already run.
     */
    public void run() throws Exception {
        RecordingsViewModel.storeHistory(this.viewModel, this.item);
    }
}
