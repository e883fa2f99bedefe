package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend (which can't be had here): a small HTTP server on loopback that
 * answers each path from the JSON it keeps. It starts from a data file (default
 * {@code stubs/backend/data.json}: a program, its channels, feed items, the assistant bootstrap,
 * a profile), whose keys are paths such as {@code api/v1/profiles/p1}; its "aliases" name paths
 * that serve what another path keeps (one resource under two addresses).
 * GET returns the value kept for the path (with its query, else without), 404 when none;
 * PUT and PATCH merge the body into it (objects key by key, nested objects too; anything else is replaced); POST appends the body's "data" (or the body) to the
 * kept "data" list, or keeps the body when there is none; DELETE removes it. Every request is
 * recorded, so tests can see what the app sent. Uploads: a POST to {@code .../upload_urls} with
 * {@code {"paths": [names]}} answers one {@code {url, publicUrl}} under {@code uploads/} per name,
 * and a PUT of a file (not JSON) keeps {@code {size, content_type}} at its path.
 */
public final class StandInBackend {
    public static final String DEFAULT_DATA = "stubs/backend/data.json";

    private final Map<String, JsonElement> store = new ConcurrentHashMap<>();
    private final Map<String, String> aliases = new ConcurrentHashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    /** Loads the data file and starts on a free loopback port. */
    public static StandInBackend start(String dataFile) throws IOException {
        StandInBackend backend = new StandInBackend();
        backend.load(Paths.get(dataFile));
        backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        backend.server.createContext("/", backend::handle);
        backend.server.start();
        return backend;
    }

    public static StandInBackend start() throws IOException {
        return start(DEFAULT_DATA);
    }

    /** The base URL to put in the app's environment setting, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Refuses new requests at once; answers already being written finish (for up to a second). */
    public void stop() {
        server.stop(1);
    }

    /** Adds or replaces the value kept for a path. */
    public void put(String path, String json) {
        store.put(kept(path), JsonParser.parseString(json));
    }

    /** The value kept for a path, as JSON, or null. */
    public String get(String path) {
        JsonElement value = store.get(kept(path));
        return value == null ? null : value.toString();
    }

    /** "METHOD path body" of each request so far. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void load(Path file) throws IOException {
        if (!Files.exists(file)) return;
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
            if (!entry.getKey().equals("aliases")) {
                store.put(trim(entry.getKey()), entry.getValue());
                continue;
            }
            for (Map.Entry<String, JsonElement> alias : entry.getValue().getAsJsonObject().entrySet()) {
                aliases.put(trim(alias.getKey()), trim(alias.getValue().getAsString()));
            }
        }
    }

    /** The path whose value a request to this path reads and writes. */
    private String kept(String path) {
        return aliases.getOrDefault(trim(path), trim(path));
    }

    private static String trim(String path) {
        while (path.startsWith("/")) path = path.substring(1);
        return path;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String sent = trim(exchange.getRequestURI().getPath());
        String path = kept(sent);
        String query = exchange.getRequestURI().getRawQuery();
        String body;
        byte[] raw;
        try (InputStream in = exchange.getRequestBody()) {
            raw = readAll(in);
            body = new String(raw, StandardCharsets.UTF_8);
        }
        int status = 200;
        JsonElement answer;
        switch (method) {
            case "GET":
                answer = query == null ? null : store.get(path + "?" + query);
                if (answer == null) answer = store.get(path);
                if (answer == null) {
                    status = 404;
                    answer = error("not_found", "Nothing at " + path);
                }
                break;
            case "PUT":
            case "PATCH":
                // A file upload (not JSON) is kept as its size and type.
                String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                answer = contentType != null && !contentType.contains("json") ? upload(raw.length, contentType) : merge(store.get(path), parse(body));
                store.put(path, answer);
                break;
            case "POST":
                answer = parse(body);
                if (path.endsWith("/upload_urls")) {
                    answer = uploadUrls(answer.getAsJsonObject().getAsJsonArray("paths"));
                    break;
                }
                JsonElement kept = store.get(path);
                if (kept != null && kept.isJsonObject() && kept.getAsJsonObject().has("data")
                        && kept.getAsJsonObject().get("data").isJsonArray()) {
                    JsonArray list = kept.getAsJsonObject().getAsJsonArray("data");
                    JsonElement item = answer.isJsonObject() && answer.getAsJsonObject().has("data")
                            ? answer.getAsJsonObject().get("data") : answer;
                    list.add(item);
                } else {
                    store.put(path, answer);
                }
                status = 201;
                break;
            case "DELETE":
                answer = store.remove(path);
                if (answer == null) answer = new JsonObject();
                break;
            default:
                status = 405;
                answer = error("method_not_allowed", method);
        }
        // recorded once kept, so a test that sees the request also sees what it stored
        requests.add(method + " " + sent + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body));
        byte[] out = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** One upload address under uploads/ per file name asked for; the file can be read back there. */
    private JsonElement uploadUrls(JsonArray names) {
        JsonArray urls = new JsonArray();
        for (JsonElement name : names) {
            JsonObject url = new JsonObject();
            url.addProperty("url", baseUrl() + "uploads/" + requests.size() + "-" + name.getAsString());
            url.addProperty("publicUrl", baseUrl() + "uploads/" + requests.size() + "-" + name.getAsString());
            urls.add(url);
        }
        JsonObject answer = new JsonObject();
        answer.add("urls", urls);
        return answer;
    }

    private static JsonElement upload(int size, String contentType) {
        JsonObject file = new JsonObject();
        file.addProperty("size", size);
        file.addProperty("content_type", contentType);
        return file;
    }

    /** The body merged into what is kept: objects key by key (nested objects merged too), anything else replaced. */
    private static JsonElement merge(JsonElement kept, JsonElement body) {
        if (kept == null || !kept.isJsonObject() || !body.isJsonObject()) return body;
        JsonObject merged = kept.getAsJsonObject().deepCopy();
        for (Map.Entry<String, JsonElement> entry : body.getAsJsonObject().entrySet()) {
            merged.add(entry.getKey(), merge(merged.get(entry.getKey()), entry.getValue()));
        }
        return merged;
    }

    private static JsonElement parse(String body) {
        return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body);
    }

    private static JsonObject error(String code, String title) {
        JsonObject entry = new JsonObject();
        entry.addProperty("code", code);
        entry.addProperty("title", title);
        JsonArray errors = new JsonArray();
        errors.add(entry);
        JsonObject result = new JsonObject();
        result.add("errors", errors);
        return result;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream buffer = new java.io.ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) buffer.write(chunk, 0, n);
        return buffer.toByteArray();
    }
}
