/*
 * A stand-in for SafeRide's server, for running and testing the app on this machine: the real
 * server can't be had here. It listens on 127.0.0.1, answers "login" and "get_profile" from the
 * drivers in stubs/drivers.json, and serves the photos in stubs/media under /media/.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Each JSON route reads the request body (an empty body counts as an empty object), finds the
 * driver by one field in drivers.json, which is read from disk on every call, and replies with
 * HTTP 200 whether or not a driver matches, carrying status "1" or "0" as a string plus a msg.
 * Profiles are sent without the password. Media paths that resolve outside the media folder, or to
 * no regular file, get an empty 404.
 */
public class StubServer {

    private static final Path DIR = Paths.get("stubs");
    private static final Gson GSON = new Gson();

    /** Starts the server on 127.0.0.1; port 0 takes a free one. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/login", exchange -> {
            JsonObject request = readJson(exchange);
            JsonObject driver = findDriver("username", request);
            JsonObject reply = new JsonObject();
            if (driver == null || !driver.get("password").equals(request.get("password"))) {
                reply.addProperty("status", "0");
                reply.addProperty("msg", "Invalid username or password");
            } else {
                reply.addProperty("status", "1");
                reply.addProperty("msg", "Login successful");
                reply.add("driverId", driver.get("driverId"));
            }
            send(exchange, 200, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/get_profile", exchange -> {
            JsonObject driver = findDriver("driverId", readJson(exchange));
            JsonObject reply = new JsonObject();
            if (driver == null) {
                reply.addProperty("status", "0");
                reply.addProperty("msg", "Driver not found");
            } else {
                driver.remove("password");
                reply.addProperty("status", "1");
                reply.addProperty("msg", "Profile found");
                reply.add("profile", driver);
            }
            send(exchange, 200, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/media/", exchange -> {
            Path media = DIR.resolve("media");
            Path file = media.resolve(exchange.getRequestURI().getPath().substring("/media/".length())).normalize();
            if (file.startsWith(media) && Files.isRegularFile(file)) {
                send(exchange, 200, Files.readAllBytes(file));
            } else {
                send(exchange, 404, new byte[0]);
            }
        });
        server.start();
        return server;
    }

    private static JsonObject readJson(HttpExchange exchange) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonObject body = GSON.fromJson(reader, JsonObject.class);
            return body == null ? new JsonObject() : body;
        }
    }

    /** The driver whose field equals the request's, or null; the data file is read anew each time. */
    private static JsonObject findDriver(String field, JsonObject request) throws IOException {
        JsonElement wanted = request.get(field);
        JsonArray drivers = GSON.fromJson(Files.readString(DIR.resolve("drivers.json")), JsonArray.class);
        for (JsonElement driver : drivers) {
            if (driver.getAsJsonObject().get(field).equals(wanted)) {
                return driver.getAsJsonObject();
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("SafeRide server stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
