package com.zenvato.qih.recordings;

import android.arch.lifecycle.m;

import b.b.d.e_2;
import com.zenvato.qih.common.viewmodel.DownloadRecord;

final class RecordingsLiveDataSetter
        implements e_2 {
    private final m lifecycleOwner;

    private RecordingsLiveDataSetter(m lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public static e_2 create(m lifecycleOwner) {
        return new RecordingsLiveDataSetter(lifecycleOwner);
    }

    public void a(Object object) {
        // The value must be a DownloadRecord or the cast throws ClassCastException; no checked
        // exception is declared.
        this.lifecycleOwner.a((DownloadRecord) object);
    }
}
