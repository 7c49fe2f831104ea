// STAND-IN for the app's server (not the real one): see AppServer.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * STAND-IN for the app's server (not the real one): a small HTTP server on 127.0.0.1, started
 * in-process by the start command and by the tests. Its state lives in memory, seeded from
 * server-seed.json; every answer is computed from that state and the request, in the envelope the
 * app's converters read ({"code","msg","data"}). start() points the app at it through the settings
 * axd.base_url, axd.server_public_key and axd.app_private_key (test-keys.json).
 * Each area of the app registers its endpoints from its own *Endpoints class.
 */
public class AppServer {

    /** An endpoint: computes the data of the answer, or throws Reply for an error code. */
    public interface Endpoint {
        Object handle(Call call);
    }

    /** One request: its JSON body (empty for none), query, raw bytes and the session's user. */
    public static class Call {
        public JSONObject body;
        public Map<String, String> query = new HashMap<>();
        public byte[] raw;
        public String contentType;
        public JSONObject user;
        public String token;
    }

    /** An answer with an error code. */
    public static class Reply extends RuntimeException {
        final String code;

        public Reply(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static AppServer running;

    public JSONObject state;
    public final JSONObject keys;
    public final String host;
    /** token -> userId */
    public final Map<String, String> sessions = new HashMap<>();
    /** token -> the device (login's deviceId) the session was made on */
    public final Map<String, String> devices = new HashMap<>();
    /** mobile -> the last code sent to it by SMS */
    public final Map<String, String> smsOutbox = new HashMap<>();
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();
    private final AtomicLong ids = new AtomicLong();

    /** Starts the stand-in once for this process and points the app's settings at it. */
    public static synchronized AppServer start() {
        if (running == null) {
            try {
                running = new AppServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return running;
    }

    private AppServer() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host = "http://127.0.0.1:" + http.getAddress().getPort();
        reset();
        keys = JSON.parseObject(resource("/test-keys.json"));
        AccountEndpoints.register(this);
        CustomerEndpoints.register(this);
        RealNameEndpoints.register(this);
        BillEndpoints.register(this);
        TerminalEndpoints.register(this);
        MessageEndpoints.register(this);
        MerchantEndpoints.register(this);
        CollectionEndpoints.register(this);
        HomeEndpoints.register(this);
        MainEndpoints.register(this);
        http.createContext("/", this::serve);
        http.start();
        System.setProperty("axd.base_url", host + "/app/");
        System.setProperty("axd.server_public_key", keys.getString("publicKey"));
        System.setProperty("axd.app_private_key", keys.getString("privateKey"));
    }

    /** Forgets every change: the state is the seed again, with no session, no SMS sent and no new id. */
    public synchronized void reset() {
        try {
            state = JSON.parseObject(resource("/server-seed.json").replace("{host}", host));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ids.set(10000); // new ids start above every id of the seed
        sessions.clear();
        devices.clear();
        smsOutbox.clear();
    }

    /** Serves path (relative to the base URL); openToAll: no session needed. */
    public void route(String path, boolean openToAll, Endpoint endpoint) {
        routes.put(path, endpoint);
        open.put(path, openToAll);
    }

    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    public JSONArray table(String name) {
        JSONArray rows = state.getJSONArray(name);
        if (rows == null) {
            rows = new JSONArray();
            state.put(name, rows);
        }
        return rows;
    }

    /** The first row of the table whose field equals value, or null. */
    public JSONObject find(String table, String field, Object value) {
        List<JSONObject> rows = rows(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The rows of the table whose field equals value. */
    public List<JSONObject> rows(String table, String field, Object value) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object row : table(table)) {
            if (value != null && value.toString().equals(((JSONObject) row).getString(field))) {
                rows.add((JSONObject) row);
            }
        }
        return rows;
    }

    /** The signed-in user's store whose field (businessId, id) equals value. */
    public JSONObject store(Call call, String field, String value) {
        JSONObject store = find("stores", field, value);
        if (store == null || !store.getString("userId").equals(call.user.getString("userId"))) {
            throw new Reply("500", "商户不存在");
        }
        return store;
    }

    /** Page pageNum (from 1) of the rows, pageSize to a page. */
    public static <T> List<T> pageOf(List<T> rows, JSONObject q) {
        int size = q.getIntValue("pageSize"), from = Math.max(0, (q.getIntValue("pageNum") - 1) * size);
        return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
    }

    /** A list answer: the rows of page pageNum and the total. */
    public static JSONObject page(List<?> rows, JSONObject q) {
        JSONObject data = new JSONObject();
        data.put("rows", new ArrayList<>(pageOf(rows, q)));
        data.put("total", rows.size());
        return data;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static boolean empty(String text) {
        return text == null || text.isEmpty();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] out;
        if (path.startsWith("/files/")) {
            // {host}/files/<name>: a file uploaded through file/upload
            JSONObject file;
            synchronized (this) {
                file = find("files", "name", path.substring("/files/".length()));
            }
            out = file == null ? new byte[0] : java.util.Base64.getDecoder().decode(file.getString("content"));
            String type = URLConnection.guessContentTypeFromName(path);
            exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        } else {
            // {host}/h5/<name>.html: the plain web pages of stubs/h5 that the config's URLs name;
            // {host}/app/receipt?logNo=<logNo>: a bill's e-receipt page
            boolean receipt = path.equals("/app/receipt"), page = receipt || path.startsWith("/h5/");
            String result = path.startsWith("/h5/") && AppServer.class.getResource(path) != null ? resource(path).replace("{host}", host) : "";
            synchronized (this) {
                if (receipt) {
                    result = BillEndpoints.receipt(this, exchange.getRequestURI().getQuery().replaceFirst("^logNo=", ""));
                } else if (!page) {
                    result = answer(exchange);
                }
            }
            out = result.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", (page ? "text/html" : "application/json") + "; charset=UTF-8");
        }
        exchange.sendResponseHeaders(out.length == 0 ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private String answer(HttpExchange exchange) throws IOException {
        JSONObject envelope = new JSONObject();
        String path = exchange.getRequestURI().getPath().replaceFirst("^/app/", "");
        Endpoint endpoint = routes.get(path);
        try {
            if (endpoint == null) {
                throw new Reply("404", "接口不存在: " + path);
            }
            Call call = new Call();
            call.raw = readAll(exchange.getRequestBody());
            call.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            String text = new String(call.raw, StandardCharsets.UTF_8).trim();
            boolean json = call.contentType == null || call.contentType.contains("json");
            call.body = json && text.startsWith("{") ? JSON.parseObject(text) : new JSONObject();
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    String[] kv = pair.split("=", 2);
                    call.query.put(kv[0], kv.length > 1 ? kv[1] : "");
                }
            }
            call.token = exchange.getRequestHeaders().getFirst("Authorization");
            String userId = call.token == null ? null : sessions.get(call.token);
            call.user = find("users", "userId", userId);
            if (call.user == null && !open.get(path)) {
                throw new Reply("401", "登录已过期，请重新登录");
            }
            // one device at a time: a session made on another device than the user's last login ends
            String device = call.user == null ? null : call.user.getString("loginDevice");
            if (device != null && !device.equals(devices.get(call.token)) && !open.get(path)) {
                throw new Reply("201", "您的账号已在其他设备登录");
            }
            envelope.put("code", "200");
            envelope.put("msg", "success");
            envelope.put("data", endpoint.handle(call));
        } catch (Reply reply) {
            envelope.put("code", reply.code);
            envelope.put("msg", reply.getMessage());
        }
        return envelope.toJSONString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String resource(String name) throws IOException {
        try (InputStream in = AppServer.class.getResourceAsStream(name)) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }
}
