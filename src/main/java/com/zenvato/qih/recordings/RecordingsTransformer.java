package com.zenvato.qih.recordings;

import b.b.d.f;
import com.zenvato.qih.common.viewmodel.DownloadRecord;

final class RecordingsTransformer
        implements f {
    /**
     * Holds no state, so one shared instance is reused. a() returns what the static transform
     * yields for the record.
     */
    private static final RecordingsTransformer instance = new RecordingsTransformer();

    private RecordingsTransformer() {
    }

    public static f getInstance() {
        return instance;
    }

    public Object a(Object object) throws Exception {
        return RecordingsViewModel.access$100((DownloadRecord) object);
    }
}
