/*
 * Replaces: the app's Amazon S3 storage (buckets cougar-rs.rs / the verify bucket, region us-west-2) and the public
 * photo URLs built on it. Speaks just enough of the S3 REST API over HTTPS for the AWS Android SDK (AmazonS3Client /
 * TransferUtility single-part upload): PUT Object (plain or aws-chunked body, ETag = quoted hex MD5), HEAD Object and
 * GET Object, path style (/<bucket>/<key>). Bytes are kept in memory by key (bucket dropped) and are also served by the
 * plain HTTP server as GET /<key>. Also makes the self-signed TLS key (keytool) and the SDK regions override file.
 */
package replacement;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

final class PhotoStore {
    static final String STORE_PASS = "changeit";

    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private HttpsServer https;
    private KeyStore trust;
    File trustStore;

    /** Generates the key pair, starts the HTTPS S3 endpoint and returns its port. */
    int start(int port, Executor executor) throws Exception {
        Path dir = Files.createTempDirectory("replacement-s3");
        dir.toFile().deleteOnExit();
        File ks = dir.resolve("server.p12").toFile();
        ks.deleteOnExit();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "s3", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "3650", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1,dns:localhost",
                "-storetype", "PKCS12", "-keystore", ks.getPath(), "-storepass", STORE_PASS, "-keypass", STORE_PASS)
                .redirectErrorStream(true).start();
        byte[] out = p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) throw new IllegalStateException("keytool failed: " + new String(out, StandardCharsets.UTF_8));

        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(ks)) {
            keys.load(in, STORE_PASS.toCharArray());
        }
        trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        File cacerts = new File(System.getProperty("java.home"), "lib/security/cacerts");
        if (cacerts.isFile()) {
            KeyStore jdk = KeyStore.getInstance(KeyStore.getDefaultType());
            try (InputStream in = new FileInputStream(cacerts)) {
                jdk.load(in, null);
            }
            for (String alias : Collections.list(jdk.aliases())) {
                if (jdk.isCertificateEntry(alias)) trust.setCertificateEntry(alias, jdk.getCertificate(alias));
            }
        }
        trust.setCertificateEntry("replacement-s3", keys.getCertificate("s3"));
        trustStore = dir.resolve("trust.p12").toFile();
        trustStore.deleteOnExit();
        try (OutputStream o = new FileOutputStream(trustStore)) {
            trust.store(o, STORE_PASS.toCharArray());
        }

        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, STORE_PASS.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", this::serveS3);
        https.setExecutor(executor);
        https.start();
        return https.getAddress().getPort();
    }

    /**
     * Makes this JVM trust the store's certificate (plus the JDK's CAs) even when its default SSL context was
     * already created before the javax.net.ssl.trustStore property was set.
     */
    void trustInThisJvm() throws Exception {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(null, tmf.getTrustManagers(), null);
        SSLContext.setDefault(ctx);
        HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
    }

    /** The SDK regions file (RegionMetadataParser format) whose us-west-2 s3 endpoint is this store. */
    static String regionsXml(int port) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<XmlFile>\n"
                + "  <Regions>\n"
                + "    <Region>\n"
                + "      <Name>us-west-2</Name>\n"
                + "      <Domain>amazonaws.com</Domain>\n"
                + "      <Endpoint>\n"
                + "        <ServiceName>s3</ServiceName>\n"
                + "        <Http>true</Http>\n"
                + "        <Https>true</Https>\n"
                + "        <Hostname>127.0.0.1:" + port + "</Hostname>\n"
                + "      </Endpoint>\n"
                + "    </Region>\n"
                + "  </Regions>\n"
                + "</XmlFile>\n";
    }

    byte[] get(String key) {
        return key == null ? null : objects.get(key);
    }

    /** Key of a stored photo URL: the path after its first segment (the bucket-like part); other text as is. */
    static String keyOf(String url) {
        if (url == null) return "";
        String s = url.trim();
        int scheme = s.indexOf("://");
        if (scheme < 0) return s;
        int slash = s.indexOf('/', scheme + 3);
        if (slash < 0) return "";
        String path = s.substring(slash + 1);
        int q = path.indexOf('?');
        if (q >= 0) path = path.substring(0, q);
        int next = path.indexOf('/');
        return next < 0 ? path : path.substring(next + 1);
    }

    private void serveS3(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String rest = path.startsWith("/") ? path.substring(1) : path;
            int slash = rest.indexOf('/');
            String key = slash < 0 ? "" : rest.substring(slash + 1);
            String method = ex.getRequestMethod();
            ex.getResponseHeaders().set("x-amz-request-id", Long.toHexString(System.nanoTime()));
            // No request is authenticated: the Authorization header and any chunk signatures are
            // never checked, whereas S3 rejects a missing or wrong signature with 403.
            if ("PUT".equals(method) && !key.isEmpty()) {
                byte[] body = ex.getRequestBody().readAllBytes();
                String sha = ex.getRequestHeaders().getFirst("x-amz-content-sha256");
                String enc = ex.getRequestHeaders().getFirst("Content-Encoding");
                if ((sha != null && sha.startsWith("STREAMING-")) || (enc != null && enc.contains("aws-chunked"))) {
                    body = unchunk(body);
                }
                // Objects are kept under the key alone, so the same key in two buckets shares one
                // entry; S3 keeps each bucket's objects apart.
                objects.put(key, body);
                ex.getResponseHeaders().set("ETag", "\"" + md5Hex(body) + "\"");
                ex.sendResponseHeaders(200, -1);
            } else if (("GET".equals(method) || "HEAD".equals(method)) && objects.containsKey(key)) {
                byte[] body = objects.get(key);
                ex.getResponseHeaders().set("ETag", "\"" + md5Hex(body) + "\"");
                // Content-Type comes from the key's extension, not from what the upload sent,
                // unlike S3, which returns the type stored with the object.
                ex.getResponseHeaders().set("Content-Type", contentType(key));
                if ("HEAD".equals(method)) {
                    ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
                    ex.sendResponseHeaders(200, -1);
                } else {
                    ex.sendResponseHeaders(200, body.length);
                    ex.getResponseBody().write(body);
                }
            } else {
                // Any other request, such as DELETE or a bucket listing, gets this NoSuchKey 404;
                // S3 deletes an object with 204 and lists a bucket's keys.
                byte[] err = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code>"
                        + "<Message>The specified key does not exist.</Message><Key>" + key + "</Key></Error>")
                        .getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/xml");
                if ("HEAD".equals(method)) {
                    ex.sendResponseHeaders(404, -1);
                } else {
                    ex.sendResponseHeaders(404, err.length);
                    ex.getResponseBody().write(err);
                }
            }
        } finally {
            ex.close();
        }
    }

    /** Serves GET /<key> (or /<segment>/<key>) for the plain HTTP server; false when nothing is stored there. */
    boolean serveGet(HttpExchange ex, String path) throws IOException {
        String key = path.startsWith("/") ? path.substring(1) : path;
        byte[] body = objects.get(key);
        if (body == null && key.indexOf('/') > 0) {
            key = key.substring(key.indexOf('/') + 1);
            body = objects.get(key);
        }
        if (body == null) return false;
        ex.getResponseHeaders().set("Content-Type", contentType(key));
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(200, -1);
        } else {
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
        }
        return true;
    }

    /** Decodes an aws-chunked body: "<hex size>;chunk-signature=..\r\n<data>\r\n" ... "0;..\r\n\r\n". */
    private static byte[] unchunk(byte[] in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int pos = 0;
        while (pos < in.length) {
            int eol = pos;
            while (eol + 1 < in.length && !(in[eol] == '\r' && in[eol + 1] == '\n')) eol++;
            String header = new String(in, pos, eol - pos, StandardCharsets.US_ASCII);
            int semi = header.indexOf(';');
            int size = Integer.parseInt((semi < 0 ? header : header.substring(0, semi)).trim(), 16);
            if (size == 0) break;
            out.write(in, eol + 2, size);
            pos = eol + 2 + size + 2;
        }
        return out.toByteArray();
    }

    static String md5Hex(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String contentType(String key) {
        String k = key.toLowerCase();
        if (k.endsWith(".png")) return "image/png";
        if (k.endsWith(".gif")) return "image/gif";
        if (k.endsWith(".webp")) return "image/webp";
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) return "image/jpeg";
        if (k.endsWith(".mp3")) return "audio/mpeg";
        if (k.endsWith(".amr")) return "audio/amr";
        if (k.endsWith(".m4a") || k.endsWith(".aac")) return "audio/mp4";
        return "application/octet-stream";
    }
}
