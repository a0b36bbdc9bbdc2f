// Stand-in for the xh platform server, run on this machine for tests and local runs: /api/sdk/sy/init,
// /api/partner/login, /api/partner/order, /api/log/role, /api/log/device, signed by HttpsParam's rule with the xh game
// key, "device"/"uinfo" encrypted with EncryptUtils.encodeString. The SDK's own server is not stood in for: its request
// paths are hidden in the code and not decoded (Urls.AES_UTIL), so any other path is answered with HTTP 404.
// No database: tokens, orders and logs live in memory for the run. Start: new StandInServer().start(); stop().
package com.drametor.ywsdk.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.xh.channel.tools.HttpsParam;
import com.xh.libcommon.tools.encrypt.EncryptUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {

    public static final int DEFAULT_PORT = 18089;
    /** XH_GAME_KEY of the shipped xh config: the xh sign key and the key of device/uinfo. */
    public static final String DEFAULT_XH_GAME_KEY = "xhgamekey2024";

    // answer codes ("code"); 200 means success
    public static final int BAD_SIGN = 1001, BAD_PARAM = 1004, REFUSED = 1500, BAD_TOKEN = 1101;

    private static final List<String> XH_COMMON = List.of("pid", "gid", "p_mid", "mid", "os", "idfa", "tm", "sign");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final int port;
    private final String xhGameKey;
    private HttpServer server;
    private ExecutorService executor;

    // settings a test may change
    private boolean refuseXhInit;

    // state of the run
    private int seq = 10000;
    private final Map<String, String> xhUids = new HashMap<>();          // channel token -> uid
    private final Map<String, String> xhTokens = new HashMap<>();        // xh access_token -> uid
    private final Map<String, Map<String, String>> xhOrders = new LinkedHashMap<>();
    private final Map<String, List<Map<String, String>>> logs = new HashMap<>();

    public StandInServer() {
        this(DEFAULT_PORT, DEFAULT_XH_GAME_KEY);
    }

    public StandInServer(int port, String xhGameKey) {
        this.port = port;
        this.xhGameKey = xhGameKey;
    }

    public StandInServer start() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server cannot listen on 127.0.0.1:" + port, e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + (server != null ? server.getAddress().getPort() : port);
    }

    /** Answer xh /api/sdk/sy/init with an error code. */
    public synchronized void setRefuseXhInit(boolean refuse) {
        refuseXhInit = refuse;
    }

    public synchronized List<Map<String, String>> xhOrders() {
        return new ArrayList<>(xhOrders.values());
    }

    /** Recorded reports, oldest first, by kind: "xh/role" (action, access_token and the decoded role_info JSON), "xh/device". */
    public synchronized List<Map<String, String>> logs(String kind) {
        return new ArrayList<>(logs.getOrDefault(kind, new ArrayList<>()));
    }

    private void log(String kind, Map<String, String> entry) {
        logs.computeIfAbsent(kind, k -> new ArrayList<>()).add(entry);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        try {
            if ("POST".equals(ex.getRequestMethod()) && path.startsWith("api/")) {
                send(ex, GSON.toJson(xh(path, form(read(ex)))));
            } else {
                ex.sendResponseHeaders(404, -1);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, GSON.toJson(xhAnswer(500, "stand-in error: " + e, null)));
        } finally {
            ex.close();
        }
    }

    private static String read(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    /** x-www-form-urlencoded body; a repeated key (sign comes twice) keeps its first value. */
    private static Map<String, String> form(String body) {
        Map<String, String> f = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            f.putIfAbsent(k, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return f;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange ex, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A JSON object from key, value pairs (values of any type Gson writes). */
    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) o.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        return o;
    }

    // ---- xh ----

    private synchronized JsonObject xh(String path, Map<String, String> f) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(f).entrySet()) {
            if (!e.getKey().equals("sign")) b.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        if (!HttpsParam.encryptionMd5(b + xhGameKey).equals(f.get("sign"))) return xhAnswer(BAD_SIGN, "签名错误", new JsonObject());
        JsonObject data = new JsonObject();
        switch (path) {
            case "api/sdk/sy/init": {
                if (refuseXhInit) return xhAnswer(REFUSED, "初始化失败", data);
                return xhAnswer(200, "ok", obj("common", obj("device", EncryptUtils.encodeString("{\"login\":false,\"play\":false}", xhGameKey))));
            }
            case "api/partner/login": {
                String token = f.getOrDefault("token", "");   // the channel token: "token", else the one non-common field
                for (Map.Entry<String, String> e : new TreeMap<>(f).entrySet()) {
                    if (token.isEmpty() && !XH_COMMON.contains(e.getKey())) token = e.getValue();
                }
                if (token.isEmpty()) return xhAnswer(BAD_PARAM, "缺少渠道 token", data);
                String uid = xhUids.computeIfAbsent(token, t -> String.valueOf(++seq));
                String accessToken = "xh" + UUID.randomUUID().toString().replace("-", "");
                xhTokens.put(accessToken, uid);
                String name = "yw" + uid;
                JsonObject uinfo = obj("uid", uid, "uname", name, "vname", "", "wechat", "", "birth", "", "password", "");
                data = obj("access_token", accessToken, "device", false, "uinfo", EncryptUtils.encodeString(GSON.toJson(uinfo), xhGameKey),
                        "p_uid", uid, "p_mid", f.getOrDefault("p_mid", ""), "mid", f.getOrDefault("mid", ""), "type", 0,
                        "bind_info", new JsonArray(), "partner_data", obj("access_token", token, "game_id", f.get("gid"),
                                "is_adult", 1, "user_id", uid, "user_name", name));
                return xhAnswer(200, "ok", data);
            }
            case "api/partner/order": {
                String uid = xhTokens.get(f.get("access_token"));
                if (uid == null) return xhAnswer(BAD_TOKEN, "登录已失效", data);
                String orderNo = "XH" + System.currentTimeMillis() + (++seq);
                Map<String, String> o = new LinkedHashMap<>(f);
                o.remove("sign");
                o.put("my_order_no", orderNo);
                o.put("uid", uid);
                xhOrders.put(orderNo, o);
                data = obj("my_order_no", orderNo, "partner_data", obj("orderId", orderNo, "cpOrderId", f.get("game_order_no"),
                        "amount", f.get("amt"), "goodsName", f.get("goods_name"), "roleId", f.get("role_id"),
                        "roleName", f.get("role_name"), "serverId", f.get("server_id"), "serverName", f.get("server_name"),
                        "extension", f.get("game_ext"), "notifyUrl", baseUrl() + "/api/partner/notify"));
                return xhAnswer(200, "ok", data);
            }
            case "api/log/role": {
                Map<String, String> entry = new LinkedHashMap<>();
                entry.put("action", f.get("action"));
                entry.put("access_token", f.get("access_token"));
                entry.put("role_info", decode(f.getOrDefault("role_info", "")));
                log("xh/role", entry);
                return xhAnswer(200, "ok", null);
            }
            case "api/log/device":
                log("xh/device", f);
                return xhAnswer(200, "ok", null);
            default:
                return xhAnswer(404, "unknown path " + path, data);
        }
    }

    private static JsonObject xhAnswer(int code, String msg, JsonObject data) {
        return data == null ? obj("code", code, "msg", msg) : obj("code", code, "msg", msg, "data", data);
    }

    /** Runs the stand-in alone: [port [xhGameKey]]. */
    public static void main(String[] args) throws InterruptedException {
        StandInServer s = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT,
                args.length > 1 ? args[1] : DEFAULT_XH_GAME_KEY).start();
        System.out.println("stand-in server on " + s.baseUrl() + " (xh game key " + s.xhGameKey + ")");
        Thread.currentThread().join();
    }
}
