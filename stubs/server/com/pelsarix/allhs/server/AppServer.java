// Stand-in for the app's server, for the tests: answers from users.json, whose users are keyed by token.
package com.pelsarix.allhs.server;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class AppServer {
    private final JsonObject data = JsonParser.parseReader(new InputStreamReader(
            AppServer.class.getResourceAsStream("/users.json"), UTF_8)).getAsJsonObject();
    private final HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);

    public AppServer() throws IOException {
        http.createContext("/", exchange -> {
            byte[] body = answer(exchange.getRequestURI().getPath().substring(1), exchange.getRequestHeaders()).getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        System.setProperty("allhs.base.url", "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/");
    }

    public synchronized JsonObject user(String token) {
        return data.getAsJsonObject("users").getAsJsonObject(String.valueOf(token));
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized String answer(String path, Headers headers) {
        JsonObject user = user(headers.getFirst("token"));
        JsonElement result = data.get("tel");
        if (path.equals("has_notice")) {
            int unread = 0;
            if (user != null) for (JsonElement read : user.getAsJsonArray("notices")) unread += read.getAsBoolean() ? 0 : 1;
            result = new JsonPrimitive(String.valueOf(unread));
        } else if (!path.equals("tel_text")) {
            if (user == null) return "{\"code\":\"401\",\"msg\":\"请重新登录\"}";
            if (headers.containsKey("access_token")) user.addProperty("access_token", headers.getFirst("access_token"));
            result = user.get(path);
        }
        return "{\"code\":\"200\",\"result\":" + result + "}";
    }
}
