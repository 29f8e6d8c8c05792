// Stand-in for the app's server (its three hosts can't be had here): a loopback HTTP server that
// answers each request path from a JSON file of a data folder, wrapped in the envelope that
// com.fenronix.library.bean.BaseData reads ({"success", "code", "msg", "data"}), and answers the
// error envelope where the folder holds no file for the path.
//   java stubs/backend/StubBackend.java [DATA_DIR [PORT]]   (defaults: stubs/backend/data, 8600)
// A request for /a/b/c (any method, query ignored) is answered from DATA_DIR/a/b/c.json, or, for the
// services that take no envelope, from DATA_DIR/a/b/c.raw.json as the file holds it (the whole answer).
// It also stands in for Qiniu's upload host (the app's photo uploads, through Qiniu's SDK pointed here
// by api.host): the SDK's form upload, a multipart POST to / with the fields token, key and file, is
// kept in memory under its key and answered, with no envelope, {"key", "url"}; GET of that url
// (/files/KEY) serves the kept bytes back. The token of api_v2/upload/getToken is one the SDK parses.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public class StubBackend {
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    public static HttpServer start(Path data, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        Path root = data.toAbsolutePath().normalize();
        server.createContext("/", exchange -> answer(exchange, root));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Path root) throws IOException {
        byte[] sent = exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        byte[] kept = path.startsWith("/files/") ? FILES.get(path.substring(7)) : null;
        Path file = root.resolve("." + path + ".json").normalize();
        Path raw = root.resolve("." + path + ".raw.json").normalize();
        String body;
        if (path.isEmpty() && type.startsWith("multipart/form-data")) {
            Map<String, byte[]> fields = parts(sent, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            String key = new String(fields.get("key"), StandardCharsets.UTF_8);
            FILES.put(key, fields.get("file"));
            body = "{\"key\":\"" + key + "\",\"url\":\"http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/" + key + "\"}";
        } else if (raw.startsWith(root) && Files.isRegularFile(raw)) {
            body = new String(Files.readAllBytes(raw), StandardCharsets.UTF_8).trim();
        } else if (file.startsWith(root) && Files.isRegularFile(file)) {
            body = "{\"success\":true,\"code\":200,\"msg\":\"ok\",\"data\":"
                    + new String(Files.readAllBytes(file), StandardCharsets.UTF_8).trim() + "}";
        } else {
            body = "{\"success\":false,\"code\":404,\"msg\":\"no data for " + path.replace("\"", "") + "\",\"data\":null}";
        }
        byte[] bytes = kept != null ? kept : body.getBytes(StandardCharsets.UTF_8);
        String guessed = URLConnection.guessContentTypeFromName(path);
        exchange.getResponseHeaders().set("Content-Type", kept == null ? "application/json; charset=utf-8"
                : guessed != null ? guessed : "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The parts of a multipart/form-data body by their field names. */
    private static Map<String, byte[]> parts(byte[] body, String boundary) {
        Map<String, byte[]> fields = new HashMap<>();
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) continue;
            String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            fields.put(part.substring(name + 6, part.indexOf('"', name + 6)), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return fields;
    }

    public static void main(String[] args) throws IOException {
        Path data = Paths.get(args.length > 0 ? args[0] : "stubs/backend/data");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8600;
        HttpServer server = start(data, port);
        System.out.println("stub backend on http://127.0.0.1:" + server.getAddress().getPort() + " from " + data);
    }
}
