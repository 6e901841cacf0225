/*
 * Stand-in for the servers the bundled SDKs call (part of the stand-in server, see StandInServer):
 * the GFD agent API (/gfd) and its H5 host (/gfd-h5), the loan SDK API (/loansdk), the Kepler
 * config host (/kepler/prd, /kepler/stg), the credit H5 host (/credit), and served files (/files).
 * Replies are computed from StandInState and the request.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

final class SdkApi {

    /** The GFD API's reply: {"code":0,"msg":..,"data":..}. */
    interface GfdEndpoint {
        Object serve(StandInServer.Call c, StandInState s) throws Exception;
    }

    private SdkApi() {
    }

    static void register(final StandInServer server) {
        // ---- GFD agent ----
        gfd(server, "/gfd/api/app/enc/aes", (c, s) -> {
            String seq = String.valueOf(++s.gfdSeq);
            // An AES-128 key, Base64-encoded: the SDK decodes it before use.
            s.gfdAesKeys.put(seq, java.util.Base64.getEncoder().encodeToString(StandInServer.randomHex(8).getBytes("US-ASCII")));
            return StandInServer.obj().put("seq", seq).put("key", s.gfdAesKeys.get(seq))
                    .put("channelCode", "LKL").put("channelName", "云盒")
                    .put("time", c.param("time"));
        });
        gfd(server, "/gfd/api/certification/checkMobileAndChannel", (c, s) -> {
            String mobile = c.param("mobile");
            String userId = s.gfdUsers.get(mobile);
            if (userId == null) {
                // Unknown numbers go to the register page (register false), blank ones too.
                return StandInServer.obj().put("status", 2).put("register", false)
                        .put("msg", mobile.isEmpty() ? "" : "请先注册");
            }
            String token = StandInServer.randomHex(16);
            s.gfdTokens.put(token, mobile);
            return StandInServer.obj().put("status", 1).put("token", token).put("userId", userId)
                    .put("register", true);
        });
        gfd(server, "/gfd/api/v1/msg/check", (c, s) -> {
            String mobile = s.gfdTokens.get(c.param("token"));
            boolean seen = mobile != null && s.gfdNoticesSeen.contains(mobile);
            return StandInServer.obj().put("hasMsg", !s.gfdNotifications.isEmpty() && !seen);
        });
        gfd(server, "/gfd/api/v1/user/userType", (c, s) ->
                s.gfdTokens.containsKey(c.param("token")) ? "1" : "0");
        gfd(server, "/gfd/api/v1/notifications/v1", (c, s) -> {
            JSONArray list = new JSONArray();
            for (JSONObject n : s.gfdNotifications) {
                if (c.param("view").isEmpty() || c.param("view").equals(n.optString("view"))) {
                    list.put(n);
                }
            }
            String mobile = s.gfdTokens.get(c.param("token"));
            if (mobile != null) {
                s.gfdNoticesSeen.add(mobile);
            }
            return list;
        });
        gfd(server, "/gfd/oss/authorise", (c, s) -> StandInServer.obj()
                .put("ak", "STS." + StandInServer.randomHex(8)).put("sk", StandInServer.randomHex(16))
                .put("tempToken", StandInServer.randomHex(32))
                .put("expiration", System.currentTimeMillis() / 1000 + 3600));
        server.prefix("/gfd-h5/", SdkApi::page);

        // ---- loan SDK ----
        server.route("/loansdk/get_access_token", c -> {
            StandInState s = server.state;
            JSONObject reply = StandInServer.obj();
            String[] required = {"access_key_id", "app_user_id", "mobilephone", "sign", "longitude", "latitude"};
            for (String key : required) {
                if (c.param(key).isEmpty()) {
                    c.json(reply.put("success", false).put("message", "缺少参数 " + key));
                    return;
                }
            }
            String token = StandInServer.randomHex(16);
            s.loanAccessTokens.put(c.param("access_key_id") + "/" + c.param("app_user_id"), token);
            c.json(reply.put("success", true).put("data", StandInServer.obj().put("access_token", token)
                    .put("jiufu_url", server.base() + "/loansdk/h5/jiufu/index")));
        });
        server.route("/loansdk/bqs/uploadtokenkey", c -> {
            // Same signature the SDK makes: md5(ak + signature key + user id + token key).
            String expected = StandInServer.digest("MD5", StandInServer.utf8(c.param("access_key_id")
                    + "YOUR_SIGNATURE_KEY" + c.param("app_user_id") + c.param("bqs_token_key")));
            JSONObject reply = StandInServer.obj();
            if (!expected.equals(c.param("sign"))) {
                c.json(reply.put("success", false).put("message", "签名错误"));
                return;
            }
            server.state.loanDeviceTokens.put(c.param("app_user_id"), c.param("bqs_token_key"));
            c.json(reply.put("success", true).put("message", ""));
        });
        server.prefix("/loansdk/h5/", SdkApi::page);
        server.prefix("/credit/", SdkApi::page);

        // ---- Kepler config ----
        server.prefix("/kepler/prd/", c -> kepler(server, c, "/kepler/prd", "PRODUCTION"));
        server.prefix("/kepler/stg/", c -> kepler(server, c, "/kepler/stg", "TEST"));

        // ---- device-fingerprint SDK ----
        server.route("/frms/fingerprint", c -> frms(server.state, c));

        // ---- files ----
        server.prefix("/files/", c -> {
            byte[] data = server.state.files.get(c.path.substring("/files/".length()));
            if (data == null) {
                c.status = 404;
                c.text("text/plain;charset=utf-8", "no such file");
            } else {
                c.contentType = "application/octet-stream";
                c.body = data;
            }
        });
    }

    /**
     * Device-fingerprint SDK: a JSON request {packageStr (Base64 JSON of the device data),
     * nonceStr, partnerCode, platform, signature}; the signature is the upper-case MD5 of
     * "nonceStr=..&packageStr=..&partnerCode=..&platform=..&key=<partner secret>". The reply
     * {fingerprint (32 hex), expTime (ms, 7 days on), traceId (a number)}; the fingerprint is
     * derived from the device's fixed data, so the same device gets the same one again.
     * A bad partner or signature is answered 403.
     */
    private static void frms(StandInState s, StandInServer.Call c) throws Exception {
        String secret = s.frmsPartners.get(c.param("partnerCode"));
        String source = "nonceStr=" + c.param("nonceStr") + "&packageStr=" + c.param("packageStr")
                + "&partnerCode=" + c.param("partnerCode") + "&platform=" + c.param("platform")
                + "&key=" + secret;
        if (secret == null || !StandInServer.digest("MD5", StandInServer.utf8(source)).toUpperCase()
                .equals(c.param("signature"))) {
            c.status = 403;
            c.json(StandInServer.obj().put("message", "签名错误"));
            return;
        }
        JSONObject device = new JSONObject(new String(java.util.Base64.getDecoder().decode(c.param("packageStr")), "UTF-8"));
        StringBuilder fixed = new StringBuilder(c.param("partnerCode"));
        String[] keys = {"IMEI", "macAddress", "bluetoothAddress", "brand", "manufacturer", "product", "board",
                "hardware", "cpuABI", "resolution", "packageName"};
        for (String key : keys) {
            fixed.append('&').append(key).append('=').append(device.optString(key));
        }
        String digest = StandInServer.digest("SHA-256", StandInServer.utf8(fixed.toString()));
        if (!s.frmsFingerprints.containsKey(digest)) {
            s.frmsFingerprints.put(digest, StandInServer.digest("MD5", StandInServer.utf8(digest)));
        }
        c.json(StandInServer.obj().put("fingerprint", s.frmsFingerprints.get(digest))
                .put("expTime", System.currentTimeMillis() + 7L * 24 * 3600 * 1000)
                .put("traceId", String.valueOf(++s.frmsSeq)));
    }

    private static void gfd(StandInServer server, String path, GfdEndpoint e) {
        server.route(path, c -> {
            Object data = e.serve(c, server.state);
            c.json(StandInServer.obj().put("code", 0).put("msg", "")
                    .put("data", data));
        });
    }

    /**
     * Kepler: "/400/channel.json" maps package or application id to a channel; the channel's
     * "/400/<channel>/config/<name>.json" describes plugin "<name>plugin" (the launcher's
     * "commonplugin", "iloanplugin", "oloanplugin") from file
     * "kepler/plugins/<name>plugin.apk"; "/json/300/<name>.json" lists the versions of resource <name>:
     * keyed by the version a client has, each entry giving the newest version and the package up
     * to it: "0000" (the built-in one) and, when file "kepler/html/<name>.zip" is there, "0001".
     */
    private static void kepler(StandInServer server, StandInServer.Call c, String root, String env) throws Exception {
        StandInState s = server.state;
        String path = c.path.substring(root.length());
        String[] parts = path.split("/");
        if (path.equals("/400/channel.json")) {
            c.json(new JSONObject((Map<?, ?>) s.keplerChannels));
        } else if (parts.length == 5 && parts[1].equals("400") && parts[3].equals("config")) {
            String name = parts[4].replaceAll("\\.json$", "") + "plugin";
            c.json(StandInServer.obj().put("data", module(server, name, "kepler/plugins/" + name + ".apk", "0001")));
        } else if (parts.length == 4 && parts[1].equals("json")) {
            String name = parts[3].replaceAll("\\.json$", "");
            // Each entry is keyed by the version a client has and holds the package up to the
            // newest version (none for the newest itself).
            JSONObject versions = StandInServer.obj()
                    .put("0000", module(server, name, "kepler/html/" + name + ".zip", "0001"));
            if (s.files.containsKey("kepler/html/" + name + ".zip")) {
                versions.put("0001", StandInServer.obj().put("lastVersion", "0001").put("modulesName", name));
            }
            c.json(StandInServer.obj().put("env", env).put("data", versions));
        } else {
            c.status = 404;
            c.text("text/plain;charset=utf-8", "no such config");
        }
    }

    private static JSONObject module(StandInServer server, String name, String file, String version) throws Exception {
        byte[] data = server.state.files.get(file);
        JSONObject m = StandInServer.obj().put("modulesName", name);
        if (data == null) {
            return m.put("lastVersion", "0000");
        }
        return m.put("lastVersion", version).put("md5", StandInServer.digest("MD5", data))
                .put("updateUrl", server.base() + "/files/" + file);
    }

    /** A small H5 page naming what was asked for (the H5 apps themselves are not here). */
    private static void page(StandInServer.Call c) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(c.path)).append("</title></head><body><h1>").append(escape(c.path)).append("</h1><ul>");
        for (Map.Entry<String, String> e : c.params.entrySet()) {
            sb.append("<li>").append(escape(e.getKey())).append(" = ").append(escape(e.getValue())).append("</li>");
        }
        c.html(sb.append("</ul></body></html>").toString());
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
