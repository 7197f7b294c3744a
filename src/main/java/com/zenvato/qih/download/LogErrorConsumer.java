package com.zenvato.qih.download;

final class LogErrorConsumer implements b.b.d.e_2 {
    /**
     * Stateless, so a single shared instance is reused everywhere.
     */
    private static final LogErrorConsumer INSTANCE = new LogErrorConsumer();

    private LogErrorConsumer() {
    }

    public static b.b.d.e_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(Object value) {
        e.a.a_2.a((Throwable) value);
    }
}
