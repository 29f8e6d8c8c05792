// Stand-in for the app's server (its three hosts can't be had here): a loopback HTTP server that
// answers each request path from a JSON file of a data folder, wrapped in the envelope that
// com.fenronix.library.bean.BaseData reads ({"success", "code", "msg", "data"}), and answers the
// error envelope where the folder holds no file for the path.
//   java stubs/backend/StubBackend.java [DATA_DIR [PORT]]   (defaults: stubs/backend/data, 8600)
// A request for /a/b/c (any method, query ignored) is answered from DATA_DIR/a/b/c.json, or, for the
// services that take no envelope, from DATA_DIR/a/b/c.raw.json as the file holds it (the whole answer).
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

public class StubBackend {

    public static HttpServer start(Path data, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        Path root = data.toAbsolutePath().normalize();
        server.createContext("/", exchange -> answer(exchange, root));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Path root) throws IOException {
        exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
        Path file = root.resolve("." + path + ".json").normalize();
        Path raw = root.resolve("." + path + ".raw.json").normalize();
        String body;
        if (raw.startsWith(root) && Files.isRegularFile(raw)) {
            body = new String(Files.readAllBytes(raw), StandardCharsets.UTF_8).trim();
        } else if (file.startsWith(root) && Files.isRegularFile(file)) {
            body = "{\"success\":true,\"code\":200,\"msg\":\"ok\",\"data\":"
                    + new String(Files.readAllBytes(file), StandardCharsets.UTF_8).trim() + "}";
        } else {
            body = "{\"success\":false,\"code\":404,\"msg\":\"no data for " + path.replace("\"", "") + "\",\"data\":null}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        Path data = Paths.get(args.length > 0 ? args[0] : "stubs/backend/data");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8600;
        HttpServer server = start(data, port);
        System.out.println("stub backend on http://127.0.0.1:" + server.getAddress().getPort() + " from " + data);
    }
}
