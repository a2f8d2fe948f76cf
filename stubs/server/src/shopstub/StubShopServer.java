/*
 * Stand-in for the web shop's server, which can't be had here: a small working HTTP server on
 * 127.0.0.1, written from the app's callers (ApiService, ModelRepository and the beans). Every
 * call under /app/ answers {code, data} with ErrorCode's codes; the digest of each call is
 * checked, and the token where a user is needed. Its state lives in memory, seeded from
 * data/seed.json; files it serves live under /files/.
 */
package shopstub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public class StubShopServer {

    static final int SUCCESS = 0;
    static final int BAD_REQUEST = 40000;
    static final int INVALIDATE_REQUEST = 40001;
    static final int INVALID_USER_CREDENTIAL = 99998;

    /** An answer of the shop with a code other than SUCCESS. */
    static class ShopError extends Exception {
        final int code;

        ShopError(int code) {
            super("code " + code);
            this.code = code;
        }
    }

    /** One call to /app/. */
    static class Call {
        final String operation;
        final Map<String, String> params = new LinkedHashMap<>();
        byte[] body = new byte[0];
        String contentType = "";
        ShopState.User user;
        String token;

        Call(String operation) {
            this.operation = operation;
        }

        String param(String name) throws ShopError {
            String value = params.get(name);
            if (value == null) {
                throw new ShopError(BAD_REQUEST);
            }
            return value;
        }

        long longParam(String name) throws ShopError {
            try {
                return Long.parseLong(param(name));
            } catch (NumberFormatException e) {
                throw new ShopError(BAD_REQUEST);
            }
        }

        JsonObject json() throws ShopError {
            try {
                return new Gson().fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
            } catch (RuntimeException e) {
                throw new ShopError(BAD_REQUEST);
            }
        }
    }

    interface Operation {
        Object answer(Call call) throws ShopError;
    }

    private ShopState state;
    private final Map<String, Operation> operations = new HashMap<>();
    private final Map<String, Boolean> needsUser = new HashMap<>();
    private final Map<String, Integer> calls = new HashMap<>();
    /** Operations whose data stands in the reply itself, beside code, as the upload's reply does. */
    private final Set<String> flatReplies = new HashSet<>();
    private final int port;
    private HttpServer server;

    public StubShopServer(int port) throws IOException {
        this.port = port;
        this.state = ShopState.fromSeed();
        ShopOperations.register(this, state);
    }

    public ShopState state() {
        return state;
    }

    /** How many times the operation was called since the start. */
    public int calls(String operation) {
        synchronized (calls) {
            return calls.getOrDefault(operation, 0);
        }
    }

    /** Back to the seed's state. */
    public synchronized void reset() throws IOException {
        state = ShopState.fromSeed();
        ShopOperations.register(this, state);
        if (server != null) {
            state.baseUrl = baseUrl();
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    void onFlat(String operation, boolean userNeeded, Operation handler) {
        flatReplies.add(operation);
        on(operation, userNeeded, handler);
    }

    void on(String operation, boolean userNeeded, Operation handler) {
        operations.put(operation, handler);
        needsUser.put(operation, userNeeded);
    }

    public synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/app/", this::handleCall);
        server.createContext("/files/", this::handleFile);
        server.setExecutor(Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "shop-stub");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        state.baseUrl = baseUrl();
        log("listening on " + baseUrl());
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    static void log(String line) {
        System.out.println("[shop-stub] " + line);
    }

    private void handleCall(HttpExchange exchange) throws IOException {
        String operation = exchange.getRequestURI().getPath().substring("/app/".length());
        Call call = new Call(operation);
        Object data = null;
        int code = SUCCESS;
        try {
            call.body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            call.contentType = contentType == null ? "" : contentType;
            parseForm(exchange.getRequestURI().getRawQuery(), call.params);
            if (call.contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(call.body, StandardCharsets.UTF_8), call.params);
            }
            Operation handler = operations.get(operation);
            if (handler == null) {
                send(exchange, 404, "no such operation".getBytes(StandardCharsets.UTF_8), "text/plain");
                return;
            }
            checkDigest(exchange, call);
            String token = exchange.getRequestHeaders().getFirst("X-Token");
            call.token = token;
            call.user = state().userByToken(token);
            if (needsUser.get(operation) && call.user == null) {
                throw new ShopError(INVALID_USER_CREDENTIAL);
            }
            synchronized (this) {
                data = handler.answer(call);
            }
        } catch (ShopError e) {
            code = e.code;
        }
        log(operation + " " + call.params + " -> " + code);
        synchronized (calls) {
            calls.merge(operation, 1, Integer::sum);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        if (data != null && flatReplies.contains(operation)) {
            JsonObject fields = (JsonObject) data;
            for (String key : fields.keySet()) {
                reply.add(key, fields.get(key));
            }
        } else if (data != null) {
            JsonElement element = data instanceof JsonElement ? (JsonElement) data : ShopState.GSON.toJsonTree(data);
            reply.add("data", element);
        }
        send(exchange, 200, ShopState.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
    }

    /**
     * The digest covers the multipart body's length for an upload, and no body otherwise, as the
     * app signs them.
     */
    private void checkDigest(HttpExchange exchange, Call call) throws ShopError {
        String timeStamp = exchange.getRequestHeaders().getFirst("X-Time-Stamp");
        String digest = exchange.getRequestHeaders().getFirst("X-Digest");
        String version = exchange.getRequestHeaders().getFirst("X-Version");
        if (timeStamp == null || digest == null || version == null) {
            throw new ShopError(INVALIDATE_REQUEST);
        }
        long length = call.contentType.startsWith("multipart/") ? call.body.length : 0;
        if (!digest.equals(digest(version, call.operation, timeStamp, length))) {
            throw new ShopError(INVALIDATE_REQUEST);
        }
    }

    static String digest(String version, String operation, String timeStamp, long length) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest((version + "|" + operation + "|" + timeStamp + "|" + length).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void handleFile(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] content = state.file(path);
        if (content == null) {
            send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
        } else {
            log("GET " + path);
            send(exchange, 200, content, "application/octet-stream");
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] content, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, content.length == 0 ? -1 : content.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(content);
        }
    }

    /** Runs the stub by itself: java shopstub.StubShopServer [port]. */
    public static void main(String[] args) throws IOException {
        new StubShopServer(args.length > 0 ? Integer.parseInt(args[0]) : 18765).start();
    }
}
