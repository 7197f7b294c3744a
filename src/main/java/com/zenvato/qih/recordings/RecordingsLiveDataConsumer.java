/*
 * Adapts an RxJava Consumer onto the stored m instance: each accepted value is cast to PlayerState
 * and handed to its a() method, so a value of another type throws ClassCastException before a()
 * runs.
 */
package com.zenvato.qih.recordings;

import android.arch.lifecycle.m;

import io.reactivex.functions.Consumer;
import com.zenvato.qih.common.viewmodel.player.PlayerState;

final class RecordingsLiveDataConsumer
        implements Consumer {
    private final m lifecycleOwner;

    private RecordingsLiveDataConsumer(m lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public static Consumer create(m lifecycleOwner) {
        return new RecordingsLiveDataConsumer(lifecycleOwner);
    }

    public void accept(Object object) {
        this.lifecycleOwner.a((PlayerState) object);
    }
}
