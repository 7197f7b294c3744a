/*
 * Consumer that casts each value to PlayerState and passes it to the a method of the liveData
 * object given to create; any other value type throws ClassCastException.
 */
package com.zenvato.qih.download;

import io.reactivex.functions.Consumer;
import com.zenvato.qih.common.viewmodel.player.PlayerState;

final class EventObserver implements Consumer {
    private final android.arch.lifecycle.m liveData;

    private EventObserver(android.arch.lifecycle.m liveData) {
        this.liveData = liveData;
    }

    public static Consumer create(android.arch.lifecycle.m liveData) {
        return new EventObserver(liveData);
    }

    @Override
    public void accept(Object value) {
        liveData.a((PlayerState) value);
    }
}
