/*
 * Adapts an RxJava Consumer onto the stored m instance: each accepted value is cast to
 * DownloadRecord and passed to its a() method, so a value of another type throws
 * ClassCastException.
 */
package com.zenvato.qih.recordings;

import android.arch.lifecycle.m;

import io.reactivex.functions.Consumer;
import com.zenvato.qih.common.viewmodel.DownloadRecord;

final class RecordingsLiveDataSetter
        implements Consumer {
    private final m lifecycleOwner;

    private RecordingsLiveDataSetter(m lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public static Consumer create(m lifecycleOwner) {
        return new RecordingsLiveDataSetter(lifecycleOwner);
    }

    public void accept(Object object) {
        this.lifecycleOwner.a((DownloadRecord) object);
    }
}
