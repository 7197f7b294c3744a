package com.zenvato.qih.recordings;

import android.arch.lifecycle.m;

import b.b.d.e_2;
import com.zenvato.qih.common.viewmodel.player.PlayerState;

final class RecordingsLiveDataConsumer
        implements e_2 {
    private final m lifecycleOwner;

    private RecordingsLiveDataConsumer(m lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public static e_2 create(m lifecycleOwner) {
        return new RecordingsLiveDataConsumer(lifecycleOwner);
    }

    public void a(Object object) {
        // The value must be a PlayerState or the cast throws ClassCastException. Unlike the view
        // model handlers, this declares no checked exception.
        this.lifecycleOwner.a((PlayerState) object);
    }
}
