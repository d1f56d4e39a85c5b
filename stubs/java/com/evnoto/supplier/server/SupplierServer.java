// Stand-in for the app's server, which can't be had: a small HTTP server (JDK HttpServer + Gson)
// that keeps its data in memory, loaded from the seed file server/seed.json, and answers each
// endpoint from it. Every reply is HTTP 200 with {code, msg, data}; code 1 is success, except for
// the endpoints named in `broken`, which answer HTTP 500 with no body, as a server in trouble does.
package com.evnoto.supplier.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public class SupplierServer {

    /** One endpoint: answers a call with a reply. */
    public interface Endpoint {
        JsonObject handle(Call call);
    }

    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();
    public final File files;
    public Db db;
    /** Endpoints (as "api/name") that answer HTTP 500 until the next reset. */
    public final Set<String> broken = new HashSet<>();

    public static void main(String[] args) throws IOException {
        SupplierServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("server replacement on http://localhost:" + server.port() + "/");
    }

    public static SupplierServer start(int port) throws IOException {
        return new SupplierServer(port);
    }

    private SupplierServer(int port) throws IOException {
        files = Files.createTempDirectory("supplier-files").toFile();
        db = Db.seed();
        AuthApi.register(this);
        HomeApi.register(this);
        TaskApi.register(this);
        OrderApi.register(this);
        HandApi.register(this);
        MineApi.register(this);
        OperaApi.register(this);
        FleetApi.register(this);
        InviteApi.register(this);
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        // One thread: the calls change the data one at a time.
        http.setExecutor(Executors.newSingleThreadExecutor());
        http.createContext("/api/", this::api);
        http.createContext("/files/", this::file);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    /** Back to the seed data. */
    public synchronized void reset() {
        db = Db.seed();
        broken.clear();
    }

    public void stop() {
        http.stop(0);
    }

    /** An endpoint that needs a logged-in user (its "token" field). */
    public void on(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    /** An endpoint that anyone may call. */
    public void onOpen(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
        open.put(name, true);
    }

    private void api(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/api/".length()).replaceAll("/+$", "");
        synchronized (this) {
            if (broken.contains("api/" + name)) {
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
                return;
            }
        }
        JsonObject reply;
        try {
            synchronized (this) {
                Call call = new Call(this, exchange);
                Endpoint endpoint = endpoints.get(name);
                if (endpoint == null) {
                    reply = Reply.fail("没有这个接口：" + name);
                } else if (!open.containsKey(name) && call.user == null) {
                    reply = Reply.fail("登录失效");
                } else {
                    reply = endpoint.handle(call);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.fail("服务器错误：" + e);
        }
        send(exchange, "application/json; charset=utf-8", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange exchange) throws IOException {
        String name = new File(exchange.getRequestURI().getPath()).getName();
        File f = new File(files, name);
        // the seed data's pictures are resources beside the seed files
        InputStream seed = f.isFile() ? null : getClass().getResourceAsStream("/server/files/" + name);
        if (!f.isFile() && seed == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        send(exchange, "application/octet-stream", f.isFile() ? Files.readAllBytes(f.toPath()) : seed.readAllBytes());
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static JsonElement json(Object value) {
        return new Gson().toJsonTree(value);
    }
}
