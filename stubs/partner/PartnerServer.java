/*
 * Stand-in for the game's partner server (partner-api.playhub.example), which can't be had here.
 * A JDK HttpServer on loopback; runs reach it by pointing http.proxyHost/http.proxyPort at it.
 * user/guestLogin gives a guest open id its user id and a token with a lifetime and refuses an
 * empty one; event/report records the upload; cloud/config answers the ad config.
 */
package partner;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class PartnerServer {

    public static final int TOKEN_LIFETIME_SECONDS = 3600;

    private final HttpServer server;
    private final Map<String, List<Map<String, String>>> received = new ConcurrentHashMap<>();
    private final Map<String, String> users = new ConcurrentHashMap<>();
    private final JsonObject config = new JsonObject();

    public PartnerServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        config.addProperty("update_interval", "3600");
        config.addProperty("interval_check", "true");
        for (String network : new String[]{"Fb", "AdColony", "AppLovin", "UnityAds", "IronSource", "Vungle"}) {
            config.addProperty("app_key_" + network, network.toLowerCase() + "-key-1001");
        }
    }

    /** Starts serving and returns the port. */
    public int start() {
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The queries received on a path such as "event/report", oldest first. */
    public List<Map<String, String>> received(String path) {
        return new ArrayList<>(received.getOrDefault(path, new ArrayList<>()));
    }

    public void clearReceived() {
        received.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        received.computeIfAbsent(path, k -> new CopyOnWriteArrayList<>()).add(query);

        JsonObject reply = new JsonObject();
        int status = 200;
        switch (path) {
            case "user/guestLogin": {
                String openId = query.getOrDefault("guestOpenid", "");
                if (openId.isEmpty()) {
                    status = 400;
                    reply.addProperty("code", 400);
                    reply.addProperty("message", "guestOpenid is empty");
                    break;
                }
                reply.addProperty("code", 200);
                reply.addProperty("message", "ok");
                reply.addProperty("userId", users.computeIfAbsent(openId, k -> "guest-" + (users.size() + 1)));
                reply.addProperty("token", UUID.randomUUID().toString());
                reply.addProperty("expire", TOKEN_LIFETIME_SECONDS);
                break;
            }
            case "event/report":
                reply.addProperty("code", 200);
                reply.addProperty("message", "received " + query.get("uploadCount"));
                break;
            case "cloud/config":
                reply = config;
                break;
            default:
                status = 404;
                reply.addProperty("code", 404);
                reply.addProperty("message", "unknown path " + path);
        }
        byte[] body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
