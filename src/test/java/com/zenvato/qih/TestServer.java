package com.zenvato.qih;

import com.zenvato.qih.host.ContentServer;

/**
 * Test support: the content-server stand-in, started once and pointed at by qih.api.url. Call
 * start() from @BeforeClass, so the property is set before Robolectric creates the App.
 */
public final class TestServer {

    private static ContentServer server;

    private TestServer() {
    }

    /** Starts the server unless it runs, points the app at it and returns its base URL. */
    public static synchronized String start() throws Exception {
        if (server == null) {
            server = new ContentServer().start();
            System.setProperty("qih.api.url", server.baseUrl());
        }
        return server.baseUrl();
    }

    /** Stops the server; the property keeps its address, so calls are refused until start(). */
    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }
}
