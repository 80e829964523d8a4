package com.galdador.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for the company's server, which can't be had here: a small working replacement on the
 * JDK's HttpServer and Gson. Its records live in memory, seeded from stubs/data.json; each call
 * really stores, looks up, filters, updates or deletes them. The app posts a call's arguments as
 * JSON to /api/{call} (an upload sends the file as the body and its arguments as the query's
 * "params") with the header SessionKey, the key that login hands out. Every reply is
 * {Result: {ResultCode, ResultDesc}, Data}; a refusal has ResultCode 1 and says why. Stored files
 * are served back under /files/.
 *
 * Run on its own: java -cp target/classes:(Gson's jar) com.galdador.stub.StubServer [port] [data file]
 */
public class StubServer {
    public static final int PORT = 18080;
    public static final String DATA_FILE = "stubs/data.json";

    /** A call's handler; it returns the reply's Data, or a Reply, or throws a Refusal. */
    public interface Handler {
        Object handle(Call call) throws IOException;
    }

    /** A refusal: the reply's ResultCode is 1 and ResultDesc the message. */
    public static class Refusal extends RuntimeException {
        public Refusal(String message) {
            super(message);
        }
    }

    /** A reply with its own ResultDesc. */
    public static class Reply {
        final String desc;
        final Object data;

        public Reply(String desc, Object data) {
            this.desc = desc;
            this.data = data;
        }
    }

    /** One request: its arguments, the session's user and, for an upload, the file. */
    public class Call {
        public final JsonObject params;
        public final JsonObject user;
        public final byte[] file;
        final String host;

        Call(JsonObject params, JsonObject user, byte[] file, String host) {
            this.params = params;
            this.user = user;
            this.file = file;
            this.host = host;
        }

        /** A string argument, null when absent or null. */
        public String str(String name) {
            JsonElement e = params.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public JsonObject obj(String name) {
            JsonElement e = params.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsJsonObject();
        }

        /** The logged-in user; a call without a live session is refused. */
        public JsonObject user() {
            if (user == null) {
                throw new Refusal("登录已失效，请重新登录");
            }
            return user;
        }

        /** Stores the uploaded file and returns the URL it is served back at. */
        public String saveFile(String name) throws IOException {
            String stored = newKey("F") + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
            Files.write(files.resolve(stored), file);
            return "http://" + host + "/files/" + stored;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Map<String, List<JsonObject>> tables;
    private final Map<String, Handler> handlers = new HashMap<>();
    /** Session key to the user's key. */
    final Map<String, String> sessions = new HashMap<>();
    private final Path files;
    private HttpServer server;
    private long nextKey = 1000;

    public StubServer(String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            tables = GSON.fromJson(reader, new TypeToken<Map<String, List<JsonObject>>>() {}.getType());
        }
        files = Files.createTempDirectory("stub-files");
        AccountCalls.register(this);
        ReportCalls.register(this);
        UploadCalls.register(this);
        BatchCalls.register(this);
        ClaimCalls.register(this);
        MagazineCalls.register(this);
        PharmacyCalls.register(this);
        MoreCalls.register(this);
        WeatherCalls.register(this);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        StubServer stub = new StubServer(args.length > 1 ? args[1] : DATA_FILE);
        stub.start(port);
        System.out.println("Stub server on port " + port);
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/api/", this::api);
        server.createContext("/files/", this::file);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    void on(String call, Handler handler) {
        handlers.put(call, handler);
    }

    // ---------------------------------------------------------------- records

    /** A table's records, created empty when the data file has none. */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> filter) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : table(table)) {
            if (filter.test(record)) {
                found.add(record);
            }
        }
        return found;
    }

    /** The records whose field equals the value. */
    public List<JsonObject> where(String table, String field, String value) {
        return where(table, r -> value != null && value.equals(text(r, field)));
    }

    /** The first record whose field equals the value, or null. */
    public JsonObject find(String table, String field, String value) {
        List<JsonObject> found = where(table, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    public synchronized String newKey(String prefix) {
        return prefix + (nextKey++);
    }

    /** A field's text, null when absent or null. */
    public static String text(JsonObject record, String field) {
        JsonElement e = record.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Copies the fields of the given record over the stored one, leaving the given keys alone. */
    public static void update(JsonObject stored, JsonObject changes, String... keep) {
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
            if (!java.util.Arrays.asList(keep).contains(e.getKey())) {
                stored.add(e.getKey(), e.getValue());
            }
        }
    }

    // ---------------------------------------------------------------- http

    private void api(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        JsonObject result = new JsonObject();
        try {
            String call = exchange.getRequestURI().getPath().substring("/api/".length());
            Handler handler = handlers.get(call);
            if (handler == null) {
                throw new Refusal("未知的调用: " + call);
            }
            byte[] body = readAll(exchange.getRequestBody());
            String query = exchange.getRequestURI().getRawQuery();
            JsonObject params;
            byte[] file = null;
            if (query != null && query.startsWith("params=")) {
                params = GSON.fromJson(URLDecoder.decode(query.substring("params=".length()), "UTF-8"), JsonObject.class);
                file = body;
            } else {
                String text = new String(body, StandardCharsets.UTF_8);
                params = text.isEmpty() ? new JsonObject() : GSON.fromJson(text, JsonObject.class);
            }
            String session = exchange.getRequestHeaders().getFirst("SessionKey");
            String userKy = session == null ? null : sessions.get(session);
            JsonObject user = userKy == null ? null : find("users", "USUS_KY", userKy);
            Object data;
            synchronized (this) {
                data = handler.handle(new Call(params, user, file, exchange.getRequestHeaders().getFirst("Host")));
            }
            String desc = "";
            if (data instanceof Reply) {
                desc = ((Reply) data).desc;
                data = ((Reply) data).data;
            }
            result.addProperty("ResultCode", 0);
            result.addProperty("ResultDesc", desc);
            reply.add("Data", GSON.toJsonTree(data));
        } catch (Refusal e) {
            result.addProperty("ResultCode", 1);
            result.addProperty("ResultDesc", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            result.addProperty("ResultCode", 2);
            result.addProperty("ResultDesc", "服务器错误: " + e);
        }
        reply.add("Result", result);
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange exchange) throws IOException {
        Path path = files.resolve(exchange.getRequestURI().getPath().substring("/files/".length()));
        if (!Files.isRegularFile(path)) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "image/png", Files.readAllBytes(path));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            return input.readAllBytes();
        }
    }
}
