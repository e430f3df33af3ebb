/*
 * Stands in for the app's own backend at BelsavioConfig.HOST: an in-process HTTP server on
 * 127.0.0.1 that keeps users, points, income/trade records, withdrawals, invites, app tasks and
 * draws in memory and computes each reply from the request and that state. It also stands in for
 * the ad site that ad slides link (BelsavioConfig's OUPENG_URL_MEINV_* paths): a list page and detail pages.
 */
package com.belsavio.zuan.server;

import com.belsavio.common.utils.HashUtils;
import com.belsavio.common.utils.InviteCodeUtils;
import com.belsavio.zuan.BelsavioConfig;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZuanServer {
    static final Gson G = new Gson();
    static final String[] SCRATCH = {"0", "0", "0", "5", "10", "20", "50"};
    static final int DRAW_COST = 10, FREE_SCRATCH = 3, SHARE_REWARD = 10, INVITE_REWARD = 100;
    // star, friend_num, task_points, desc_points, limit (yuan), first %, second %
    static final int[][] LEVELS = {{1, 0, 0, 0, 30, 25, 5}, {2, 3, 3000, 1000, 20, 28, 6}, {3, 10, 10000, 3000, 10, 30, 8}};
    // clicks per day; points per click; view minutes; click interval minutes; invalid views; guide
    static final String AD_MV = "5;10;1;30;3;1", AD_QNM = "4;8;1;30;3;1";
    static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mP42iWPFTEMLQkApqBngUpJY/EAAAAASUVORK5CYII=");
    static final Pattern CHANNEL = Pattern.compile(".*/channel/([^/]+)/(version|apk)");
    static final Pattern MANIFEST_VERSION = Pattern.compile("android:versionCode=\"(\\d+)\"\\s+android:versionName=\"([^\"]*)\"");
    static final int MEINV_PAGES = 5;

    static class U {
        int userid, type, cur, total, today, share, mv, qnm, proxy, free;
        int isComment = 1; // the comment task: 1 not completed (as the app reads it), 0 once the comment is checked
        String openid, unionid = "", nickname = "", head = "", location = "", qq = "", wechat = "", phone = "", address = "", day = "";
        Map<String, Integer> steps = new HashMap<String, Integer>();
    }

    static class R {
        int uid, kind, spent;
        String goods;
        JsonObject o;
        R(int uid, int kind, JsonObject o) { this.uid = uid; this.kind = kind; this.o = o; }
    }

    static class App {
        String id, name, pkg, size, intro;
        String[] des;
        int[] pts, secs;
        App(String id, String name, String pkg, String size, String intro, String[] des, int[] pts, int[] secs) {
            this.id = id; this.name = name; this.pkg = pkg; this.size = size; this.intro = intro; this.des = des; this.pts = pts; this.secs = secs;
        }
    }

    static class No extends RuntimeException {
        No(String m) { super(m); }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<Integer, U> users = new LinkedHashMap<Integer, U>();
    private final List<R> income = new ArrayList<R>(), trade = new ArrayList<R>(); // newest first
    private final Map<String, Integer> stats = new HashMap<String, Integer>();
    private final Set<String> usedCodes = new HashSet<String>();
    private final Random rnd = new Random();
    private final App[] apps = {
            new App("1001", "天气日历", "com.belsavio.trial.weather", "8.6", "看天气、查日历的小工具",
                    new String[]{"下载并安装", "打开试玩3分钟", "次日再打开1分钟", ""}, new int[]{100, 80, 50, 0}, new int[]{0, 180, 60, 0}),
            new App("1002", "记账小本", "com.belsavio.trial.account", "5.2", "随手记下每一笔收支",
                    new String[]{"下载并安装", "打开试玩2分钟", "", ""}, new int[]{80, 60, 0, 0}, new int[]{0, 120, 0, 0}),
            new App("1003", "单词卡片", "com.belsavio.trial.words", "12.4", "每天背几个单词",
                    new String[]{"下载并安装", "打开试玩3分钟", "背完一组单词", "次日再打开1分钟"}, new int[]{120, 80, 60, 40}, new int[]{0, 180, 120, 60})};
    private int nextId = 1;
    private int versionCode;
    private String versionName, versionNote = "";

    public static ZuanServer start() {
        try {
            return new ZuanServer();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private ZuanServer() throws IOException {
        Matcher v = MANIFEST_VERSION.matcher(new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8));
        if (!v.find()) throw new IOException("no versionCode/versionName in src/main/AndroidManifest.xml");
        versionCode = Integer.parseInt(v.group(1));
        versionName = v.group(2);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pool = Executors.newFixedThreadPool(3, r -> { Thread t = new Thread(r, "zuan-server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** A user's current points, -1 when unknown. */
    public synchronized int points(int userid) {
        U u = users.get(userid);
        return u == null ? -1 : u.cur;
    }

    /** How often a stat event (action#index) was reported. */
    public synchronized int stat(String key) { return stats.getOrDefault(key, 0); }

    /** Credits points to a user as a reward (test set-up). */
    public synchronized void grant(int userid, int points) { earn(users.get(userid), points, 1002, "奖励", "", ""); }

    /** Publishes a newer version of the app: from now on the version check answers with it. */
    public synchronized void publishVersion(int code, String name, String note) {
        versionCode = code;
        versionName = name;
        versionNote = note;
    }

    /** Marks the user's comment as checked, as the backend does: the comment task reads completed. */
    public synchronized void markCommented(int userid) { users.get(userid).isComment = 0; }

    /** Settles the user's pending withdrawal: paid, or rejected with the money given back. */
    public synchronized void settleWithdraw(int userid, boolean paid, String remark) {
        for (R r : trade) {
            if (r.uid == userid && r.kind < 1002 && r.o.get("apply_type").getAsInt() == 0) {
                r.o.addProperty("apply_type", paid ? 1 : 2);
                r.o.addProperty("remark", remark);
                if (!paid) users.get(userid).cur += r.spent;
                return;
            }
        }
    }

    private void serve(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath(), type = "text/plain; charset=UTF-8";
        Matcher m = CHANNEL.matcher(path);
        byte[] out = null;
        if ("POST".equals(x.getRequestMethod())) {
            out = Base64.getEncoder().encode(reply(read(x.getRequestBody())).getBytes(StandardCharsets.UTF_8));
        } else if (m.matches() && "version".equals(m.group(2))) {
            type = "application/json; charset=UTF-8";
            out = version(m.group(1)).toString().getBytes(StandardCharsets.UTF_8);
        } else if (m.matches()) {
            type = "application/vnd.android.package-archive";
            // The download is 256 KiB of zero bytes, not a zip archive, so it is not an
            // installable package as an APK is.
            out = new byte[256 << 10];
        } else if (path.startsWith("/img/")) {
            type = "image/png";
            // Every path under /img/ gets the same fixed image, whatever name it asks for.
            out = PNG;
        } else if (path.matches(".*/h5/(flow|huafei)")) {
            type = "text/html; charset=UTF-8";
            // The page only shows the points from AndroidWebView.getPoints(); it has no form, so
            // nothing can be exchanged from it.
            out = ("<html><body><h3>" + (path.endsWith("flow") ? "流量" : "话费") + "兑换</h3><p>积分：<span id=p></span></p>"
                    + "<script>p.innerText=AndroidWebView.getPoints()</script></body></html>").getBytes(StandardCharsets.UTF_8);
        } else if (path.matches(".*/h5/meinv/(list|detail/\\d+)")) {
            type = "text/html; charset=UTF-8";
            out = meinv(path);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.getResponseHeaders().set("Cache-Control", "no-store");
        x.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        if (out != null) {
            OutputStream os = x.getResponseBody();
            os.write(out);
            os.close();
        }
        x.close();
    }

    private synchronized JsonObject version(String channel) {
        return obj("versionCode", versionCode, "version", versionName, "url", baseUrl() + "/channel/" + channel + "/apk", "note", versionNote);
    }

    /** The ad site in its plainest form: a list page that links the detail pages, each showing one picture. */
    private static byte[] meinv(String path) {
        StringBuilder b = new StringBuilder("<html><body>");
        if (path.endsWith("/list")) {
            b.append("<h3>美女乐图</h3>");
            for (int k = 1; k <= MEINV_PAGES; k++) b.append("<p><a href=\"detail/").append(k).append("\">图集").append(k).append("</a></p>");
        } else {
            int k = Integer.parseInt(path.substring(path.lastIndexOf('/') + 1));
            if (k < 1 || k > MEINV_PAGES) return null;
            b.append("<h3>图集").append(k).append("</h3><img src=\"/img/meinv").append(k).append(".png\"><p><a href=\"../list\">返回列表</a>");
            if (k < MEINV_PAGES) b.append(" <a href=\"").append(k + 1).append("\">下一组</a>");
            b.append("</p>");
        }
        return b.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static JsonObject read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        for (String kv : b.toString("UTF-8").split("&")) {
            if (kv.startsWith("param=")) return JsonParser.parseString(URLDecoder.decode(kv.substring(6), "UTF-8")).getAsJsonObject();
        }
        return new JsonObject();
    }

    private synchronized String reply(JsonObject p) {
        JsonObject r = new JsonObject();
        try {
            Object d = call(s(p, "method"), p);
            r.addProperty("status", 0);
            r.addProperty("message", d instanceof String ? (String) d : G.toJson(d));
        } catch (RuntimeException e) {
            r.addProperty("status", 1);
            r.addProperty("message", e instanceof No ? e.getMessage() : "请求参数有误");
        }
        return r.toString();
    }

    private Object call(String method, JsonObject p) {
        switch (method) {
            case "onLineParams": return params(p);
            case "uploadUserInfo": return login(p);
            case "getUserInfo": return user(need(p));
            case "modifyUserInfo": return modify(p);
            case "addPoint": return addPoint(p);
            case "spentPoint": return spend(p);
            case "getWinPrizeInfo": return draw(p);
            case "getFreeDrawLeftTimes": return obj("left_free_times", i(p, "type") == 2 ? need(p).free : 0);
            case "updateShareTimes": return share(p);
            case "statEvent":
                stats.merge(s(p, "action") + "#" + s(p, "index"), 1, Integer::sum);
                return "";
            case "verifyInviteCode": return invite(p);
            case "getTeamInfo": return team(need(p));
            case "getRankRecord": return rank(p);
            case "getIncomeDetailList": return page(income, need(p).userid, i(p, "type"), p);
            case "getTradeRecord": return page(trade, need(p).userid, i(p, "type"), p);
            case "getLastWithdrawStatus": return lastWithdraw(p);
            case "applyWithdraw": return withdraw(p);
            case "getLastExchangeRecord": return lastExchange();
            case "getAdInfo": return ads();
            case "getAppList": return appList(p);
            case "getAppDetail": return app(app(p), find(p));
            case "updateAppFinishStep": return finishStep(p);
            default: throw new No("未知的请求：" + method);
        }
    }

    static String s(JsonObject p, String k) { return p.has(k) && !p.get(k).isJsonNull() ? p.get(k).getAsString() : ""; }

    static int i(JsonObject p, String k) { return s(p, k).isEmpty() ? 0 : Integer.parseInt(s(p, k).trim()); }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], G.toJsonTree(kv[k + 1]));
        return o;
    }

    static String money(int points) { return String.format(Locale.US, "%.2f", points / 100.0); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()); }

    private U roll(U u) {
        String d = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        if (u != null && !d.equals(u.day)) {
            u.day = d;
            u.today = u.mv = u.qnm = 0;
            u.free = FREE_SCRATCH;
        }
        return u;
    }

    private U find(JsonObject p) { return roll(users.get(i(p, "userid"))); }

    private U need(JsonObject p) {
        U u = find(p);
        if (u == null) throw new No("用户不存在，请重新登录");
        return u;
    }

    private int friends(U u) {
        int n = 0;
        for (U x : users.values()) if (x.proxy == u.userid) n++;
        return n;
    }

    private int[] level(U u) {
        int[] l = LEVELS[0];
        for (int[] c : LEVELS) if (friends(u) >= c[1] && u.total >= c[2]) l = c;
        return l;
    }

    private JsonObject user(U u) {
        U pr = users.get(u.proxy);
        return obj("userid", u.userid, "nickname", u.nickname, "type", u.type, "openid", u.openid, "unionid", u.unionid,
                "head_url", u.head, "qq", u.qq, "wechat", u.wechat, "phone", u.phone, "address", u.address,
                "rate", level(u)[0], "star", level(u)[0], "current_points", u.cur, "current_money", money(u.cur),
                "total_points", u.total, "total_money", money(u.total), "share_times", u.share, "today_points", u.today,
                "is_comment", u.isComment, "clicked_num_per_day_mv", u.mv, "clicked_num_per_day_qnm", u.qnm,
                "proxyUserId", u.proxy, "proxyUserName", pr == null ? "" : pr.nickname);
    }

    private void earn(U u, int pts, int kind, String adName, String adType, String nick) {
        u.cur += pts;
        u.total += pts;
        u.today += pts;
        income.add(0, new R(u.userid, kind, obj("ad_name", adName, "ad_type", adType, "points", String.valueOf(pts),
                "create_time", now(), "nickname", nick, "random_code", "")));
        U p1 = kind == 1005 ? roll(users.get(u.proxy)) : null, p2 = p1 == null ? null : roll(users.get(p1.proxy));
        if (p1 != null && pts * level(p1)[5] / 100 > 0) earn(p1, pts * level(p1)[5] / 100, 1003, "", "", u.nickname);
        if (p2 != null && pts * level(p2)[6] / 100 > 0) earn(p2, pts * level(p2)[6] / 100, 1003, "", "", u.nickname);
    }

    private R record(U u, int kind, String goods, int spent, JsonObject o) {
        R r = new R(u.userid, kind, o);
        r.goods = goods;
        r.spent = spent;
        o.addProperty("userid", u.userid);
        o.addProperty("create_time", now());
        trade.add(0, r);
        return r;
    }

    private JsonArray params(JsonObject p) {
        JsonArray levels = new JsonArray();
        for (int[] l : LEVELS) {
            levels.add(obj("star", l[0], "friend_num", l[1], "task_points", l[2], "desc_points", l[3], "limit", l[4],
                    "first_percent", l[5] + "%", "second_percent", l[6] + "%"));
        }
        String[][] all = {{"user_level", obj("level_info", levels).toString(), "用户等级"},
                {"ad_view_params_meinv", AD_MV, "美女乐图广告规则"}, {"ad_view_params_qunimei", AD_QNM, "去你妹广告规则"},
                {"share_url", baseUrl() + "/channel/" + s(p, "channel") + "/apk", "分享链接"},
                {"ad_offer_order", "101;102;110", "积分墙顺序"}, {"upgrade_mode", "0.9f", "强制升级的版本"},
                {"comment_award_points", "500", "好评奖励金币"}};
        JsonArray a = new JsonArray();
        for (int k = 0; k < all.length; k++) {
            a.add(obj("id", k + 1, "param_name", all[k][0], "param_value", all[k][1], "online_status", 1, "remark", all[k][2]));
        }
        return a;
    }

    private JsonObject login(JsonObject p) {
        if (s(p, "openid").isEmpty()) throw new No("登录信息不完整，请重新授权");
        U u = null;
        for (U x : users.values()) if (x.openid.equals(s(p, "openid")) && x.type == i(p, "type")) u = x;
        if (u == null) {
            u = new U();
            u.userid = nextId++;
            u.openid = s(p, "openid");
            u.type = i(p, "type");
            users.put(u.userid, u);
        }
        u.nickname = s(p, "nickname");
        u.head = s(p, "head_url");
        u.unionid = s(p, "unionid");
        u.location = s(p, "location");
        return user(roll(u));
    }

    private JsonObject modify(JsonObject p) {
        U u = need(p);
        u.qq = s(p, "qq");
        u.wechat = s(p, "wechat");
        u.phone = s(p, "phone");
        u.address = s(p, "address");
        return user(u);
    }

    private JsonObject addPoint(JsonObject p) {
        U u = need(p);
        String type = s(p, "ad_type"), code = s(p, "random_code");
        if (!HashUtils.hash(s(p, "userid") + s(p, "points") + type + s(p, "time")).equals(code) || !usedCodes.add(code)) {
            throw new No("积分校验失败，未能发放");
        }
        int pts = i(p, "points");
        String[] rule = "112".equals(type) ? AD_MV.split(";") : "113".equals(type) ? AD_QNM.split(";") : null;
        if (pts <= 0 || rule != null && ("112".equals(type) ? u.mv : u.qnm) >= Integer.parseInt(rule[0])) {
            throw new No("今日该任务的金币已领完，明天再来吧");
        }
        if ("112".equals(type)) u.mv++;
        if ("113".equals(type)) u.qnm++;
        earn(u, pts, 1005, s(p, "ad_name"), type, u.nickname);
        return user(u);
    }

    private JsonObject spend(JsonObject p) {
        U u = need(p);
        if (!HashUtils.hash(u.openid + u.userid + u.openid + u.openid + u.userid).equals(s(p, "random_code"))) {
            throw new No("校验失败，请重新操作");
        }
        int pts = i(p, "points"), kind = 1000 + i(p, "transType");
        if (kind < 1002 || kind > 1004) throw new No("交易类型有误");
        if (pts <= 0 || pts > u.cur) throw new No("金币不足");
        u.cur -= pts;
        record(u, kind, pts + "金币的商品", pts,
                obj("userNumber", u.phone, "billValue", kind == 1003 ? money(pts) : money(pts) + "元", "points", pts, "result", 0));
        return user(u);
    }

    private JsonObject draw(JsonObject p) {
        U u = need(p);
        int type = i(p, "type");
        if (type != 1 && type != 2) throw new No("抽奖类型有误");
        if (type == 2 && u.free > 0) {
            u.free--;
        } else if (u.cur < DRAW_COST) {
            throw new No("金币不足，先去赚点金币吧");
        } else {
            u.cur -= DRAW_COST;
        }
        String[] set = type == 1 ? BelsavioConfig.DRAW_LUCKY_POINTS : SCRATCH;
        String prize = set[rnd.nextInt(set.length)];
        int won;
        try {
            won = Integer.parseInt(prize.trim());
        } catch (NumberFormatException e) {
            won = 0;
        }
        if (won > 0) earn(u, won, 1002, type == 1 ? "幸运大转盘" : "刮刮卡", "", "");
        return obj("win_prize", prize, "left_free_times", type == 2 ? u.free : 0, "current_points", u.cur, "total_points", u.total);
    }

    private JsonObject share(JsonObject p) {
        U u = need(p);
        u.share++;
        earn(u, SHARE_REWARD, 1002, "分享", "", "");
        JsonObject o = user(u);
        o.addProperty("reward_points", SHARE_REWARD);
        return o;
    }

    private JsonObject invite(JsonObject p) {
        U u = need(p), by = null;
        String code = s(p, "inviteCode").trim();
        if (u.proxy != 0) throw new No("您已填写过邀请码，奖励只能领取一次");
        for (U x : users.values()) if (code.equalsIgnoreCase(InviteCodeUtils.fromUserId(x.userid))) by = x;
        if (by == null) throw new No("邀请码不存在，请检查后重新输入");
        if (by == u) throw new No("不能填写自己的邀请码");
        if (by.proxy == u.userid) throw new No("不能填写自己邀请的好友的邀请码");
        u.proxy = by.userid;
        earn(u, INVITE_REWARD, 1002, "邀请码奖励", "", "");
        earn(roll(by), INVITE_REWARD, 1003, "", "", u.nickname);
        return obj("json", INVITE_REWARD);
    }

    private JsonObject team(U u) {
        int second = 0;
        for (U x : users.values()) if (users.containsKey(x.proxy) && users.get(x.proxy).proxy == u.userid) second++;
        return obj("first_agent_num", String.valueOf(friends(u)), "second_agent_num", String.valueOf(second));
    }

    private int inviteIncome(U u) {
        int n = 0;
        for (R r : income) if (r.uid == u.userid && r.kind == 1003) n += r.o.get("points").getAsInt();
        return n;
    }

    private JsonObject rank(JsonObject p) {
        final int type = i(p, "type");
        if (type < 1 || type > 3) throw new No("排行类型有误");
        final Map<U, Integer> key = new HashMap<U, Integer>(), pts = new HashMap<U, Integer>();
        List<U> list = new ArrayList<U>();
        for (U u : users.values()) {
            roll(u);
            pts.put(u, type == 1 ? u.today : type == 2 ? inviteIncome(u) : u.total);
            key.put(u, type == 2 ? friends(u) : pts.get(u));
            if (key.get(u) > 0) list.add(u);
        }
        list.sort((a, b) -> key.get(a).equals(key.get(b)) ? pts.get(b) - pts.get(a) : key.get(b) - key.get(a));
        JsonArray a = new JsonArray();
        for (U u : list.subList(0, Math.min(50, list.size()))) {
            a.add(obj("nickname", u.nickname, "head_url", u.head, "points", String.valueOf(pts.get(u)), "friend_num", String.valueOf(friends(u))));
        }
        return obj("my_rank", list.indexOf(find(p)) + 1, "rank_list", a);
    }

    private JsonArray page(List<R> src, int uid, int kind, JsonObject p) {
        int rows = i(p, "rows") > 0 ? i(p, "rows") : 20, skip = (Math.max(1, i(p, "page")) - 1) * rows;
        JsonArray a = new JsonArray();
        for (R r : src) {
            if (r.uid == uid && (kind == 0 || r.kind == kind) && skip-- <= 0 && a.size() < rows) a.add(r.o);
        }
        return a;
    }

    private JsonObject history(R r) {
        JsonObject h = r.o.deepCopy();
        h.addProperty("money", r.o.get("money").getAsDouble());
        if (r.kind == 1001) h.add("alipay", JsonParser.parseString(s(r.o, "alipay")));
        return obj("history", h, "user", user(users.get(r.uid)));
    }

    private Object lastWithdraw(JsonObject p) {
        U u = need(p);
        for (R r : trade) if (r.uid == u.userid && r.kind == i(p, "type")) return history(r);
        return "[]";
    }

    private JsonObject withdraw(JsonObject p) {
        U u = need(p);
        int type = i(p, "type"), money, limit = level(u)[4];
        if (type != 1000 && type != 1001) throw new No("不支持的提现方式");
        if (s(p, "alipay").isEmpty() || s(p, "real_name").isEmpty()) throw new No("请填写完整的提现信息");
        try {
            money = Integer.parseInt(s(p, "money").trim());
        } catch (NumberFormatException e) {
            throw new No("提现金额须为整数");
        }
        for (R r : trade) {
            if (r.uid == u.userid && r.kind < 1002 && r.o.get("apply_type").getAsInt() == 0) throw new No("您有一笔提现正在审核中，请耐心等待");
        }
        if (money < limit) throw new No("提现金额不能少于" + limit + "元");
        if (money * 100 > u.cur) throw new No("可提现余额不足");
        JsonObject o = obj("alipay", s(p, "alipay"), "real_name", s(p, "real_name"), "money", String.valueOf(money), "apply_type", 0, "remark", "");
        if (type == 1001) {
            JsonObject wx = JsonParser.parseString(s(p, "alipay")).getAsJsonObject();
            o.addProperty("nickname", s(wx, "nickname"));
            o.addProperty("openid", s(wx, "openid"));
        }
        u.cur -= money * 100;
        return history(record(u, type, (type == 1000 ? "支付宝" : "微信") + "提现" + money + "元", money * 100, o));
    }

    private JsonArray lastExchange() {
        JsonArray a = new JsonArray();
        for (R r : trade) {
            if (a.size() == 10 || r.o.has("apply_type") && r.o.get("apply_type").getAsInt() == 2) continue;
            String nick = users.get(r.uid).nickname;
            a.add(obj("nickname", nick, "exchange_goods", r.goods, "spent_points", r.spent, "exchange_time", s(r.o, "create_time"),
                    "message", nick + " " + r.goods));
        }
        return a;
    }

    private JsonObject ads() {
        int paid = 0;
        for (U u : users.values()) paid += u.total;
        String[][] slides = {{"幸运大转盘", "LuckyPanActivity", "转一转，金币拿到手软", "1"}, {"刮刮卡", "GuaguaActivity", "每天免费刮" + FREE_SCRATCH + "次", "2"},
                {"邀请好友", "InviteFriendsActivity", "好友赚金币，你也有提成", "3"}, {"美女乐图", baseUrl() + "/h5/meinv/detail/1", "看美图赚金币", "5"},
                {"每日任务", "DailyTaskActivity", "完成每日任务领金币", "4"}};
        JsonArray one = new JsonArray(), two = new JsonArray();
        for (String[] s : slides) {
            (s[3].equals("4") ? two : one).add(obj("ad_title", s[0], "ad_url", s[1], "ad_intro", s[2], "ad_pic", baseUrl() + "/img/ad" + s[3] + ".png"));
        }
        return obj("ad_list_1", one, "ad_list_2", two, "notices", "已有" + users.size() + "位用户加入，累计发放" + paid + "金币");
    }

    private App app(JsonObject p) {
        for (App a : apps) if (a.id.equals(s(p, "app_id"))) return a;
        throw new No("该任务不存在");
    }

    private JsonObject app(App a, U u) {
        JsonObject step = new JsonObject();
        int done = u == null || !u.steps.containsKey(a.id) ? 0 : u.steps.get(a.id), total = 0, players = 0;
        for (int k = 1; k <= 4; k++) {
            step.addProperty("task_step_des_" + k, a.des[k - 1]);
            step.addProperty("task_step_points_" + k, a.pts[k - 1]);
            step.addProperty("task_step_done_" + k, k <= done ? 1 : 0);
            step.addProperty("task_step_time_" + k, a.secs[k - 1]);
            total += a.pts[k - 1];
        }
        for (U x : users.values()) if (x.steps.containsKey(a.id)) players++;
        return obj("app_id", a.id, "app_name", a.name, "app_package", a.pkg, "app_size", a.size, "app_intro", a.intro,
                "task_tip", "按步骤完成体验即可获得金币", "app_total_points", String.valueOf(total), "app_download_num", String.valueOf(players),
                "app_icon", baseUrl() + "/img/app" + a.id + ".png", "app_screenshot_1", baseUrl() + "/img/shot" + a.id + "_1.png",
                "app_screenshot_2", baseUrl() + "/img/shot" + a.id + "_2.png", "task_step", step.toString());
    }

    private JsonArray appList(JsonObject p) {
        JsonArray a = new JsonArray();
        for (App x : apps) a.add(app(x, find(p)));
        return a;
    }

    private JsonObject finishStep(JsonObject p) {
        U u = need(p);
        App a = app(p);
        int n = Integer.parseInt(s(p, "task_step").replace("task_step_done_", "")), done = u.steps.containsKey(a.id) ? u.steps.get(a.id) : 0;
        if (n < 1 || n > 4 || a.des[n - 1].isEmpty()) throw new No("任务步骤有误");
        if (n <= done) throw new No("该步骤已完成");
        if (n != done + 1) throw new No("请先完成前面的步骤");
        u.steps.put(a.id, n);
        earn(u, a.pts[n - 1], 1005, a.name, "", u.nickname);
        return app(a, u);
    }
}
