/*
 * Provides one shared, stateless Consumer that casts each object it receives to Throwable and
 * passes it to e.a.a_2.a; the receiver uses it as the error handler of its insert stream.
 */
package com.zenvato.qih.common;

import io.reactivex.functions.Consumer;

final class ErrorLogConsumer implements Consumer {
    private static final ErrorLogConsumer instance = new ErrorLogConsumer();

    private ErrorLogConsumer(){}

    public static Consumer get() {
        return instance;
    }

    @Override
    public void accept(Object throwable) {
        e.a.a_2.a((Throwable) throwable);
    }


}
