/*
 * Consumer that casts each value to List and passes it to the a method of the liveData object it
 * holds; its constructor is private, so instances come from create.
 */
package com.zenvato.qih.download;

import io.reactivex.functions.Consumer;
import java.util.List;

final class ListConsumer implements Consumer {
    private final android.arch.lifecycle.m liveData;

    private ListConsumer(android.arch.lifecycle.m liveData) {
        this.liveData = liveData;
    }

    public static Consumer create(android.arch.lifecycle.m liveData) {
        return new ListConsumer(liveData);
    }

    @Override
    public void accept(Object value) {
        liveData.a((List) value);
    }
}
