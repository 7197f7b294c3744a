package com.zenvato.qih;

import com.zenvato.qih.host.ContentServer;

import java.nio.file.Paths;

/**
 * Test support: the content-server stand-in, started once and pointed at by qih.api.url. Call
 * start() from @BeforeClass, so the property is set before Robolectric creates the App.
 */
public final class TestServer {

    private static ContentServer server;
    private static int port;

    private TestServer() {
    }

    /** Starts the server unless it runs, points the app at it and returns its base URL. */
    public static synchronized String start() throws Exception {
        if (server == null) {
            server = new ContentServer(Paths.get("stubs", "content"), port).start();
            port = server.port();
        }
        // Set on every call: another test may have pointed the property elsewhere or cleared it.
        System.setProperty("qih.api.url", server.baseUrl());
        return server.baseUrl();
    }

    /** Stops the server; calls are refused until start() opens it again on the same port. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }
}
