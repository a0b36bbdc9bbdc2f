// Stand-in for the two servers the SDK talks to, run on this machine for tests and local runs:
//  - the SDK's own server (drametor): game config, device/error/level/quit logs, 九游 login and create order, accounts
//    (register, name/password, token, phone, third-party, TapTap), heartbeat, real name, questionnaire, orders, ad orders.
//    Paths are the plaintexts of the Urls path literals; answers are ResponseResult envelopes whose "data" is
//    {"aes_data": Urls.AES_UTIL.encrypt(beanJson)} (plain for user/taptap-login), every form post checked against its sign.
//  - the xh platform server: /api/sdk/sy/init, /api/partner/login, /api/partner/order, /api/log/role, /api/log/device,
//    signed by HttpsParam's rule with the xh game key, "device"/"uinfo" encrypted with EncryptUtils.encodeString.
// Plus GET pages: /download/game.apk (the app-update file) and a small HTML page for any other path (/wap, /fcm, /ios/ag...).
// No database: accounts, tokens, orders and logs live in memory for the run. Start: new StandInServer().start(); stop().
package com.drametor.ywsdk.stub;

import com.drametor.gamesdk.common.net.request.Urls;
import com.drametor.gamesdk.common.utils.MD5Util;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {

    public static final int DEFAULT_PORT = 18089;
    /** The app key the game passes to init (3rd argument of Uwhy.init): the drametor sign key. */
    public static final String DEFAULT_APP_KEY = "xhgamekey2024";
    /** XH_GAME_KEY of the shipped xh config: the xh sign key and the key of device/uinfo. */
    public static final String DEFAULT_XH_GAME_KEY = "xhgamekey2024";
    /** The one SMS code the server "sends". */
    public static final String SMS_CODE = "123456";

    // business codes (envelope "code"); status_code 200 means success
    public static final int BAD_SIGN = 1001, BAD_PASSWORD = 1002, NAME_TAKEN = 1003, BAD_PARAM = 1004,
            BAD_SMS_CODE = 1005, REFUSED = 1500, BAD_TOKEN = 1101, NEED_REAL_NAME = 1027;

    private static final Set<String> PLAIN_DATA = new HashSet<>(Arrays.asList("user/taptap-login"));
    private static final Set<String> XH_COMMON = new HashSet<>(Arrays.asList("pid", "gid", "p_mid", "mid", "os", "idfa", "tm", "sign"));
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final int port;
    private final String appKey;
    private final String xhGameKey;
    private HttpServer server;
    private ExecutorService executor;

    // settings a test may change
    private boolean adSwitch;
    private String updateMessage = "";
    private String updateUrl;
    private boolean refuseConfig;
    private boolean refuseXhInit;
    private int heartbeatCode;

    // state of the run
    private int seq = 10000;
    private final Map<String, Account> accounts = new HashMap<>();      // "name:x", "jy:sid", "mobile:x", ...
    private final Map<String, Account> accessTokens = new HashMap<>();
    private final Map<String, Account> oauthTokens = new HashMap<>();
    private final Map<String, Map<String, String>> orders = new LinkedHashMap<>();
    private final Set<String> paid = new HashSet<>();
    private final Map<String, String> xhTokens = new HashMap<>();        // xh access_token -> uid
    private final Map<String, Map<String, String>> xhOrders = new LinkedHashMap<>();
    private final Map<String, List<Map<String, String>>> logs = new HashMap<>();

    private static final class Account {
        String uid, name, password, mobile, uniqueCode, accountId;
        int idcard = 1, adult = 1;
        boolean fresh = true;
    }

    private static final class Refusal extends RuntimeException {
        final int status, code;

        Refusal(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    public StandInServer() {
        this(DEFAULT_PORT, DEFAULT_APP_KEY, DEFAULT_XH_GAME_KEY);
    }

    public StandInServer(int port, String appKey, String xhGameKey) {
        this.port = port;
        this.appKey = appKey;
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

    public String downloadUrl() {
        return baseUrl() + "/download/game.apk";
    }

    // ---- test controls ----

    /** ad_kg of the game config (off by default). */
    public synchronized void setAdSwitch(boolean on) {
        adSwitch = on;
    }

    /** An update in the game config; a null url means no update (the default). */
    public synchronized void setUpdate(String message, String url) {
        updateMessage = message;
        updateUrl = url;
    }

    /** Answer the game config with an error envelope. */
    public synchronized void setRefuseConfig(boolean refuse) {
        refuseConfig = refuse;
    }

    /** Answer xh /api/sdk/sy/init with an error code. */
    public synchronized void setRefuseXhInit(boolean refuse) {
        refuseXhInit = refuse;
    }

    /** Envelope code of the heartbeat: 0 (default) normal, 1027 needs real name, another code forces the player out. */
    public synchronized void setHeartbeatCode(int code) {
        heartbeatCode = code;
    }

    /** Marks paid: an order id this server gave, the game's cp_order_id, or the id a check names. */
    public synchronized void markPaid(String orderId) {
        paid.add(orderId);
    }

    public synchronized List<Map<String, String>> orders() {
        return new ArrayList<>(orders.values());
    }

    /** The oauth tokens this server issued (the token a login hands the game). */
    public synchronized Set<String> oauthTokens() {
        return new HashSet<>(oauthTokens.keySet());
    }

    public synchronized List<Map<String, String>> xhOrders() {
        return new ArrayList<>(xhOrders.values());
    }

    /** The xh access tokens /api/partner/login issued, each with its user id. */
    public synchronized Map<String, String> xhTokens() {
        return new HashMap<>(xhTokens);
    }

    /**
     * Recorded reports, oldest first, by kind: "device", "error", "quit" (their fields), "role" (create-role reports,
     * batch level log type 0) and "level" (type 1), one entry per role with its access_token; "xh/role" (action,
     * access_token and the decoded role_info JSON) and "xh/device".
     */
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
            if ("GET".equals(ex.getRequestMethod())) {
                page(ex, path);
            } else if (path.startsWith("api/")) {
                send(ex, "application/json", GSON.toJson(xh(path, form(read(ex)))));
            } else {
                JsonObject answer;
                try {
                    answer = drametor(path, read(ex));
                } catch (Refusal r) {
                    answer = envelope(r.status, r.code, r.getMessage(), null);
                }
                send(ex, "application/json", GSON.toJson(answer));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, "application/json", GSON.toJson(envelope(500, 500, "stand-in error: " + e, null)));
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

    private static void send(HttpExchange ex, String type, String body) throws IOException {
        send(ex, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private void page(HttpExchange ex, String path) throws IOException {
        if (path.equals("download/game.apk")) {
            byte[] apk = new byte[64 * 1024];
            byte[] head = {'P', 'K', 3, 4};
            System.arraycopy(head, 0, apk, 0, head.length);
            send(ex, "application/vnd.android.package-archive", apk);
        } else if (path.startsWith("download/")) {
            ex.sendResponseHeaders(404, -1);
        } else {
            send(ex, "text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>stand-in</title></head>"
                    + "<body><h3>Stand-in page</h3><p>/" + path.replace("<", "&lt;") + "</p></body></html>");
        }
    }

    // ---- drametor ----

    private static JsonObject envelope(int status, int code, String message, JsonElement data) {
        return obj("code", code, "message", message, "message_code", code, "status_code", status, "data", data);
    }

    private void checkSign(Map<String, String> f) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(f).entrySet()) {
            if (!e.getKey().equals("sign") && !e.getValue().isEmpty()) {
                b.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        if (!MD5Util.md5(b + appKey).equals(f.get("sign"))) throw new Refusal(401, BAD_SIGN, "签名错误");
    }

    private synchronized JsonObject drametor(String path, String body) {
        if (path.equals("log/error")) {             // JSON, no sign
            JsonElement list = JsonParser.parseString(body).getAsJsonObject().get("deviceError");
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) log("error", flat(e.getAsJsonObject()));
            }
            return ok(new JsonObject());
        }
        if (path.equals("log/level-batch")) {       // JSON: the fields as strings, sign inside, then "data":[...] raw
            int at = body.indexOf(",\"data\":");
            if (at < 0) throw new Refusal(400, BAD_PARAM, "缺少 data");
            String data = body.substring(at + 8, body.lastIndexOf('}'));
            Map<String, String> f = flat(JsonParser.parseString(body.substring(0, at) + "}").getAsJsonObject());
            f.put("data", data);
            checkSign(f);
            for (JsonElement e : JsonParser.parseString(data).getAsJsonArray()) {
                Map<String, String> entry = flat(e.getAsJsonObject());
                entry.put("access_token", f.get("access_token"));
                log("0".equals(f.get("type")) ? "role" : "level", entry);
            }
            return ok(new JsonObject());
        }
        Map<String, String> f = form(body);
        checkSign(f);
        if (path.equals("user/heartbeat")) {
            Account a = byToken(f);
            return envelope(200, heartbeatCode, heartbeatCode == 0 ? "ok"
                    : heartbeatCode == NEED_REAL_NAME ? "根据国家规定, 请先完成实名认证" : "您的账号已被强制下线", aes(login(a, f.get("access_token"))));
        }
        JsonObject bean = answer(path, f);
        return ok(PLAIN_DATA.contains(path) ? bean : aes(bean));
    }

    private static JsonObject ok(JsonElement data) {
        return envelope(200, 0, "ok", data);
    }

    private static JsonObject aes(JsonObject bean) {
        return obj("aes_data", Urls.AES_UTIL.encrypt(GSON.toJson(bean)));
    }

    private JsonObject answer(String path, Map<String, String> f) {
        Account a;
        switch (path) {
            case "game/config":
                return config();
            case "log/device":
                log("device", f);
                return new JsonObject();
            case "log/quit":
                log("quit", f);
                return new JsonObject();
            case "sms/code":
                return new JsonObject();
            case "jy/login":
                return login(account("jy:" + need(f, "ngSid")), null);
            case "user/taptap-login":
                return login(account("tap:" + need(f, "tap_access_token")), null);
            case "user/third-party-login":
                return login(account(f.get("oauth") + ":" + need(f, "code")), null);
            case "user/channel-reg":
                return login(account(f.get("channelId") + ":" + need(f, "channelUid")), null);
            case "user/login-phone-onekey":
                return login(account("onekey:" + need(f, "mobileToken")), null);
            case "user/login-phone-code":
                smsCode(f);
                a = account("mobile:" + need(f, "mobile"));
                a.mobile = f.get("mobile");
                return login(a, null);
            case "user/random-register": {
                String name = "yw" + (seq + 1);
                a = account("name:" + name);
                a.name = name;
                a.password = UUID.randomUUID().toString().substring(0, 8);
                JsonObject r = login(a, null);
                r.addProperty("password", a.password);
                return r;
            }
            case "user/register":
                if (accounts.containsKey("name:" + need(f, "name"))) throw new Refusal(400, NAME_TAKEN, "账号已存在");
                a = account("name:" + f.get("name"));
                a.name = f.get("name");
                a.password = need(f, "password");
                return login(a, null);
            case "user/login":
            case "v2/user/login":
                a = accounts.get("name:" + need(f, "name"));
                if (a == null || !need(f, "password").equals(a.password)) throw new Refusal(401, BAD_PASSWORD, "账号或密码错误");
                return login(a, null);
            case "user/forget-password":
                smsCode(f);
                a = accounts.get("mobile:" + need(f, "mobile"));
                if (a == null) throw new Refusal(400, BAD_PARAM, "该手机号未绑定账号");
                a.password = need(f, "password");
                return login(a, null);
            case "user/token-login":
                return login(byToken(f), f.get("access_token"));
            case "user/bind-phone":
                a = byToken(f);
                smsCode(f);
                a.mobile = need(f, "mobile");
                accounts.put("mobile:" + a.mobile, a);
                return login(a, f.get("access_token"));
            case "user/change-phone-key":
                a = byToken(f);
                smsCode(f);
                a.uniqueCode = "uc" + UUID.randomUUID().toString().substring(0, 8);
                return login(a, f.get("access_token"));
            case "user/change-phone":
                a = byToken(f);
                smsCode(f);
                if (a.uniqueCode == null || !a.uniqueCode.equals(f.get("unique_code"))) throw new Refusal(400, BAD_PARAM, "请先验证原手机号");
                accounts.remove("mobile:" + a.mobile);
                a.mobile = need(f, "mobile");
                accounts.put("mobile:" + a.mobile, a);
                return login(a, f.get("access_token"));
            case "user/change-password":
                a = byToken(f);
                a.password = need(f, "password");
                return login(a, f.get("access_token"));
            case "user/real-name":
                return realName(byToken(f), f);
            case "user/check-real-name":
                a = byToken(f);
                return obj("display", a.idcard == 1 ? 0 : 1, "force", 1, "oauth_token", oauth(a));
            case "questionnaire/generate":
                byToken(f);
                return obj("questionnaireUrl", baseUrl() + "/questionnaire/" + f.get("cp_questionnaire_id") + "?role_id=" + f.get("role_id"));
            case "order/create":
            case "jy/order/create":
                return createOrder(byToken(f), f, path.startsWith("jy/"));
            case "order/check": {
                a = byToken(f);
                String id = need(f, "order_id");
                Map<String, String> o = orders.get(id);
                if (o == null) o = latestOrder(a);  // 九游 checks name the UC order id: no UC notify links it here
                boolean isPaid = paid.contains(id) || o != null && (paid.contains(o.get("order_id")) || paid.contains(o.get("cp_order_id")));
                return obj("pay_status", isPaid ? 1 : 0, "ad_report", 0);
            }
            case "order/pull-up":
                byToken(f);
                return obj("url", baseUrl() + "/pay/" + need(f, "order_id") + "?pay_type=" + f.get("pay_type"), "domainName", baseUrl(), "deeplink", "");
            case "ad/order/create":
                byToken(f);
                return obj("adOrderId", "AD" + (++seq));
            case "ad/order/update":
            case "ad/incentive":
                byToken(f);
                return new JsonObject();
            default:
                throw new Refusal(404, 404, "unknown path " + path);
        }
    }

    private JsonObject config() {
        if (refuseConfig) throw new Refusal(500, REFUSED, "获取配置失败");
        return obj("rz_bs", 0, "is_update", updateUrl == null ? 0 : 1, "update_message", updateMessage,
                "update_url", updateUrl == null ? "" : updateUrl,
                "config", obj("wx_status", 0, "wx_appid", "wx0standin0appid", "customer_hide", 0),
                "showFcmPhoto", 0, "userAgree", 0, "showPepleAppeal", 0, "showBindMobileForce", 0, "bindMobileForce", 0,
                "showPhoneLogin", 0, "canPhoneLogin", 1, "report", obj("report_result", 0), "phoneLoginKey", "-1",
                "ad_kg", adSwitch ? 1 : 0, "ad_user_id", "standin-ad-user", "ad_unit_id", "standin-ad-unit");
    }

    private Account account(String key) {
        Account a = accounts.get(key);
        if (a == null) {
            a = new Account();
            a.uid = String.valueOf(++seq);
            a.accountId = "jy" + a.uid;
            accounts.put(key, a);
        }
        return a;
    }

    private Account byToken(Map<String, String> f) {
        Account a = accessTokens.get(f.get("access_token"));
        if (a == null) throw new Refusal(401, BAD_TOKEN, "登录已失效, 请重新登录");
        return a;
    }

    private static String need(Map<String, String> f, String key) {
        String v = f.get(key);
        if (v == null || v.isEmpty()) throw new Refusal(400, BAD_PARAM, "缺少参数 " + key);
        return v;
    }

    private static void smsCode(Map<String, String> f) {
        if (!SMS_CODE.equals(f.get("code"))) throw new Refusal(400, BAD_SMS_CODE, "验证码错误");
    }

    private String oauth(Account a) {
        String token = "oa" + UUID.randomUUID().toString().replace("-", "");
        oauthTokens.put(token, a);
        return token;
    }

    /** LoginResult: keeps a given access token (token calls), or issues one. */
    private JsonObject login(Account a, String accessToken) {
        if (accessToken == null) {
            accessToken = "at" + UUID.randomUUID().toString().replace("-", "");
            accessTokens.put(accessToken, a);
        }
        JsonObject r = obj("access_token", accessToken, "oauth_token", oauth(a), "uid", a.uid,
                "name", a.name != null ? a.name : "yw" + a.uid, "mobile", a.mobile != null ? a.mobile : "",
                "accountId", a.accountId, "is_idcard", a.idcard, "is_adult", a.adult, "can_play", 1, "is_popup", 0,
                "keguan", 0, "regTag", a.fresh, "unique_code", a.uniqueCode != null ? a.uniqueCode : "", "wskey", "",
                "article", new JsonArray());
        a.fresh = false;
        return r;
    }

    private JsonObject realName(Account a, Map<String, String> f) {
        String id = f.get("idcard");
        if (id == null || id.length() != 18) throw new Refusal(400, BAD_PARAM, "请输入18位身份证号码");
        need(f, "real_name");
        a.idcard = 1;
        try {   // adult from the birth date in the id number
            Calendar adultFrom = Calendar.getInstance();
            adultFrom.add(Calendar.YEAR, -18);
            int birth = Integer.parseInt(id.substring(6, 14));
            int limit = adultFrom.get(Calendar.YEAR) * 10000 + (adultFrom.get(Calendar.MONTH) + 1) * 100 + adultFrom.get(Calendar.DAY_OF_MONTH);
            a.adult = birth <= limit ? 1 : 0;
        } catch (NumberFormatException e) {
            a.adult = 1;
        }
        if (heartbeatCode == NEED_REAL_NAME) heartbeatCode = 0;
        return login(a, f.get("access_token"));
    }

    private JsonObject createOrder(Account a, Map<String, String> f, boolean jy) {
        String orderId = "YW" + System.currentTimeMillis() + (++seq);
        Map<String, String> o = new LinkedHashMap<>();
        o.put("order_id", orderId);
        o.put("uid", a.uid);
        for (String k : new String[]{"cp_order_id", "amount", "goods_id", "goods_name", "role_id", "role_name", "server_id",
                "server_name", "level", "extend_params"}) {
            o.put(k, f.getOrDefault(k, ""));
        }
        orders.put(orderId, o);
        double amount = Double.parseDouble(need(f, "amount"));
        if (jy) {   // JYGameCreateOrderResult, handed to the 九游 pay; UC-style sign over the sorted pay params
            String money = String.format(Locale.ROOT, "%.2f", amount), notifyUrl = baseUrl() + "/jy/notify";
            String sign = MD5Util.md5("accountId=" + a.accountId + "amount=" + money + "callbackInfo=" + orderId
                    + "cpOrderId=" + orderId + "notifyUrl=" + notifyUrl + appKey);
            return obj("callback_info", orderId, "amount", money, "notify_url", notifyUrl, "cp_order_id", orderId,
                    "account_id", a.accountId, "sign_type", "MD5", "sign", sign);
        }
        JsonArray payTypes = new JsonArray();
        payTypes.add(obj("name", "支付宝", "action", "alipay", "pic", ""));
        payTypes.add(obj("name", "微信支付", "action", "wxpay", "pic", ""));
        return obj("order_id", orderId, "cp_order_id", o.get("cp_order_id"), "goods_id", o.get("goods_id"),
                "goods_name", o.get("goods_name"), "amount", amount, "pay_amount", amount, "cp_uid", a.uid,
                "product_id", o.get("goods_id"), "purchase_status", 0, "pay_type", payTypes);
    }

    private Map<String, String> latestOrder(Account a) {
        Map<String, String> last = null;
        for (Map<String, String> o : orders.values()) {
            if (a.uid.equals(o.get("uid"))) last = o;
        }
        return last;
    }

    /** A JSON object from key, value pairs (values of any type Gson writes). */
    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) o.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        return o;
    }

    private static Map<String, String> flat(JsonObject o) {
        Map<String, String> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            m.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? "" : v.toString());
        }
        return m;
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
                Account a = oauthTokens.get(token);  // the SDK's own oauth token names its account
                if (a == null) a = account("xh:" + token);
                String accessToken = "xh" + UUID.randomUUID().toString().replace("-", "");
                xhTokens.put(accessToken, a.uid);
                String name = a.name != null ? a.name : "yw" + a.uid;
                JsonObject uinfo = obj("uid", a.uid, "uname", name, "vname", "", "wechat", "", "birth", "", "password", "");
                data = obj("access_token", accessToken, "device", false, "uinfo", EncryptUtils.encodeString(GSON.toJson(uinfo), xhGameKey),
                        "p_uid", a.uid, "p_mid", f.getOrDefault("p_mid", ""), "mid", f.getOrDefault("mid", ""), "type", 0,
                        "bind_info", new JsonArray(), "partner_data", obj("access_token", token, "game_id", f.get("gid"),
                                "is_adult", a.adult, "user_id", a.uid, "user_name", name));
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

    /** Runs the stand-in alone: [port [appKey [xhGameKey]]]. */
    public static void main(String[] args) throws InterruptedException {
        StandInServer s = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT,
                args.length > 1 ? args[1] : DEFAULT_APP_KEY, args.length > 2 ? args[2] : DEFAULT_XH_GAME_KEY).start();
        System.out.println("stand-in server on " + s.baseUrl() + " (app key " + s.appKey + ", xh game key " + s.xhGameKey + ")");
        Thread.currentThread().join();
    }
}
