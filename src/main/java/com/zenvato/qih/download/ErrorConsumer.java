package com.zenvato.qih.download;

final class ErrorConsumer implements b.b.d.e_2 {
    /**
     * Holds no state, so one shared instance serves every subscription.
     */
    private static final ErrorConsumer INSTANCE = new ErrorConsumer();

    private ErrorConsumer() {
    }

    public static b.b.d.e_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(Object value) throws Exception {
        DownloadViewModel.access$400((Throwable) value);
    }
}
