/*
 * Stand-in for the app's backend server, which can't be had: a small HTTP server on the loopback
 * interface (JDK com.sun.net.httpserver + Gson). It serves
 *   /api/...            the REST API of com/evtano/learn/api/ApiService.java (see Api.java),
 *   /oss/...            object uploads of the OSS client stand-in and their download,
 *   /apiv2/app/view     the update check (ApiService.getAppInfo's absolute URL, form POST),
 *   /apiv2/app/install  the APK download of the update dialog,
 *   /service.html, /privacy.html, /destory.html, /error_questions  the web pages the app opens,
 *   /files/...          generated media (mp3, mp4, png) that the seed data refers to.
 * Run: java -cp <classes>:gson.jar stub.backend.BackendServer [port]   (0 or none = free port)
 */
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class BackendServer {
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final String root;
    final Store store;
    private final List<Route> routes = new ArrayList<>();

    interface H { Object handle(Req r) throws Exception; }

    private static final class Route {
        final String method; final Pattern pattern; final List<String> names = new ArrayList<>(); final H h; final boolean open;
        Route(String method, String path, H h, boolean open) {
            this.method = method; this.h = h; this.open = open;
            Matcher m = Pattern.compile("\\{([a-z_]+)}").matcher(path);
            StringBuilder re = new StringBuilder();
            int last = 0;
            while (m.find()) {
                re.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            pattern = Pattern.compile(re.append(Pattern.quote(path.substring(last))).toString());
        }
    }

    /** An error answered as HTTP status + {"meta":{"code":status,"message":...}}. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        ApiError(int status, String message) { super(message); this.status = status; }
    }

    static ApiError err(int status, String message) { return new ApiError(status, message); }

    /** A list answer: the ListResponse envelope with its pagination. */
    static final class Page {
        final List<? extends JsonElement> items; final int offset, limit, total;
        Page(List<? extends JsonElement> all, int offset, int limit) {
            this.total = all.size(); this.offset = Math.max(0, offset); this.limit = limit <= 0 ? all.size() : limit;
            this.items = all.subList(Math.min(this.offset, total), Math.min(total, this.offset + this.limit));
        }
    }

    /** A streamed answer: each element is sent as one server-sent event "data: {...}"; [stored] (if any) runs once all are sent. */
    static final class Sse {
        final List<JsonObject> events; final Runnable stored;
        Sse(List<JsonObject> events) { this(events, null); }
        Sse(List<JsonObject> events, Runnable stored) { this.events = events; this.stored = stored; }
    }

    static final class Req {
        String method, path; Map<String, String> pv = new LinkedHashMap<>(), q, form = new LinkedHashMap<>();
        JsonElement body; Headers headers; Store.U u; String token;
        long id(String k) {
            try { return Long.parseLong(pv.get(k)); } catch (NumberFormatException e) { throw err(400, "bad " + k); }
        }
        String str(String k) { return pv.get(k); }
        Long ql(String k) {
            String v = q.get(k);
            if (v == null || v.isEmpty() || v.equals("null")) return null;
            try { return Long.parseLong(v); } catch (NumberFormatException e) { throw err(400, "bad " + k); }
        }
        int qi(String k, int def) { Long v = ql(k); return v == null ? def : v.intValue(); }
        JsonObject b() { return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(); }
        /** The X-User-Level-Task-Id header of calls made inside a level, or null. */
        Long levelTask() {
            String v = headers.getFirst("X-User-Level-Task-Id");
            try { return v == null || v.isEmpty() ? null : Long.parseLong(v.trim()); } catch (NumberFormatException e) { return null; }
        }
    }

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        root = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = new Store(root);
        Api.register(this);
        routes.sort(java.util.Comparator.comparingInt(rt -> rt.names.size())); // literal paths win over {id}
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts the server on the loopback interface; port 0 picks a free one. */
    public static BackendServer start(int port) throws IOException { return new BackendServer(port); }

    /** Base URL of the API (what ApiClient.baseUrl() should return), ending with "/". */
    public String baseUrl() { return root + "api/"; }

    /** Root URL for the other hosts the app names (web pages, update check, APK, files). */
    public String rootUrl() { return root; }

    /** The SMS code last issued to a mobile number (the SMS itself goes to stdout), or null. */
    public String lastCode(String mobile) {
        synchronized (store) { String[] c = store.codes.get(mobile); return c == null ? null : c[0]; }
    }

    /** Sets the build number that the update check offers (the seed's app_info by default). */
    public void setAppBuild(String buildVersionNo) { synchronized (store) { store.appBuildNo = buildVersionNo; } }

    public void stop() {
        try { http.stop(0); } catch (IllegalStateException alreadyStopped) { /* stopped before */ }
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in listening: API " + s.baseUrl() + " , pages and files " + s.rootUrl());
    }

    void route(String method, String path, H h) { routes.add(new Route(method, path, h, false)); }

    void open(String method, String path, H h) { routes.add(new Route(method, path, h, true)); }

    // ---- dispatch ----
    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            byte[] body = readBody(ex);
            if (path.startsWith("/api/")) api(ex, path.substring(5), q, body);
            else if (path.startsWith("/oss/")) oss(ex, path.substring(5), body);
            else site(ex, path, q, body);
        } catch (ApiError e) {
            sendJson(ex, e.status, Store.o("meta", meta(e.status, e.getMessage())));
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, Store.o("meta", meta(500, "server error: " + e)));
        } finally {
            ex.close();
        }
    }

    static JsonObject meta(int code, String message) { return Store.o("code", code, "message", message); }

    private static byte[] readBody(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
        return in.readAllBytes();
    }

    static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq), v = eq < 0 ? "" : part.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private void api(HttpExchange ex, String path, Map<String, String> q, byte[] body) throws Exception {
        String method = ex.getRequestMethod();
        boolean pathKnown = false;
        for (Route rt : routes) {
            Matcher m = rt.pattern.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!rt.method.equals(method)) continue;
            Req r = new Req();
            r.method = method; r.path = path; r.q = q; r.headers = ex.getRequestHeaders();
            for (int k = 0; k < rt.names.size(); k++) r.pv.put(rt.names.get(k), m.group(k + 1));
            String text = new String(body, StandardCharsets.UTF_8).trim();
            String type = String.valueOf(r.headers.getFirst("Content-Type"));
            if (type.contains("x-www-form-urlencoded")) r.form = form(text);
            else if (!text.isEmpty()) {
                try { r.body = JsonParser.parseString(text); } catch (RuntimeException e) { throw err(400, "malformed JSON body"); }
            }
            Object out;
            synchronized (store) {
                String auth = r.headers.getFirst("Authorization");
                if (auth != null && auth.startsWith("Bearer ")) r.token = auth.substring(7).trim();
                Long uid = r.token == null ? null : store.tokens.get(r.token);
                if (uid != null) r.u = store.users.get(uid);
                if (r.u == null && !rt.open) throw err(401, r.token == null || r.token.isEmpty() || r.token.equals("null")
                        ? "please sign in" : "the sign-in has expired, please sign in again");
                out = rt.h.handle(r);
            }
            if (out instanceof Sse) {
                Sse sse = (Sse) out;
                stream(ex, sse);
                if (sse.stored != null) synchronized (store) { sse.stored.run(); }
            }
            else if (out instanceof Page) {
                Page p = (Page) out;
                sendJson(ex, 200, Store.o("meta", meta(200, "ok"), "data", p.items,
                        "pagination", Store.o("limit", p.limit, "offset", p.offset, "rows_found", p.total)));
            } else sendJson(ex, 200, Store.o("meta", meta(200, "ok"), "data", out));
            return;
        }
        throw pathKnown ? err(405, "method not allowed") : err(404, "no such API: " + path);
    }

    private static void stream(HttpExchange ex, Sse sse) throws IOException, InterruptedException {
        ex.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(200, 0);
        OutputStream os = ex.getResponseBody();
        for (JsonObject data : sse.events) {
            // an event with its own meta is an error
            os.write(("data: " + (data.has("meta") ? data : Store.o("meta", meta(200, "ok"), "data", data)) + "\n\n").getBytes(StandardCharsets.UTF_8));
            os.flush();
            Thread.sleep(40);
        }
        os.close();
    }

    static void sendJson(HttpExchange ex, int status, JsonObject body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : bytes.length == 0 ? -1 : bytes.length);
        if (!head && bytes.length > 0) ex.getResponseBody().write(bytes);
    }

    // ---- OSS stand-in: PUT/GET {host}/{bucket}/{key}, or {bucket}.{host}/{key} by the Host header ----
    private void oss(HttpExchange ex, String rest, byte[] body) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        String first = host.split("\\.")[0];
        boolean virtual = host.contains(".") && !first.matches("\\d+");
        String bucket = virtual ? first : rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest;
        String key = virtual ? rest : rest.substring(bucket.length() + (rest.contains("/") ? 1 : 0));
        String id = bucket + "/" + key;
        synchronized (store) {
            if ("PUT".equals(ex.getRequestMethod())) {
                Long expiry = null;
                for (Map.Entry<String, Long> d : store.uploadDirs.entrySet()) if (key.startsWith(d.getKey())) expiry = d.getValue();
                if (!"answers".equals(bucket) || expiry == null || expiry < Store.now() || key.endsWith("/")) {
                    send(ex, 403, "application/xml", ("<Error><Code>AccessDenied</Code><Message>no upload token for "
                            + id + "</Message></Error>").getBytes(StandardCharsets.UTF_8));
                    return;
                }
                store.objects.put(id, body);
                store.objectTypes.put(id, String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
                ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
                send(ex, 200, "application/xml", new byte[0]);
            } else if (store.objects.containsKey(id)) {
                String t = store.objectTypes.get(id);
                send(ex, 200, t == null || t.equals("null") ? "application/octet-stream" : t, store.objects.get(id));
            } else {
                send(ex, 404, "application/xml", ("<Error><Code>NoSuchKey</Code><Message>" + id + "</Message></Error>")
                        .getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    // ---- pages, update check and generated files ----
    private void site(HttpExchange ex, String path, Map<String, String> q, byte[] body) throws IOException {
        String name = path.substring(1);
        JsonObject pages = store.seed.getAsJsonObject("pages");
        if (pages.has(name)) {
            send(ex, 200, "text/html; charset=utf-8", page(pages.getAsJsonArray(name).get(0).getAsString(),
                    "<p>" + esc(pages.getAsJsonArray(name).get(1).getAsString()) + "</p>"));
        } else if (name.equals("error_questions")) {
            synchronized (store) {
                Long uid = store.tokens.get(String.valueOf(q.get("token")));
                if (uid == null) {
                    send(ex, 401, "text/html; charset=utf-8", page("Error questions", "<p>Please sign in again.</p>"));
                    return;
                }
                StringBuilder b = new StringBuilder("<ol>");
                for (Store.Err e : store.users.get(uid).errors.values())
                    b.append("<li>").append(esc(Store.s(store.questions.get(e.qid), "title"))).append(" (wrong ")
                            .append(e.count).append(e.practised ? " times, redone)" : " times)").append("</li>");
                send(ex, 200, "text/html; charset=utf-8", page("Error questions", b.append("</ol>").toString()));
            }
        } else if (name.equals("apiv2/app/view") && "POST".equals(ex.getRequestMethod())) {
            Map<String, String> f = form(new String(body, StandardCharsets.UTF_8));
            JsonObject out;
            if (f.getOrDefault("_api_key", "").isEmpty() || f.getOrDefault("appKey", "").isEmpty()) {
                out = Store.o("code", 1001, "message", "_api_key and appKey are required");
            } else {
                JsonObject info = store.seed.getAsJsonObject("app_info");
                String no;
                synchronized (store) { no = store.appBuildNo; }
                out = Store.o("code", 0, "message", "", "data", Store.o("buildFileSize", apk(no).length,
                        "buildVersion", Store.s(info, "buildVersion"), "buildVersionNo", no,
                        "buildUpdateDescription", Store.s(info, "buildUpdateDescription")));
            }
            sendJson(ex, 200, out);
        } else if (name.equals("apiv2/app/install")) {
            if (q.getOrDefault("_api_key", "").isEmpty() || q.getOrDefault("appKey", "").isEmpty()) throw err(403, "no key");
            String no;
            synchronized (store) { no = store.appBuildNo; }
            send(ex, 200, "application/vnd.android.package-archive", apk(no));
        } else if (name.startsWith("files/") && name.lastIndexOf('.') > 6) {
            String ext = name.substring(name.lastIndexOf('.') + 1);
            switch (ext) {
                case "mp3": send(ex, 200, "audio/mpeg", mp3()); break;
                case "mp4": send(ex, 200, "video/mp4", mp4()); break;
                case "png": case "jpg": send(ex, 200, "image/png", png(name)); break;
                default: throw err(404, "no such file");
            }
        } else {
            throw err(404, "no such page: " + path);
        }
    }

    private static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    private static byte[] page(String title, String html) {
        return ("<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** About one second of silent MPEG-1 layer III (128 kbit/s, 44.1 kHz, mono) frames. */
    private static byte[] mp3() {
        byte[] b = new byte[417 * 38];
        for (int f = 0; f < 38; f++) {
            b[f * 417] = (byte) 0xFF; b[f * 417 + 1] = (byte) 0xFB; b[f * 417 + 2] = (byte) 0x90; b[f * 417 + 3] = (byte) 0xC4;
        }
        return b;
    }

    /**
     * A two-second 16x16 MPEG-4 video clip (two one-second samples): file type, movie header and one
     * video track whose sample tables point at the media data. The samples hold no picture; a
     * player times the clip from its tables.
     */
    private static byte[] mp4() {
        byte[] samples = new byte[16];
        byte[] entry = cat(new byte[6], u16(1), new byte[16], u16(16), u16(16), u32(0x480000), u32(0x480000), u32(0), u16(1),
                new byte[32], u16(24), u16(-1), box("esds", cat(u32(0), new byte[]{3, 25, 0, 1, 0, 4, 17, 0x20, 0x11, 0, 0, 0},
                        u32(0), u32(0), new byte[]{5, 2, 0, 0, 6, 1, 2})));
        byte[] ftyp = box("ftyp", cat("isom".getBytes(), u32(512), "isommp41".getBytes()));
        byte[] moov = null;
        for (int pass = 0; pass < 2; pass++) {
            int dataAt = ftyp.length + (moov == null ? 0 : moov.length) + 8;
            byte[] stbl = box("stbl", cat(box("stsd", cat(u32(0), u32(1), box("mp4v", entry))),
                    box("stts", cat(u32(0), u32(1), u32(2), u32(1000))), box("stsc", cat(u32(0), u32(1), u32(1), u32(2), u32(1))),
                    box("stsz", cat(u32(0), u32(0), u32(2), u32(8), u32(8))), box("stco", cat(u32(0), u32(1), u32(dataAt)))));
            byte[] minf = box("minf", cat(box("vmhd", cat(u32(1), new byte[8])),
                    box("dinf", box("dref", cat(u32(0), u32(1), box("url ", u32(1))))), stbl));
            byte[] mdia = box("mdia", cat(box("mdhd", cat(u32(0), u32(0), u32(0), u32(1000), u32(2000), u16(0x55c4), u16(0))),
                    box("hdlr", cat(u32(0), u32(0), "vide".getBytes(), new byte[13])), minf));
            byte[] tkhd = box("tkhd", cat(u32(7), u32(0), u32(0), u32(1), u32(0), u32(2000), new byte[16], matrix(), u32(16 << 16), u32(16 << 16)));
            byte[] mvhd = box("mvhd", cat(u32(0), u32(0), u32(0), u32(1000), u32(2000), u32(0x10000), u16(0x100), new byte[10], matrix(), new byte[24], u32(2)));
            moov = box("moov", cat(mvhd, box("trak", cat(tkhd, mdia))));
        }
        return cat(ftyp, moov, box("mdat", samples));
    }

    private static byte[] box(String type, byte[] body) { return cat(u32(8 + body.length), type.getBytes(StandardCharsets.US_ASCII), body); }
    private static byte[] u32(int v) { return java.nio.ByteBuffer.allocate(4).putInt(v).array(); }
    private static byte[] u16(int v) { return java.nio.ByteBuffer.allocate(2).putShort((short) v).array(); }
    private static byte[] matrix() { return cat(u32(0x10000), u32(0), u32(0), u32(0), u32(0x10000), u32(0), u32(0), u32(0), u32(0x40000000)); }

    private static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.write(p, 0, p.length);
        return out.toByteArray();
    }

    /** A 32x32 image in one colour derived from its name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int x = 0; x < 32; x++) for (int y = 0; y < 32; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A small zip standing in for the APK of the offered build. */
    private static byte[] apk(String buildNo) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            z.putNextEntry(new ZipEntry("META-INF/BUILD.txt"));
            z.write(("stand-in build " + buildNo + "\n").getBytes(StandardCharsets.UTF_8));
            z.closeEntry();
        }
        return out.toByteArray();
    }
}
