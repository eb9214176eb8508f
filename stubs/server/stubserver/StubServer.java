/*
 * Stands in for the app's backend (the api.php "provide/ user/ card/" calls, news), the video parse service
 * (/parse, /parse/api) and the danmaku WebSocket. A replacement written from the app's own calls and parsers
 * (see shared/gaps/endpoints.md); it keeps its own in-memory state seeded from data.json. Loopback only.
 */
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.*;
import java.util.concurrent.Executors;

public class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private HttpServer http;
    private DanmuSocket ws;
    private State state;
    private Api api;
    private PrivateKey key;
    private Path dir;
    /** Media (/media/) replies wait this long first, so a test can see a download running; 0 = at once. */
    public volatile long mediaDelayMs;

    public static StubServer start(int port) {
        StubServer s = new StubServer();
        try {
            s.init(port);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return s;
    }

    private void init(int port) throws Exception {
        for (String d : new String[]{System.getProperty("stubserver.dir"), "stubs/server", "../stubs/server", "."})
            if (d != null && Files.exists(Paths.get(d, "data.json"))) { dir = Paths.get(d); break; }
        state = State.load(new String(read("data.json"), StandardCharsets.UTF_8));
        byte[] k = read("private.key");
        if (k != null) key = KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(new String(k, StandardCharsets.US_ASCII).trim())));
        api = new Api(this, state);
        // TCP_NODELAY: headers and body go out as two writes; with Nagle each reply waited ~40 ms for the client's ACK
        System.setProperty("sun.net.httpserver.nodelay", "true");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-http"); t.setDaemon(true); return t; }));
        http.createContext("/", this::handle);
        // the HTTP dispatcher and Java-WebSocket threads inherit the daemon flag of the thread that starts them
        int wsPort = port == 0 ? 0 : port + 1;
        Thread t = new Thread(() -> { http.start(); ws = new DanmuSocket(wsPort); ws.start(); });
        t.setDaemon(true);
        t.start();
        t.join();
        ws.started.await();
    }

    public State state() { return state; }

    public State.User user(String name) { return state.user(name); }

    public int port() { return http.getAddress().getPort(); }

    public String base() { return "http://127.0.0.1:" + port(); }

    public String apiUrl() { return base() + "/api.php/"; }

    public String parseUrl() { return base() + "/parse"; }

    public String danmuUrl() { return "ws://127.0.0.1:" + ws.getPort(); }

    public void exportSettings() {
        System.setProperty("meng.api.url", apiUrl());
        System.setProperty("meng.danmu.url", danmuUrl());
        System.setProperty("meng.media.url", base() + "/");
        System.setProperty("meng.img.url", base() + "/");
    }

    public void stop() {
        http.stop(0);
        try {
            ws.stop(500);
        } catch (InterruptedException ignored) {
        }
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("api    " + s.apiUrl());
        System.out.println("parse  " + s.parseUrl());
        System.out.println("danmu  " + s.danmuUrl());
        System.out.println("Seed users tester/alice/bob, password md5(123456). Ctrl-C to stop.");
        try {
            Thread.currentThread().join();
        } catch (InterruptedException ignored) {
        }
    }

    /** A data file beside this server (stubs/server), else from the class path. */
    byte[] read(String name) throws IOException {
        if (dir != null && Files.isRegularFile(dir.resolve(name))) return Files.readAllBytes(dir.resolve(name));
        try (InputStream in = StubServer.class.getResourceAsStream("/" + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    /** Relative paths ("/files/x.png") become URLs on this server. */
    String abs(String p) { return p != null && p.startsWith("/") ? base() + p : p; }

    /** RSA with the private key, PKCS1 padding, 245-byte chunks, Base64 (read by the app with assets/pub.key). */
    String encrypt(String text) throws Exception {
        if (key == null) return "";
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.ENCRYPT_MODE, key);
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < b.length; i += 245) out.write(c.doFinal(b, i, Math.min(245, b.length - i)));
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().toString().replaceFirst("[?#].*$", "").replaceAll("/+", "/").replaceAll("^/|/$", "");
            path = URLDecoder.decode(path.replaceFirst("^api\\.php/", ""), "UTF-8");
            Map<String, String> p = params(ex);
            if (path.startsWith("files/") || path.startsWith("upload/") || path.startsWith("media/")) {
                byte[] b = media(path);
                if (path.startsWith("media/") && mediaDelayMs > 0) Thread.sleep(mediaDelayMs);
                String range = ex.getRequestHeaders().getFirst("Range");
                if (b == null) send(ex, 404, "text/plain", "not found".getBytes());
                else if (range != null && range.matches("bytes=\\d+-\\d*")) {  // byte ranges, as media hosts serve them
                    String[] r = range.substring(6).split("-", -1);
                    int from = Integer.parseInt(r[0]), to = r[1].isEmpty() ? b.length - 1 : Math.min(Integer.parseInt(r[1]), b.length - 1);
                    ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
                    send(ex, 206, type(path), Arrays.copyOfRange(b, from, to + 1));
                } else send(ex, 200, type(path), b);
            } else if (path.endsWith(".html")) {
                send(ex, 200, "text/html; charset=utf-8", api.page(path).getBytes(StandardCharsets.UTF_8));
            } else {
                Object r;
                // Every API, parse and parse/api call runs while holding the lock on the shared
                // state, so calls from the cached thread pool never change it at the same time.
                synchronized (state) {
                    r = path.equals("parse") ? api.parse(p.get("url")) : path.equals("parse/api") ? api.parseApi(p.get("url"))
                            : api.call(path, p);
                }
                send(ex, r == null ? 404 : 200, "application/json; charset=utf-8",
                        GSON.toJson(r == null ? Api.m("code", 0, "msg", "unknown api " + path) : r).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private byte[] media(String path) throws IOException {
        if (path.startsWith("upload/")) return state.uploads.get("/" + path);
        String name = path.substring(path.indexOf('/') + 1);
        if (name.contains("/") || name.contains("..")) return null;
        // Any .apk name under files/ answers fixed placeholder bytes rather than a package file.
        if (path.startsWith("files/")) return name.endsWith(".apk") ? "placeholder apk".getBytes() : read("files/" + name);
        // Every .mp4 name, whatever video it belongs to, answers the same sample file, so each
        // download gets identical content.
        if (name.endsWith(".mp4")) return read("files/sample.mp4");
        if (name.endsWith(".ts")) return read("files/" + name);
        // Every .m3u8 name answers one fixed two-segment playlist (seg0.ts and seg1.ts, one second
        // each). The segment names resolve relative to the playlist URL and come back through the
        // .ts branch above.
        if (name.endsWith(".m3u8")) return ("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n"
                + "#EXTINF:1.0,\nseg0.ts\n#EXTINF:1.0,\nseg1.ts\n#EXT-X-ENDLIST\n")
                .getBytes(StandardCharsets.UTF_8);
        return null;
    }

    private static String type(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".jpg")) return "image/jpeg";
        if (path.endsWith(".mp4")) return "video/mp4";
        if (path.endsWith(".m3u8")) return "application/vnd.apple.mpegurl";
        if (path.endsWith(".ts")) return "video/mp2t";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        ex.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) ex.getResponseBody().write(body);
        ex.close();
    }

    /** Query string, then a form or JSON body; all values as strings. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String uri = ex.getRequestURI().toString();
        form(uri.contains("?") ? uri.substring(uri.indexOf('?') + 1).replaceFirst("#.*$", "") : null, p);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet())
                if (e.getValue().isJsonPrimitive()) p.put(e.getKey(), e.getValue().getAsString());
        } else form(body, p);
        return p;
    }

    private static void form(String s, Map<String, String> p) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            else if (!kv.isEmpty()) p.put(URLDecoder.decode(kv, "UTF-8"), "");
        }
    }
}
