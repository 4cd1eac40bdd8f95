package standin.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the app's own HTTP API (the Retrofit base URL, the API gateway and the download
 * host), for http.ApiService, http.ApiServiceKt and http.DownApiService. A JDK HttpServer on
 * 127.0.0.1 answers every path in the {code, msg, data} envelope (code 0 ok, -4 login expired,
 * 1 refused with msg), serves the config dictionary's pages under page/ and files under oss/
 * (OSS_HOST), and keeps its state in an {@link ApiStore}.
 *
 * <p>Start: {@code ApiServer.start(new File("stubs/host/standin/api/data"), 0)}, then point the app
 * at {@link #baseUrl()} through the system properties quavetro.api.base, quavetro.api.gateway and
 * quavetro.download.base. From a shell: {@code java standin.api.ApiServer [dataDir] [port]}.
 *
 * <p>The OSS endpoint the STS answer names is a second, TLS port on loopback (the app's OssManager
 * puts https:// before it, and the SDK refuses https with an IP, so it is named by the loopback host
 * name): it takes the SDK's PutObject/DeleteObject on the issued bucket, signed with the issued STS credentials, and the objects are then served under oss/.
 * Its certificate is self-signed, made at the first start (JDK keytool); pointAppHere() makes
 * this JVM trust it.
 */
public final class ApiServer {
    private final HttpServer http;
    private final HttpsServer oss;
    private final ApiStore store;
    private final String base;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private volatile Map<String, String> lastHeaders = Collections.emptyMap();

    private ApiServer(File dataDir, int port) throws IOException {
        store = new ApiStore(dataDir);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        oss = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        oss.setHttpsConfigurator(new HttpsConfigurator(tls()) {
            @Override
            public void configure(com.sun.net.httpserver.HttpsParameters params) {
                // TLS 1.2, as an OSS endpoint offers
                javax.net.ssl.SSLParameters p = getSSLContext().getDefaultSSLParameters();
                p.setProtocols(new String[]{"TLSv1.2"});
                params.setSSLParameters(p);
            }
        });
        oss.createContext("/", this::handleOss);
        oss.start();
    }

    /** Key store (PKCS12, password "standin") with the OSS endpoint's key and self-signed certificate, and a trust store with that certificate. */
    private static File keyStore, trustStore;

    private static synchronized SSLContext tls() throws IOException {
        try {
            if (keyStore == null) {
                File dir = Files.createTempDirectory("standin-tls").toFile();
                File ks = new File(dir, "oss.p12");
                String host = InetAddress.getLoopbackAddress().getHostName();
                Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                        "-genkeypair", "-alias", "oss", "-keyalg", "EC", "-groupname", "secp256r1", "-validity", "2",
                        "-dname", "CN=" + host, "-ext", "san=dns:" + host, "-storetype", "PKCS12",
                        "-keystore", ks.getPath(), "-storepass", "standin", "-keypass", "standin")
                        .redirectErrorStream(true).start();
                String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                if (p.waitFor() != 0) throw new IOException("keytool: " + out);
                KeyStore keys = KeyStore.getInstance("PKCS12");
                try (InputStream in = Files.newInputStream(ks.toPath())) {
                    keys.load(in, "standin".toCharArray());
                }
                Certificate cert = keys.getCertificate("oss");
                KeyStore trust = KeyStore.getInstance("PKCS12");
                trust.load(null, null);
                trust.setCertificateEntry("standin-oss", cert);
                File ts = new File(dir, "trust.p12");
                try (OutputStream o = Files.newOutputStream(ts.toPath())) {
                    trust.store(o, "standin".toCharArray());
                }
                keyStore = ks;
                trustStore = ts;
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(keyStore.toPath())) {
                keys.load(in, "standin".toCharArray());
            }
            // under Robolectric Conscrypt becomes the first provider (possibly after this server starts), and the
            // JDK's TLS then fails to set up its curves (binary fields); the server side takes Conscrypt's TLS when it is on the class path
            java.security.Provider conscrypt = java.security.Security.getProvider("Conscrypt");
            try {
                if (conscrypt == null) conscrypt = (java.security.Provider) Class.forName("org.conscrypt.Conscrypt").getMethod("newProvider").invoke(null);
            } catch (ReflectiveOperationException | LinkageError absent) {
                conscrypt = null;
            }
            KeyManagerFactory kmf = conscrypt != null && conscrypt.getService("KeyManagerFactory", "PKIX") != null
                    ? KeyManagerFactory.getInstance("PKIX", conscrypt) : KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, "standin".toCharArray());
            SSLContext ctx = conscrypt != null ? SSLContext.getInstance("TLS", conscrypt) : SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** The last server's port. The app keeps its API client for the life of its process, which under Robolectric outlives one test class. */
    private static int lastPort;

    /** Starts on 127.0.0.1; port 0 takes the last server's port again when it is free, else picks a free port. */
    public static ApiServer start(File dataDir, int port) throws IOException {
        ApiServer s = null;
        if (port == 0 && lastPort != 0) {
            try {
                s = new ApiServer(dataDir, lastPort);
            } catch (java.net.BindException taken) {
                s = null;
            }
        }
        if (s == null) s = new ApiServer(dataDir, port);
        lastPort = s.port();
        return s;
    }

    /** Sets quavetro.api.base, quavetro.api.gateway and quavetro.download.base to this server. */
    public ApiServer pointAppHere() {
        System.setProperty("quavetro.api.base", base);
        System.setProperty("quavetro.api.gateway", base);
        System.setProperty("quavetro.download.base", base);
        System.setProperty("quavetro.rtc.domain", base);
        // the OSS endpoint's certificate, trusted as Android trusts a CA, and Android's hostname check
        // (the JDK's default verifier refuses every host)
        System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        HttpsURLConnection.setDefaultHostnameVerifier(okhttp3.internal.tls.OkHostnameVerifier.INSTANCE);
        return this;
    }

    public String baseUrl() {
        return base;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public ApiStore store() {
        return store;
    }

    /** The last verification code the server issued (register, forgot password, bind). */
    public String lastCode() {
        return store.lastCode();
    }

    /** "GET /path?query" for every request so far, in order. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Headers of the last request, names in lower case (token, accorgid, platform, accept-language). */
    public Map<String, String> lastHeaders() {
        return lastHeaders;
    }

    public void stop() {
        http.stop(0);
        oss.stop(0);
    }

    public static void main(String[] args) throws IOException {
        File dataDir = new File(args.length > 0 ? args[0] : "stubs/host/standin/api/data");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        ApiServer server = start(dataDir, port);
        System.out.println("standin.api.ApiServer listening on " + server.baseUrl());
    }

    /** One request: method, decoded path segments, query, headers and body. */
    static final class Call {
        String method;
        String path;
        String[] seg;
        Map<String, String> query = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        String contentType;
        byte[] body;

        String token() {
            String t = headers.get("token");
            return t == null || t.isEmpty() ? null : t;
        }

        JsonObject json() throws ApiStore.ApiError {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) return new JsonObject();
            try {
                return JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ApiStore.ApiError(ApiStore.FAILED, "body is not a JSON object");
            }
        }

        int segInt(int i) throws ApiStore.ApiError {
            try {
                return Integer.parseInt(seg[i]);
            } catch (RuntimeException e) {
                throw new ApiStore.ApiError(ApiStore.FAILED, "bad path parameter");
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Call c = read(ex);
            requests.add(c.method + " " + ex.getRequestURI());
            lastHeaders = c.headers;
            if (c.path.startsWith("oss/")) {
                byte[] file = store.file(c.path.substring(4));
                send(ex, file == null ? 404 : 200, contentType(c.path), file == null ? new byte[0] : file);
                return;
            }
            if (c.path.startsWith("page/") || c.path.equals("down")) {
                // down/ is APP_DOWNLOAD (the gateway's download page), opened in a browser
                String html = store.page(c.path.equals("down") ? "DOWNLOAD" : c.path.substring(5));
                send(ex, html == null ? 404 : 200, "text/html;charset=utf-8",
                        (html == null ? "" : html).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject reply = new JsonObject();
            try {
                Object data = route(c);
                if (data == NOT_FOUND) {
                    reply.addProperty("code", -1);
                    reply.addProperty("msg", "no such endpoint: " + c.method + " " + c.path);
                    send(ex, 404, "application/json;charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
                    return;
                }
                reply.addProperty("code", 0);
                reply.addProperty("msg", "ok");
                reply.add("data", toJson(data));
            } catch (ApiStore.ApiError e) {
                reply.addProperty("code", e.code);
                reply.addProperty("msg", e.getMessage());
                reply.add("data", JsonNull.INSTANCE);
            }
            send(ex, 200, "application/json;charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            JsonObject reply = new JsonObject();
            reply.addProperty("code", -1);
            reply.addProperty("msg", String.valueOf(e));
            send(ex, 500, "application/json;charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static final Object NOT_FOUND = new Object();

    private Object route(Call c) throws ApiStore.ApiError, IOException {
        String t = c.token();
        switch (c.method + " " + c.path) {
            // start path
            case "GET user/organ/dictionaries/ANDROID_CONFIGS/GameMacro": return store.config(base);
            case "GET produce/app/keyword/list": return store.keywords();
            case "GET game/app/list": return store.gameList(c.query);
            case "GET game/host/app/list": return store.hosts();
            case "GET community/app/post/latest/news": return store.news(Boolean.parseBoolean(c.query.get("isLimit")));
            case "POST user/version/last": return store.appVersion();
            // accounts
            case "POST user/consumer/register/code": return store.registerCode(c.json());
            case "POST user/check/code": return store.checkCode(c.json());
            case "POST user/consumer/register": return store.register(c.json());
            case "POST user/login/app": return store.login(c.json());
            case "POST user/consumer/forgot/code": return store.forgotCode(c.json());
            case "POST user/consumer/forgot": return store.forgot(c.json());
            case "GET user/detail": return store.detail(t);
            case "POST user/consumer/update/password": return store.changePassword(t, c.json());
            case "POST user/consumer/update/info": return store.updateInfo(t, c.json());
            case "POST user/consumer/bind/code": return store.bindCode(t, c.json());
            case "POST user/consumer/bind/info": return store.bind(t, c.json());
            case "POST user/consumer/unbind": return store.unbind(t, c.json());
            case "POST user/cancel": return store.cancel(t);
            // products and firmware
            case "GET produce/app/detail": return store.productDetail(c.query.get("project"));
            case "GET produce/app/config": return store.hardware(c.query.get("project"), c.query.get("firmware"));
            case "GET produce/app/light/detail":
                return store.lightDetail(c.query.get("project"), ApiStore.intParam(c.query, "type", 1));
            case "POST user/firmware/last": return store.latestFirmware(c.json());
            case "POST user/firmware/before": return store.firmwareList(c.json());
            // games, hosts, clouds
            case "GET game/app/type/list": return store.gameTypes(c.query);
            case "GET game/app/game/list": return store.gameTypes(new HashMap<>());
            case "GET game/app/game/configuration/default/list": return store.recommendedGames();
            case "GET game/app/game/carousel": return store.banners();
            case "GET game/host/app/detail": return store.host(ApiStore.intParam(c.query, "id", -1));
            case "GET game/platform/app/list": return store.clouds(c.query);
            case "GET game/platform/app/detail": return store.cloud(ApiStore.intParam(c.query, "id", -1));
            // profiles and mappings
            case "GET game/app/configuration/macro/default/list": return store.macroList(c.query.get("produceProject"));
            case "POST game/app/configuration/macro/save": return store.saveMacro(t, c.json());
            case "GET game/app/configuration/default/list": return store.mapperList(c.query.get("produceProject"));
            case "POST game/app/configuration/default/save": return store.saveMapper(t, c.json());
            case "POST game/app/configuration/add": return store.share(t, c.json());
            case "POST game/app/configuration/macro/download/shareCode": return store.downloadShared(c.json());
            // FAQ, feedback
            case "GET question/app/type/list": return store.questionTypes(ApiStore.intParam(c.query, "isConnectType", 0));
            case "GET question/app/question/list":
                return store.questions(ApiStore.intParam(c.query, "productId", 0), ApiStore.intParam(c.query, "typeId", 0));
            case "POST community/feedback": return store.feedback(t, c.json());
            // uploads
            case "POST external/put/oss": store.checkOptionalToken(t); return upload(c);
            case "GET external/sts/authorization": return store.ossAuthorization(InetAddress.getLoopbackAddress().getHostName() + ":" + oss.getAddress().getPort());
            // AI time and orders
            case "POST goods/aiUserExpired/addGameTime": return store.addGameTime(t, c.json());
            case "GET goods/aiOrder/createPayOrder": return store.createOrder(t, c.query);
            case "POST goods/aiOrder/app/googleStorePayNotify": return store.googlePayNotify(t, c.json());
            // the AI assistant
            case "POST startVoiceChat": return store.startVoiceChat(c.json());
            case "POST stopVoiceChat": return store.updateVoiceChat(c.json(), null);
            case "POST updateVoiceChat": return store.updateVoiceChat(c.json(), c.json().has("Command") ? c.json().get("Command").getAsString() : "");
            case "POST robotUseInfo": return store.robotUseInfo(t, ApiStore.intParam(c.query, "count", 0));
            default: break;
        }
        String[] s = c.seg;
        if (!"GET".equals(c.method)) return NOT_FOUND;
        if (s.length == 7 && c.path.startsWith("game/app/game/type/")) return store.gamesOfType(c.segInt(4), c.segInt(5), c.segInt(6));
        if (s.length == 4 && c.path.startsWith("game/app/detail/")) return store.game(c.segInt(3));
        if (s.length == 5 && c.path.startsWith("game/app/game/vague/")) return store.searchNames(s[4]);
        if (s.length == 7 && c.path.startsWith("game/app/game/search/")) return store.search(s[4], c.segInt(5), c.segInt(6));
        if (s.length == 6 && c.path.startsWith("game/app/configuration/macro/download/")) return store.macro(c.segInt(5));
        if (s.length == 6 && c.path.startsWith("game/app/configuration/default/download/")) return store.mapper(c.segInt(5));
        if (s.length == 5 && c.path.startsWith("game/app/configuration/download/")) return store.sharedById(c.segInt(4));
        if (s.length == 5 && c.path.startsWith("produce/app/page/")) return store.productPage(c.segInt(3), c.segInt(4), c.query.get("name"));
        if (s.length == 5 && c.path.startsWith("question/app/question/")) return store.questions(c.segInt(3), c.segInt(4));
        return NOT_FOUND;
    }

    /**
     * The OSS endpoint, a domain bound to the issued bucket (the SDK sends /key, and signs /bucket/key). PUT stores the object, DELETE removes it, GET reads
     * it; each must carry a V1 signature (HMAC-SHA1 over verb, Content-MD5, Content-Type, Date, the
     * x-oss- headers and /bucket/key) made with STS credentials issued here, else 403.
     */
    private void handleOss(HttpExchange ex) throws IOException {
        try {
            Call c = read(ex);
            requests.add("OSS " + c.method + " " + ex.getRequestURI());
            String key = c.path;
            String[] sts = store.stsCredentials(c.headers.get("authorization"), c.headers.get("x-oss-security-token"));
            if (key.isEmpty() || sts == null || !signature(c, "/" + sts[2] + "/" + key, sts[0]).equals(
                    c.headers.get("authorization").substring(c.headers.get("authorization").lastIndexOf(':') + 1))) {
                send(ex, 403, "application/xml", "<Error><Code>AccessDenied</Code></Error>".getBytes(StandardCharsets.UTF_8));
                return;
            }
            ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
            switch (c.method) {
                case "PUT":
                    store.putObject(key, c.body);
                    StringBuilder md5 = new StringBuilder();
                    for (byte b : MessageDigest.getInstance("MD5").digest(c.body)) md5.append(String.format("%02X", b));
                    ex.getResponseHeaders().set("ETag", "\"" + md5 + "\"");
                    send(ex, 200, "application/xml", new byte[0]);
                    return;
                case "DELETE":
                    store.deleteObject(key);
                    send(ex, 204, "application/xml", new byte[0]);
                    return;
                case "GET":
                    byte[] file = store.file(key);
                    send(ex, file == null ? 404 : 200, contentType(key), file == null ? new byte[0] : file);
                    return;
                default:
                    send(ex, 405, "application/xml", new byte[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/xml", new byte[0]);
        } finally {
            ex.close();
        }
    }

    private static String signature(Call c, String resource, String secret) throws Exception {
        StringBuilder toSign = new StringBuilder(c.method).append('\n')
                .append(c.headers.getOrDefault("content-md5", "")).append('\n')
                .append(c.headers.getOrDefault("content-type", "")).append('\n')
                .append(c.headers.getOrDefault("date", "")).append('\n');
        for (Map.Entry<String, String> h : new TreeMap<>(c.headers).entrySet()) {
            if (h.getKey().startsWith("x-oss-")) toSign.append(h.getKey()).append(':').append(h.getValue().trim()).append('\n');
        }
        toSign.append(resource);
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return Base64.getEncoder().encodeToString(mac.doFinal(toSign.toString().getBytes(StandardCharsets.UTF_8)));
    }

    /** external/put/oss: every multipart part with a file name is stored; the answer lists their OSS paths. */
    private List<String> upload(Call c) throws ApiStore.ApiError {
        String ct = c.contentType == null ? "" : c.contentType;
        int at = ct.indexOf("boundary=");
        if (at < 0) throw new ApiStore.ApiError(ApiStore.FAILED, "multipart body expected");
        String boundary = ct.substring(at + 9).replace("\"", "").split(";")[0].trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<String> names = new ArrayList<>();
        List<byte[]> bodies = new ArrayList<>();
        int pos = indexOf(c.body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            int next = indexOf(c.body, delimiter, start);
            if (next < 0) break;
            byte[] part = Arrays.copyOfRange(c.body, start, next);
            int split = indexOf(part, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            if (split >= 0) {
                String head = new String(part, 0, split, StandardCharsets.UTF_8);
                int fn = head.indexOf("filename=\"");
                if (fn >= 0) {
                    names.add(head.substring(fn + 10, head.indexOf('"', fn + 10)));
                    int end = part.length - 2; // the CRLF before the next delimiter
                    bodies.add(Arrays.copyOfRange(part, split + 4, Math.max(split + 4, end)));
                }
            }
            pos = next;
        }
        if (names.isEmpty()) throw new ApiStore.ApiError(ApiStore.FAILED, "no file in the upload");
        return store.upload(names, bodies);
    }

    private static int indexOf(byte[] data, byte[] needle, int from) {
        outer:
        for (int i = from; i <= data.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (data[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static Call read(HttpExchange ex) throws IOException {
        Call c = new Call();
        c.method = ex.getRequestMethod().toUpperCase();
        String raw = ex.getRequestURI().getRawPath();
        List<String> segs = new ArrayList<>();
        for (String s : raw.split("/")) {
            if (!s.isEmpty()) segs.add(URLDecoder.decode(s.replace("+", "%2B"), "UTF-8"));
        }
        c.seg = segs.toArray(new String[0]);
        c.path = String.join("/", segs);
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                c.query.put(k, v);
            }
        }
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            if (!h.getValue().isEmpty()) c.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        c.contentType = c.headers.get("content-type");
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            c.body = out.toByteArray();
        }
        return c;
    }

    private static JsonElement toJson(Object data) {
        if (data == null) return JsonNull.INSTANCE;
        if (data instanceof JsonElement) return (JsonElement) data;
        return new com.google.gson.Gson().toJsonTree(data);
    }

    private static String contentType(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".jpg") || path.endsWith(".jpeg")) return "image/jpeg";
        if (path.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
