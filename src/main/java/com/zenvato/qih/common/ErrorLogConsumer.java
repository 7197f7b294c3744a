package com.zenvato.qih.common;

import b.b.d.e_2;

/**
 * One shared stateless instance. It casts its argument to Throwable, so any other type fails the
 * cast.
 */
final class ErrorLogConsumer implements e_2 {
    private static final ErrorLogConsumer instance = new ErrorLogConsumer();

    private ErrorLogConsumer(){}

    public static e_2 get() {
        return instance;
    }

    @Override
    public void a(Object throwable) {
        e.a.a_2.a((Throwable) throwable);
    }


}
