/*
 * Stand-in for the product's app server API (part of the stand-in server, see StandInServer): the
 * endpoints under the app's server address, one handler per endpoint in a table, each computing its
 * _ReturnData from StandInState and the request parameters.
 */
package standin;

import com.fenvetix.foundation.DebugConfig;
import com.fenvetix.foundation.encryption.Mac;
import com.fenvetix.foundation.jni.FenvetixNative;

import org.json.JSONArray;
import org.json.JSONObject;

import android.util.Pair;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

final class AppApi {

    static final String COOKIE = "STANDIN_SESSION";

    /** Computes _ReturnData (null allowed) or throws Fail. */
    interface Endpoint {
        JSONObject serve(StandInServer.Call c, StandInState s) throws Exception;
    }

    private AppApi() {
    }

    static void register(final StandInServer server) {
        final StandInState s = server.state;

        // ---- account, login, device ----
        open(server, "/privacy/logoff/query", (c, st) -> {
            StandInState.Account a = st.account(c.param("mobile"));
            return StandInServer.obj().put("userStatus", a == null ? 0 : a.logoffStatus);
        });
        open(server, "/privacy/agreement/query", (c, st) -> {
            StandInState.Account a = userParam(c, st);
            return StandInServer.obj().put("userId", a.userId).put("signed", a.agreementSigned);
        });
        open(server, "/privacy/agreement/sign", (c, st) -> {
            StandInState.Account a = userParam(c, st);
            a.agreementSigned = true;
            return StandInServer.obj().put("userId", a.userId).put("signed", true);
        });
        open(server, "/common/login.do", AppApi::login);
        open(server, "/common/getSMSCode.do", (c, st) -> {
            String mobile = c.param("Mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw new StandInServer.Fail("S00001", "手机号码格式不正确");
            }
            if ("228102".equals(c.param("BusinessCode")) && st.account(mobile) == null) {
                throw new StandInServer.Fail("A00003", "用户不存在");
            }
            st.smsCodes.put(mobile, StandInServer.randomDigits(6));
            return StandInServer.obj().put("Mobile", mobile);
        });
        open(server, "/common/verifySMSCode.do", (c, st) -> {
            checkSms(st, c.param("Mobile"), c.param("SMSCode"));
            return StandInServer.obj().put("Mobile", c.param("Mobile"));
        });
        auth(server, "/common/deviceAuth.do", (c, st) -> {
            StandInState.Account a = c.session.account;
            checkSms(st, a.mobile, c.param("SMSCode"));
            a.devices.add(c.param("DeviceId"));
            return StandInServer.obj().put("DeviceFlag", true).put("DeviceId", c.param("DeviceId"));
        });
        open(server, "/common/logout.do", (c, st) -> {
            if (c.session != null) {
                st.sessions.remove(c.session.id);
            }
            c.setCookies.add(COOKIE + "=; Path=/; Max-Age=0");
            return StandInServer.obj();
        });
        open(server, "/common/upPushToken.do", (c, st) -> {
            st.pushTokensByDevice.put(c.param("_DeviceId"), c.param("PushToken"));
            if (c.session != null) {
                c.session.account.pushToken = c.param("PushToken");
            }
            return StandInServer.obj().put("PushToken", c.param("PushToken"));
        });
        open(server, "/common/getPushNotice.do", (c, st) -> {
            StandInState.Notice n = st.notices.get(c.param("id"));
            if (n == null) {
                throw new StandInServer.Fail("P00001", "消息不存在");
            }
            if (c.session != null) {
                c.session.account.readNotices.add(n.id);
            }
            return StandInServer.obj().put("Id", n.id).put("Type", String.valueOf(n.type)).put("Para", n.para);
        });
        auth(server, "/queryUnreadMessageCount.do", (c, st) -> {
            int count = 0;
            for (String id : st.notices.keySet()) {
                count += c.session.account.readNotices.contains(id) ? 0 : 1;
            }
            return StandInServer.obj().put("Count", count);
        });

        // ---- merchant ----
        auth(server, "/queryMyMerchantInfo.do", (c, st) -> merchantInfo(st, c.session.account));
        auth(server, "/deleteMerchantClerk.do", (c, st) -> {
            StandInState.Account me = c.session.account;
            StandInState.Account clerk = st.accountById(c.param("UserId"));
            String merchantId = c.param("MerchantId");
            if (clerk == null || !merchantId.equals(clerk.merchantId) || !"2".equals(clerk.role)) {
                throw new StandInServer.Fail("M00001", "店员不存在");
            }
            boolean manager = merchantId.equals(me.merchantId) && "1".equals(me.role);
            if (clerk != me && !manager) {
                throw new StandInServer.Fail("M00002", "无权操作");
            }
            clerk.merchantId = null;
            clerk.role = "0";
            return StandInServer.obj().put("UserId", clerk.userId);
        });
        auth(server, "/queryD0Balance.do", (c, st) -> {
            StandInState.Merchant m = merchant(c, st);
            long dayMax = Long.parseLong(m.record.optString("D0DayLimit", "0")) * 100;
            return StandInServer.obj().put("Balance", StandInServer.yuan(m.d0BalanceCents))
                    .put("Available", StandInServer.yuan(m.d0Open ? Math.min(m.d0BalanceCents, dayMax) : 0))
                    .put("DayMaxAmt", StandInServer.yuan(dayMax)).put("DayMinAmt", StandInServer.yuan(1000));
        });
        auth(server, "/queryD0Info.do", (c, st) ->
                StandInServer.obj().put("Status", merchant(c, st).d0Open ? "1" : "0"));
        auth(server, "/queryMyTerminalInfoCount.do", (c, st) -> {
            List<String> types = java.util.Arrays.asList(c.param("TermType").split("\\|"));
            int count = 0;
            for (String t : merchant(c, st).terminalTypes) {
                count += c.param("TermType").isEmpty() || types.contains(t) ? 1 : 0;
            }
            return StandInServer.obj().put("Count", count);
        });
        auth(server, "/queryTransSummaryV2.do", (c, st) -> {
            StandInState.Merchant m = merchant(c, st);
            long amount = 0;
            long fee = 0;
            int count = 0;
            for (StandInState.Trans t : select(st, m.id(), "1", c.param("BeginDate"), c.param("EndDate"))) {
                if ("S".equals(t.status)) {
                    amount += t.amountCents;
                    fee += t.feeCents;
                    count++;
                }
            }
            return StandInServer.obj().put("TranAmount", StandInServer.yuan(amount)).put("Fee", StandInServer.yuan(fee))
                    .put("LiqAmount", StandInServer.yuan(amount - fee)).put("Count", String.valueOf(count));
        });

        // ---- transactions ----
        auth(server, "/queryTransDetailsV2.do", (c, st) -> {
            List<StandInState.Trans> all = select(st, myMerchantId(c), c.param("TranStatus"),
                    c.param("BeginDate"), c.param("EndDate"));
            int size = Math.max(1, intParam(c, "PageSize", 20));
            int page = Math.max(1, intParam(c, "PageNo", 1));
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                list.put(recordInfo(st, all.get(i)));
            }
            return StandInServer.obj().put("TransInfoList", list).put("PageNo", page).put("PageSize", size)
                    .put("TotalCount", all.size()).put("TotalPage", (all.size() + size - 1) / size);
        });
        auth(server, "/queryTransInfoList.do", (c, st) -> {
            List<StandInState.Trans> all = select(st, myMerchantId(c), c.param("TransType"), "", "");
            int size = Math.max(1, intParam(c, "PageSize", 20));
            int page = Math.max(0, intParam(c, "StartPage", 0));
            Map<String, JSONObject> months = new LinkedHashMap<String, JSONObject>();
            SimpleDateFormat month = new SimpleDateFormat("MM/yyyy");
            for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) {
                StandInState.Trans t = all.get(i);
                String key = month.format(new Date(t.time));
                JSONObject group = months.get(key);
                if (group == null) {
                    group = StandInServer.obj().put("TransMonth", key).put("Expenses", 0L).put("Income", 0L)
                            .put("TransInfo", new JSONArray());
                    months.put(key, group);
                }
                if ("S".equals(t.status)) {
                    String side = "D".equals(t.txnType) ? "Expenses" : "Income";
                    group.put(side, group.getLong(side) + t.amountCents);
                }
                group.getJSONArray("TransInfo").put(transDetail(st, t));
            }
            int totalPage = (all.size() + size - 1) / size;
            JSONObject paging = StandInServer.obj().put("StartPage", page).put("PageSize", size)
                    .put("TotalPage", totalPage).put("TotalCount", all.size());
            return StandInServer.obj().put("PageResult", new JSONArray().put(paging))
                    .put("TransInfoList", new JSONArray(months.values())).put("TotalPage", totalPage);
        });
        auth(server, "/queryTransInfoById.do", (c, st) -> {
            for (StandInState.Trans t : st.transactions) {
                if (t.jnlNo.equals(c.param("JnlId")) && t.merchantId.equals(myMerchantId(c))) {
                    return transDetail(st, t);
                }
            }
            throw new StandInServer.Fail("T00001", "交易不存在");
        });

        // ---- wallet, banks, loan, misc ----
        auth(server, "/common/queryWalletInfo.do", (c, st) -> {
            StandInState.Account a = c.session.account;
            if (!a.walletOpen) {
                throw new StandInServer.Fail("W00001", "钱包未开通");
            }
            return wallet(a);
        });
        auth(server, "/common/openWallet.do", (c, st) -> {
            c.session.account.walletOpen = true;
            return StandInServer.obj().put("WalletFlag", true).put("Wallet", wallet(c.session.account));
        });
        open(server, "/querySupportBankList.do", (c, st) -> {
            JSONArray list = new JSONArray();
            for (String[] bank : st.banks) {
                list.put(StandInServer.obj().put("BankCode", bank[0]).put("BankName", bank[1]).put("OrderStr", bank[2])
                        .put("NbkCode", bank[3]).put("SbkCode", bank[4]));
            }
            return StandInServer.obj().put("BankList", list);
        });
        auth(server, "/queryLoanToken.do", (c, st) -> {
            StandInState.Account a = c.session.account;
            if (a.loanToken == null) {
                a.loanToken = "LT" + StandInServer.randomHex(12);
            }
            return StandInServer.obj().put("LoanToken", a.loanToken);
        });
        auth(server, "/getTokenId.do", (c, st) -> {
            String key = c.session.account.userId + "/" + c.param("MerchantNo");
            if (!st.tokenIds.containsKey(key)) {
                st.tokenIds.put(key, StandInServer.randomHex(16));
            }
            return StandInServer.obj().put("MerchantNo", c.param("MerchantNo")).put("TokenId", st.tokenIds.get(key));
        });
        open(server, "/checkUpdate.do", (c, st) -> {
            return StandInServer.obj().put("VersionCode", st.latestAppVersionCode).put("VersionName", st.latestAppVersion)
                    .put("Description", "版本 " + st.latestAppVersion).put("ForceUpdate", "0")
                    .put("DownloadUrl", server.base() + "/files/app/" + st.latestAppVersion + ".apk");
        });
        open(server, "/uploadEventList.do", (c, st) -> {
            JSONArray events = new JSONArray(c.param("EventList").isEmpty() ? "[]" : c.param("EventList"));
            for (int i = 0; i < events.length(); i++) {
                st.events.add(String.valueOf(events.get(i)));
            }
            return StandInServer.obj().put("Count", events.length());
        });
        auth(server, "/uploadBusiLocation.do", (c, st) -> {
            c.session.account.busiLocations.add(c.param("BusId") + "@" + c.param("Longitude") + "," + c.param("Latitude"));
            return StandInServer.obj().put("BusId", c.param("BusId"));
        });
        open(server, "/commonUpgradeInfo.do", (c, st) -> {
            JSONObject map = StandInServer.obj();
            for (String path : st.files.keySet()) {
                if (path.startsWith("bundle/")) {
                    map.put(path.substring("bundle/".length()), server.base() + "/files/" + path);
                }
            }
            return StandInServer.obj().put("UpgradeMap", map);
        });
        open(server, "/devicefingerprint/deviceProduce.do", AppApi::deviceProduce);
    }

    // ---- endpoint wrappers: session, MAC check, envelope ----

    private static void open(StandInServer server, String path, Endpoint e) {
        server.route(path, c -> envelope(server.state, c, false, e));
    }

    private static void auth(StandInServer server, String path, Endpoint e) {
        server.route(path, c -> envelope(server.state, c, true, e));
    }

    private static void envelope(StandInState s, StandInServer.Call c, boolean needLogin, Endpoint e) throws Exception {
        String code = "TS0000";
        String msg = "成功";
        JSONObject data = null;
        try {
            String id = c.cookie(COOKIE);
            c.session = id == null ? null : s.sessions.get(id);
            if (needLogin && c.session == null) {
                throw new StandInServer.Fail("A00045", "登录已失效，请重新登录");
            }
            try {
                checkMac(c);
            } catch (StandInServer.Fail bad) {
                // A stale session (the app dropped its keys) does not block requests that need none.
                if (needLogin) {
                    throw bad;
                }
                c.session = null;
            }
            data = e.serve(c, s);
        } catch (StandInServer.Fail f) {
            code = f.code;
            msg = f.getMessage();
        }
        JSONObject reply = StandInServer.obj().put("_ReturnCode", code).put("_ReturnMsg", msg);
        if (data != null) {
            reply.put("_ReturnData", data);
        }
        c.json(reply);
    }

    /**
     * With a session, app requests (those carrying the global "_Guid") must carry the MAC made
     * with the session's work and MAC keys over every other parameter.
     */
    private static void checkMac(StandInServer.Call c) throws StandInServer.Fail {
        if (c.session == null || !c.params.containsKey("_Guid") || c.path.startsWith("/devicefingerprint/")) {
            return;
        }
        List<Pair<String, String>> pairs = new ArrayList<Pair<String, String>>();
        for (Map.Entry<String, String> entry : c.params.entrySet()) {
            if (!entry.getKey().equals("_MacValue")) {
                pairs.add(new Pair<String, String>(entry.getKey(), entry.getValue()));
            }
        }
        String mac = FenvetixNative.generateMac(c.session.workKey, c.session.macKey,
                Mac.buildMacSource(pairs), DebugConfig.DEBUG);
        String sent = c.params.get("_MacValue");
        if (mac == null || mac.length() <= 8 || !mac.substring(0, 8).equals(sent)) {
            throw new StandInServer.Fail("TS0003", "MAC校验失败");
        }
    }

    // ---- endpoints with more steps ----

    private static JSONObject login(StandInServer.Call c, StandInState s) throws Exception {
        StandInState.Account a = s.account(c.param("LoginName"));
        String password = decryptLoginPassword(c.param("Password"));
        if (a == null || password == null || !password.equals(a.password)) {
            throw new StandInServer.Fail("A00002", "用户名或密码错误");
        }
        if (a.logoffStatus != 0) {
            throw new StandInServer.Fail("A00010", "账户已注销");
        }
        StandInState.Session session = new StandInState.Session();
        session.id = StandInServer.randomHex(16);
        session.account = a;
        session.workKey = StandInServer.randomHex(16).toUpperCase();
        session.pinKey = StandInServer.randomHex(16).toUpperCase();
        session.macKey = StandInServer.randomHex(16).toUpperCase();
        s.sessions.put(session.id, session);
        c.setCookies.add(AppApi.COOKIE + "=" + session.id + "; Path=/; Max-Age=86400");
        if (!c.param("PushToken").isEmpty()) {
            a.pushToken = c.param("PushToken");
        }
        return StandInServer.obj().put("Mobile", a.mobile).put("LoginName", a.mobile)
                .put("UserName", a.userName).put("UserId", a.userId).put("CoreUserId", a.coreUserId)
                .put("TerminalId", a.terminalId).put("MacKey", session.macKey).put("PinKey", session.pinKey)
                .put("WorkKey", session.workKey).put("Token", session.id)
                .put("DeviceFlag", a.devices.contains(c.param("DeviceId"))).put("WalletFlag", a.walletOpen)
                .put("TrsPasswordFlag", false).put("QuestionFlag", false).put("AuthFlag", a.merchantId != null);
    }

    /** Hex RSA (PKCS#1) cipher text made with the native login public key; null if it does not decrypt. */
    private static String decryptLoginPassword(String hex) {
        try {
            byte[] der = Base64.getDecoder().decode(FenvetixNative.standInLoginPrivateKey());
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] data = StandInServer.unhex(hex);
            int block = 128;
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            for (int off = 0; off < data.length; off += block) {
                out.write(cipher.doFinal(data, off, Math.min(block, data.length - off)));
            }
            return new String(out.toByteArray(), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Device fingerprint: "friends" is the DES key RSA-wrapped with the native device public key;
     * "mode" and "cipherText" are DES-encrypted JSON. The device id is derived from the decrypted
     * device data, so the same device gets the same id again.
     */
    private static JSONObject deviceProduce(StandInServer.Call c, StandInState s) throws Exception {
        String mode;
        try {
            byte[] der = Base64.getDecoder().decode(FenvetixNative.standInDevicePrivateKey());
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, key);
            byte[] desKey = rsa.doFinal(Base64.getDecoder().decode(c.param("friends")));
            Cipher des = Cipher.getInstance("DES/ECB/PKCS5Padding");
            des.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(desKey)));
            mode = new String(des.doFinal(Base64.getDecoder().decode(c.param("mode"))), "UTF-8");
            new JSONObject(new String(des.doFinal(Base64.getDecoder().decode(c.param("cipherText"))), "UTF-8"));
        } catch (Exception e) {
            throw new StandInServer.Fail("F00001", "设备信息解析失败");
        }
        JSONObject device = new JSONObject(mode);
        StringBuilder canonical = new StringBuilder();
        List<String> keys = new ArrayList<String>();
        for (Iterator<String> it = device.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        java.util.Collections.sort(keys);
        for (String k : keys) {
            canonical.append(k).append('=').append(device.optString(k)).append('&');
        }
        String digest = StandInServer.digest("SHA-256", StandInServer.utf8(canonical.toString()));
        if (!s.fingerprints.containsKey(digest)) {
            s.fingerprints.put(digest, "FP" + digest.substring(0, 30).toUpperCase());
        }
        return StandInServer.obj().put("deviceId", s.fingerprints.get(digest)).put("sid", c.param("sid"));
    }

    // ---- helpers ----

    private static void checkSms(StandInState s, String mobile, String code) throws StandInServer.Fail {
        String sent = s.smsCodes.get(mobile);
        if (sent == null || !sent.equals(code)) {
            throw new StandInServer.Fail("S00002", "短信验证码错误");
        }
        s.smsCodes.remove(mobile);
    }

    private static StandInState.Account userParam(StandInServer.Call c, StandInState s) throws StandInServer.Fail {
        StandInState.Account a = s.accountById(c.param("userId"));
        if (a == null) {
            throw new StandInServer.Fail("A00003", "用户不存在");
        }
        return a;
    }

    private static JSONObject merchantInfo(StandInState s, StandInState.Account a) throws Exception {
        StandInState.Merchant m = a.merchantId == null ? null : s.merchants.get(a.merchantId);
        JSONObject info = m == null ? StandInServer.obj() : new JSONObject(m.record.toString());
        int count = m == null ? 0 : 1;
        return info.put("Type", m == null ? "0" : a.role).put("UserId", a.userId).put("MerchantCount", count);
    }

    private static String myMerchantId(StandInServer.Call c) throws StandInServer.Fail {
        String id = c.session.account.merchantId;
        if (id == null) {
            throw new StandInServer.Fail("M00003", "您还没有商户");
        }
        return id;
    }

    /** The session user's merchant; a MerchantId parameter, when sent, must name it. */
    private static StandInState.Merchant merchant(StandInServer.Call c, StandInState s) throws StandInServer.Fail {
        String id = myMerchantId(c);
        if (!c.param("MerchantId").isEmpty() && !c.param("MerchantId").equals(id)) {
            throw new StandInServer.Fail("M00002", "无权操作");
        }
        return s.merchants.get(id);
    }

    /**
     * The merchant's transactions, newest first, of a type ("" or "0" all, "1" collections, "2"
     * payments, otherwise a transaction code) between two yyyyMMdd dates (inclusive, "" = open).
     */
    private static List<StandInState.Trans> select(StandInState s, String merchantId, String type,
                                                   String begin, String end) {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        List<StandInState.Trans> list = new ArrayList<StandInState.Trans>();
        for (StandInState.Trans t : s.transactions) {
            String d = day.format(new Date(t.time));
            boolean typeOk = type.isEmpty() || "0".equals(type)
                    || ("1".equals(type) && "C".equals(t.txnType))
                    || ("2".equals(type) && "D".equals(t.txnType))
                    || type.equals(t.txnCode);
            if (t.merchantId.equals(merchantId) && typeOk
                    && (begin.isEmpty() || d.compareTo(begin) >= 0) && (end.isEmpty() || d.compareTo(end) <= 0)) {
                list.add(t);
            }
        }
        list.sort((a, b) -> Long.compare(b.time, a.time));
        return list;
    }

    private static String statusName(String status) {
        return "S".equals(status) ? "交易成功" : "P".equals(status) ? "待支付" : "交易失败";
    }

    /** One RecordInfo entry (amount in yuan). */
    private static JSONObject recordInfo(StandInState s, StandInState.Trans t) throws Exception {
        StandInState.Merchant m = s.merchants.get(t.merchantId);
        return StandInServer.obj().put("TxnCodeName", t.txnName).put("TxnCode", t.txnCode).put("TxnType", t.txnType)
                .put("TranDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date(t.time)))
                .put("TranTime", new SimpleDateFormat("HH:mm:ss").format(new Date(t.time)))
                .put("TranAmount", StandInServer.yuan(t.amountCents)).put("TranStatus", t.status)
                .put("TranStatusName", statusName(t.status)).put("DebitInfo", "D".equals(t.txnType) ? "D" : "C")
                .put("MercName", m.record.optString("Name")).put("MercId", t.merchantId)
                .put("TermId", t.termId).put("LogNo", t.jnlNo);
    }

    /** One RecordDetailBean entry (amounts in cents, time in ms). */
    private static JSONObject transDetail(StandInState s, StandInState.Trans t) throws Exception {
        StandInState.Merchant m = s.merchants.get(t.merchantId);
        // States by name, as RecordActivity.getStatusCodes() maps them to codes; TransType is the type name.
        String state = "S".equals(t.status) ? "SUCCESS" : "P".equals(t.status) ? "PROCESSING" : "FAILURE";
        return StandInServer.obj().put("TransJnlNo", t.jnlNo).put("TransType", t.txnName).put("TransCode", t.txnCode)
                .put("TransName", t.txnName).put("TransState", state).put("TransStateDesc", statusName(t.status))
                .put("TransDate", t.time).put("TransTerninal", t.termId).put("CardNo", t.cardNo)
                .put("Amount", String.valueOf(t.amountCents)).put("PaymentAmount", String.valueOf(t.amountCents))
                .put("Fee", String.valueOf(t.feeCents)).put("MerchantName", m.record.optString("Name"))
                .put("BusId", t.merchantId).put("Remark", "");
    }

    private static JSONObject wallet(StandInState.Account a) throws Exception {
        long all = a.balanceCents + a.currentCents + a.regularCents;
        return StandInServer.obj().put("AllTotal", StandInServer.yuan(all))
                .put("Balance", a.balanceCents / 100.0).put("FoundFlag", a.currentCents + a.regularCents > 0 ? "1" : "0")
                .put("DayIncome", StandInServer.yuan(a.dayIncomeCents)).put("BankCardCount", String.valueOf(a.bankCards))
                .put("GiftNum", String.valueOf(a.gifts)).put("CurrentTotal", StandInServer.yuan(a.currentCents))
                .put("RegularTotal", StandInServer.yuan(a.regularCents));
    }

    private static int intParam(StandInServer.Call c, String key, int dflt) {
        try {
            return Integer.parseInt(c.param(key));
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
