// Stands in for the app's server (http://203.0.113.10:8081), which can't be had: a local HTTP server that the JVM's proxy settings lead to.
package com.cyvenix.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class StubServer {
    public interface Handler {
        Object handle(Req req) throws Fail;
    }

    static final String HOST = "http://203.0.113.10:8081";
    private static StubServer instance;

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> openPaths = new HashSet<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<String, String> tokens = new HashMap<>();   // token -> userId
    final Map<String, String> smsCodes = new HashMap<>(); // mobile + "_" + type -> code
    final Map<String, String> tickets = new HashMap<>();  // 1045 verification ticket -> userId
    private JsonObject db;
    private int fileSeq;

    private StubServer() {
        load();
        AccountApi.register(this);
        BusinessApi.register(this);
        ProcessApi.register(this);
        // test hooks
        route("/__stub/reset", req -> {
            load();
            tokens.clear();
            smsCodes.clear();
            tickets.clear();
            return null;
        });
        route("/__stub/sms", req -> smsCodes.get(req.param("mobile") + "_" + req.param("type")));
        // 改服务器上的版本（versionCode、isForceupdate），例如模拟没有新版本
        route("/__stub/version", req -> {
            JsonObject v = db.getAsJsonObject("version");
            if (req.param("versionCode") != null) v.addProperty("versionCode", req.param("versionCode"));
            if (req.param("isForceupdate") != null) v.addProperty("isForceupdate", Integer.parseInt(req.param("isForceupdate")));
            return null;
        });
        open("/__stub/reset");
        open("/__stub/sms");
        open("/__stub/version");
    }

    public static synchronized StubServer ensureStarted() {
        if (instance != null) {
            return instance;
        }
        int port = Integer.getInteger("http.proxyPort", 18081);
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (BindException e) {
            return null; // already running (started by another class loader)
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        StubServer server = new StubServer();
        http.createContext("/", server::serve);
        http.start();
        instance = server;
        return server;
    }

    public static void main(String[] args) {
        if (ensureStarted() == null) {
            System.out.println("StubServer: port " + Integer.getInteger("http.proxyPort", 18081) + " is already in use");
            System.exit(1);
        }
        System.out.println("StubServer listening on 127.0.0.1:" + Integer.getInteger("http.proxyPort", 18081));
    }

    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    public void open(String path) {
        openPaths.add(path);
    }

    public JsonObject db() {
        return db;
    }

    public JsonArray table(String key) {
        if (!db.has(key)) {
            db.add(key, new JsonArray());
        }
        return db.getAsJsonArray(key);
    }

    public static JsonObject page(List<JsonObject> rows, Req req) {
        int pageNo = Math.max(1, Integer.parseInt(req.param("pageNo", req.param("pageNum", "1"))));
        int size = Math.max(1, Integer.parseInt(req.param("pageSize", "10")));
        JsonArray records = new JsonArray();
        for (int i = (pageNo - 1) * size; i < Math.min(rows.size(), pageNo * size); i++) {
            records.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("total", rows.size());
        page.addProperty("pages", (rows.size() + size - 1) / size);
        page.addProperty("current", pageNo);
        page.addProperty("size", size);
        return page;
    }

    public synchronized String saveFile(String fileName, byte[] bytes) {
        String name = (++fileSeq) + "_" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, bytes);
        return HOST + "/files/" + name;
    }

    // 读取数据目录下所有 json，顶层 key 合并
    private void load() {
        File dir = new File(System.getProperty("stub.data", "stubs/server/data"));
        File[] list = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (list == null) {
            throw new IllegalStateException("StubServer: no data dir " + dir.getAbsolutePath());
        }
        Arrays.sort(list);
        JsonObject all = new JsonObject();
        for (File f : list) {
            try {
                JsonObject o = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                    all.add(e.getKey(), e.getValue());
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        db = all;
    }

    private JsonObject userOf(String token) {
        String userId = token == null ? null : tokens.get(token);
        if (userId == null) {
            return null;
        }
        for (JsonElement e : table("staff")) {
            if (userId.equals(e.getAsJsonObject().get("userId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/files/")) {
                byte[] bytes = files.get(path.substring("/files/".length()));
                if (bytes == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String mime = URLConnection.guessContentTypeFromName(path);
                    send(ex, 200, mime != null ? mime : "application/octet-stream", bytes);
                }
                return;
            }
            Handler h = routes.get(path);
            if (h == null) {
                sendJson(ex, 404, envelope(false, 404, "接口不存在: " + path, null));
                return;
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
            JsonObject user = null;
            if (!openPaths.contains(path)) {
                user = userOf(token);
                if (user == null) {
                    sendJson(ex, 200, envelope(false, 401, "登录已过期，请重新登录", null));
                    return;
                }
            }
            Req req = new Req(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders().getFirst("Content-Type"), body, token, user);
            JsonObject answer;
            try {
                answer = envelope(true, 200, "操作成功", h.handle(req));
            } catch (Fail f) {
                answer = envelope(false, 500, f.getMessage(), null);
            }
            sendJson(ex, 200, answer);
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, envelope(false, 500, String.valueOf(e), null));
        } finally {
            ex.close();
        }
    }

    private JsonObject envelope(boolean success, int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("state", success ? 1 : 0);
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", gson.toJsonTree(data));
        return o;
    }

    private void sendJson(HttpExchange ex, int status, JsonObject o) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }
}
