/*
 * Stand-in for the product's servers: one small HTTP server (JDK com.sun.net.httpserver on
 * 127.0.0.1, ephemeral port) that serves every endpoint the app and its bundled SDKs call, computing
 * each reply from its own in-memory state (StandInState) and the request. Runs in the same JVM as
 * the app under Robolectric.
 *
 * Use:  String base = StandInServer.start();   // "http://127.0.0.1:<port>", no trailing slash
 *       StandInServer.configureApp(context);   // points the app and the SDKs at it (see below)
 *       ... StandInServer.stop();
 *
 * Settings that point the code here (configureApp sets all of them):
 *  - default SharedPreferences, key getString(R.string.debug_key_server_address) = base
 *    (platform Config.getServerUrl adds the "/"; every app path hangs off it: "common/login.do",
 *    "privacy/logoff/query", "commonUpgradeInfo.do", ...). Served as /<path>.
 *  - system properties, set before the SDK classes load (applySystemProperties):
 *    gfd.api.host[.test] = base/gfd, gfd.h5.host[.test] = base/gfd-h5,
 *    loansdk.base.url = base/loansdk, kepler.config.url = base/kepler/prd,
 *    kepler.config.url.test = base/kepler/stg, lklcredit.server.url[.test] = base/credit/los/index?,
 *    lklcredit.http.path = base/credit
 *    devicefingerprint.url = base/devicefingerprint/deviceProduce.do (the fingerprint upload)
 *
 * App protocol: form-encoded POST (or GET query) parameters; reply
 * {"_ReturnCode","_ReturnMsg","_ReturnData"}, "TS0000" = success. A login sets cookie
 * STANDIN_SESSION; with a session, every app request carrying the global "_Guid" parameter must
 * carry _MacValue = first 8 chars of FenvetixNative.generateMac(workKey, macKey,
 * Mac.buildMacSource(other params), DEBUG), otherwise "TS0003". Endpoints needing a login answer
 * "A00045" without one.
 *
 * Seed (fresh on every start): users, all with password "abc12345":
 *  13800000001 张店主  manager (Type 1) of merchant M0001 "便民小店", wallet open, agreement signed,
 *                       registered with the GFD agent server
 *  13800000002 李收银  cashier (Type 2) of M0001, wallet open, agreement not signed
 *  13800000003 王用户  no merchant (Type 0), wallet not open
 *  13800000004 赵注销  logoff status 1 (logoff query stops the login)
 *  No device is bound: deviceFlag is false until common/deviceAuth.do with the SMS code from
 *  common/getSMSCode.do (read it with lastSmsCode(mobile)), or bindDevice(mobile, deviceId).
 *  M0001 has 30 transactions over the last 43 days (two today), 3 terminals (types 1,1,2), D0 open.
 *  Push notice "N0001" (type 4, a web page). Banks 102/103/104/105/308.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {

    /** Serves one request; exact paths first, then the longest matching prefix route. */
    interface Route {
        void serve(Call c) throws Exception;
    }

    /** An app-protocol error reply. */
    static final class Fail extends Exception {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: method, path, merged query and form parameters, and the reply. */
    static final class Call {
        final HttpExchange exchange;
        final String method;
        final String path;
        final String query;
        final Map<String, String> params;
        StandInState.Session session;
        int status = 200;
        String contentType = "application/json;charset=utf-8";
        byte[] body = new byte[0];
        final List<String> setCookies = new ArrayList<String>();

        Call(HttpExchange exchange, Map<String, String> params) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod().toUpperCase();
            this.path = exchange.getRequestURI().getRawPath();
            this.query = exchange.getRequestURI().getRawQuery();
            this.params = params;
        }

        String param(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        String cookie(String name) {
            List<String> headers = exchange.getRequestHeaders().get("Cookie");
            if (headers == null) {
                return null;
            }
            for (String header : headers) {
                for (String part : header.split(";")) {
                    int eq = part.indexOf('=');
                    if (eq > 0 && part.substring(0, eq).trim().equals(name)) {
                        return part.substring(eq + 1).trim();
                    }
                }
            }
            return null;
        }

        void json(Object json) {
            text("application/json;charset=utf-8", String.valueOf(json));
        }

        void html(String html) {
            text("text/html;charset=utf-8", html);
        }

        void text(String type, String text) {
            contentType = type;
            body = utf8(text);
        }
    }

    private static StandInServer running;

    volatile StandInState state = new StandInState();
    private final Map<String, Route> exact = new LinkedHashMap<String, Route>();
    private final Map<String, Route> prefixes = new LinkedHashMap<String, Route>();
    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;

    private StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        AppApi.register(this);
        SdkApi.register(this);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    // ---- lifecycle ----

    /** Test hook: a fresh seed and request log on the running server, which keeps its port. */
    public static synchronized void reseed() {
        if (running != null) {
            running.state = new StandInState();
        }
    }

    /** Starts the server (or returns the running one) and gives its base URL, without a "/". */
    public static synchronized String start() {
        if (running == null) {
            try {
                running = new StandInServer();
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
        return running.baseUrl;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running.executor.shutdownNow();
            running = null;
        }
    }

    public static synchronized String baseUrl() {
        return running == null ? null : running.baseUrl;
    }

    /** Sets the SDK hosts (system properties); call before the SDK classes are loaded. */
    public static void applySystemProperties() {
        String base = start();
        System.setProperty("gfd.api.host", base + "/gfd");
        System.setProperty("gfd.api.host.test", base + "/gfd");
        System.setProperty("gfd.h5.host", base + "/gfd-h5");
        System.setProperty("gfd.h5.host.test", base + "/gfd-h5");
        System.setProperty("loansdk.base.url", base + "/loansdk");
        System.setProperty("kepler.config.url", base + "/kepler/prd");
        System.setProperty("kepler.config.url.test", base + "/kepler/stg");
        System.setProperty("lklcredit.server.url", base + "/credit/los/index?");
        System.setProperty("lklcredit.server.url.test", base + "/credit/los/index?");
        System.setProperty("lklcredit.http.path", base + "/credit");
        System.setProperty("devicefingerprint.url", base + "/devicefingerprint/deviceProduce.do");
        System.setProperty("frms.url", base + "/frms/fingerprint");
    }

    /** Points the app's server-address setting and the SDK hosts at this server. */
    public static void configureApp(android.content.Context context) {
        applySystemProperties();
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(com.fenvetix.platform.R.string.debug_key_server_address), start())
                .commit();
    }

    // ---- test hooks (what a tester would see or do outside the app) ----

    /** The last SMS code sent to the mobile, as the phone would receive it; null if none. */
    public static String lastSmsCode(String mobile) {
        StandInState s = state();
        synchronized (s) {
            return s.smsCodes.get(mobile);
        }
    }

    /** Adds a user (no merchant, wallet not open); returns its user id. */
    public static String addUser(String mobile, String password, String userName) {
        StandInState s = state();
        synchronized (s) {
            return s.addAccount(mobile, password, userName).userId;
        }
    }

    /** 0 normal, 1 and 2 are the logoff states privacy/logoff/query reports. */
    public static void setLogoffStatus(String mobile, int status) {
        StandInState s = state();
        synchronized (s) {
            s.account(mobile).logoffStatus = status;
        }
    }

    public static void bindDevice(String mobile, String deviceId) {
        StandInState s = state();
        synchronized (s) {
            s.account(mobile).devices.add(deviceId);
        }
    }

    public static boolean isDeviceBound(String mobile, String deviceId) {
        StandInState s = state();
        synchronized (s) {
            return s.account(mobile).devices.contains(deviceId);
        }
    }

    public static boolean isAgreementSigned(String mobile) {
        StandInState s = state();
        synchronized (s) {
            return s.account(mobile).agreementSigned;
        }
    }

    /** A push notice common/getPushNotice.do returns: type 1 html, 2 business, 3 uri, 4 web page. */
    public static void addPushNotice(String id, int type, String para) {
        StandInState s = state();
        synchronized (s) {
            s.notices.put(id, StandInState.notice(id, type, para));
        }
    }

    /** Adds a transaction to a merchant; txnType "C" collection or "D" payment, status S/P/F. */
    public static String addTransaction(String merchantId, long timeMillis, long amountCents,
                                        String txnType, String status) {
        StandInState s = state();
        synchronized (s) {
            return s.addTrans(merchantId, timeMillis, amountCents, txnType, status).jnlNo;
        }
    }

    /**
     * A file to serve: "bundle/<relative path>" files are offered in the commonUpgradeInfo.do
     * UpgradeMap; "kepler/plugins/<name>.apk" and "kepler/html/<name>.zip" in the Kepler configs;
     * any file is served at base/files/<path>.
     */
    public static void putFile(String path, byte[] data) {
        StandInState s = state();
        synchronized (s) {
            s.files.put(path, data);
        }
    }

    public static void setLatestAppVersion(String version, int versionCode) {
        StandInState s = state();
        synchronized (s) {
            s.latestAppVersion = version;
            s.latestAppVersionCode = versionCode;
        }
    }

    /** Every request received so far, as "METHOD /path". */
    public static List<String> requests() {
        StandInState s = state();
        synchronized (s) {
            return new ArrayList<String>(s.requests);
        }
    }

    private static synchronized StandInState state() {
        start();
        return running.state;
    }

    // ---- routing ----

    void route(String path, Route route) {
        exact.put(path, route);
    }

    void prefix(String prefix, Route route) {
        prefixes.put(prefix, route);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Call c;
        try {
            c = new Call(exchange, readParams(exchange));
            synchronized (state) {
                state.requests.add(c.method + " " + c.path);
                Route route = exact.get(c.path);
                if (route == null) {
                    String best = null;
                    for (String p : prefixes.keySet()) {
                        if (c.path.startsWith(p) && (best == null || p.length() > best.length())) {
                            best = p;
                        }
                    }
                    route = best == null ? null : prefixes.get(best);
                }
                if (route == null) {
                    c.status = 404;
                    c.text("text/plain;charset=utf-8", "no such path: " + c.path);
                } else {
                    route.serve(c);
                }
            }
        } catch (Exception e) {
            byte[] body = utf8("stand-in server error: " + e);
            exchange.getResponseHeaders().set("Content-Type", "text/plain;charset=utf-8");
            exchange.sendResponseHeaders(500, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", c.contentType);
        for (String cookie : c.setCookies) {
            exchange.getResponseHeaders().add("Set-Cookie", cookie);
        }
        exchange.sendResponseHeaders(c.status, c.body.length == 0 ? -1 : c.body.length);
        if (c.body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(c.body);
        }
        exchange.close();
    }

    /** Query parameters, then form-encoded body parameters; a later value wins. */
    private static Map<String, String> readParams(HttpExchange exchange) throws Exception {
        Map<String, String> params = new LinkedHashMap<String, String>();
        decodeForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0 && (type == null || type.startsWith("application/x-www-form-urlencoded"))) {
            decodeForm(new String(body, "UTF-8"), params);
        } else if (body.length > 0 && type.startsWith("application/json")) {
            // a JSON object body: its top-level members as parameters
            JSONObject json = new JSONObject(new String(body, "UTF-8"));
            for (java.util.Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                params.put(key, json.optString(key));
            }
        }
        return params;
    }

    private static void decodeForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    // ---- small helpers shared by the APIs ----

    String base() {
        return baseUrl;
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return hex(b);
    }

    static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    static byte[] unhex(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return b;
    }

    static String digest(String algorithm, byte[] data) {
        try {
            return hex(MessageDigest.getInstance(algorithm).digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] utf8(String s) {
        try {
            return s.getBytes("UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String yuan(long cents) {
        return String.format("%d.%02d", cents / 100, Math.abs(cents % 100));
    }

    static JSONObject obj() {
        return new JSONObject();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
