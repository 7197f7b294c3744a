// Stand-in for the app's content server (ServiceFactory's base URL): serves stubs/content on 127.0.0.1 over the JDK's HTTP server.
package com.zenvato.qih.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves the files under its root by request path. In text files (JSON, XML, HTML) every
 * {{base}} is replaced with this server's own base URL, so links in the content point back here.
 * A path that names no file gets 404; a directory is served by its index.html.
 */
public class ContentServer {

    static final String BASE_TOKEN = "{{base}}";

    private final Path root;
    private final int port;
    private HttpServer server;
    private ExecutorService executor;

    public ContentServer() {
        this(Paths.get("stubs", "content"), 0);
    }

    public ContentServer(Path root, int port) {
        this.root = root.toAbsolutePath().normalize();
        this.port = port;
    }

    public synchronized ContentServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "content-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The server's address without a trailing slash, e.g. http://127.0.0.1:40123 */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            Path file = resolve(exchange.getRequestURI().getPath());
            if (file == null || !(method.equals("GET") || method.equals("HEAD"))) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            String type = contentType(file.getFileName().toString());
            byte[] body = Files.readAllBytes(file);
            if (type.contains("charset")) {
                body = new String(body, StandardCharsets.UTF_8).replace(BASE_TOKEN, baseUrl())
                        .getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            if (method.equals("HEAD")) {
                exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
                exchange.sendResponseHeaders(200, -1);
                return;
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    /** The file for a decoded request path, or null when there is none (or it leaves the root). */
    private Path resolve(String path) {
        Path file = root.resolve(path.replaceFirst("^/+", "")).normalize();
        if (!file.startsWith(root)) {
            return null;
        }
        if (Files.isDirectory(file)) {
            file = file.resolve("index.html");
        }
        return Files.isRegularFile(file) ? file : null;
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".wav")) return "audio/wav";
        if (name.endsWith(".xml")) return "application/xml; charset=UTF-8";
        if (name.endsWith(".html")) return "text/html; charset=UTF-8";
        // the wp-json routes are files without an extension
        return "application/json; charset=UTF-8";
    }
}
