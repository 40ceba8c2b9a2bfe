/*
 * Stand-in for the app's backend, which does not exist: an in-memory HTTP server on 127.0.0.1:7070
 * (JDK com.sun.net.httpserver + Gson), seeded from backend/seed.json. It follows the convention of
 * com.alvavia.amedia.net.ApiService: reads are GET with query parameters, writes are POST with a
 * form, a JSON body or multipart files; the header "Authorization: token" names the signed-in user;
 * every answer is {"code":200,"msg":..,"data":..} (another code and a msg on a refusal). Uploaded
 * files are kept and served back on the paths that the upload answers.
 * Run alone: see README ("stand-in server").
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {

    public static final int PORT = 7070;
    /** The host the app puts before relative image paths (ActivitySign). */
    public static final String IMAGE_HOST = "http://backend.example:7070";

    /** A route answers the data part of the envelope, or throws Refusal. */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    /** A refusal: answered as {"code":code,"msg":msg}. */
    public static class Refusal extends RuntimeException {
        final int code;

        public Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public Refusal(String msg) {
            this(500, msg);
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private HttpServer http;

    public StandInServer() {
        store = Store.load();
        AccountRoutes.register(this);
        ChatRoutes.register(this);
        ServiceRoutes.register(this);
        StaffRoutes.register(this);
        ProfileRoutes.register(this);
        OrderRoutes.register(this);
    }

    public static void main(String[] args) throws IOException {
        new StandInServer().start(PORT);
        System.out.println("stand-in server listening on 127.0.0.1:" + PORT);
    }

    public StandInServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::exchange);
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    /** Registers a route for a path (any method); answers the one it replaces. */
    public Route on(String path, Route route) {
        return routes.put(path, route);
    }

    /** Gives a signed-in session to the user, as a successful sign-in does. */
    public String issueToken(long userId) {
        String token = java.util.UUID.randomUUID().toString();
        tokens.put(token, userId);
        return token;
    }

    /** An image path as the full URL the app loads ("" stays ""). */
    public static String imageUrl(String path) {
        return path.isEmpty() ? "" : IMAGE_HOST + path;
    }

    static boolean isStaff(JsonObject user) {
        return user.has("staff") && user.get("staff").getAsBoolean();
    }

    /** Keeps an uploaded file and answers the path it is served on. */
    public String keepFile(String folder, String fileName, byte[] bytes) {
        String ext = fileName != null && fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : ".jpg";
        String path = "/profile/" + folder + "/" + store.nextId("file") + ext;
        files.put(path, bytes);
        return path;
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        String type = "application/json;charset=utf-8";
        int status = 200;
        Route route = routes.get(path);
        if (route == null && "GET".equals(ex.getRequestMethod()) && files.containsKey(path)) {
            out = files.get(path);
            type = path.endsWith(".png") ? "image/png" : "image/jpeg";
        } else if (route == null) {
            status = 404;
            out = envelope(404, "接口不存在: " + path, null);
        } else {
            Object data;
            try {
                Request request = new Request(ex, this);
                synchronized (store) {
                    data = route.handle(request);
                }
                out = envelope(200, "操作成功", data);
            } catch (Refusal r) {
                out = envelope(r.code, r.getMessage(), null);
            } catch (Exception e) {
                e.printStackTrace();
                out = envelope(500, "服务器错误: " + e, null);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] envelope(int code, String msg, Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        if (data != null) answer.add("data", GSON.toJsonTree(data));
        return GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
    }

    /** One request: its parameters (query and form), JSON body, uploaded files and user. */
    public static class Request {
        private final Map<String, String> params = new LinkedHashMap<>();
        /** Uploaded files in order: name -> bytes. */
        public final List<Map.Entry<String, byte[]>> files = new ArrayList<>();
        private JsonElement body;
        private final Long userId;
        private final StandInServer server;

        Request(HttpExchange ex, StandInServer server) throws IOException {
            this.server = server;
            parseForm(ex.getRequestURI().getRawQuery());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] raw;
            try (InputStream in = ex.getRequestBody()) {
                raw = in.readAllBytes();
            }
            if (type.startsWith("application/json")) {
                body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/form-data")) {
                Multipart.parse(raw, type.substring(type.indexOf("boundary=") + 9), params, files);
            } else {
                parseForm(new String(raw, StandardCharsets.UTF_8));
            }
            String token = ex.getRequestHeaders().getFirst("Authorization");
            userId = token == null ? null : server.tokens.get(token);
        }

        private void parseForm(String form) {
            if (form == null || form.isEmpty()) return;
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                params.put(key, value);
            }
        }

        /** A parameter, or "" when it is not sent. */
        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        /** A whole-number parameter, or def when it is not sent or empty. */
        public long number(String name, long def) {
            String value = param(name);
            return value.isEmpty() ? def : Long.parseLong(value);
        }

        /** A date parameter (yyyy-MM-dd); refuses when it is not one. */
        public LocalDate date(String name) {
            try {
                return LocalDate.parse(param(name));
            } catch (DateTimeParseException e) {
                throw new Refusal("日期格式不正确");
            }
        }

        /** The page asked by the parameters page (from 1) and limit (10 when not sent): {rows, total}. */
        public JsonObject page(List<JsonObject> all) {
            long limit = Math.max(1, number("limit", 10));
            long from = (Math.max(1, number("page", 1)) - 1) * limit;
            JsonArray rows = new JsonArray();
            for (long i = from; i < Math.min(from + limit, all.size()); i++) rows.add(all.get((int) i));
            JsonObject page = new JsonObject();
            page.add("rows", rows);
            page.addProperty("total", all.size());
            return page;
        }

        /** The JSON body as an object (an empty one when none was sent). */
        public JsonObject body() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        /** The signed-in user's record; refuses with 401 when the token is missing or unknown. */
        public JsonObject user() {
            JsonObject user = userId == null ? null : server.store.find("users", "userId", userId);
            if (user == null) throw new Refusal(401, "请先登录");
            return user;
        }

        /** The signed-in user, who must be staff; refuses with 403 otherwise. */
        public JsonObject staff() {
            JsonObject me = user();
            if (!isStaff(me)) throw new Refusal(403, "仅管家可用");
            return me;
        }

        /** A customer whose housekeeper is the signed-in staff member; refuses for any other. */
        public JsonObject customer(Object userId) {
            JsonObject me = staff();
            JsonObject customer = server.store.find("users", "userId", userId);
            if (customer == null || !Store.same(customer, "housekeeperId", me.get("userId").getAsString())) {
                throw new Refusal("客户不存在");
            }
            return customer;
        }
    }
}
