// Stand-in for the group backend, which can't be had here: plain com.sun.net.httpserver, groups kept in memory.
// Start it before the app with `java stubs/server/GroupServer.java [port]` (8080 by default); the tests start it through main.
// Query parameters are values to set on a group: /create makes a group with the next id, /update changes the group `id`.
// The parameter `file` names the value under which the request body, a picture, is saved to a new file.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.*;
import java.nio.file.*;
import java.util.*;

public class GroupServer {
    public static final Map<String, Map<String, String>> groups = new HashMap<>();
    private static int lastId;

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", args.length > 0 ? Integer.parseInt(args[0]) : 8080), 0);
        server.createContext("/", exchange -> {
            Map<String, String> values = new HashMap<>();
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] p = pair.split("=", 2);
                values.put(URLDecoder.decode(p[0], "UTF-8"), URLDecoder.decode(p[1], "UTF-8"));
            }
            String path = exchange.getRequestURI().getPath();
            Map<String, String> group = groups.get(values.get("id"));
            if (path.equals("/create")) {
                group = new HashMap<>();
                groups.put(String.valueOf(++lastId), group);
            }
            if (group == null) {
                byte[] body = "社群不存在".getBytes("UTF-8");
                exchange.sendResponseHeaders(404, body.length);
                exchange.getResponseBody().write(body);
            } else {
                String file = values.remove("file");
                if (file != null) {
                    Path picture = Files.createTempFile(file, ".png");
                    Files.write(picture, exchange.getRequestBody().readAllBytes());
                    values.put(file, picture.toString());
                }
                group.putAll(values);
                System.out.println(path + " " + group);
                exchange.sendResponseHeaders(200, -1);
            }
            exchange.close();
        });
        server.start();
    }
}
