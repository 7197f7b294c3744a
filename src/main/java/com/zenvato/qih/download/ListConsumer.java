package com.zenvato.qih.download;

import java.util.List;

final class ListConsumer implements b.b.d.e_2 {
    private final android.arch.lifecycle.m liveData;

    private ListConsumer(android.arch.lifecycle.m liveData) {
        this.liveData = liveData;
    }

    public static b.b.d.e_2 create(android.arch.lifecycle.m liveData) {
        return new ListConsumer(liveData);
    }

    @Override
    public void a(Object value) {
        // Forwards each list to the held liveData; a non-List value throws ClassCastException.
        liveData.a((List) value);
    }
}
