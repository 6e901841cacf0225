/*
 * Stand-in for the product's server-side data (part of the stand-in server, see StandInServer):
 * accounts, sessions, merchants, transactions, SMS codes, devices, wallets, agreements, logoff
 * status, push notices, served files and the SDK servers' records. Everything lives in memory and
 * is seeded fresh on every StandInServer.start(); the seed is listed in StandInServer's header.
 */
package standin;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class StandInState {

    static final class Account {
        String mobile;
        String password;
        String userName;
        String userId;
        String coreUserId;
        String terminalId;
        boolean walletOpen;
        final Set<String> devices = new HashSet<String>();
        int logoffStatus;
        boolean agreementSigned;
        String merchantId;
        /** Role in the merchant: "0" none, "1" manager, "2" cashier (MerchantInfoType). */
        String role = "0";
        long balanceCents;
        long currentCents;
        long regularCents;
        long dayIncomeCents;
        int bankCards;
        int gifts;
        String pushToken;
        String loanToken;
        final Set<String> readNotices = new HashSet<String>();
        final List<String> busiLocations = new ArrayList<String>();
    }

    static final class Session {
        String id;
        Account account;
        String workKey;
        String pinKey;
        String macKey;
    }

    static final class Merchant {
        /** The merchant record as MerchantInfo reads it (without Type, UserId, MerchantCount). */
        final JSONObject record = new JSONObject();
        final List<String> terminalTypes = new ArrayList<String>();
        long d0BalanceCents;
        boolean d0Open;

        String id() {
            return record.optString("MerchantId");
        }
    }

    static final class Trans {
        String jnlNo;
        String merchantId;
        long time;
        long amountCents;
        long feeCents;
        String txnCode;
        String txnName;
        /** "C" collection, "D" payment. */
        String txnType;
        /** "S" success, "P" pending, "F" failed. */
        String status;
        String cardNo;
        String termId;
    }

    static final class Notice {
        String id;
        int type;
        String para;
    }

    final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    final Map<String, Session> sessions = new HashMap<String, Session>();
    final Map<String, Merchant> merchants = new LinkedHashMap<String, Merchant>();
    final List<Trans> transactions = new ArrayList<Trans>();
    /** mobile -> last SMS code sent. */
    final Map<String, String> smsCodes = new HashMap<String, String>();
    final Map<String, Notice> notices = new LinkedHashMap<String, Notice>();
    final Map<String, String> pushTokensByDevice = new HashMap<String, String>();
    final List<String> events = new ArrayList<String>();
    /** fingerprint digest -> device id handed out. */
    final Map<String, String> fingerprints = new HashMap<String, String>();
    final Map<String, String> tokenIds = new HashMap<String, String>();
    final List<String[]> banks = new ArrayList<String[]>();
    /** The newest app release: the installed build (manifest versionName/versionCode) until changed. */
    String latestAppVersion = "1.0";
    int latestAppVersionCode = 12;
    /** Served files by path ("bundle/config/main.upgrade", "kepler/plugins/iloan.apk", ...). */
    final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
    final List<String> requests = new ArrayList<String>();

    // GFD agent server
    /** seq -> AES key handed out by /app/enc/aes. */
    final Map<String, String> gfdAesKeys = new HashMap<String, String>();
    /** mobile -> GFD user id, for mobiles registered with GFD. */
    final Map<String, String> gfdUsers = new LinkedHashMap<String, String>();
    /** token -> mobile. */
    final Map<String, String> gfdTokens = new HashMap<String, String>();
    /** GFD notifications: {view, title, url, image, destinationAndroidClass}. */
    final List<JSONObject> gfdNotifications = new ArrayList<JSONObject>();
    /** mobiles that have fetched the GFD notifications. */
    final Set<String> gfdNoticesSeen = new HashSet<String>();
    int gfdSeq;

    // loan SDK server
    final Map<String, String> loanAccessTokens = new HashMap<String, String>();
    final Map<String, String> loanDeviceTokens = new HashMap<String, String>();

    // device-fingerprint SDK server: partner code -> secret key (the app's own pair)
    final Map<String, String> frmsPartners = new HashMap<String, String>();
    /** device digest -> fingerprint handed out. */
    final Map<String, String> frmsFingerprints = new HashMap<String, String>();
    int frmsSeq;

    // Kepler config server: application id or package -> channel
    final Map<String, String> keplerChannels = new LinkedHashMap<String, String>();

    StandInState() {
        seed();
    }

    Account account(String mobile) {
        return mobile == null ? null : accounts.get(mobile.trim());
    }

    Account accountById(String userId) {
        for (Account a : accounts.values()) {
            if (a.userId.equals(userId)) {
                return a;
            }
        }
        return null;
    }

    Account addAccount(String mobile, String password, String userName) {
        Account a = new Account();
        int n = accounts.size() + 1;
        a.mobile = mobile;
        a.password = password;
        a.userName = userName;
        a.userId = String.format("U%07d", n);
        a.coreUserId = String.format("C%07d", n);
        a.terminalId = String.format("T%07d", n);
        accounts.put(mobile, a);
        return a;
    }

    private Merchant addMerchant(String id, String name, String manager) {
        Merchant m = new Merchant();
        try {
            m.record.put("MerchantId", id).put("Name", name).put("ShopNo", "S" + id)
                    .put("Province", "310000").put("City", "310100").put("County", "310104")
                    .put("ProvinceDesc", "上海市").put("CityDesc", "上海市").put("CountyDesc", "徐汇区")
                    .put("Address", "漕溪北路1号").put("BizContent", "5311").put("BizContentDesc", "便利店")
                    .put("MccCode", "5499").put("MccCodeDesc", "食品零售").put("MerLicenseNo", "91310000" + id)
                    .put("ContactMobile", manager).put("AccountKind", "1").put("AccountName", name)
                    .put("Identity", "310104199001011234").put("IdentityExpire", "20300101")
                    .put("OpenningBankNo", "102290000000").put("OpenningBankName", "工商银行上海分行")
                    .put("ClearingBankNo", "102100099996").put("AccountNo", "6222020000000000001")
                    .put("ContractId", "K" + id).put("ContractStatus", "1").put("ContractMemo", "")
                    .put("State", "1").put("Email", "shop@" + id.toLowerCase() + ".example")
                    .put("SettlePeriod", "T1").put("WechatPerLimit", "5000").put("WechatDayLimit", "50000")
                    .put("WechatMonthLimit", "500000").put("D0PerLimit", "50000").put("D0DayLimit", "200000");
        } catch (Exception ignored) {
        }
        merchants.put(id, m);
        return m;
    }

    Trans addTrans(String merchantId, long time, long amountCents, String txnType, String status) {
        Trans t = new Trans();
        t.jnlNo = String.format("J%011d", transactions.size() + 1);
        t.merchantId = merchantId;
        t.time = time;
        t.amountCents = amountCents;
        t.feeCents = "C".equals(txnType) ? Math.round(amountCents * 0.006) : 0;
        t.txnType = txnType;
        t.txnCode = "C".equals(txnType) ? "012001" : "022001";
        t.txnName = "C".equals(txnType) ? "收款" : "付款";
        t.status = status;
        t.cardNo = "622202******" + String.format("%04d", 1000 + transactions.size());
        t.termId = "TM" + merchantId;
        transactions.add(t);
        return t;
    }

    /** The seed documented in StandInServer's header. */
    private void seed() {
        Account owner = addAccount("13800000001", "abc12345", "张店主");
        Account cashier = addAccount("13800000002", "abc12345", "李收银");
        Account plain = addAccount("13800000003", "abc12345", "王用户");
        Account closing = addAccount("13800000004", "abc12345", "赵注销");
        closing.logoffStatus = 1;
        frmsPartners.put("123", "FRMS_APP_KEY_PLACEHOLDER");

        Merchant shop = addMerchant("M0001", "便民小店", owner.mobile);
        shop.terminalTypes.add("1");
        shop.terminalTypes.add("1");
        shop.terminalTypes.add("2");
        shop.d0BalanceCents = 123456;
        shop.d0Open = true;

        owner.merchantId = shop.id();
        owner.role = "1";
        owner.walletOpen = true;
        owner.agreementSigned = true;
        owner.balanceCents = 1050075;
        owner.currentCents = 200000;
        owner.regularCents = 500000;
        owner.dayIncomeCents = 125;
        owner.bankCards = 2;
        owner.gifts = 1;
        cashier.merchantId = shop.id();
        cashier.role = "2";
        cashier.walletOpen = true;
        plain.walletOpen = false;

        // 30 transactions over the last 43 days (two today), newest last; amounts vary.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 9);
        cal.set(Calendar.MINUTE, 30);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long today = cal.getTimeInMillis();
        for (int i = 29; i >= 0; i--) {
            long day = 86400000L * ((Math.max(0, i - 1) * 3) / 2);
            String type = i % 5 == 4 ? "D" : "C";
            String status = i % 7 == 6 ? "P" : (i % 11 == 10 ? "F" : "S");
            addTrans(shop.id(), today - day + i * 60000L, 1000L + 137L * i * i, type, status);
        }

        notices.put("N0001", notice("N0001", 4, "https://www.vendor.example/notice/1"));

        // code, name, pinyin initial (list order), clearing bank number, settlement bank code
        banks.add(new String[]{"102", "工商银行", "G", "102100099996", "01020000"});
        banks.add(new String[]{"103", "农业银行", "N", "103100000026", "01030000"});
        banks.add(new String[]{"104", "中国银行", "Z", "104100000004", "01040000"});
        banks.add(new String[]{"105", "建设银行", "J", "105100000017", "01050000"});
        banks.add(new String[]{"308", "招商银行", "Z", "308584000013", "03080000"});

        gfdUsers.put(owner.mobile, "G0000001");
        try {
            gfdNotifications.add(new JSONObject().put("view", "tab1").put("title", "新手指南")
                    .put("url", "/#/news").put("image", "").put("destinationAndroidClass", ""));
        } catch (Exception ignored) {
        }
    }

    static Notice notice(String id, int type, String para) {
        Notice n = new Notice();
        n.id = id;
        n.type = type;
        n.para = para;
        return n;
    }
}
