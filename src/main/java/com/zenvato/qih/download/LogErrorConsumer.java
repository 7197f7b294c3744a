/*
 * Stateless shared consumer that casts each value to Throwable and passes it to e.a.a_2.a;
 * getInstance always returns the same instance.
 */
package com.zenvato.qih.download;

import io.reactivex.functions.Consumer;

final class LogErrorConsumer implements Consumer {
    private static final LogErrorConsumer INSTANCE = new LogErrorConsumer();

    private LogErrorConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object value) {
        e.a.a_2.a((Throwable) value);
    }
}
