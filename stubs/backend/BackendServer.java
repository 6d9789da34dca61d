// Stand-in for the app's backend (AdApi, host www.backend.example): a local HTTP server that answers
// the ad list and shield-country queries from a JSON data file.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves GET requests on 127.0.0.1. The data file (read again for every request) maps a path to its
 * entries: {@code {"/appAdList": [{"params": {"applicationId": "all", ...}, "response": {...}}]}}.
 * The first entry whose params all equal the request's query parameters answers: a JSON string
 * "response" is sent as it is (so an empty or broken body can be served), any other JSON as JSON.
 * No matching entry gives 404.
 * <p>
 * Start: {@code java -cp <classes>:<gson jar> backend.BackendServer 8080 stubs/backend/backend-data.json},
 * then run the app with {@code -Dgpve.backend.url=http://127.0.0.1:8080/}.
 */
public class BackendServer {

    private final HttpServer server;
    private final File dataFile;

    private BackendServer(HttpServer server, File dataFile) {
        this.server = server;
        this.dataFile = dataFile;
    }

    /** Starts serving dataFile on the given local port (0 picks a free one). */
    public static BackendServer start(int port, File dataFile) throws IOException {
        HttpServer httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackendServer backend = new BackendServer(httpServer, dataFile);
        httpServer.createContext("/", backend::handle);
        httpServer.start();
        return backend;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String answer = answer(exchange.getRequestURI().getPath(), parseQuery(exchange.getRequestURI().getRawQuery()));
        byte[] body = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String answer(String path, Map<String, String> query) throws IOException {
        JsonObject data;
        try (Reader reader = new InputStreamReader(Files.newInputStream(dataFile.toPath()), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        JsonArray entries = data.getAsJsonArray(path);
        if (entries == null) {
            return null;
        }
        for (JsonElement element : entries) {
            JsonObject entry = element.getAsJsonObject();
            boolean matches = true;
            for (Map.Entry<String, JsonElement> param : entry.getAsJsonObject("params").entrySet()) {
                matches &= param.getValue().getAsString().equals(query.get(param.getKey()));
            }
            if (matches) {
                JsonElement response = entry.get("response");
                return response.isJsonPrimitive() ? response.getAsString() : response.toString();
            }
        }
        return null;
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                query.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                        URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return query;
    }

    /** Arguments: port [data file, default stubs/backend/backend-data.json]. */
    public static void main(String[] args) throws IOException {
        File dataFile = new File(args.length > 1 ? args[1] : "stubs/backend/backend-data.json");
        BackendServer backend = start(Integer.parseInt(args[0]), dataFile);
        System.out.println("Backend stand-in on http://127.0.0.1:" + backend.getPort() + "/ serving " + dataFile);
    }
}
