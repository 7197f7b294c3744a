package com.zenvato.qih.recordings;

import io.reactivex.functions.Function;
import com.zenvato.qih.common.viewmodel.DownloadRecord;

final class RecordingsTransformer
        implements Function {
    /**
     * Holds no state, so one shared instance is reused. apply() returns what the static statusOf
     * yields for the record.
     */
    private static final RecordingsTransformer instance = new RecordingsTransformer();

    private RecordingsTransformer() {
    }

    public static Function getInstance() {
        return instance;
    }

    public Object apply(Object object) throws Exception {
        return RecordingsViewModel.statusOf((DownloadRecord) object);
    }
}
