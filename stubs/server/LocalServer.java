package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement for the app's own servers, which cannot be reached from here: the ad-config server
 * (ad configuration, APK list, popup config, news, upgrade), the switch and weather server, the
 * ad-key server, APK downloads, the own api (ad coins and ad reports), the coin server, push id
 * reports, the action SDK's uploads, the speed test and the vendor's home page. One
 * loopback server answers all of them in the shapes the app parses and keeps their state; start()
 * points the app's server setting (system property app.server) at it.
 * It also stands in for WeChat's sign-in web API (/sns/*) and issues the codes of the WeChat stand-in.
 */
public final class LocalServer {

    private static LocalServer running;

    /** Switches of the limits server, by key. */
    public final Map<String, Boolean> switches = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The ad configuration (an entry of cnf.bzy.list) of each position. */
    public final Map<String, String> adConfigs = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The popup config (mdc, st, et, itv) of each popup id. */
    public final Map<String, String> popups = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The ad keys (entries of data) of each position id. */
    public final Map<String, String> adKeys = Collections.synchronizedMap(new LinkedHashMap<>());
    /** APK list entries, by package name. */
    public final Map<String, String> apks = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Coins of each device (aid). */
    public final Map<String, Integer> coins = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Sign-ins of each device: the days it signed in, in order (ISO dates). */
    public final Map<String, List<String>> signIns = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Meal and sleep subsidies claimed by each device, as "date meal" ("2026-12-12 lunch", "2026-12-12 sleep"); a doubled one ends in " x2". */
    public final Map<String, List<String>> meals = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The WeChat openid each device bound with wx_login. */
    public final Map<String, String> openids = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Withdrawals the coin server granted: aid, openid and amount. */
    public final List<String> withdrawals = Collections.synchronizedList(new ArrayList<>());
    /** Every report the app sent: path and parameters. */
    public final List<String> reports = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The action SDK's uploads (/sdk): the decoded data of each, {"info":…,"actions":[…]}. */
    public final List<String> actionUploads = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The coin server's time (meal windows, sign-in days); tests may set it. */
    public volatile java.time.Clock clock = java.time.Clock.systemDefaultZone();

    /** WeChat (/sns/*): its users' userinfo JSON by openid, and the codes and access tokens it issued with their openid. */
    public final Map<String, String> wxUsers = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Map<String, String> wxCodes = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Map<String, String> wxTokens = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The openid of the account signed in to WeChat on this phone. */
    public volatile String wxAccount = "o_wx_user1";

    /** News channels (entries of list: id, title and an optional ad position), by id. */
    public final Map<String, String> newsChannels = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The news items (entries of list) each channel has yet to hand out; each call takes the next NEWS_BATCH. */
    public final Map<String, List<String>> news = Collections.synchronizedMap(new LinkedHashMap<>());
    private static final int NEWS_BATCH = 4;

    public final String url;
    private final HttpServer http;

    private LocalServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        switches.put("yd_inside_ad", true);
        switches.put("yd_inside_function", true);
        adConfigs.put("POS00045", "{\"interaction_type\":\"sdk\",\"sdk_co\":\"jrt-fs video\",\"sdk_posid\":\"945000045\",\"title\":\"全屏视频\"}");
        adConfigs.put("POS00046", "{\"interaction_type\":\"get_prize\",\"get_prize\":0.3,\"have_prize\":12.5,\"cash_point\":20,\"title\":\"红包\"}");
        adConfigs.put("POS00047", "{\"interaction_type\":\"get_cash\",\"memo\":\"满20元可提现<br>1-3个工作日到账\",\"have_prize\":12.5,\"title\":\"提现\",\"desc\":\"提现码 8F3K2\"}");
        wxUser(wxAccount, "微信用户", "深圳", 1);
        defaultNews();
    }

    /** Two channels of eight items each, by turns text, one image and three images; 热点 has feed ads (POS00050). */
    private void defaultNews() {
        adConfigs.put("POS00050", "{\"interaction_type\":\"sdk\",\"sdk_co\":\"jrt-xx3\",\"sdk_posid\":\"945000050\",\"title\":\"信息流\"}");
        newsChannels.put("hot", "{\"id\":\"hot\",\"title\":\"热点\",\"position\":\"POS00050\"}");
        newsChannels.put("tech", "{\"id\":\"tech\",\"title\":\"科技\"}");
        for (String channel : newsChannels.keySet()) {
            List<String> items = new ArrayList<>();
            for (int i = 1; i <= 8; i++) {
                StringBuilder images = new StringBuilder();
                for (int j = 0; j < new int[] {0, 1, 3}[i % 3]; j++) images.append(j == 0 ? "" : ",").append(quote(url + "img/" + i + "-" + j + ".png"));
                items.add("{\"title\":" + quote(channel + " 新闻 " + i) + ",\"url\":" + quote(url + "news/" + channel + "/" + i + ".html")
                        + ",\"time\":\"10:0" + i + "\",\"media\":\"新闻\",\"images\":[" + images + "]}");
            }
            news.put(channel, items);
        }
    }

    /** Starts the server once per process and points the app at it; returns its URL. */
    public static synchronized LocalServer start() {
        if (running == null) {
            try {
                running = new LocalServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("app.server", running.url);
        }
        return running;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        // The speed test server: its bodies are raw bytes, not form data.
        if (path.startsWith("/speedtest/")) {
            speedTest(exchange, path);
            return;
        }
        // The vendor's web site, whose home page the feedback screen opens.
        if (path.equals("/")) {
            send(exchange, 200, "<html><body><h1>Feedback</h1></body></html>".getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
            return;
        }
        if (path.equals("/sdk")) {
            actionUpload(exchange);
            return;
        }
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        String prcs = params.getOrDefault("prcs", "");
        String body;
        int status = 200;
        if (path.startsWith("/ip/")) {
            body = adConfigServer(prcs, params);
        } else if (path.equals("/index.php") && prcs.equals("switch")) {
            reports.add(path + " " + params);
            body = "{\"ri\":600000,\"cnf\":{\"switch\":{\"ret\":" + object(switches) + "}}}";
        } else if (path.equals("/index.php") && prcs.equals("weather")) {
            body = "{\"weather\":" + quote(WEATHER) + "}";
        } else if (path.equals("/adkey/list")) {
            body = adKeys(params);
        } else if (path.startsWith("/apk/")) {
            send(exchange, 200, ("APK " + path).getBytes(StandardCharsets.UTF_8), "application/vnd.android.package-archive");
            return;
        } else if (path.startsWith("/ad_platform/") || path.endsWith("client_report.php") || path.equals("/push/PushIdRpt.php")) {
            reports.add(path + " " + params);
            body = "{\"code\":0,\"msg\":\"ok\"}";
        } else if (path.equals("/sign/adconfig.php")) {
            body = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"ad_coin\":\"100\"}}";
        } else if (path.equals("/sign/adfinished.php")) {
            int got = params.getOrDefault("type", "").equals("again_ad") ? 50 : 100;
            coins.merge(params.getOrDefault("aid", ""), got, Integer::sum);
            body = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"ad_coin\":\"" + got + "\"}}";
        } else if (path.startsWith("/sns/")) {
            body = weChat(path, params);
        } else if (path.startsWith("/coin/")) {
            body = coinServer(path, params);
            if (body == null) {
                status = 404;
                body = "{\"code\":404,\"msg\":\"no such path\"}";
            }
        } else {
            status = 404;
            body = "{\"code\":404,\"msg\":\"no such path\"}";
        }
        send(exchange, status, body.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    /** The speed test picture: 4 MiB of random bytes. */
    private static final byte[] SPEED_TEST_PICTURE = new byte[4 << 20];

    static {
        new java.util.Random(4000).nextBytes(SPEED_TEST_PICTURE);
    }

    /** The speed test: the picture to download, and an upload that answers how many bytes it got. */
    private void speedTest(HttpExchange exchange, String path) throws IOException {
        if (path.equals("/speedtest/random4000x4000.jpg")) {
            send(exchange, 200, SPEED_TEST_PICTURE, "image/jpeg");
        } else if (path.equals("/speedtest/upload.php")) {
            int size = readAll(exchange.getRequestBody()).length;
            send(exchange, 200, ("{\"size\":" + size + "}").getBytes(StandardCharsets.UTF_8), "application/json");
        } else {
            send(exchange, 404, "{\"code\":404,\"msg\":\"no such path\"}".getBytes(StandardCharsets.UTF_8), "application/json");
        }
    }

    /** An action upload: a JSON body whose data is the Base64 of the actions and the device info. */
    private void actionUpload(HttpExchange exchange) throws IOException {
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String answer;
        try {
            String data = com.google.gson.JsonParser.parseString(body).getAsJsonObject().get("data").getAsString();
            actionUploads.add(new String(java.util.Base64.getDecoder().decode(data), StandardCharsets.UTF_8));
            answer = "{\"code\":0,\"msg\":\"ok\"}";
        } catch (RuntimeException e) {
            answer = "{\"code\":1,\"msg\":\"bad upload\"}";
        }
        send(exchange, 200, answer.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    /** Coins a report of each type gives (sign and click_coin follow their own rules). */
    private static final Map<String, Integer> REPORT_COINS = Map.of(
            "watch_video", 100, "speedup:phone", 50, "speedup:net", 50, "sign_7", 70, "watch_news", 20,
            "share", 200, "sign_300", 300, "subsidy_eat", 50, "subsidy_sleep", 50);
    /** Coins of the n-th consecutive sign-in day, 1 to 7. */
    private static final int[] SIGN_COINS = {100, 200, 300, 400, 500, 600, 1000};
    private static final String[] MEALS = {"breakfast", "lunch", "dinner", "supper"};
    /** Start and end hour of each meal's subsidy time. */
    private static final int[][] MEAL_HOURS = {{5, 9}, {11, 14}, {17, 20}, {21, 24}};

    /** The coin server (/coin/*): balances, sign-ins, meal subsidies, withdrawals; null for an unknown path. */
    private String coinServer(String path, Map<String, String> params) {
        String aid = params.getOrDefault("aid", "");
        java.time.LocalDateTime now = java.time.LocalDateTime.now(clock);
        String today = now.toLocalDate().toString();
        switch (path) {
            case "/coin/info.php": {
                int total = coins.getOrDefault(aid, 0);
                return ok("{\"cnf\":{\"ball_rule\":{\"balls\":{\"1\":10,\"2\":20,\"3\":30,\"4\":50},\"multiple\":2},\"withdraw_coin\":3000},"
                        + "\"info\":{\"total_coin_num\":" + total + ",\"total_money\":" + money(total) + "}}");
            }
            case "/coin/signinfo.php": {
                boolean signed = today.equals(lastSignIn(aid));
                int streak = streak(aid, now.toLocalDate());
                // Today's card in the week: today counts whether or not it is signed yet.
                int day = ((signed ? streak : streak + 1) - 1) % SIGN_COINS.length + 1;
                int coin = SIGN_COINS[day - 1];
                return ok("{\"info\":{\"coin_num\":" + coin + ",\"count\":" + day + ",\"money\":" + money(coin)
                        + ",\"multiple\":2},\"is_sign\":" + (signed ? 1 : 0) + "}");
            }
            case "/coin/taskinfo.php": {
                StringBuilder coinsJson = new StringBuilder();
                StringBuilder flags = new StringBuilder();
                for (int i = 0; i < MEALS.length; i++) {
                    String sep = i == 0 ? "" : ",";
                    coinsJson.append(sep).append(quote(MEALS[i])).append(':').append(REPORT_COINS.get("subsidy_eat"));
                    int flag = claimed(aid, today + " " + MEALS[i]) ? 1 : now.getHour() >= MEAL_HOURS[i][1] ? -1 : 0;
                    flags.append(sep).append(quote(MEALS[i])).append(':').append(flag);
                }
                return ok("{\"coins\":{" + coinsJson + "},\"flag\":{" + flags + "}}");
            }
            case "/coin/report.php":
                reports.add(path + " " + params);
                return report(aid, params, now);
            case "/coin/withdraw.php": {
                reports.add(path + " " + params);
                float money = Float.parseFloat(params.getOrDefault("money", "0"));
                int cost = Math.round(money * 10000);
                String openid = params.getOrDefault("openid", "");
                if (!wxUsers.containsKey(openid)) return error(2, "请先绑定微信");
                synchronized (coins) {
                    if (cost <= 0 || coins.getOrDefault(aid, 0) < cost) return error(1, "金币不足");
                    coins.merge(aid, -cost, Integer::sum);
                }
                withdrawals.add(aid + " " + openid + " " + money);
                int total = coins.getOrDefault(aid, 0);
                return ok("{\"money\":" + money + ",\"total_coin_num\":" + total + ",\"total_money\":" + money(total) + "}");
            }
            case "/coin/wx_login.php":
                reports.add(path + " " + params);
                openids.put(aid, params.getOrDefault("openid", ""));
                return ok("null");
            default:
                return null;
        }
    }

    /** Adds a WeChat user. */
    public void wxUser(String openid, String nickname, String city, int sex) {
        wxUsers.put(openid, "{\"openid\":" + quote(openid) + ",\"nickname\":" + quote(nickname) + ",\"sex\":" + sex
                + ",\"city\":" + quote(city) + ",\"headimgurl\":\"\"}");
    }

    /** WeChat signs its phone account in for an app: the one-time code it hands the app. */
    public String wxCode() {
        String code = java.util.UUID.randomUUID().toString();
        wxCodes.put(code, wxAccount);
        return code;
    }

    /** WeChat's web API: a code for an access token, the token for its user's profile. */
    private String weChat(String path, Map<String, String> params) {
        switch (path) {
            case "/sns/oauth2/access_token": {
                // A code works only once, as in WeChat, but here it never lapses, while WeChat's
                // lapse after five minutes. The appid, secret and grant_type that WeChat checks go
                // unchecked here.
                String openid = wxCodes.remove(params.getOrDefault("code", ""));
                if (openid == null) return "{\"errcode\":40029,\"errmsg\":\"invalid code\"}";
                String token = java.util.UUID.randomUUID().toString();
                // The token never lapses here, though expires_in says 7200 seconds, after which
                // WeChat's lapse. No refresh_token is issued, unlike WeChat.
                wxTokens.put(token, openid);
                return "{\"access_token\":" + quote(token) + ",\"expires_in\":7200,\"openid\":" + quote(openid)
                        + ",\"scope\":\"snsapi_userinfo\"}";
            }
            case "/sns/userinfo": {
                String openid = params.getOrDefault("openid", "");
                boolean valid = openid.equals(wxTokens.get(params.getOrDefault("access_token", "")));
                return valid ? wxUsers.get(openid) : "{\"errcode\":40001,\"errmsg\":\"invalid credential\"}";
            }
            default:
                return "{\"errcode\":404,\"errmsg\":\"no such path\"}";
        }
    }

    /** A coin report: adds the type's coins to the device's balance and answers its new totals. */
    private String report(String aid, Map<String, String> params, java.time.LocalDateTime now) {
        String type = params.getOrDefault("type", "");
        String today = now.toLocalDate().toString();
        boolean doubled = "1".equals(params.get("is_double"));
        int got;
        int count = 0;
        switch (type) {
            case "sign": {
                List<String> days = signIns.computeIfAbsent(aid, k -> Collections.synchronizedList(new ArrayList<>()));
                if (today.equals(lastSignIn(aid))) return error(1, "今天已经签到过了");
                days.add(today);
                count = streak(aid, now.toLocalDate());
                got = SIGN_COINS[(count - 1) % SIGN_COINS.length] * (doubled ? 2 : 1);
                break;
            }
            case "click_coin": {
                Integer ball = Map.of("1", 10, "2", 20, "3", 30, "4", 50).get(params.getOrDefault("number", ""));
                if (ball == null) return error(1, "金币已被领取");
                got = ball * (doubled ? 2 : 1);
                break;
            }
            case "subsidy_eat":
            case "subsidy_sleep": {
                String meal = type.equals("subsidy_sleep") ? "sleep" : null;
                for (int i = 0; i < MEALS.length && meal == null; i++) {
                    if (now.getHour() >= MEAL_HOURS[i][0] && now.getHour() < MEAL_HOURS[i][1]) meal = MEALS[i];
                }
                if (meal == null) return error(1, "现在不是吃饭补贴时间");
                String key = today + " " + meal + (doubled ? " x2" : "");
                if (claimed(aid, key)) return error(1, "已经领取过了");
                meals.computeIfAbsent(aid, k -> Collections.synchronizedList(new ArrayList<>())).add(key);
                got = REPORT_COINS.get(type) * (doubled ? 2 : 1);
                break;
            }
            case "sign_7":
                if (today.equals(lastSignIn(aid))) return error(1, "今天已经签到过了");
                // The week's coins are paid like the other reports.
            default: {
                Integer coin = REPORT_COINS.get(type);
                if (coin == null) return error(1, "未知的任务");
                got = coin * (doubled ? 2 : 1);
            }
        }
        int total = coins.merge(aid, got, Integer::sum);
        return ok("{\"coin_num\":" + got + ",\"count\":" + count + ",\"money\":" + money(got)
                + ",\"total_coin_num\":" + total + ",\"total_money\":" + money(total) + ",\"is_finished\":1}");
    }

    private String lastSignIn(String aid) {
        List<String> days = signIns.get(aid);
        return days == null || days.isEmpty() ? null : days.get(days.size() - 1);
    }

    /** Consecutive sign-in days up to today (or up to yesterday when today is not signed yet). */
    private int streak(String aid, java.time.LocalDate today) {
        List<String> days = signIns.getOrDefault(aid, List.of());
        java.time.LocalDate day = today.toString().equals(lastSignIn(aid)) ? today : today.minusDays(1);
        int n = 0;
        for (int i = days.size() - 1; i >= 0 && days.get(i).equals(day.toString()); i--, day = day.minusDays(1)) n++;
        return n;
    }

    private boolean claimed(String aid, String key) {
        List<String> list = meals.get(aid);
        return list != null && list.contains(key);
    }

    private static String ok(String data) {
        return "{\"code\":0,\"msg\":\"ok\",\"data\":" + data + "}";
    }

    private static String error(int code, String msg) {
        return "{\"code\":" + code + ",\"msg\":" + quote(msg) + ",\"data\":null}";
    }

    private String adConfigServer(String prcs, Map<String, String> params) {
        switch (prcs) {
            case "adconf":
                String conf = adConfigs.get(params.get("pos"));
                return "{\"cnf\":{\"bzy\":{\"list\":[" + (conf == null ? "" : conf) + "]}}}";
            case "apklist":
                List<String> list = new ArrayList<>();
                String asked = params.getOrDefault("pkgs", "");
                synchronized (apks) {
                    apks.forEach((pkg, apk) -> {
                        if (!asked.contains("\"" + pkg + "\"")) list.add(apk);
                    });
                }
                return "{\"cnf\":{\"bzy\":{\"list\":[" + String.join(",", list) + "]}}}";
            case "qdyy":
                StringBuilder sb = new StringBuilder();
                synchronized (popups) {
                    popups.forEach((pid, popup) -> sb.append(sb.length() == 0 ? "" : ",").append(quote(pid))
                            .append(":{\"popup\":").append(quote(popup)).append('}'));
                }
                return "{\"ri\":60000,\"cnf\":{\"bzyyt\":{" + sb + "}}}";
            case "upgrade":
                return "{\"cnf\":{\"cmver\":{\"versioncode\":114,\"versionname\":\"1.1.4\",\"notice\":\"修复已知问题\",\"force\":false,\"uri\":\""
                        + url + "apk/upgrade.apk\"}}}";
            case "news_channels":
                synchronized (newsChannels) {
                    return "{\"list\":[" + String.join(",", newsChannels.values()) + "]}";
                }
            case "news":
                List<String> batch = new ArrayList<>();
                synchronized (news) {
                    List<String> items = news.getOrDefault(params.getOrDefault("channel", ""), new ArrayList<>());
                    while (!items.isEmpty() && batch.size() < NEWS_BATCH) batch.add(items.remove(0));
                }
                return "{\"list\":[" + String.join(",", batch) + "]}";
            default:
                return "{}";
        }
    }

    private String adKeys(Map<String, String> params) {
        String time = params.getOrDefault("time", "");
        if (!md5("YOUR_SIGN_SALT" + time).equals(params.get("sign"))) {
            return "{\"code\":1,\"msg\":\"bad sign\",\"data\":null}";
        }
        String keys = adKeys.get(params.get("pos_id"));
        return "{\"code\":0,\"msg\":\"ok\",\"data\":[" + (keys == null ? "" : keys) + "]}";
    }

    private static final String WEATHER = "{\"province_name\":\"广东\",\"py_province\":\"guangdong\",\"city_name\":\"深圳\","
            + "\"py_city\":\"shenzhen\",\"state_detailed\":\"多云\",\"tem1\":\"29\",\"tem2\":\"22\",\"tem_now\":\"26\","
            + "\"wind_state\":\"东南风2级\",\"humidity\":\"68%\",\"city_code\":\"101280601\",\"time_at\":\"10:00\","
            + "\"created_at\":\"2026-12-12 10:00:00\",\"updated_at\":\"2026-12-12 10:00:00\",\"distance\":3}";

    private static String money(int coins) {
        return String.valueOf(coins / 10000f);
    }

    private static String object(Map<String, Boolean> map) {
        StringBuilder sb = new StringBuilder("{");
        synchronized (map) {
            map.forEach((k, v) -> sb.append(sb.length() == 1 ? "" : ",").append(quote(k)).append(':').append(v));
        }
        return sb.append('}').toString();
    }

    private static String quote(String s) {
        return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) return map;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
