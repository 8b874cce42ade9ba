/*
 * Runs a loopback HTTP server that answers by method and path. idKey and refusals may be changed
 * by tests while it runs, and the id counter keeps counting across all requests.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the app's config and tracking server, on 127.0.0.1. It answers any GET with its config
 * file ("{base}" replaced by its own address) XOR-ed with 0x78 and Base64-encoded; a POST to a path
 * starting with /track with a new numeric id as JSON under the key it was given; any other POST with
 * "ok". The first refusals POSTs are answered with status 500. It prints and keeps each request it takes.
 */
public final class StubServer {
    public final HttpServer http;
    public final Path config;
    public volatile String idKey;
    public final AtomicInteger refusals = new AtomicInteger();
    public final AtomicLong nextId = new AtomicLong(1000);
    /** Each request taken, as "METHOD path body". */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public StubServer(int port, Path config, String idKey) throws IOException {
        this.config = config;
        this.idKey = idKey;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::answer);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(method + " " + path + " " + body);
        System.out.println("[stub server] " + method + " " + exchange.getRequestURI() + (body.isEmpty() ? "" : " " + body));
        int status = 200;
        String answer;
        if (method.equals("GET")) {
            byte[] json = Files.readString(config).replace("{base}", url()).getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < json.length; i++) {
                json[i] = (byte) (json[i] ^ 0x78);
            }
            answer = Base64.getEncoder().encodeToString(json);
        } else if (refusals.getAndUpdate(n -> Math.max(0, n - 1)) > 0) {
            status = 500;
            answer = "refused";
        } else if (path.startsWith("/track")) {
            answer = "{\"" + idKey + "\":" + nextId.incrementAndGet() + "}";
        } else {
            answer = "ok";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
