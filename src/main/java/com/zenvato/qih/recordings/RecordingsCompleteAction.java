package com.zenvato.qih.recordings;

import b.b.d.a_2;
import com.zenvato.qih.common.viewmodel.ComboItem;

final class RecordingsCompleteAction
        implements a_2 {
    private final RecordingsViewModel viewModel;
    /**
     * Captured at creation; because a() takes no arguments, saveHistory always receives this same
     * item.
     */
    private final ComboItem item;

    private RecordingsCompleteAction(RecordingsViewModel recordingsViewModel, ComboItem comboItem) {
        this.viewModel = recordingsViewModel;
        this.item = comboItem;
    }

    public static a_2 create(RecordingsViewModel viewModel, ComboItem comboItem) {
        return new RecordingsCompleteAction(viewModel, comboItem);
    }

    public void a() throws Exception {
        RecordingsViewModel.access$700(this.viewModel, this.item);
    }
}
