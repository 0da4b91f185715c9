package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import config.ApiConfig;
import helper.CryptoUtils;

/**
 * Stands in for the app's backend (the API line found at start-up and everything on it), for tests
 * and the start. A JDK HTTP server on 127.0.0.1 with a free port, its state in memory, seeded from
 * stubs/server/seed.json. POST requests carry the form field "data", the JSON of the parameters
 * encrypted with the app's own {@link CryptoUtils}; answers are the envelope {code, msg, data}
 * with data encrypted the same way. It also answers start-up discovery (DNS TXT over UDP, the DoH
 * resolve URL, GET /ok.txt) and serves images the way the app reads them.
 * <p>
 * Endpoints are registered by path in {@link #route}; each group lives in its own class
 * ({@link AppEndpoints}, {@link UserEndpoints}).
 */
public final class ApiServer {

    /** One endpoint: reads the call, answers with a reply. */
    public interface Endpoint {
        Reply handle(Call call) throws Exception;
    }

    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final DnsTxtServer dns;
    private final Map<String, Endpoint> routes = new ConcurrentHashMap<>();
    public final Store store;

    private ApiServer(Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        dns = new DnsTxtServer(this::url);
        route("/ok.txt", call -> Reply.text("ok"));
        route("/resolve", call -> Reply.json(dohAnswer(call.param("name"))));
        Images.register(this);
        AppEndpoints.register(this);
        UserEndpoints.register(this);
        BrowseEndpoints.register(this);
        VodEndpoints.register(this);
        MediaEndpoints.register(this);
        CoinEndpoints.register(this);
        MiscEndpoints.register(this);
    }

    /** Starts a server seeded from stubs/server/seed.json. */
    public static ApiServer start() throws IOException {
        ApiServer server = new ApiServer(Store.load(seedFile()));
        server.http.start();
        server.dns.start();
        return server;
    }

    private static File seedFile() {
        String base = System.getProperty("basedir", System.getProperty("user.dir"));
        return new File(base, "stubs/server/seed.json");
    }

    /** The server's address, e.g. http://127.0.0.1:40123. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /**
     * Points the app's settings at this server: every DNS resolver and the DoH address (so
     * start-up discovery finds this server), and the debug-log address. The API line itself is
     * left to discovery; tests that skip it set ApiConfig.baseUrl = url().
     */
    public void pointApp() {
        ApiConfig.dnsServers = new String[]{"127.0.0.1", "127.0.0.1", "127.0.0.1"};
        ApiConfig.dnsPort = dns.port();
        ApiConfig.dohUrl = url() + "/resolve?name=" + ApiConfig.dnsTxtName + "&type=TXT";
        ApiConfig.debugLogUrl = url() + "/api/log/debug";
    }

    public void stop() {
        dns.stop();
        http.stop(0);
    }

    public void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    /**
     * Shaped like a public DNS-over-HTTPS JSON answer but thinner: records carry no TTL, no
     * Question or flag fields are sent, and Answer is present as an empty array even when the name
     * does not match.
     */
    private JsonObject dohAnswer(String name) {
        JsonObject answer = new JsonObject();
        JsonArray list = new JsonArray();
        if (ApiConfig.dnsTxtName.equals(name)) {
            JsonObject record = new JsonObject();
            record.addProperty("name", name);
            record.addProperty("type", 16);
            record.addProperty("data", "\"" + url() + "\"");
            list.add(record);
        }
        answer.addProperty("Status", list.size() == 0 ? 3 : 0);
        answer.add("Answer", list);
        return answer;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Endpoint endpoint = routes.get(exchange.getRequestURI().getPath());
            if (endpoint == null) {
                endpoint = routes.get(prefixOf(exchange.getRequestURI().getPath()));
            }
            if (endpoint == null) {
                reply = Reply.notFound();
            } else {
                Call call = Call.read(exchange, store);
                reply = call.badData ? envelope("0", "参数错误", null) : endpoint.handle(call);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.status(500, "server error: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** "/img/x.png" is served by the "/img/" route. */
    private static String prefixOf(String path) {
        int i = path.indexOf('/', 1);
        return i < 0 ? path : path.substring(0, i + 1);
    }

    /** The envelope with data encrypted (or "" when there is no data). */
    public Reply envelope(String code, String msg, Object data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        body.addProperty("data", data == null ? "" : CryptoUtils.encrypt(GSON.toJson(absolute(GSON.toJsonTree(data)))));
        return Reply.json(body);
    }

    public Reply ok(Object data) {
        return envelope("1", "ok", data);
    }

    public Reply fail(String msg) {
        return envelope("0", msg, null);
    }

    /** Paths of this server inside answers ("/img/..", "/media/..", ...) become full URLs. */
    public JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), absolute(entry.getValue()));
            }
            return copy;
        }
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                copy.add(absolute(item));
            }
            return copy;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("/img/") || s.startsWith("/media/") || s.startsWith("/game/")
                    || s.startsWith("/share/") || s.startsWith("/api/")) {
                return new JsonPrimitive(url() + s);
            }
        }
        return e;
    }

    /** One request: its query, its form and its parameters (the decrypted "data" JSON, else the query). */
    public static final class Call {
        public String method;
        public String path;
        /** The query as sent (not decoded); null when there is none. */
        public String rawQuery;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> form = new LinkedHashMap<>();
        public JsonObject params = new JsonObject();
        public boolean badData;
        private Store store;

        static Call read(HttpExchange exchange, Store store) throws IOException {
            Call call = new Call();
            call.store = store;
            call.method = exchange.getRequestMethod();
            call.path = exchange.getRequestURI().getPath();
            call.rawQuery = exchange.getRequestURI().getRawQuery();
            parseForm(call.rawQuery, call.query);
            byte[] body = exchange.getRequestBody().readAllBytes();
            parseForm(new String(body, StandardCharsets.UTF_8), call.form);
            String data = call.form.get("data");
            if (data != null) {
                String json = CryptoUtils.decrypt(data);
                if (json.isEmpty()) {
                    call.badData = true;
                } else {
                    call.params = JsonParser.parseString(json).getAsJsonObject();
                }
            }
            return call;
        }

        private static void parseForm(String text, Map<String, String> into) {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        /** A parameter from the decrypted data, else from the query; "" when absent. */
        public String param(String name) {
            JsonElement e = params.get(name);
            if (e != null && !e.isJsonNull()) {
                return e.getAsString();
            }
            String q = query.get(name);
            return q == null ? "" : q;
        }

        /** The user whose user_token this request carries; null when none matches. */
        public JsonObject user() {
            return store.userByToken(param("user_token"));
        }
    }

    /** An HTTP answer. */
    public static final class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(JsonElement json) {
            return new Reply(200, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }

        public static Reply text(String text) {
            return new Reply(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply bytes(String contentType, byte[] body) {
            return new Reply(200, contentType, body);
        }

        public static Reply status(int status, String text) {
            return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply notFound() {
            return status(404, "not found");
        }
    }
}
