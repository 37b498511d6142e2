/*
 * Replaces: the app's backend hosts (AppConfig.BASE_HOST for api/..., PUSH_BASE_HOST for push/cougar/...,
 * SOKET_IP for the push socket, and the S3 photo storage). One process serves all of them: plain HTTP for the API and
 * the photo URLs it hands out, a WebSocket for push frames and an HTTPS S3 endpoint for uploads.
 * In tests: ReplacementServer.shared() starts one server per JVM on free ports and sets the system properties
 * cougar.api.host, cougar.push.host, cougar.socket.url, com.amazonaws.regions.RegionUtils.fileOverride and
 * javax.net.ssl.trustStore(/Password/Type) (the JDK CAs plus the S3 certificate; also installed as the default SSL
 * context, so it holds even if one was made earlier). By hand: main() starts on 8080 (http), 8282 (ws), 8443 (s3).
 */
package replacement;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ReplacementServer {
    private static ReplacementServer shared;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "replacement-http");
        t.setDaemon(true);
        return t;
    });
    private final PhotoStore photos = new PhotoStore();
    private HttpServer http;
    private PushSocket socket;
    private Api api;
    private int httpPort;
    private int wsPort;
    private int s3Port;
    private File regions;

    private ReplacementServer() {
    }

    /**
     * Starts (once per class loader) on free ports and points the app's hosts, the S3 SDK and the trust store at it.
     * A Robolectric sandbox of another @Config loads its own copy of this class and server, so every call points
     * them back at the caller's server.
     */
    public static synchronized ReplacementServer shared() {
        try {
            if (shared == null) {
                shared = start(0, 0, 0);
            }
            shared.point();
        } catch (Exception e) {
            throw new IllegalStateException("replacement server failed to start", e);
        }
        return shared;
    }

    /**
     * A second server with no user but Support (the first user it registers gets id 2), for a test that needs known
     * ids. The app points at it until shared() is called again, as the next test's application does.
     */
    public static synchronized ReplacementServer fresh() {
        try {
            ReplacementServer s = start(0, 0, 0);
            s.point();
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("replacement server failed to start", e);
        }
    }

    private void point() throws Exception {
        String host = "http://127.0.0.1:" + httpPort + "/";
        System.setProperty("cougar.api.host", host);
        System.setProperty("cougar.push.host", host);
        System.setProperty("cougar.socket.url", "ws://127.0.0.1:" + wsPort);
        System.setProperty("com.amazonaws.regions.RegionUtils.fileOverride", regions.getPath());
        System.setProperty("javax.net.ssl.trustStore", photos.trustStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PhotoStore.STORE_PASS);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        photos.trustInThisJvm();
    }

    public static void main(String[] args) throws Exception {
        ReplacementServer s = start(8080, 8282, 8443);
        System.out.println("api/push host : http://127.0.0.1:" + s.httpPort + "/");
        System.out.println("push socket   : ws://127.0.0.1:" + s.wsPort);
        System.out.println("s3 (https)    : 127.0.0.1:" + s.s3Port + " (regions override: stubs/regions-override.xml)");
        System.out.println("trust store   : " + s.photos.trustStore.getPath() + " (PKCS12, password "
                + PhotoStore.STORE_PASS + ")");
        Thread.currentThread().join();
    }

    private static ReplacementServer start(int httpPort, int wsPort, int s3Port) throws Exception {
        ReplacementServer s = new ReplacementServer();
        s.s3Port = s.photos.start(s3Port, s.executor);
        s.regions = File.createTempFile("replacement-regions", ".xml");
        s.regions.deleteOnExit();
        Files.write(s.regions.toPath(), PhotoStore.regionsXml(s.s3Port).getBytes(StandardCharsets.UTF_8));
        s.socket = new PushSocket(wsPort);
        s.socket.startAndWait();
        s.wsPort = s.socket.getPort();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        s.http.createContext("/", s::serve);
        s.http.setExecutor(s.executor);
        s.http.start();
        s.httpPort = s.http.getAddress().getPort();
        s.api = new Api(s.socket, s.httpPort);
        return s;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String route = ex.getRequestURI().getPath().replaceFirst("^/+", "").trim();
            if (route.startsWith("%20")) route = route.substring(3);
            if (route.startsWith("api/") || route.startsWith("push/")) {
                Map<String, String> params = params(ex);
                Map<String, Object> out = api.handle(route, params, ex.getRequestHeaders().getFirst("token"));
                int status = 200;
                if (out == null) {
                    status = 404;
                    out = Api.env(404, "Unknown endpoint " + route, new LinkedHashMap<>());
                }
                byte[] body = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                ex.sendResponseHeaders(status, body.length);
                ex.getResponseBody().write(body);
            } else if (!("GET".equals(ex.getRequestMethod()) || "HEAD".equals(ex.getRequestMethod()))
                    || !photos.serveGet(ex, ex.getRequestURI().getPath())) {
                ex.sendResponseHeaders(404, -1);
            }
        } catch (RuntimeException e) {
            byte[] body = gson.toJson(Api.env(500, String.valueOf(e), new LinkedHashMap<>()))
                    .getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, body.length);
            ex.getResponseBody().write(body);
        } finally {
            ex.close();
        }
    }

    /** Query string plus a multipart/form-data or x-www-form-urlencoded body, as name -> text. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        urlEncoded(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) return p;
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (type.toLowerCase().startsWith("multipart/") && m.find()) {
            multipart(body, m.group(1), p);
        } else if (type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            urlEncoded(new String(body, StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void urlEncoded(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String boundary, Map<String, String> p) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("name=\"([^\"]*)\"");
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headerEnd < 0 || headerEnd > next) break;
            Matcher m = name.matcher(new String(body, start, headerEnd - start, StandardCharsets.UTF_8));
            int valueStart = headerEnd + 4;
            int valueEnd = Math.max(valueStart, next - 2);
            if (m.find()) p.put(m.group(1), new String(body, valueStart, valueEnd - valueStart, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---- read-only accessors for in-process tests ----

    public int httpPort() {
        return httpPort;
    }

    public int wsPort() {
        return wsPort;
    }

    public int s3Port() {
        return s3Port;
    }

    /** The user as the app sees it (plus "email"), or null when no user has that nickname. */
    public Map<String, Object> findUser(String nickname) {
        return api.findUser(nickname);
    }

    /** Code from the last api/communal/getEmailCode for that email, or null. */
    public String lastEmailCode(String email) {
        return api.lastEmailCode(email);
    }

    /** User likes (type 1) made by the user. */
    public int likeCount(int userId) {
        return api.count(api.likes, userId);
    }

    public int blockCount(int userId) {
        return api.count(api.blocks, userId);
    }

    public int reportCount(int userId) {
        return api.reportCount(userId);
    }

    /** Purchases the user reported through api/order/google_pay (all refused). */
    public int refusedPurchases(int userId) {
        synchronized (api) {
            return java.util.Collections.frequency(api.refusedPays, userId);
        }
    }

    /** Ids of the user's secrets, newest first. */
    public List<Integer> secretIds(int userId) {
        return api.secretIds(userId);
    }

    public int secretLikeCount(int secretId) {
        return api.secretLikeCount(secretId);
    }

    /** Messages of a conversation (by its conversation_id string), oldest first, msg as the sender sent it. */
    public List<Map<String, Object>> messages(String conversationId) {
        return api.messages(conversationId);
    }

    /** Notices for the user, newest first, as the app receives them. */
    public List<Map<String, Object>> notices(int userId) {
        return new ArrayList<>(api.notices(userId));
    }

    /** True once push/cougar/bind has tied an open push socket to the user. */
    public boolean socketBound(int userId) {
        return socket.isBound(userId);
    }

    /** Bytes stored under an S3 key (e.g. "userIcon/1700000000000c.jpg"), or null. */
    public byte[] photo(String key) {
        return photos.get(key);
    }
}
