package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the app's servers, which can't be reached from here: the customer REST API, the
 * PDF report service and the live notification socket, all on 127.0.0.1. It answers every
 * endpoint the app calls from the data file it ships (data.json), checks passwords, SMS codes and
 * tokens (401 without a valid one), pages and filters as the request models say, keeps what the app
 * changes while it runs, and draws PDF reports from the data (Pdf).
 */
public final class StandInServer {
    private static StandInServer running;

    private final MockWebServer server = new MockWebServer();
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
    private final SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
    private final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
    private JsonObject data;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> down = new TreeSet<>();
    private final Map<String, String> verifications = new HashMap<>();
    private final List<JsonObject> bindings = new ArrayList<>();
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    private int heartbeats;

    /** The server of this process, started on first use with fresh data. */
    public static synchronized StandInServer get() {
        if (running == null) {
            running = new StandInServer();
            running.start();
        }
        return running;
    }

    private void start() {
        reset();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                try {
                    return answer(request);
                } catch (RuntimeException e) {
                    // Any exception inside answer, such as a missing row from find or an absent
                    // body field, becomes a 500 whose body is the exception text.
                    return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
                }
            }
        });
        try {
            // Port 0 lets the system pick a free port, so url() and socketUrl() are only known
            // after start.
            server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Back to the shipped data: no sessions, codes, bindings or recorded requests. */
    public synchronized void reset() {
        try (InputStreamReader in = new InputStreamReader(
                StandInServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        tokens.clear();
        codes.clear();
        verifications.clear();
        bindings.clear();
        down.clear();
        requests.clear();
        heartbeats = 0;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    public String socketUrl() {
        return "http://127.0.0.1:" + server.getPort() + "/rtc";
    }

    // ---- what a test or the start command may look at or do, as the real server's operators could

    /** The last SMS code sent to a phone. */
    public synchronized String codeSentTo(String phone) {
        return codes.get(phone);
    }

    /** Requests to this path answer 503 until the next reset, as while that service is down. */
    public synchronized void takeDown(String path) {
        down.add(path);
    }

    /** Every issued token stops being valid, as when sessions expire. */
    public synchronized void expireSessions() {
        tokens.clear();
    }

    public synchronized List<JsonObject> bindings() {
        return new ArrayList<>(bindings);
    }

    public synchronized boolean isRead(String notificationId) {
        return find("notifications", "id", notificationId).get("read").getAsBoolean();
    }

    public List<RecordedRequest> requests() {
        return new ArrayList<>(requests);
    }

    public synchronized int heartbeats() {
        return heartbeats;
    }

    /** Sends a notify message to every open socket, in the shape the app parses. */
    public void push(String notifyCode, String infoCode) {
        JsonObject notify = new JsonObject();
        notify.addProperty("notifyCode", notifyCode);
        notify.addProperty("infoCode", infoCode);
        notify.add("schoolsList", new JsonArray());
        notify.add("batchCodeList", new JsonArray());
        String text = gson.toJson(envelope(200, notify, "notify"));
        for (WebSocket socket : sockets) {
            socket.send(text);
        }
    }

    public int openSockets() {
        return sockets.size();
    }

    // ---- the endpoints

    private synchronized MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        if (path.equals("/rtc")) {
            return new MockResponse().withWebSocketUpgrade(socketListener());
        }
        // The down set is checked before the body is read and before auth, so a down path answers
        // 503 even without a token.
        if (down.contains(path)) {
            return new MockResponse().setResponseCode(503);
        }
        JsonObject body = readBody(request);
        switch (path) {
            case "/sms/login":
                return login(body);
            case "/sms/selectedLogin":
                return selectedLogin(body);
            case "/sms/sendPhoneCode":
                sendCode(body.get("phoneNo").getAsString());
                return ok(null);
            case "/sms/resendVerifyCode":
                return resendVerifyCode(body);
            case "/sms/retrievalCredential":
                return retrievalCredential(body);
            case "/sms/v1/customer/appVersion/get":
                return ok(version());
            case "/download/app.apk":
                return new MockResponse().setBody(new Buffer().write(Apk.build()));
            default:
                break;
        }
        JsonObject user = user(request);
        if (user == null) {
            return new MockResponse().setResponseCode(401).setBody("{\"error\":\"unauthorized\"}");
        }
        Set<Integer> projects = projects(user, request.getHeader("projectId"));
        if (path.startsWith("/common/") || path.equals("/sms/v1/customer/invoiceUser/download")) {
            byte[] pdf = Pdf.report(path, url, data, projects);
            return pdf == null ? new MockResponse().setResponseCode(404)
                    : new MockResponse().setHeader("Content-Type", "application/pdf").setBody(new Buffer().write(pdf));
        }
        if (path.startsWith("/sms/v1/customer/notification/mark/")) {
            find("notifications", "id", path.substring(path.lastIndexOf('/') + 1)).addProperty("read", true);
            return ok(null);
        }
        if (path.startsWith("/sms/v1/customer/project/getByUsername/")) {
            JsonObject result = new JsonObject();
            result.addProperty("title", user.get("projectTitle").getAsString());
            result.addProperty("username", user.get("username").getAsString());
            result.addProperty("background", "");
            result.addProperty("logo", "");
            result.addProperty("createDate", "2026-01-01");
            result.addProperty("moduleSize", projects.size());
            return ok(result);
        }
        switch (path) {
            case "/sms/userInfo":
                return ok(userInfo(user));
            case "/sms/v1/customer/equipmentStatus/error":
                return ok(errorStatus(projects));
            case "/sms/v1/customer/equipment/connectedStatus/stats":
                return ok(connectedStatus(projects));
            case "/sms/v1/customer/equipment/query":
                return ok(page(equipmentQuery(body, projects), body.get("pageIndex").getAsInt(), body.get("pageSize").getAsInt()));
            case "/sms/v1/customer/equipment/search":
                return ok(page(filter("equipment", projects, e -> matches(e, string(body, "searchKey"),
                        "equipmentName", "equipmentNo", "buildingName")), body.get("pageIndex").getAsInt(), body.get("pageSize").getAsInt()));
            case "/sms/v1/customer/callback/list/unfinished":
                return ok(page(filter("callbacks", projects, c -> !c.get("finished").getAsBoolean()),
                        body.get("pageIndex").getAsInt(), body.get("pageSize").getAsInt()));
            case "/sms/v1/customer/maintenance/list":
                return ok(page(maintenanceList(body, projects), body.get("pageIndex").getAsInt(), body.get("pageSize").getAsInt()));
            case "/sms/v1/customer/maintenance/search":
                return ok(page(filter("maintenance", projects, m -> matches(m, string(body, "keyword"),
                        "equipmentName", "equipmentNo", "jobNo")).stream().map(this::job).collect(Collectors.toList()),
                        body.get("pageIndex").getAsInt(), body.get("pageSize").getAsInt()));
            case "/sms/v1/customer/maintenance/statusStatistic":
                return ok(statusStatistic(body, projects));
            case "/sms/v1/customer/project/search":
                return ok(projectSearch(body, user, Integer.parseInt(url.queryParameter("pageIndex")),
                        Integer.parseInt(url.queryParameter("pageSize"))));
            case "/sms/v1/customer/project/limit":
                return ok(user.get("projectLimit"));
            case "/sms/v1/customer/notification/unreadStatistic":
                return ok(unread(projects));
            case "/sms/v1/customer/announcement/markAllRead":
                for (JsonObject n : filter("notifications", projects, n -> "announcement".equals(n.get("type").getAsString()))) {
                    n.addProperty("read", true);
                }
                return ok(null);
            case "/sms/v1/customer/userInfo/needSignCount":
                return ok(data.get("signCount"));
            case "/sms/v1/customer/equipmentInspection/notice":
                return ok(data.getAsJsonObject("notices").get("yearCheck"));
            case "/sms/v1/customer/sapTdContract/notice":
                return ok(data.getAsJsonObject("notices").get("contract"));
            case "/sms/v1/customer/jaliasbind/binding":
                body.addProperty("user", user.get("username").getAsString());
                bindings.add(body);
                return ok(null);
            default:
                return new MockResponse().setResponseCode(404);
        }
    }

    private MockResponse login(JsonObject body) {
        String type = string(body, "type");
        if ("code".equals(type)) {
            String phone = string(body, "phoneNo");
            if (!string(body, "code").equals(codes.get(phone))) {
                return fail("验证码错误");
            }
            List<JsonObject> users = filter("users", null, u -> phone.equals(u.get("phone").getAsString()));
            if (users.isEmpty()) {
                return fail("该手机号未注册");
            }
            // A phone shared by several users gets no token yet. The usernames let the app call
            // /sms/selectedLogin, which checks the same code again.
            if (users.size() > 1) {
                JsonObject result = loginResult(null);
                result.addProperty("selectRequired", true);
                JsonArray selectable = new JsonArray();
                for (JsonObject u : users) {
                    JsonObject item = new JsonObject();
                    item.addProperty("username", u.get("username").getAsString());
                    item.addProperty("nickName", u.get("nickName").getAsString());
                    selectable.add(item);
                }
                result.add("selectableUsers", selectable);
                return ok(result);
            }
            return ok(loginResult(users.get(0)));
        }
        JsonObject user = findOrNull("users", "username", string(body, "username"));
        if (user == null || !user.get("password").getAsString().equals(string(body, "password"))) {
            return fail("用户名或者密码错误");
        }
        // The code goes to the user's stored phone. serialNo ties resendVerifyCode and
        // retrievalCredential to this user, and retrievalCredential removes it only once the code
        // matches.
        if (user.get("needVerify").getAsBoolean()) {
            String serialNo = UUID.randomUUID().toString();
            verifications.put(serialNo, user.get("username").getAsString());
            sendCode(user.get("phone").getAsString());
            JsonObject result = loginResult(null);
            result.addProperty("needVerify", true);
            result.addProperty("serialNo", serialNo);
            result.addProperty("phone", masked(user.get("phone").getAsString()));
            return ok(result);
        }
        return ok(loginResult(user));
    }

    /** After a shared phone's code login: the chosen user, with the password or code given before. */
    private MockResponse selectedLogin(JsonObject body) {
        JsonObject user = findOrNull("users", "username", string(body, "username"));
        if (user == null) {
            return fail("用户不存在");
        }
        boolean byCode = "code".equals(string(body, "type"))
                && string(body, "code").equals(codes.get(user.get("phone").getAsString()));
        boolean byPassword = user.get("password").getAsString().equals(string(body, "password"));
        return byCode || byPassword ? ok(loginResult(user)) : fail("验证码错误");
    }

    private MockResponse resendVerifyCode(JsonObject body) {
        String username = verifications.get(string(body, "serialNo"));
        if (username == null) {
            return fail("验证已失效，请重新登录");
        }
        sendCode(find("users", "username", username).get("phone").getAsString());
        return ok(new JsonObject());
    }

    private MockResponse retrievalCredential(JsonObject body) {
        String username = verifications.get(string(body, "serialNo"));
        if (username == null) {
            return fail("验证已失效，请重新登录");
        }
        JsonObject user = find("users", "username", username);
        if (!string(body, "verifyCode").equals(codes.get(user.get("phone").getAsString()))) {
            return fail("验证码错误");
        }
        verifications.remove(string(body, "serialNo"));
        return ok(loginResult(user));
    }

    private void sendCode(String phone) {
        // No SMS leaves the process. A six-digit, zero-padded code (42 becomes "000042") is only
        // stored per phone, replacing any earlier one, and is read back through codeSentTo.
        codes.put(phone, String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000)));
    }

    private JsonObject loginResult(JsonObject user) {
        JsonObject result = new JsonObject();
        // A null user gives empty token fields and adds nothing to tokens, so such a result cannot
        // authenticate later requests.
        String token = user == null ? "" : UUID.randomUUID().toString();
        if (user != null) {
            tokens.put(token, user.get("username").getAsString());
        }
        result.addProperty("access_token", token);
        result.addProperty("expires_in", 1_296_000);
        result.addProperty("jti", UUID.randomUUID().toString());
        result.addProperty("refresh_token", user == null ? "" : UUID.randomUUID().toString());
        result.addProperty("scope", "app");
        result.addProperty("token_type", "bearer");
        result.addProperty("phone", user == null ? "" : masked(user.get("phone").getAsString()));
        result.addProperty("needVerify", false);
        result.addProperty("serialNo", "");
        result.addProperty("username", user == null ? "" : user.get("username").getAsString());
        result.addProperty("selectRequired", false);
        result.add("selectableUsers", new JsonArray());
        return result;
    }

    private JsonObject userInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        info.add("authority", user.get("authority"));
        JsonObject u = new JsonObject();
        for (String key : new String[]{"username", "nickName", "phone", "email", "userType", "customerType"}) {
            u.add(key, user.get(key));
        }
        u.addProperty("password", "");
        u.addProperty("createDate", "2026-01-01");
        u.addProperty("enabled", 1);
        info.add("user", u);
        info.add("userType", user.get("userType"));
        info.add("customerType", user.get("customerType"));
        return info;
    }

    private JsonObject version() {
        JsonObject version = data.getAsJsonObject("version").deepCopy();
        String link = version.get("downloadUrl").getAsString();
        if (link.startsWith("/")) {
            version.addProperty("downloadUrl", "http://127.0.0.1:" + server.getPort() + link);
        }
        return version;
    }

    private JsonObject errorStatus(Set<Integer> projects) {
        List<JsonObject> equipment = filter("equipment", projects, e -> true);
        JsonObject status = new JsonObject();
        status.addProperty("elevatorCount", equipment.stream().filter(e -> !isEscalator(e)).count());
        status.addProperty("elevatorErrorCount", equipment.stream().filter(e -> !isEscalator(e) && isFault(e)).count());
        status.addProperty("escalatorCount", equipment.stream().filter(this::isEscalator).count());
        status.addProperty("escalatorErrorCount", equipment.stream().filter(e -> isEscalator(e) && isFault(e)).count());
        return status;
    }

    private JsonObject connectedStatus(Set<Integer> projects) {
        List<JsonObject> equipment = filter("equipment", projects, e -> true);
        JsonObject stats = new JsonObject();
        stats.addProperty("onlineCount", equipment.stream().filter(e -> installed(e) && online(e)).count());
        stats.addProperty("offlineCount", equipment.stream().filter(e -> installed(e) && !online(e)).count());
        stats.addProperty("unregisteredCount", equipment.stream().filter(e -> !installed(e)).count());
        stats.addProperty("allCount", equipment.size());
        return stats;
    }

    /** errorStatus "0"/"1" = normal/fault; cubeInstalled "1"/"0" = online/offline, "2" = all. */
    private List<JsonObject> equipmentQuery(JsonObject body, Set<Integer> projects) {
        String errorStatus = string(body, "errorStatus");
        String online = string(body, "cubeInstalled");
        String key = string(body, "key");
        // cubeInstalled "1" keeps installed, online rows and "0" keeps installed, offline rows.
        // Any other value, including "2" or an absent field, keeps all rows, so rows that are not
        // installed only appear then.
        return filter("equipment", projects, e -> (errorStatus.isEmpty() || errorStatus.equals(e.get("errorStatus").getAsString()))
                && ("1".equals(online) ? installed(e) && online(e) : !"0".equals(online) || installed(e) && !online(e))
                && matches(e, key, "equipmentName", "equipmentNo", "buildingName"));
    }

    private List<JsonObject> maintenanceList(JsonObject body, Set<Integer> projects) {
        Date from = parse(time, string(body, "from"));
        Date to = parse(time, string(body, "to"));
        Set<String> statuses = statuses(string(body, "jobStatus"));
        return filter("maintenance", projects, m -> statuses.isEmpty() || statuses.contains(m.get("jobStatus").getAsString()))
                .stream().map(this::job).filter(m -> {
                    // Both ends of the range are inclusive. job() computes dates relative to
                    // today, so the same data matches different ranges on different days.
                    Date at = parse(time, m.get("maintenanceDate").getAsString().replace('T', ' '));
                    return !at.before(from) && !at.after(to);
                }).collect(Collectors.toList());
    }

    /** Statuses per day from "from" up to (not including) "to". */
    private Map<String, List<String>> statusStatistic(JsonObject body, Set<Integer> projects) {
        String from = string(body, "from");
        String to = string(body, "to");
        Set<String> statuses = statuses(string(body, "jobStatus"));
        Map<String, Set<String>> days = new TreeMap<>();
        for (JsonObject m : filter("maintenance", projects, m -> statuses.isEmpty() || statuses.contains(m.get("jobStatus").getAsString()))) {
            String date = job(m).get("maintenanceDate").getAsString().substring(0, 10);
            // Dates in "yyyy-MM-dd" form compare as strings in date order, so this keeps days from
            // "from" up to, but not including, "to".
            if (date.compareTo(from) >= 0 && date.compareTo(to) < 0) {
                days.computeIfAbsent(date, d -> new TreeSet<>()).add(m.get("jobStatus").getAsString());
            }
        }
        Map<String, List<String>> result = new LinkedHashMap<>();
        days.forEach((date, set) -> result.put(date, new ArrayList<>(set)));
        return result;
    }

    /** The filter tabs: DONE takes confirmed jobs too, PLAN the locked and missed ones. */
    private static Set<String> statuses(String filter) {
        Set<String> set = new TreeSet<>();
        if ("DONE".equals(filter)) {
            set.add("DONE");
            set.add("CONFIRM");
        } else if ("PLAN".equals(filter)) {
            set.add("PLAN");
            set.add("LOCK");
            set.add("MISS");
        } else if (!filter.isEmpty()) {
            set.add(filter);
        }
        return set;
    }

    /** A job with its date: the data gives days relative to today. */
    private JsonObject job(JsonObject m) {
        JsonObject job = m.deepCopy();
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, m.get("dayOffset").getAsInt());
        job.addProperty("maintenanceDate", day.format(date.getTime()) + "T" + m.get("time").getAsString());
        job.remove("dayOffset");
        job.remove("time");
        return job;
    }

    private JsonObject projectSearch(JsonObject body, JsonObject user, int pageIndex, int pageSize) {
        Set<Integer> mine = new TreeSet<>();
        user.getAsJsonArray("projectIds").forEach(id -> mine.add(id.getAsInt()));
        Set<String> ids = new TreeSet<>();
        if (body.has("projectIds")) {
            body.getAsJsonArray("projectIds").forEach(id -> ids.add(id.getAsString()));
        }
        String name = string(body, "projectName");
        List<JsonObject> found = filter("projects", mine, p -> (!body.has("projectIds") || ids.contains(p.get("projectId").getAsString()))
                && matches(p, name, "projectName"));
        return page(found, pageIndex, pageSize);
    }

    private JsonObject unread(Set<Integer> projects) {
        JsonObject counts = new JsonObject();
        for (String type : new String[]{"event", "announcement", "service"}) {
            counts.addProperty(type, filter("notifications", projects,
                    n -> type.equals(n.get("type").getAsString()) && !n.get("read").getAsBoolean()).size());
        }
        return counts;
    }

    private WebSocketListener socketListener() {
        return new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                sockets.add(webSocket);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                synchronized (StandInServer.this) {
                    heartbeats++;
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                sockets.remove(webSocket);
                // Answering the peer's close with code 1000 completes the close handshake; the
                // socket is already out of sockets, so push skips it.
                webSocket.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                sockets.remove(webSocket);
            }
        };
    }

    // ---- helpers

    private JsonObject user(RecordedRequest request) {
        String header = request.getHeader("Authorization");
        if (header == null) {
            return null;
        }
        String[] parts = header.trim().split("\\s+");
        String username = parts.length == 2 && parts[0].equalsIgnoreCase("bearer") ? tokens.get(parts[1]) : null;
        return username == null ? null : find("users", "username", username);
    }

    /** The chosen projects (the projectId header) among the user's, or all of the user's. */
    private static Set<Integer> projects(JsonObject user, String header) {
        Set<Integer> mine = new TreeSet<>();
        user.getAsJsonArray("projectIds").forEach(id -> mine.add(id.getAsInt()));
        if (header == null || header.trim().isEmpty()) {
            return mine;
        }
        // Ids the user doesn't own are dropped silently. If none remain, every project-bound row
        // is filtered out, while a non-numeric id throws and answers 500.
        Set<Integer> chosen = new TreeSet<>();
        for (String id : header.split(",")) {
            if (mine.contains(Integer.parseInt(id.trim()))) {
                chosen.add(Integer.parseInt(id.trim()));
            }
        }
        return chosen;
    }

    private List<JsonObject> filter(String table, Set<Integer> projects, Predicate<JsonObject> keep) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : data.getAsJsonArray(table)) {
            JsonObject item = row.getAsJsonObject();
            boolean inProjects = projects == null || !item.has("projectId") || projects.contains(item.get("projectId").getAsInt());
            if (inProjects && keep.test(item)) {
                rows.add(item);
            }
        }
        return rows;
    }

    private JsonObject find(String table, String key, String value) {
        JsonObject row = findOrNull(table, key, value);
        if (row == null) {
            throw new IllegalArgumentException(table + " has no " + key + " " + value);
        }
        return row;
    }

    private JsonObject findOrNull(String table, String key, String value) {
        List<JsonObject> rows = filter(table, null, r -> r.get(key).getAsString().equals(value));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static boolean matches(JsonObject row, String keyword, String... fields) {
        if (keyword == null || keyword.isEmpty()) {
            return true;
        }
        for (String field : fields) {
            if (row.has(field) && row.get(field).getAsString().contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject page(List<JsonObject> rows, int pageIndex, int pageSize) {
        JsonObject page = new JsonObject();
        // pageIndex is 1-based. With 25 rows and pageSize 10, page 3 takes rows 20 to 24 and pages
        // is (25 + 9) / 10 = 3. A page past the end gives empty records, and pageSize 0 throws,
        // which answers 500.
        int from = Math.min(rows.size(), Math.max(0, (pageIndex - 1) * pageSize));
        int to = Math.min(rows.size(), from + pageSize);
        JsonArray records = new JsonArray();
        rows.subList(from, to).forEach(records::add);
        page.add("records", records);
        page.addProperty("total", rows.size());
        page.addProperty("size", pageSize);
        page.addProperty("current", pageIndex);
        page.addProperty("pages", (rows.size() + pageSize - 1) / pageSize);
        page.addProperty("searchCount", true);
        page.add("orders", new JsonArray());
        return page;
    }

    private boolean isEscalator(JsonObject e) {
        return "YAE_ESC".equals(e.get("equipmentType").getAsString());
    }

    private static boolean isFault(JsonObject e) {
        return "1".equals(e.get("errorStatus").getAsString());
    }

    private static boolean installed(JsonObject e) {
        return "1".equals(e.get("cubeInstalled").getAsString());
    }

    private static boolean online(JsonObject e) {
        return "1".equals(e.get("onlineStatus").getAsString());
    }

    private static String masked(String phone) {
        // Keeps the first three characters and everything from the eighth on, so "abcdefghijk"
        // becomes "abc****hijk".
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    private static String string(JsonObject body, String key) {
        // Absent keys and JSON nulls both give "", so callers can use equals and isEmpty without
        // null checks.
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    private static Date parse(SimpleDateFormat format, String text) {
        try {
            return format.parse(text);
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(text, e);
        }
    }

    private static JsonObject readBody(RecordedRequest request) {
        String text = request.getBody().readUtf8();
        if (text.isEmpty() || !text.trim().startsWith("{")) {
            return new JsonObject();
        }
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private MockResponse ok(Object payload) {
        return json(envelope(200, payload, "success"));
    }

    private MockResponse fail(String message) {
        return json(envelope(500, null, message));
    }

    private Map<String, Object> envelope(int code, Object payload, String message) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", code);
        envelope.put("data", payload);
        envelope.put("message", message);
        return envelope;
    }

    private MockResponse json(Object body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=UTF-8").setBody(gson.toJson(body));
    }
}
