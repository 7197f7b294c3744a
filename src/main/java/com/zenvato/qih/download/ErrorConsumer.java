/*
 * Stateless shared consumer that casts each value to Throwable and passes it to
 * DownloadViewModel.logError; any other value type throws ClassCastException.
 */
package com.zenvato.qih.download;

import io.reactivex.functions.Consumer;

final class ErrorConsumer implements Consumer {
    private static final ErrorConsumer INSTANCE = new ErrorConsumer();

    private ErrorConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object value) throws Exception {
        DownloadViewModel.logError((Throwable) value);
    }
}
