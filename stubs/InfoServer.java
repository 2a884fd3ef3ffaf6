/*
 * Stand-in for the app's data server, which cannot be had here. Run with the JDK alone:
 *   java stubs/InfoServer.java PORT DATA_FILE
 * It answers GET /get_info.php with the JSON of DATA_FILE, read anew at each request, and 404
 * otherwise. It listens on this machine (127.0.0.1) only and prints one line once it listens.
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class InfoServer {
    public static void main(String[] args) throws Exception {
        Path data = Path.of(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestMethod().equals("GET")
                    && exchange.getRequestURI().getPath().equals("/get_info.php");
            byte[] body = found ? Files.readAllBytes(data) : "not found".getBytes();
            exchange.getResponseHeaders().set("Content-Type", found ? "application/json; charset=utf-8" : "text/plain");
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("InfoServer listening on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
