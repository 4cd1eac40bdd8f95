package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the app's back end state behind its HTTP API: accounts, tokens, verification
 * codes, saved and shared profiles, uploads, feedback and orders, kept in memory, plus the
 * catalogue (config dictionary, products, firmware, games, news, FAQ, recommended profiles, app
 * release) read from the JSON files in the data directory. Every method is synchronized: the
 * server thread and a test may call in at the same time.
 */
public final class ApiStore {

    /** A refused request: code -4 means login expired, any other non-zero code shows msg. */
    public static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final int FAILED = 1;
    static final int LOGIN_EXPIRED = -4;

    private static final class Account {
        int id;
        String email = "";
        String phone = "";
        String countryCode = "";
        String passwd;
        String nickname;
        String avatar = "";
        String inviteCode = "";
        int sex;
        String registDate;
        String lastDate;
        final List<JsonObject> gameTime = new ArrayList<>();
        /** answers of the AI assistant counted against the account's quota (robotUseInfo) */
        int aiUsed;
    }

    private final File dataDir;
    private final JsonObject config;
    private final JsonObject products;
    private final JsonObject firmware;
    private final JsonObject games;
    private final JsonObject content;
    private final JsonObject profiles;
    private final JsonObject app;

    private final SecureRandom random = new SecureRandom();
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Account> tokens = new HashMap<>();
    /** account key ("email:x" / "phone:x") to the last code issued for it */
    private final Map<String, String> codes = new HashMap<>();
    /** account keys whose code was checked by user/check/code and not yet used */
    private final List<String> verified = new ArrayList<>();
    private String lastCode;
    private final JsonArray savedMacros = new JsonArray();
    private final JsonArray savedMappers = new JsonArray();
    private final Map<String, JsonObject> shared = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();
    /** STS credentials issued by external/sts/authorization: access key id -> {accessKeySecret, securityToken, bucket}. */
    private final Map<String, String[]> stsIssued = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> voiceChats = new ArrayList<>();
    private int nextId = 1000;

    public ApiStore(File dataDir) throws IOException {
        this.dataDir = dataDir;
        config = read("config.json");
        products = read("products.json");
        firmware = read("firmware.json");
        games = read("games.json");
        content = read("content.json");
        profiles = read("profiles.json");
        app = read("app.json");
    }

    private JsonObject read(String name) throws IOException {
        byte[] bytes = Files.readAllBytes(new File(dataDir, name).toPath());
        return JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    // ---- what tests read back ----

    /** The last verification code issued to any account, or null. */
    public synchronized String lastCode() {
        return lastCode;
    }

    /** The last code issued to this email address or phone number, or null. */
    public synchronized String lastCode(String account) {
        String code = codes.get("email:" + account);
        return code != null ? code : codes.get("phone:" + account);
    }

    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    public synchronized List<JsonObject> orders() {
        return new ArrayList<>(orders);
    }

    /** The AI assistant's voice chats started so far (startVoiceChat bodies, with "active" and the last "Command"). */
    public synchronized List<JsonObject> voiceChats() {
        return new ArrayList<>(voiceChats);
    }

    // ---- config, pages, files ----

    synchronized JsonObject config(String base) {
        String text = config.getAsJsonObject("ANDROID_CONFIGS").toString().replace("{base}", base);
        JsonObject data = new JsonObject();
        data.add("ANDROID_CONFIGS", JsonParser.parseString(text));
        return data;
    }

    synchronized String page(String name) {
        JsonObject page = objectOrNull(config.getAsJsonObject("pages"), name);
        if (page == null) return null;
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page.get("title").getAsString()
                + "</title></head><body><h1>" + page.get("title").getAsString() + "</h1><p>"
                + page.get("body").getAsString() + "</p></body></html>";
    }

    /** A file under OSS_HOST: an upload, or one shipped under data/oss. */
    synchronized byte[] file(String path) throws IOException {
        byte[] uploaded = uploads.get(path);
        if (uploaded != null) return uploaded;
        File root = new File(dataDir, "oss").getCanonicalFile();
        File file = new File(root, path).getCanonicalFile();
        if (!file.getPath().startsWith(root.getPath() + File.separator) || !file.isFile()) return null;
        return Files.readAllBytes(file.toPath());
    }

    synchronized List<String> upload(List<String> names, List<byte[]> bodies) {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            String name = names.get(i).replaceAll("[^A-Za-z0-9._-]", "_");
            String path = "upload/" + (nextId++) + "-" + name;
            uploads.put(path, bodies.get(i));
            paths.add(path);
        }
        return paths;
    }

    /** Temporary credentials for the bucket "local" on the OSS endpoint hostPort (the server's TLS port, the bucket's own domain); kept so OSS requests are checked. */
    synchronized JsonObject ossAuthorization(String hostPort) {
        String[] issued = {UUID.randomUUID().toString(), UUID.randomUUID().toString(), "local"};
        String id = "local-" + UUID.randomUUID();
        stsIssued.put(id, issued);
        JsonObject sts = new JsonObject();
        sts.addProperty("accessKeyId", id);
        sts.addProperty("accessKeySecret", issued[0]);
        sts.addProperty("securityToken", issued[1]);
        sts.addProperty("bucket", issued[2]);
        sts.addProperty("endPoint", hostPort);
        sts.addProperty("region", "local");
        return sts;
    }

    /**
     * The STS credentials {accessKeySecret, securityToken, bucket} behind an OSS request
     * ("Authorization: OSS id:signature" with its x-oss-security-token) when they were issued here, else null.
     */
    synchronized String[] stsCredentials(String authorization, String securityToken) {
        if (authorization == null || !authorization.startsWith("OSS ") || authorization.indexOf(':') < 0) return null;
        String[] issued = stsIssued.get(authorization.substring(4, authorization.lastIndexOf(':')));
        if (issued == null || !issued[1].equals(securityToken)) return null;
        return issued;
    }

    /** An OSS PutObject: the object is then served under OSS_HOST by its key. */
    synchronized void putObject(String key, byte[] data) {
        uploads.put(key, data);
    }

    /** An OSS DeleteObject. */
    synchronized void deleteObject(String key) {
        uploads.remove(key);
    }

    // ---- accounts ----

    private static String[] accountOf(JsonObject body) throws ApiError {
        for (String type : new String[]{"email", "phone"}) {
            String value = text(body, type);
            if (!value.isEmpty()) return new String[]{type, value};
        }
        throw new ApiError(FAILED, "email or phone is required");
    }

    private Account find(String type, String value) {
        for (Account a : accounts) {
            if (value.equalsIgnoreCase("email".equals(type) ? a.email : a.phone)) return a;
        }
        return null;
    }

    /** The account behind the token header; -4 when the token is missing or unknown. */
    private Account user(String token) throws ApiError {
        Account a = token == null ? null : tokens.get(token);
        if (a == null) throw new ApiError(LOGIN_EXPIRED, "login expired");
        return a;
    }

    /** For endpoints open to guests: no token is fine, an unknown one is not. */
    synchronized void checkOptionalToken(String token) throws ApiError {
        if (token != null && !token.isEmpty()) user(token);
    }

    private String issueCode(String[] acct) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        codes.put(acct[0] + ":" + acct[1], code);
        lastCode = code;
        System.out.println("[standin.api] verification code for " + acct[1] + ": " + code);
        return code;
    }

    private void useCode(String[] acct, String code) throws ApiError {
        String key = acct[0] + ":" + acct[1];
        String issued = codes.get(key);
        if (issued == null || !issued.equals(code)) throw new ApiError(FAILED, "wrong verification code");
        codes.remove(key);
    }

    synchronized String registerCode(JsonObject body) throws ApiError {
        String[] acct = accountOf(body);
        if (find(acct[0], acct[1]) != null) throw new ApiError(FAILED, "account already registered");
        issueCode(acct);
        return "";
    }

    synchronized String forgotCode(JsonObject body) throws ApiError {
        String[] acct = accountOf(body);
        if (find(acct[0], acct[1]) == null) throw new ApiError(FAILED, "account not registered");
        issueCode(acct);
        return "";
    }

    synchronized String checkCode(JsonObject body) throws ApiError {
        String[] acct = accountOf(body);
        useCode(acct, text(body, "code"));
        // the checked code stays valid for the step it was checked for (forgot sends it again)
        codes.put(acct[0] + ":" + acct[1], text(body, "code"));
        verified.add(acct[0] + ":" + acct[1]);
        return "";
    }

    synchronized JsonObject register(JsonObject body) throws ApiError {
        String[] acct = accountOf(body);
        if (find(acct[0], acct[1]) != null) throw new ApiError(FAILED, "account already registered");
        if (!verified.remove(acct[0] + ":" + acct[1])) throw new ApiError(FAILED, "verify the code first");
        String passwd = text(body, "passwd");
        if (passwd.isEmpty()) throw new ApiError(FAILED, "password is required");
        Account a = new Account();
        a.id = nextId++;
        if ("email".equals(acct[0])) a.email = acct[1]; else a.phone = acct[1];
        a.countryCode = text(body, "countryCode");
        a.passwd = passwd;
        a.inviteCode = text(body, "inviteCode");
        a.nickname = "Player" + a.id;
        a.registDate = now();
        accounts.add(a);
        return login(a);
    }

    synchronized JsonObject login(JsonObject body) throws ApiError {
        String[] acct = accountOf(body);
        Account a = find(acct[0], acct[1]);
        if (a == null || !a.passwd.equals(text(body, "passwd"))
                || "phone".equals(acct[0]) && !a.countryCode.equals(text(body, "countryCode"))) {
            throw new ApiError(FAILED, "wrong account or password");
        }
        return login(a);
    }

    private JsonObject login(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a);
        a.lastDate = now();
        return userInfo(a, token);
    }

    synchronized JsonObject forgot(JsonObject body) throws ApiError {
        String[] acct = accountOf(body);
        Account a = find(acct[0], acct[1]);
        if (a == null) throw new ApiError(FAILED, "account not registered");
        useCode(acct, text(body, "code"));
        String passwd = text(body, "passwd");
        if (passwd.isEmpty()) throw new ApiError(FAILED, "password is required");
        a.passwd = passwd;
        return login(a);
    }

    synchronized JsonObject detail(String token) throws ApiError {
        return userInfo(user(token), token);
    }

    synchronized JsonObject changePassword(String token, JsonObject body) throws ApiError {
        Account a = user(token);
        if (!a.passwd.equals(text(body, "oldPasswd"))) throw new ApiError(FAILED, "wrong password");
        String passwd = text(body, "passwd");
        if (passwd.isEmpty()) throw new ApiError(FAILED, "password is required");
        a.passwd = passwd;
        return userInfo(a, token);
    }

    synchronized String updateInfo(String token, JsonObject body) throws ApiError {
        Account a = user(token);
        if (body.has("nickname")) a.nickname = text(body, "nickname");
        if (body.has("avatar")) a.avatar = text(body, "avatar");
        if (body.has("sex")) a.sex = body.get("sex").getAsInt();
        return "";
    }

    synchronized String bindCode(String token, JsonObject body) throws ApiError {
        Account a = user(token);
        String[] acct = accountOf(body);
        Account owner = find(acct[0], acct[1]);
        if (owner != null && owner != a) throw new ApiError(FAILED, "already bound to another account");
        issueCode(acct);
        return "";
    }

    synchronized String bind(String token, JsonObject body) throws ApiError {
        Account a = user(token);
        String[] acct = accountOf(body);
        Account owner = find(acct[0], acct[1]);
        if (owner != null && owner != a) throw new ApiError(FAILED, "already bound to another account");
        useCode(acct, text(body, "code"));
        if ("email".equals(acct[0])) {
            a.email = acct[1];
        } else {
            a.phone = acct[1];
            a.countryCode = text(body, "countryCode");
        }
        return "";
    }

    /** codeType 1 only checks the password (before changing the account); 0 unbinds. */
    synchronized String unbind(String token, JsonObject body) throws ApiError {
        Account a = user(token);
        String[] acct = accountOf(body);
        if (find(acct[0], acct[1]) != a) throw new ApiError(FAILED, "not this account's " + acct[0]);
        if (!a.passwd.equals(text(body, "passwd"))) throw new ApiError(FAILED, "wrong password");
        if (body.has("codeType") && body.get("codeType").getAsInt() == 1) return "";
        boolean email = "email".equals(acct[0]);
        if ((email ? a.phone : a.email).isEmpty()) throw new ApiError(FAILED, "the only sign-in left cannot be unbound");
        if (email) a.email = ""; else a.phone = "";
        return "";
    }

    synchronized String cancel(String token) throws ApiError {
        Account a = user(token);
        accounts.remove(a);
        tokens.values().removeIf(x -> x == a);
        return "";
    }

    private JsonObject userInfo(Account a, String token) {
        JsonObject u = app.getAsJsonObject("newUser").deepCopy();
        u.addProperty("id", a.id);
        u.addProperty("token", token);
        u.addProperty("email", a.email);
        u.addProperty("phone", a.phone);
        u.addProperty("countryCode", a.countryCode);
        u.addProperty("username", a.email.isEmpty() ? a.phone : a.email);
        u.addProperty("nickname", a.nickname);
        u.addProperty("avatar", a.avatar);
        u.addProperty("sex", a.sex);
        u.addProperty("registDate", a.registDate);
        u.addProperty("lastDate", a.lastDate);
        double hours = 0;
        for (JsonObject t : a.gameTime) hours += t.get("hours").getAsDouble();
        JsonObject vip = u.getAsJsonObject("userVipExpired");
        vip.addProperty("gameTime", hours);
        vip.addProperty("useCount", Math.max(0, vip.get("useCount").getAsInt() - a.aiUsed));
        return u;
    }

    // ---- app release, AI time, orders, feedback ----

    synchronized JsonObject appVersion() {
        return app.getAsJsonObject("version");
    }

    /** type 1 opens a game-time session for tag (the controller's SN), type 2 closes it. */
    synchronized boolean addGameTime(String token, JsonObject body) throws ApiError {
        Account a = user(token);
        int type = body.has("type") ? body.get("type").getAsInt() : 0;
        String tag = text(body, "tag");
        long now = System.currentTimeMillis();
        if (type == 1) {
            JsonObject t = new JsonObject();
            t.addProperty("tag", tag);
            t.addProperty("start", now);
            t.addProperty("hours", 0);
            a.gameTime.add(t);
            return true;
        }
        for (JsonObject t : a.gameTime) {
            if (tag.equals(text(t, "tag")) && !t.has("end")) {
                t.addProperty("end", now);
                t.addProperty("hours", (now - t.get("start").getAsLong()) / 3_600_000.0);
                return true;
            }
        }
        return false;
    }

    // ---- the AI assistant (quavetro.rtc.domain) ----

    /** A voice chat for the assistant in an RTC room; the assistant itself is not here, so nothing joins the room. */
    synchronized String startVoiceChat(JsonObject body) throws ApiError {
        String room = text(body, "RoomID");
        if (room.isEmpty() || text(body, "TaskID").isEmpty()) throw new ApiError(FAILED, "RoomID and TaskID are required");
        JsonObject chat = voiceChat(room, text(body, "TaskID"));
        if (chat == null) {
            chat = body.deepCopy();
            voiceChats.add(chat);
        }
        chat.addProperty("active", true);
        return "";
    }

    /** stopVoiceChat (command null) and updateVoiceChat (command, e.g. "interrupt") on a started chat. */
    synchronized String updateVoiceChat(JsonObject body, String command) throws ApiError {
        JsonObject chat = voiceChat(text(body, "RoomID"), text(body, "TaskID"));
        if (chat == null) throw new ApiError(FAILED, "no such voice chat");
        if (command == null) chat.addProperty("active", false); else chat.addProperty("Command", command);
        return "";
    }

    private JsonObject voiceChat(String room, String task) {
        for (JsonObject chat : voiceChats) {
            if (room.equals(text(chat, "RoomID")) && task.equals(text(chat, "TaskID"))) return chat;
        }
        return null;
    }

    /** Counts count answers against the user's quota (0 only asks) and returns what is left. */
    synchronized JsonObject robotUseInfo(String token, int count) throws ApiError {
        Account a = user(token);
        JsonObject vip = userInfo(a, token).getAsJsonObject("userVipExpired");
        a.aiUsed += Math.min(Math.max(count, 0), vip.get("useCount").getAsInt());
        vip = userInfo(a, token).getAsJsonObject("userVipExpired");
        JsonObject info = new JsonObject();
        for (String k : new String[]{"useCount", "useEndTimeDay", "isSuperVip"}) info.add(k, vip.get(k));
        return info;
    }

    /** Creates an unpaid order; nothing here ever marks one paid. */
    synchronized JsonElement createOrder(String token, Map<String, String> query) throws ApiError {
        Account a = user(token);
        int planId = intParam(query, "setMealId", -1);
        JsonObject plan = byId(app.getAsJsonArray("mealPlans"), planId);
        if (plan == null) throw new ApiError(FAILED, "no such plan");
        String way = query.getOrDefault("payWayType", "");
        String orderNo = "LO" + System.currentTimeMillis() + (nextId++);
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", orderNo);
        order.addProperty("userId", a.id);
        order.addProperty("setMealId", planId);
        order.addProperty("price", text(plan, "price"));
        order.addProperty("payWayType", way);
        order.addProperty("paid", false);
        orders.add(order);
        if ("googlePay".equals(way)) return new com.google.gson.JsonPrimitive(orderNo);
        JsonObject info = new JsonObject();
        info.addProperty("payWayType", way);
        info.addProperty("orderNo", orderNo);
        if ("wxApp".equals(way)) {
            JsonObject wx = new JsonObject();
            wx.addProperty("appId", "local");
            wx.addProperty("partnerId", "local");
            wx.addProperty("prepayId", orderNo);
            wx.addProperty("packageValue", "Sign=WXPay");
            wx.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            wx.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("signature", "unsigned");
            info.add("payParameter", wx);
        } else {
            info.addProperty("payParameter", "out_trade_no=" + orderNo + "&total_amount=" + text(plan, "price")
                    + "&subject=" + text(plan, "name"));
        }
        return info;
    }

    /** A store purchase cannot be verified here, so the order stays unpaid and the answer is false. */
    synchronized boolean googlePayNotify(String token, JsonObject body) throws ApiError {
        user(token);
        String orderNo = text(body, "orderId");
        for (JsonObject order : orders) {
            if (orderNo.equals(text(order, "orderNo"))) return false;
        }
        throw new ApiError(FAILED, "no such order");
    }

    synchronized String feedback(String token, JsonObject body) throws ApiError {
        checkOptionalToken(token);
        if (text(body, "content").isEmpty()) throw new ApiError(FAILED, "content is required");
        JsonObject f = body.deepCopy();
        Account a = token == null ? null : tokens.get(token);
        f.addProperty("userId", a == null ? 0 : a.id);
        f.addProperty("createTime", now());
        feedback.add(f);
        return "";
    }

    // ---- products, hardware, firmware ----

    synchronized JsonArray keywords() {
        return products.getAsJsonArray("keywords");
    }

    private JsonObject product(String project) {
        for (JsonElement e : products.getAsJsonArray("products")) {
            if (project != null && project.equalsIgnoreCase(text(e.getAsJsonObject(), "project"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static final String[] DETAIL_FIELDS = {"id", "name", "btName", "specification", "logo", "project", "avatar",
            "matchBtName", "matchProject", "matchAvatar", "isMultiHandle", "supportProtocol", "describe", "icon",
            "advancedMacro", "supportZhCommunity", "isBtMatch", "isContact"};

    synchronized JsonObject productDetail(String project) throws ApiError {
        JsonObject p = product(project);
        if (p == null) throw new ApiError(FAILED, "unknown product " + project);
        JsonObject d = new JsonObject();
        for (String f : DETAIL_FIELDS) if (p.has(f)) d.add(f, p.get(f));
        return d;
    }

    synchronized JsonObject productPage(int pageSize, int pageNo, String name) {
        JsonArray list = new JsonArray();
        for (JsonElement e : products.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (name != null && !text(p, "name").toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) continue;
            JsonObject eq = new JsonObject();
            for (String f : new String[]{"id", "type", "name", "specification", "logo", "project", "btName", "isMultiHandle", "matchBtName", "matchProject", "isContact"}) {
                if (p.has(f)) eq.add(f, p.get(f));
            }
            eq.addProperty("remark", text(p, "describe"));
            list.add(eq);
        }
        return page(list, pageSize, pageNo);
    }

    /** The product's hardware config when the firmware is new enough, else {} (original screens). */
    synchronized JsonObject hardware(String project, String firmwareVersion) {
        JsonObject p = product(project);
        if (p == null || !p.has("hardware")) return new JsonObject();
        if (firmwareVersion != null && !firmwareVersion.isEmpty()
                && hex(firmwareVersion) < hex(text(p, "newFirmwareFrom"))) {
            return new JsonObject();
        }
        return p.getAsJsonObject("hardware");
    }

    /** type 2: the key list (DevKeyBean); otherwise the light positions (DevLightInfo). */
    synchronized JsonObject lightDetail(String project, int type) throws ApiError {
        JsonObject p = product(project);
        if (p == null) throw new ApiError(FAILED, "unknown product " + project);
        JsonObject d = new JsonObject();
        d.addProperty("id", p.get("id").getAsInt());
        d.addProperty("project", text(p, "project"));
        d.add("content", p.get(type == 2 ? "keys" : "lights"));
        return d;
    }

    /**
     * The project's images for the hardware, newest first; given the pad's version, only those of the pad's protocol
     * (agreementVersion): the protocol of the newest image whose line (major.minor, the version's first four hex
     * digits) is not above the pad's, or of the oldest image when the pad is older than them all.
     */
    private List<JsonObject> firmwareFor(JsonObject body) {
        String project = text(body, "project");
        String hardware = text(body, "hardwareVersion");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : firmware.getAsJsonArray("firmware")) {
            JsonObject f = e.getAsJsonObject();
            String hw = text(f, "hardwareVersion");
            if (project.equalsIgnoreCase(text(f, "project")) && (hw.isEmpty() || hw.equalsIgnoreCase(hardware))) list.add(f);
        }
        list.sort((a, b) -> Long.compare(hex(text(b, "version")), hex(text(a, "version"))));
        String current = text(body, "version");
        if (current.isEmpty() || list.isEmpty()) return list;
        JsonObject line = list.get(list.size() - 1);
        for (JsonObject f : list) {
            if (hex(text(f, "version")) >> 16 <= hex(current) >> 16) {
                line = f;
                break;
            }
        }
        String protocol = text(line, "agreementVersion");
        list.removeIf(f -> !protocol.equals(text(f, "agreementVersion")));
        return list;
    }

    /** The newest release of the pad's protocol above the reported version, or null when the controller is up to date. */
    synchronized JsonObject latestFirmware(JsonObject body) {
        List<JsonObject> list = firmwareFor(body);
        if (list.isEmpty()) return null;
        String current = text(body, "version");
        if (!current.isEmpty() && hex(text(list.get(0), "version")) <= hex(current)) return null;
        return list.get(0);
    }

    synchronized JsonArray firmwareList(JsonObject body) {
        JsonArray out = new JsonArray();
        for (JsonObject f : firmwareFor(body)) out.add(f);
        return out;
    }

    // ---- games, hosts, clouds ----

    private JsonArray games() {
        return games.getAsJsonArray("games");
    }

    private static final String[] GAME_FIELDS = {"id", "name", "logo", "url", "type", "background", "describe",
            "synopsis", "carouselUrl", "platformList"};

    private static JsonObject gameInfo(JsonObject g) {
        JsonObject out = new JsonObject();
        for (String f : GAME_FIELDS) if (g.has(f)) out.add(f, g.get(f));
        return out;
    }

    private static boolean inArray(JsonObject g, String field, int id) {
        for (JsonElement e : g.getAsJsonArray(field)) if (e.getAsInt() == id) return true;
        return false;
    }

    /** label = category (0 all), typeId = platform (0 all), keyword = part of the name, limit (0 none). */
    synchronized JsonArray gameList(Map<String, String> q) {
        int label = intParam(q, "label", 0);
        int typeId = intParam(q, "typeId", 0);
        int limit = intParam(q, "limit", 0);
        String keyword = q.getOrDefault("keyword", "").toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        for (JsonElement e : games()) {
            JsonObject g = e.getAsJsonObject();
            if (label != 0 && g.get("label").getAsInt() != label) continue;
            if (typeId != 0 && !inArray(g, "platforms", typeId)) continue;
            if (!keyword.isEmpty() && !text(g, "name").toLowerCase(Locale.ROOT).contains(keyword)) continue;
            if (limit > 0 && out.size() >= limit) break;
            out.add(gameInfo(g));
        }
        return out;
    }

    synchronized JsonArray recommendedGames() {
        JsonArray out = new JsonArray();
        for (JsonElement e : games()) {
            JsonObject g = e.getAsJsonObject();
            if (g.has("recommended") && g.get("recommended").getAsBoolean()) out.add(gameInfo(g));
        }
        return out;
    }

    /** Categories, each with its games; with type=N (a category): that category's platforms, id 0 first for all. */
    synchronized JsonArray gameTypes(Map<String, String> q) {
        JsonArray out = new JsonArray();
        if (q.containsKey("type")) {
            int category = intParam(q, "type", 0);
            if (intParam(q, "all", 0) == 1) {
                JsonObject all = new JsonObject();
                all.addProperty("id", 0);
                all.addProperty("name", "All");
                out.add(all);
            }
            for (JsonElement e : games.getAsJsonArray("platforms")) {
                JsonObject p = e.getAsJsonObject();
                Map<String, String> filter = mapOf("label", String.valueOf(category));
                filter.put("typeId", p.get("id").getAsString());
                if (gameList(filter).size() > 0) out.add(p.deepCopy());
            }
            return out;
        }
        for (JsonElement e : games.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.add("games", gameList(mapOf("label", c.get("id").getAsString())));
            out.add(c);
        }
        return out;
    }

    synchronized JsonObject gamesOfType(int typeId, int pageSize, int pageNo) {
        return page(gameList(mapOf("label", String.valueOf(typeId))), pageSize, pageNo);
    }

    synchronized JsonObject game(int id) throws ApiError {
        JsonObject g = byId(games(), id);
        if (g == null) throw new ApiError(FAILED, "no such game");
        return gameInfo(g);
    }

    synchronized JsonArray searchNames(String name) {
        JsonArray out = new JsonArray();
        for (JsonElement e : gameList(mapOf("keyword", name))) {
            JsonObject s = new JsonObject();
            s.add("name", e.getAsJsonObject().get("name"));
            out.add(s);
        }
        return out;
    }

    synchronized JsonObject search(String name, int pageSize, int pageNo) {
        return page(gameList(mapOf("keyword", name)), pageSize, pageNo);
    }

    synchronized JsonArray banners() {
        return games.getAsJsonArray("banners");
    }

    synchronized JsonArray hosts() {
        JsonArray out = new JsonArray();
        for (JsonElement e : games.getAsJsonArray("hosts")) {
            JsonObject h = e.getAsJsonObject().deepCopy();
            h.remove("androidUrl");
            h.remove("iosUrl");
            out.add(h);
        }
        return out;
    }

    synchronized JsonObject host(int id) throws ApiError {
        JsonObject h = byId(games.getAsJsonArray("hosts"), id);
        if (h == null) throw new ApiError(FAILED, "no such host");
        JsonObject d = new JsonObject();
        for (String f : new String[]{"androidUrl", "iosUrl", "packageName"}) d.add(f, h.get(f));
        return d;
    }

    synchronized JsonArray clouds(Map<String, String> q) {
        JsonArray out = new JsonArray();
        for (JsonElement e : games.getAsJsonArray("clouds")) {
            JsonObject c = e.getAsJsonObject();
            if (q.containsKey("isAbroad") && c.get("isAbroad").getAsInt() != intParam(q, "isAbroad", 0)) continue;
            JsonObject d = new JsonObject();
            for (String f : new String[]{"id", "name", "avatar"}) d.add(f, c.get(f));
            out.add(d);
        }
        return out;
    }

    synchronized JsonObject cloud(int id) throws ApiError {
        JsonObject c = byId(games.getAsJsonArray("clouds"), id);
        if (c == null) throw new ApiError(FAILED, "no such platform");
        JsonObject d = new JsonObject();
        d.add("url", c.get("url"));
        return d;
    }

    // ---- news and FAQ ----

    synchronized JsonArray news(boolean limited) {
        JsonArray all = content.getAsJsonArray("news");
        if (!limited) return all;
        JsonArray out = new JsonArray();
        int limit = content.get("newsLimit").getAsInt();
        for (int i = 0; i < Math.min(limit, all.size()); i++) out.add(all.get(i));
        return out;
    }

    synchronized JsonArray questionTypes(int isConnectType) {
        JsonArray out = new JsonArray();
        for (JsonElement e : content.getAsJsonArray("questionTypes")) {
            if (e.getAsJsonObject().get("isConnectType").getAsInt() == isConnectType) out.add(e);
        }
        return out;
    }

    /** productId 0 in the data means every product; typeId 0 in the request means every type. */
    synchronized JsonArray questions(int productId, int typeId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : content.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            int p = q.get("productId").getAsInt();
            if (p != 0 && p != productId) continue;
            if (typeId != 0 && q.get("typeId").getAsInt() != typeId) continue;
            JsonObject m = new JsonObject();
            m.addProperty("id", q.get("id").getAsInt());
            m.addProperty("proId", String.valueOf(p));
            for (String f : new String[]{"title", "subtitle", "avatar", "content"}) m.add(f, q.get(f));
            out.add(m);
        }
        return out;
    }

    // ---- recommended, saved and shared profiles ----

    private JsonArray macros() {
        JsonArray all = profiles.getAsJsonArray("macroConfigs").deepCopy();
        all.addAll(savedMacros);
        return all;
    }

    private JsonArray mappers() {
        JsonArray all = profiles.getAsJsonArray("mapperConfigs").deepCopy();
        all.addAll(savedMappers);
        return all;
    }

    synchronized JsonArray macroList(String project) {
        JsonArray out = new JsonArray();
        for (JsonElement e : macros()) {
            JsonObject m = e.getAsJsonObject();
            if (project != null && !project.equalsIgnoreCase(text(m, "produceProject"))) continue;
            JsonObject r = new JsonObject();
            for (String f : new String[]{"id", "logo", "name", "content", "configMode"}) r.add(f, m.get(f));
            out.add(r);
        }
        return out;
    }

    synchronized JsonObject macro(int id) throws ApiError {
        for (JsonElement e : macroList(null)) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        throw new ApiError(FAILED, "no such profile");
    }

    synchronized String saveMacro(String token, JsonObject body) throws ApiError {
        checkOptionalToken(token);
        if (text(body, "content").isEmpty()) throw new ApiError(FAILED, "content is required");
        JsonObject m = new JsonObject();
        m.addProperty("id", nextId++);
        m.addProperty("produceProject", text(body, "produceProject"));
        m.addProperty("name", text(body, "name"));
        m.addProperty("logo", text(body, "logo"));
        m.addProperty("configMode", body.has("configMode") ? body.get("configMode").getAsInt() : 0);
        m.addProperty("content", text(body, "content"));
        savedMacros.add(m);
        return m.get("id").getAsString();
    }

    /** terminal is not used to filter; produceProject matches the product or a mapping's game name. */
    synchronized JsonArray mapperList(String project) {
        JsonArray out = new JsonArray();
        for (JsonElement e : mappers()) {
            JsonObject m = e.getAsJsonObject();
            if (project != null && !project.isEmpty() && !project.equalsIgnoreCase(text(m, "produceProject"))
                    && !project.equalsIgnoreCase(gameNameOf(m))) continue;
            JsonObject r = new JsonObject();
            for (String f : new String[]{"id", "name", "content"}) r.add(f, m.get(f));
            out.add(r);
        }
        return out;
    }

    private static String gameNameOf(JsonObject mapper) {
        try {
            return text(JsonParser.parseString(text(mapper, "content")).getAsJsonObject(), "gameName");
        } catch (RuntimeException e) {
            return "";
        }
    }

    synchronized JsonObject mapper(int id) throws ApiError {
        for (JsonElement e : mapperList(null)) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        throw new ApiError(FAILED, "no such mapping");
    }

    synchronized String saveMapper(String token, JsonObject body) throws ApiError {
        checkOptionalToken(token);
        if (text(body, "content").isEmpty()) throw new ApiError(FAILED, "content is required");
        JsonObject m = new JsonObject();
        m.addProperty("id", nextId++);
        m.addProperty("produceProject", text(body, "produceProject"));
        m.addProperty("terminal", 0);
        m.addProperty("name", text(body, "name"));
        m.addProperty("content", text(body, "content"));
        savedMappers.add(m);
        return m.get("id").getAsString();
    }

    /** Shares a profile; the answer is the share code another user types in. */
    synchronized String share(String token, JsonObject body) throws ApiError {
        checkOptionalToken(token);
        if (text(body, "content").isEmpty()) throw new ApiError(FAILED, "content is required");
        String code;
        do {
            code = String.format(Locale.ROOT, "%08d", random.nextInt(100_000_000));
        } while (shared.containsKey(code));
        JsonObject s = body.deepCopy();
        s.addProperty("id", nextId++);
        shared.put(code, s);
        return code;
    }

    /** The shared profile's content (MacroConfig JSON text) for a share code of the same product. */
    synchronized String downloadShared(JsonObject body) throws ApiError {
        JsonObject s = shared.get(text(body, "shareCode").trim());
        if (s == null) throw new ApiError(FAILED, "no profile with this share code");
        String project = text(body, "produceProject");
        if (!project.isEmpty() && !project.equalsIgnoreCase(text(s, "produceProject"))) {
            throw new ApiError(FAILED, "this profile is for another controller");
        }
        return text(s, "content");
    }

    /** game/app/configuration/download/{id}: a shared profile by its id, as the web page lists it. */
    synchronized JsonObject sharedById(int id) throws ApiError {
        for (JsonObject s : shared.values()) {
            if (s.get("id").getAsInt() == id) return s;
        }
        throw new ApiError(FAILED, "no such configuration");
    }

    // ---- helpers ----

    private static JsonObject page(JsonArray all, int pageSize, int pageNo) {
        int size = Math.max(1, pageSize);
        int from = Math.max(0, pageNo - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) list.add(all.get(i));
        JsonObject p = new JsonObject();
        p.addProperty("pages", (all.size() + size - 1) / size);
        p.addProperty("total", all.size());
        p.add("list", list);
        return p;
    }

    private static JsonObject byId(JsonArray array, int id) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsInt() == id) return o;
        }
        return null;
    }

    private static JsonObject objectOrNull(JsonObject parent, String name) {
        JsonElement e = parent.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static String text(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e instanceof JsonNull ? "" : e.getAsString();
    }

    static int intParam(Map<String, String> q, String name, int fallback) {
        try {
            return Integer.parseInt(q.get(name));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static Map<String, String> mapOf(String key, String value) {
        Map<String, String> m = new HashMap<>();
        m.put(key, value);
        return m;
    }

    private static long hex(String version) {
        try {
            return Long.parseLong(version.trim(), 16);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
