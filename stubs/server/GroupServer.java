// Stand-in for the group backend, which can't be had: groups in memory, started by `java stubs/server/GroupServer.java [port]`.
// Query parameters set a group's values (/create: a new group, /update: group `id`); `file` names the value set to the body's file.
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
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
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
