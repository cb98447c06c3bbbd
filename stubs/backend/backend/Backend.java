package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's server, which can't be had here: a plain JDK HTTP server on 127.0.0.1
 * that answers the API under /backend/web/api/ with the JSON that the app parses, computed from
 * what was posted before and kept in memory, and serves uploaded pictures under /994_skilltoskill/
 * backend/web/uploads/. Every call but register and login needs the auth key that those two give
 * out, in the "x-authkey" header.
 *
 * Run: Backend [port], 8080 if none is given.
 */
public class Backend {

    static final String API = "/backend/web/api/";
    static final String UPLOADS = "/994_skilltoskill/backend/web/uploads/";

    /** One API path's answer to a call. */
    interface Route {
        Object answer(Call call) throws Exception;
    }

    /** The posted parameters of a call, and the signed-in user who made it (null on open paths). */
    static final class Call {
        final Map<String, String> params;
        final User user;

        Call(Map<String, String> params, User user) {
            this.params = params;
            this.user = user;
        }

        /** The parameter's value, or "" when it was not sent. */
        String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> openPaths = new HashSet<>();
    final List<User> users = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private final HttpServer server;

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on http://127.0.0.1:" + backend.port());
    }

    /** Starts a server on 127.0.0.1 at the port, or at a free one for port 0. */
    public static Backend start(int port) throws IOException {
        return new Backend(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
    }

    private Backend(HttpServer server) throws IOException {
        this.server = server;
        Profiles profiles = new Profiles(this);
        new Accounts(this);
        new Skills(this, profiles);
        new Feeds(this);
        new Messages(this);
        new Relations(this);
        new Pages(this);
        new Notifications(this);
        new Search(this, profiles);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    void route(String path, Route route) {
        routes.put(API + path, route);
    }

    /** A path that answers without an auth key. */
    void openRoute(String path, Route route) {
        route(path, route);
        openPaths.add(API + path);
    }

    static Map<String, Object> ok(Object data) {
        return Json.obj("status", true, "data", data);
    }

    static Map<String, Object> fail(Object data) {
        return Json.obj("status", false, "data", data);
    }

    /** Keeps the Base64 picture under the name in the uploads, and gives the URL that serves it. */
    String upload(String name, String base64) {
        uploads.put(name, Base64.getMimeDecoder().decode(base64));
        return "http://127.0.0.1:" + port() + UPLOADS + name;
    }

    User userByEmail(String email) {
        for (User user : users) {
            if (user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    User userById(int id) {
        for (User user : users) {
            if (user.id == id) {
                return user;
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            synchronized (this) {
                if (path.startsWith(UPLOADS) && uploads.containsKey(path.substring(UPLOADS.length()))) {
                    send(exchange, 200, "image/png", uploads.get(path.substring(UPLOADS.length())));
                    return;
                }
                Route route = routes.get(path);
                if (route == null) {
                    send(exchange, 404, "application/json", Json.write(fail("no such path")).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                User user = userByKey(exchange.getRequestHeaders().getFirst("x-authkey"));
                if (user == null && !openPaths.contains(path)) {
                    send(exchange, 401, "application/json", Json.write(fail("unknown auth key")).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Map<String, String> params = new HashMap<>();
                parseForm(exchange.getRequestURI().getRawQuery(), params);
                parseForm(new String(body, StandardCharsets.UTF_8), params);
                Object answer = route.answer(new Call(params, user));
                send(exchange, 200, "application/json", Json.write(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "application/json", Json.write(fail(String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private User userByKey(String key) {
        for (User user : users) {
            if (user.authKey != null && user.authKey.equals(key)) {
                return user;
            }
        }
        return null;
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
