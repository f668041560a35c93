// Stand-in for the Draft app's server, which can't be had: one HTTP server (JDK httpserver) that
// answers every route the app calls under API_DOMAIN and PAY_DOMAIN, with the in-memory state of
// Store, and serves the pictures, covers, avatars and APK its replies name under /files/.
// Verification codes go to this server's log ("[sms] ...") in place of an SMS service; the login
// header is "Authorization-Token". Payments are not rebuilt: recharge orders stay unpaid (state 0).
// Member purchase (getUpgradeInfo, openMember, upgradeMember, renewalMember) is left out: no screen
// of the app reaches it.
package com.garmefen.draft.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.garmefen.draft.stub.Store.obj;

/**
 * Routes live in one map keyed by HTTP method and path, and exchange looks each request up there,
 * falling back to the wildcard task route. It then parses the request into a Req, finds the caller
 * from the token header and runs the handler while holding the Store's lock, so handlers touch
 * Store state one at a time. Every API reply is HTTP 200 with a JSON envelope of code, msg and
 * data. The code is 200000 with the handler's result, an ApiError's own code, or 500004 for any
 * other exception. Paths under /files/ skip the envelope: they return stored bytes, or PNGs that
 * Store.png renders from the int[] Store.file gives, cached by that spec.
 */
public final class DraftServer {
    public static final String HEADER = "Authorization-Token";
    private static final String TASK_GET = "/api/util/aiDraw/get/";
    private static final String WX_APP_ID = "wx0000000000000000", WX_PARTNER = "1900000109", WX_KEY = "draft-stand-in-key";
    private static final Map<Integer, DraftServer> RUNNING = new HashMap<>();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store st;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> rendered = new ConcurrentHashMap<>();

    interface Handler { Object handle(Req r) throws Exception; }

    record Route(boolean auth, Handler h) {}

    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Starts the server on the port, or returns the one already running there. */
    public static synchronized DraftServer start(int port) {
        DraftServer s = RUNNING.get(port);
        if (s != null) return s;
        try {
            s = new DraftServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        RUNNING.put(port, s);
        if (port == 0) RUNNING.put(s.port(), s);
        return s;
    }

    public static void main(String[] args) throws InterruptedException {
        DraftServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8931);
        System.out.println("[draft] stand-in server on http://127.0.0.1:" + s.port());
        Thread.currentThread().join();
    }

    public void stop() {
        synchronized (DraftServer.class) {
            RUNNING.values().removeIf(v -> v == this);
        }
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The last verification code sent to a phone or e-mail (null if none was sent). */
    public String lastCode(String receiver) {
        synchronized (st) {
            Store.Code c = st.codes.get(receiver);
            return c == null ? null : c.code;
        }
    }

    private DraftServer(int port) throws IOException {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 64);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "draft-server");
            t.setDaemon(true);
            return t;
        });
        st = new Store("http://127.0.0.1:" + http.getAddress().getPort());
        routes();
        http.createContext("/", this::exchange);
        http.setExecutor(pool);
        http.start();
    }

    // ================================================================ routes

    private void routes() {
        // ---------------- auth
        post("/api/auth/post/verifyCode", false, r -> {
            String to = receiver(r.str("receiver"));
            Store.Code c = new Store.Code();
            c.code = String.format("%06d", st.rnd.nextInt(1_000_000));
            c.expires = System.currentTimeMillis() + Store.CODE_TTL_MS;
            st.codes.put(to, c);
            System.out.println("[sms] code for " + to + ": " + c.code);
            return true;
        });
        post("/api/auth/login/verifyCode", false, r -> {
            String to = receiver(r.str("receiver"));
            Store.Code c = st.codes.get(to);
            if (c == null || c.used || !c.code.equals(r.str("code"))) throw new ApiError(400005, "验证码错误");
            c.used = true;
            if (c.expires < System.currentTimeMillis()) throw new ApiError(400006, "验证码超时");
            Store.User u = null;
            for (Store.User x : st.users.values()) if (x.phone.equals(to) || x.email.equals(to)) u = x;
            if (u == null) {
                boolean mail = to.contains("@");
                u = st.newUser(null, mail ? "" : to, mail ? to : "");
                u.newGifts = 1;
                u.dcoin = u.gold = 0;
                st.credit(u, Store.START_DCOIN, 1, 1, "新用户礼包", null);
                st.credit(u, Store.START_GOLD, 2, 1, "新用户礼包", null);
                st.message(Store.INFO, u.id, 0, "欢迎来到 Draft", "新用户礼包：" + Store.START_DCOIN + " D币和 "
                        + Store.START_GOLD + " 金币已到账。");
            }
            u.lastLogin = u.thisLogin;
            u.thisLogin = System.currentTimeMillis() / 1000;
            u.loginCount++;
            String token = st.hex(24);
            st.tokens.put(token, u.id);
            return obj("headerName", HEADER, "token", token);
        });
        post("/api/auth/loginInfo", true, r -> {
            JSONObject a = st.account(r.user);
            r.user.newGifts = 0;
            return a;
        });
        post("/api/auth/cancel", true, r -> {
            st.deleteUser(r.user);
            return true;
        });

        // ---------------- users
        get("/api/util/user/getUserInfo", false, r -> st.userInfo(user(r.num("id", -1)), r.user));
        post("/api/util/user/getFollows", true, r -> {
            List<Store.User> list = new ArrayList<>();
            for (int id : reversed(r.user.follows.keySet())) list.add(st.users.get(id));
            return Store.page(list, r.num("size", 10), r.num("current", 1), u -> st.userInfo(u, r.user));
        });
        post("/api/util/user/getFans", true, r -> {
            List<Store.User> list = new ArrayList<>();
            for (Store.User u : st.users.values()) if (u.follows.containsKey(r.user.id)) list.add(u);
            list.sort((a, b) -> Long.compare(b.follows.get(r.user.id), a.follows.get(r.user.id)));
            return Store.page(list, r.num("size", 10), r.num("current", 1), u -> st.userInfo(u, r.user));
        });
        post("/api/util/user/searchUsers", false, r -> {
            String q = r.str("search").trim().toLowerCase();
            List<Store.User> list = new ArrayList<>();
            for (Store.User u : st.users.values()) {
                if (!q.isEmpty() && (u.name.toLowerCase().contains(q) || String.valueOf(u.id).equals(q))) list.add(u);
            }
            return Store.page(list, r.num("size", 10), r.num("current", 1), u -> st.userInfo(u, r.user));
        });
        get("/api/util/user/follow", true, r -> {
            Store.User u = user(r.num("id", -1));
            if (u.id == r.user.id) throw new ApiError(400000, "不能关注自己");
            if (r.num("status", 1) == 1) {
                if (r.user.follows.putIfAbsent(u.id, st.now()) == null) {
                    st.message(Store.INFO, u.id, r.user.id, "新的粉丝", r.user.name + " 关注了你");
                }
            } else {
                r.user.follows.remove(u.id);
            }
            return st.followState(r.user, u);
        });
        post("/api/util/user/update", true, r -> {
            String name = r.str("name").trim();
            if (name.equals(r.user.name)) return true;
            if (name.isEmpty() || name.length() > 20) throw new ApiError(400011, "名称超过长度限制");
            if (blocked(name) != null) throw new ApiError(400024, "用户名称包含不良内容");
            for (Store.User u : st.users.values()) if (u.name.equals(name)) throw new ApiError(400012, "名称已存在");
            r.user.name = name;
            return true;
        });
        get("/api/util/user/getApk", false, r -> obj("code", Store.APK_CODE, "minimumCode", Store.APK_MIN_CODE,
                "latestVersion", Store.APK_VERSION, "url", st.base + "/files/apk/" + Store.APK_FILE));

        // ---------------- images
        post("/api/util/image/listCommunity", false, r -> {
            List<Store.Image> list;
            JSONArray creators = r.json.optJSONArray("createIds"), states = r.json.optJSONArray("states");
            if (creators != null) {
                list = st.newestFirst(i -> has(creators, i.ownerId) && (states == null || has(states, i.state))
                        && st.visible(i, r.user));
            } else if (!r.str("search").isBlank()) {
                list = st.search(r.str("search"), r.user);
            } else {
                list = st.newestFirst(i -> i.state == 4 && st.ready(i));
            }
            boolean collect = r.json.optBoolean("needCollectStatus");
            return Store.page(list, r.num("size", 15), r.num("current", 1), i -> {
                JSONObject o = st.item(i, r.user);
                if (collect) put(o, "isCollect", r.user != null && r.user.stars.containsKey(i.id));
                return o;
            });
        });
        post("/api/util/image/listMine", true, r -> {
            JSONArray states = r.json.optJSONArray("states");
            List<Store.Image> list = st.newestFirst(i -> i.ownerId == r.user.id && st.ready(i)
                    && (states == null || has(states, i.state)));
            return Store.page(list, r.num("size", 15), r.num("current", 1), i -> st.item(i, r.user));
        });
        post("/api/util/image/listStar", true, r -> {
            List<Store.Image> list = new ArrayList<>();
            for (int id : reversed(r.user.stars.keySet())) list.add(st.images.get(id));
            return Store.page(list, r.num("size", 15), r.num("current", 1), i -> st.item(i, r.user));
        });
        get("/api/util/image/get", false, r -> st.detail(image(r, false), r.user));
        get("/api/util/image/star", true, r -> {
            Store.Image i = image(r, false);
            if (r.user.stars.putIfAbsent(i.id, st.now()) == null) {
                i.starCount++;
                if (i.ownerId != r.user.id) {
                    st.message(Store.INFO, i.ownerId, r.user.id, "作品被收藏", r.user.name + " 收藏了你的作品「" + i.prompt + "」");
                }
            }
            return true;
        });
        get("/api/util/image/unStar", true, r -> {
            Store.Image i = st.images.get(r.num("id", -1));
            if (i != null && r.user.stars.remove(i.id) != null) i.starCount--;
            return true;
        });
        get("/api/util/image/delete", true, r -> {
            image(r, true).deleted = true;
            return true;
        });
        get("/api/util/image/publish", true, r -> {
            Store.Image i = image(r, true);
            // No reviewer here: publishing passes review at once (state 4); a recall makes it a draft.
            i.state = "true".equals(r.q.get("revoke")) ? 0 : 4;
            return i.state;
        });
        get("/api/util/image/download/2xhd", true, r -> {
            Store.Image i = image(r, false);
            i.downloads++;
            r.user.downloadCount++;
            return new JSONArray().put(obj("url", st.base + "/files/img/" + i.id + "_2x.png", "id", i.id));
        });
        get("/api/util/image/download/4xhd", true, r -> {
            Store.Image i = image(r, false);
            Store.Hd4 t = null;
            for (Store.Hd4 x : st.hd4.values()) if (x.imageId == i.id && x.userId == r.user.id) t = x;
            if (t == null) {
                t = new Store.Hd4();
                t.id = st.nextMisc++;
                t.imageId = i.id;
                t.userId = r.user.id;
                st.hd4.put(t.id, t);
            }
            return new JSONArray().put(obj("url", st.base + "/files/hd/" + t.id + ".png", "id", i.id, "downloadTaskId", t.id));
        });
        post("/api/util/image/downloadPay", true, r -> {
            Store.Hd4 t = st.hd4.get(r.json.getJSONArray("downloadTaskIds").getInt(0));
            if (t == null || t.userId != r.user.id) throw new ApiError(400000, "下载任务不存在");
            if (!t.paid) {
                if (r.user.dcoin < Store.HD4_PRICE) throw new ApiError(900001, "余额不足");
                r.user.dcoin -= Store.HD4_PRICE;
                st.spend(r.user, Store.HD4_PRICE, 1, t.imageId, "4倍高清下载");
                t.paid = true;
                st.images.get(t.imageId).downloads++;
                r.user.downloadCount++;
            }
            return true;
        });
        post("/api/util/complain/image", false, r -> {
            Store.Image i = st.images.get(r.json.optInt("imageId", -1));
            if (i == null) throw new ApiError(300001, "图片不存在");
            st.complaints.add(obj("imageId", i.id, "reason", r.str("reason"), "from", r.user == null ? 0 : r.user.id));
            System.out.println("[report] image " + i.id + ": " + r.str("reason"));
            return true;
        });
        post("/api/util/image/imageToText", true, r -> {
            byte[] f = r.files.get("initImage");
            String text = f == null ? null : Store.describe(f);
            if (text == null) throw new ApiError(400000, "请上传图片 initImage");
            Store.I2T t = new Store.I2T();
            t.id = st.nextMisc++;
            t.userId = r.user.id;
            t.readyAt = System.currentTimeMillis() + Store.I2T_MS;
            t.text = text;
            st.i2t.put(t.id, t);
            return t.id;
        });
        get("/api/util/image/imageToTextResult", true, r -> {
            Store.I2T t = st.i2t.get(r.num("id", -1));
            if (t == null || t.userId != r.user.id) throw new ApiError(400000, "任务不存在");
            boolean done = t.readyAt <= System.currentTimeMillis();
            return obj("status", done ? "succeeded" : "running", "text", done ? t.text : "");
        });

        // ---------------- drawing
        post("/api/util/aiDraw/createByTemplate", true, r -> draw(r, st.template(r.num("templateId", -1)), false));
        post("/api/util/aiDraw/create", true, r -> draw(r, st.template(100000 + r.num("incantationId", -1)), true));
        post(TASK_GET + "*", true, r -> {
            Store.Image i;
            try {
                i = st.images.get(Integer.parseInt(r.path.substring(TASK_GET.length())));
            } catch (NumberFormatException e) {
                i = null;
            }
            if (i == null || i.ownerId != r.user.id || i.deleted) throw new ApiError(400000, "任务不存在");
            boolean done = st.ready(i);
            JSONObject o = obj("status", done ? "succeeded" : "running", "id", i.id, "imageId", i.id);
            if (done) put(o, "download", st.url(i));
            return o;
        });
        get("/api/util/aiDraw/listSamplers", false, r -> Store.arr(List.of(Store.SAMPLERS), s -> obj("value", s)));
        post("/api/template/list", false, r ->
                Store.page(List.of(Store.TEMPLATES), r.num("size", 100), r.num("current", 1), st::templateJson));

        // ---------------- station messages (type 1: to the user, type 2: official notices to all)
        get("/api/util/msg/count", true, r -> {
            int type = "true".equals(r.q.get("isOfficial")) ? Store.NOTICE : Store.INFO;
            // The app never marks a message read, so every message counts.
            return msgs(r.user, type).size();
        });
        get("/api/util/msg/info/list", true, r -> Store.cursor(msgs(r.user, Store.INFO), m -> m.createAt,
                r.num("size", 20), r.lng("current"), m -> st.msgJson(m, r.user)));
        get("/api/util/msg/notice/list", true, r -> Store.cursor(msgs(r.user, Store.NOTICE), m -> m.createAt,
                r.num("size", 20), r.lng("current"), m -> st.msgJson(m, r.user)));

        // ---------------- wallet and pay
        get("/api/wallet/get", true, r -> obj("amount", r.user.dcoin, "dcoin", r.user.dcoin, "goldCoin", r.user.gold));
        // The 900008 dialog reads the package it reports used up as memberBalance / memberTotal.
        get("/api/member/getDailyBalance", true, r -> obj("platformBalance", st.dailyLeft(r.user),
                "platformTotal", Store.DAILY_FREE, "memberFlag", false,
                "memberBalance", st.dailyLeft(r.user), "memberTotal", Store.DAILY_FREE));
        get("/api/util/member/getMemberState", true, r -> obj("memberFlag", false, "expireFlag", false));
        get("/api/charge/list", true, r -> {
            List<Store.Charge> mine = filter(st.charges, c -> c.userId == r.user.id);
            if (r.q.containsKey("currency")) {
                int cur = r.num("currency", 1);
                return Store.page(filter(mine, c -> c.currency == cur), r.num("size", 20), r.num("current", 1),
                        c -> obj("createAt", c.createAt, "sourceDesc", c.sourceName, "amount", c.amount));
            }
            return Store.cursor(mine, c -> c.createAt, r.num("size", 15), r.lng("current"),
                    c -> obj("id", c.id, "amount", c.amount, "createAt", c.createAt, "currency", String.valueOf(c.currency),
                            "orderNo", c.orderNo, "sourceId", c.sourceId, "sourceName", c.sourceName));
        });
        get("/api/order/list", true, r -> {
            List<Store.Spend> mine = filter(st.spends, s -> s.userId == r.user.id);
            if (r.q.containsKey("currency")) {
                int cur = r.num("currency", 1);
                return Store.page(filter(mine, s -> s.currency == cur), r.num("size", 20), r.num("current", 1),
                        s -> obj("createAt", s.createAt, "sourceName", s.waresName, "amount", s.amount));
            }
            return Store.cursor(mine, s -> s.createAt, r.num("size", 15), r.lng("current"),
                    s -> obj("amount", s.amount, "buyerId", s.userId, "id", s.id, "createAt", s.createAt, "number", 1,
                            "state", s.state, "unitPrice", s.unitPrice, "waresId", s.waresId, "waresName", s.waresName,
                            "currency", s.currency));
        });
        // Creators earn no money here (nothing is sold for cash), so both lists are empty pages.
        get("/api/income/paging", true, r -> Store.page(List.of(), r.num("size", 20), r.num("current", 1), x -> x));
        get("/api/withdrawal/paging", true, r -> Store.page(List.of(), r.num("size", 20), r.num("current", 1), x -> x));
        post("/api/charge/goldCoinToDCoin", true, r -> {
            int n;
            try {
                n = Integer.parseInt(r.q.getOrDefault("goldCoin", "").trim());
            } catch (NumberFormatException e) {
                n = 0;
            }
            if (n <= 0) throw new ApiError(400000, "请输入正确的金币数量");
            if (n > r.user.gold) throw new ApiError(900001, "金币余额不足");
            r.user.gold -= n;
            st.spend(r.user, n, 2, 0, "金币兑换D币");
            st.credit(r.user, n * Store.GOLD_RATE, 1, 15, "金币兑换", null);
            return true;
        });
        post("/api/charge/recharge", true, r -> {
            Store.PayOrder o = new Store.PayOrder();
            int k = r.num("coinPackage", -1);
            if (k < 0 || k >= Store.PACKAGES.length) throw new ApiError(900003, "商品已经下架");
            o.price = Store.PACKAGES[k][0];
            o.gold = Store.PACKAGES[k][1];
            o.dcoin = Store.PACKAGES[k][2];
            o.source = r.num("source", 1);
            o.userId = r.user.id;
            o.createAt = st.now();
            o.orderNo = "D" + o.createAt + st.hex(3);
            st.orders.put(o.orderNo, o);
            if (o.source == 2) {
                String biz = obj("out_trade_no", o.orderNo, "total_amount", o.price + ".00", "subject", "Draft金币充值",
                        "product_code", "QUICK_MSECURITY_PAY").toString();
                String info = "app_id=2021000000000000&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay"
                        + "&sign_type=RSA2&timestamp=" + enc(Store.fmt(o.createAt)) + "&version=1.0";
                // With sign_type=RSA2, Alipay expects sign to be a SHA256withRSA signature made
                // with the merchant's private key. This sign is only a Base64 SHA-256 digest of
                // the order string, with no key at all.
                return obj("orderNo", o.orderNo, "payUrl", info + "&sign=" + enc(Base64.getEncoder().encodeToString(
                        MessageDigest.getInstance("SHA-256").digest(info.getBytes(StandardCharsets.UTF_8)))));
            }
            // In WeChat Pay the prepayid comes back from WeChat's unified-order call. Here it is
            // built locally from the order time and random hex, so no WeChat order exists behind
            // it.
            String prepay = "wx" + o.createAt + st.hex(8), nonce = st.hex(16), ts = String.valueOf(o.createAt / 1000);
            String signed = "appid=" + WX_APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + WX_PARTNER
                    + "&prepayid=" + prepay + "&timestamp=" + ts + "&key=" + WX_KEY;
            StringBuilder sign = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8))) {
                sign.append(String.format("%02X", b));
            }
            return obj("orderNo", o.orderNo, "payUrl", prepay, "appId", WX_APP_ID, "partnerId", WX_PARTNER,
                    "packageStr", "Sign=WXPay", "nonceStr", nonce, "timestamp", ts, "sign", sign.toString());
        });
        get("/api/charge/state", true, r -> {
            Store.PayOrder o = st.orders.get(r.q.getOrDefault("orderNo", ""));
            if (o == null || o.userId != r.user.id) throw new ApiError(900021, "订单不存在");
            return o.state;
        });

        // ---------------- rewarded ads
        // The reward really comes from the ad network's server callback, which is not rebuilt: the
        // view is credited when it is recorded, so the wallet the app reloads after onReward has it.
        post("/api/tencentAdvert/save", true, r -> {
            if (st.adTimes(r.user) >= Store.AD_MAX) throw new ApiError(900004, "今日广告次数已用完");
            r.user.adTimes++;
            int logId = st.nextMisc++;
            st.credit(r.user, Store.AD_REWARD, 1, 14, "观看广告奖励", "AD" + logId);
            return logId;
        });
        get("/api/tencentAdvert/getViewTimes", true, r -> obj("todayTimes", st.adTimes(r.user), "maxTimes", Store.AD_MAX));
    }

    /**
     * Creates a drawing task and its image (same id). Price: see Store. The daily free package pays
     * the D-coin part when it covers it; once a day the app is told it is used up (900008), then
     * the wallet pays (900001 when short).
     */
    private Object draw(Req r, Store.Template t, boolean legacy) throws Exception {
        if (t == null) throw new ApiError(403004, "模型ID不存在");
        String prompt = r.str("keyword").trim();
        int w = r.num("width", 0), h = r.num("height", 0);
        if (prompt.isEmpty()) throw new ApiError(400000, "请输入描述词");
        if (w < 64 || h < 64 || w > 2048 || h > 2048) throw new ApiError(400000, "尺寸错误");
        String bad = blocked(prompt + " " + r.str("drawParam.negativePrompt"));
        if (bad != null) throw new ApiError(400020, "描述词包含违规内容：" + bad);
        boolean senior = "true".equals(r.str("seniorEnabled"));
        int hd = r.num("hdLevel", 0), steps = senior ? r.num("drawParam.steps", 35) : 35;
        int gold = t.currency() == 2 ? t.amount() : 0;
        int dcoin = (t.currency() == 2 ? 0 : t.amount()) + (hd == 1 ? 2 : 0) + (!senior ? 0 : steps >= 40 ? 2 : steps > 30 ? 1 : 0);
        Store.User u = r.user;
        boolean daily = dcoin > 0 && st.dailyLeft(u) >= dcoin;
        if (dcoin > 0 && !daily && !u.warnedDay.equals(Store.today())) {
            u.warnedDay = Store.today();
            throw new ApiError(900008, "今日套餐D币余额不足");
        }
        if (u.gold < gold || !daily && u.dcoin < dcoin) throw new ApiError(900001, "余额不足");

        Store.Image i = new Store.Image();
        i.id = st.nextImage++;
        i.ownerId = u.id;
        i.w = w;
        i.h = h;
        i.prompt = prompt;
        i.modelId = legacy ? r.num("modelId", t.modelId()) : t.modelId();
        i.modelCn = Store.MODELS.getOrDefault(i.modelId, "通用模型");
        i.styleId = legacy ? t.id() - 100000 : t.id();
        i.styleCn = t.name();
        i.hdLevel = hd;
        i.senior = senior;
        if (senior) {
            i.steps = steps;
            i.cfgScale = Double.parseDouble(r.str("drawParam.cfgScale").isEmpty() ? "7.5" : r.str("drawParam.cfgScale"));
            i.negativePrompt = r.str("drawParam.negativePrompt");
            i.sampler = r.str("drawParam.sampler");
        }
        i.rgb = Store.colourOf(prompt);
        byte[] init = r.files.get("initImage");
        if (init != null) {
            st.initFiles.put(i.id, init);
            i.initImageUrl = st.base + "/files/init/" + i.id + ".jpg";
            java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(init));
            if (img != null) i.rgb = blend(i.rgb, Store.average(img));
        } else if (st.images.containsKey(r.num("initImageId", -1))) {
            Store.Image src = st.images.get(r.num("initImageId", -1));
            i.initImageUrl = st.url(src);
            i.rgb = blend(i.rgb, src.rgb);
        }
        i.createAt = st.now();
        i.readyAt = i.createAt + Store.TASK_MS;
        st.images.put(i.id, i);

        if (daily) u.dailyUsed += dcoin;
        else u.dcoin -= dcoin;
        u.gold -= gold;
        String ware = "AI绘画·" + t.name() + (daily ? "（每日免费额度）" : "");
        if (dcoin > 0) st.spend(u, dcoin, 1, t.id(), ware);
        if (gold > 0) st.spend(u, gold, 2, t.id(), ware);
        u.predictCount++;
        return obj("id", i.id);
    }

    // ================================================================ helpers used by routes

    private static int blend(int a, int b) {
        return ((a >> 16 & 255) + (b >> 16 & 255)) / 2 << 16 | ((a >> 8 & 255) + (b >> 8 & 255)) / 2 << 8 | ((a & 255) + (b & 255)) / 2;
    }

    private static String blocked(String text) {
        String low = text.toLowerCase();
        for (String w : Store.BLOCKED) if (low.contains(w)) return w;
        return null;
    }

    private static String receiver(String to) {
        to = to.trim();
        if (to.contains("@")) {
            if (!to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400008, "邮箱格式错误");
        } else if (!to.matches("1[2-9]\\d{9}")) {
            throw new ApiError(400002, "手机号码格式错误");
        }
        return to;
    }

    private Store.User user(int id) {
        Store.User u = st.users.get(id);
        if (u == null) throw new ApiError(403002, "用户不存在");
        return u;
    }

    /** The image named by ?id=, visible to the caller; mine=true also requires the caller to own it. */
    private Store.Image image(Req r, boolean mine) {
        Store.Image i = st.images.get(r.num("id", -1));
        if (i == null || !st.visible(i, r.user)) throw new ApiError(300001, "图片不存在");
        if (mine && (r.user == null || i.ownerId != r.user.id)) throw new ApiError(403001, "用户无权限");
        return i;
    }

    private List<Store.Msg> msgs(Store.User u, int type) {
        return filter(st.msgs, m -> m.type == type && (m.type == Store.NOTICE || m.toUserId == u.id));
    }

    private static <T> List<T> filter(List<T> list, Predicate<T> keep) {
        List<T> out = new ArrayList<>();
        for (T t : list) if (keep.test(t)) out.add(t);
        return out;
    }

    private static List<Integer> reversed(java.util.Collection<Integer> ids) {
        List<Integer> out = new ArrayList<>(ids);
        java.util.Collections.reverse(out);
        return out;
    }

    private static boolean has(JSONArray a, int v) {
        for (int k = 0; k < a.length(); k++) if (a.optInt(k, Integer.MIN_VALUE) == v) return true;
        return false;
    }

    private static void put(JSONObject o, String k, Object v) {
        try {
            o.put(k, v);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String enc(String s) {
        return java.net.URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private void get(String path, boolean auth, Handler h) {
        routes.put("GET " + path, new Route(auth, h));
    }

    private void post(String path, boolean auth, Handler h) {
        routes.put("POST " + path, new Route(auth, h));
    }

    // ================================================================ HTTP

    /** One request: query, JSON body or multipart form (fields and files), and the caller. */
    static final class Req {
        final String path;
        final Map<String, String> q = new HashMap<>(), form = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        JSONObject json = new JSONObject();
        Store.User user;

        Req(HttpExchange ex, byte[] body) throws Exception {
            path = ex.getRequestURI().getPath();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String kv : raw.split("&")) {
                    int eq = kv.indexOf('=');
                    if (eq > 0) q.put(dec(kv.substring(0, eq)), dec(kv.substring(eq + 1)));
                }
            }
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                multipart(body, type.replaceFirst("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"));
            } else if (body.length > 0 && new String(body, StandardCharsets.UTF_8).trim().startsWith("{")) {
                json = new JSONObject(new String(body, StandardCharsets.UTF_8));
            }
        }

        private static String dec(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        /** A minimal multipart/form-data parser: named parts with a filename are files. */
        private void multipart(byte[] body, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, delim, 0);
            while (at >= 0) {
                int start = at + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delim, start);
                if (headEnd < 0 || next < 0) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int end = next - 2;
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(end, headEnd + 4));
                String name = head.replaceFirst("(?is).*\\bname=\"([^\"]*)\".*", "$1");
                if (head.matches("(?is).*\\bfilename=.*")) files.put(name, content);
                else form.put(name, new String(content, StandardCharsets.UTF_8));
                at = next;
            }
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
        }

        /** A value from the JSON body, the form or the query, as text ("" when absent). */
        String str(String k) {
            Object v = json.opt(k);
            if (v != null && v != JSONObject.NULL) return String.valueOf(v);
            if (form.containsKey(k)) return form.get(k);
            return q.getOrDefault(k, "");
        }

        int num(String k, int dflt) {
            String s = str(k).trim();
            if (s.isEmpty()) return dflt;
            try {
                return (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                throw new ApiError(400000, "请求参数错误: " + k);
            }
        }

        long lng(String k) {
            String s = str(k).trim();
            try {
                return s.isEmpty() ? 0 : Long.parseLong(s);
            } catch (NumberFormatException e) {
                throw new ApiError(400000, "请求参数错误: " + k);
            }
        }
    }

    private void exchange(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                file(ex, path);
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String method = ex.getRequestMethod();
            Route rt = routes.get(method + " " + path);
            if (rt == null && path.startsWith(TASK_GET)) rt = routes.get(method + " " + TASK_GET + "*");
            JSONObject env;
            try {
                if (rt == null) throw new ApiError(400000, "no such route: " + method + " " + path);
                Req r = new Req(ex, body);
                Object data;
                synchronized (st) {
                    String token = ex.getRequestHeaders().getFirst(HEADER);
                    Integer uid = token == null ? null : st.tokens.get(token);
                    r.user = uid == null ? null : st.users.get(uid);
                    if (rt.auth && r.user == null) {
                        throw token == null ? new ApiError(403000, "用户尚未登录") : new ApiError(403006, "无效的Token");
                    }
                    data = rt.h.handle(r);
                }
                env = obj("code", 200000, "msg", "success", "data", data);
            } catch (ApiError e) {
                env = obj("code", e.code, "msg", e.getMessage(), "data", JSONObject.NULL);
            } catch (Exception e) {
                e.printStackTrace();
                env = obj("code", 500004, "msg", "未知异常: " + e, "data", JSONObject.NULL);
            }
            System.out.println("[http] " + method + " " + path + " -> " + env.optInt("code"));
            send(ex, 200, "application/json; charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            System.out.println("[http] " + e);
        } finally {
            ex.close();
        }
    }

    private void file(HttpExchange ex, String path) throws IOException {
        Object f;
        synchronized (st) {
            f = st.file(path);
        }
        byte[] bytes;
        if (f instanceof int[] spec) {
            bytes = rendered.computeIfAbsent(spec[0] + "x" + spec[1] + "#" + spec[2], k -> Store.png(spec[0], spec[1], spec[2]));
        } else {
            bytes = (byte[]) f;
        }
        if (bytes == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg"
                : "application/vnd.android.package-archive", bytes);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : bytes.length == 0 ? -1 : bytes.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
