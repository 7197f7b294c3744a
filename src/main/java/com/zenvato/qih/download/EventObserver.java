package com.zenvato.qih.download;

import com.zenvato.qih.common.viewmodel.player.PlayerState;

final class EventObserver implements b.b.d.e_2 {
    private final android.arch.lifecycle.m liveData;

    private EventObserver(android.arch.lifecycle.m liveData) {
        this.liveData = liveData;
    }

    public static b.b.d.e_2 create(android.arch.lifecycle.m liveData) {
        return new EventObserver(liveData);
    }

    @Override
    public void a(Object value) {
        // Each value must be a PlayerState or null; it is cast and passed to liveData unchanged.
        liveData.a((PlayerState) value);
    }
}
