// Stands in for the recipe server, which can't be had here: it builds the recipe database from
// stubs/monan.sql and serves it at /db, and the food pictures of stubs/img/ under /img/, over HTTP on loopback.
package recipeserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

public class RecipeServer {
    private final HttpServer server;
    public volatile int dbDownloads;

    public RecipeServer() throws Exception {
        File db = File.createTempFile("monan", ".db");
        db.delete();
        try (Connection connection = DriverManager.getConnection("jdbc:sqlite:" + db);
             Statement statement = connection.createStatement()) {
            statement.executeUpdate(new String(Files.readAllBytes(new File("stubs/monan.sql").toPath()), StandardCharsets.UTF_8));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            File file = path.equals("/db") ? db : path.startsWith("/img/") ? new File("stubs" + path) : null;
            if (file == db) {
                dbDownloads++;
            }
            if (file != null && file.isFile()) {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
    }

    public String url(String path) {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }
}
