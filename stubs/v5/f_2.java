// Stand-in for the video cache proxy's HttpProxyCacheServer under its hidden (R8) name: a small
// HTTP server on 127.0.0.1 (port e) that serves http://127.0.0.1:<port>/<url-encoded source URL>:
// from the cache file when the source is fully cached, else from the source (passing Range on),
// keeping a full download as the cache file. c() pings it; shutdown() stops it; g is the config;
// i its logger.
package v5;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class f_2 {
    public static final q_2 i = new q_2("HttpProxyCacheServer");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    public final c_2 g;
    public final int e;
    private final ServerSocket serverSocket;
    private final ExecutorService workers = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "video-cache-proxy");
        thread.setDaemon(true);
        return thread;
    });

    public f_2(c_2 config) {
        this.g = config;
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException("Error starting local proxy server", e);
        }
        this.e = serverSocket.getLocalPort();
        workers.submit(this::acceptLoop);
    }

    /** Whether the server answers a ping. */
    public boolean c() {
        Future<Boolean> ping = workers.submit(() -> {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress("127.0.0.1", e), 1000);
                socket.setSoTimeout(1000);
                socket.getOutputStream().write("GET /ping HTTP/1.1\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                String response = new String(readAll(socket.getInputStream()), StandardCharsets.US_ASCII);
                return response.startsWith("HTTP/1.1 200") && response.endsWith("ping ok");
            }
        });
        try {
            return ping.get(3, TimeUnit.SECONDS);
        } catch (Exception ex) {
            i.b("Error pinging the proxy", ex);
            return false;
        }
    }

    /** Stops the server: its socket closes and its workers end. */
    public void shutdown() {
        try {
            serverSocket.close();
        } catch (IOException ex) {
            i.b("Error closing the proxy's socket", ex);
        }
        workers.shutdownNow();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                workers.submit(() -> serve(socket));
            } catch (IOException ex) {
                if (!serverSocket.isClosed()) i.b("Error accepting a connection", ex);
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String requestLine = readLine(in);
            String range = null;
            for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Range")) {
                    range = line.substring(colon + 1).trim();
                }
            }
            if (requestLine == null) return;
            String[] parts = requestLine.split(" ");
            String path = parts.length > 1 && parts[1].startsWith("/") ? parts[1].substring(1) : "";
            OutputStream out = s.getOutputStream();
            if (path.equals("ping")) {
                out.write("HTTP/1.1 200 OK\r\nContent-Length: 7\r\n\r\nping ok".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                return;
            }
            String url = URLDecoder.decode(path, "utf-8");
            File cacheFile = new File(g.a, com.google.gson.internal.d_2.c(url));
            if (cacheFile.isFile()) {
                serveFile(url, cacheFile, range, out);
                g.c.a.submit(g.c.new a_2(cacheFile));
            } else {
                serveSource(url, cacheFile, range, out);
            }
        } catch (IOException ex) {
            i.b("Error processing a request", ex);
        }
    }

    private void serveFile(String url, File file, String range, OutputStream out) throws IOException {
        long total = file.length();
        long start = 0, end = total - 1;
        Matcher m = range != null ? RANGE.matcher(range) : null;
        boolean partial = m != null && m.matches();
        if (partial) {
            start = Long.parseLong(m.group(1));
            if (!m.group(2).isEmpty()) end = Math.min(end, Long.parseLong(m.group(2)));
            if (start > end) {
                out.write(("HTTP/1.1 416 Range Not Satisfiable\r\nContent-Range: bytes */" + total
                        + "\r\nContent-Length: 0\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                return;
            }
        }
        String mime = g.d.getMime(url);
        if (mime == null) mime = URLConnection.guessContentTypeFromName(file.getName());
        StringBuilder head = new StringBuilder(partial ? "HTTP/1.1 206 Partial Content\r\n" : "HTTP/1.1 200 OK\r\n")
                .append("Accept-Ranges: bytes\r\nContent-Length: ").append(end - start + 1).append("\r\n");
        if (mime != null) head.append("Content-Type: ").append(mime).append("\r\n");
        if (partial) head.append(String.format(Locale.US, "Content-Range: bytes %d-%d/%d\r\n", start, end, total));
        out.write(head.append("\r\n").toString().getBytes(StandardCharsets.US_ASCII));
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            raf.seek(start);
            byte[] buffer = new byte[8192];
            long left = end - start + 1;
            while (left > 0) {
                int n = raf.read(buffer, 0, (int) Math.min(buffer.length, left));
                if (n < 0) break;
                out.write(buffer, 0, n);
                left -= n;
            }
        }
        out.flush();
    }

    private void serveSource(String url, File cacheFile, String range, OutputStream out) throws IOException {
        HttpURLConnection source = (HttpURLConnection) new URL(url).openConnection();
        try {
            for (Map.Entry<String, String> header : g.e.a(url).entrySet()) {
                source.setRequestProperty(header.getKey(), header.getValue());
            }
            if (range != null) source.setRequestProperty("Range", range);
            int code = source.getResponseCode();
            long length = source.getContentLengthLong();
            String mime = source.getContentType();
            StringBuilder head = new StringBuilder("HTTP/1.1 ").append(code).append(' ')
                    .append(source.getResponseMessage() != null ? source.getResponseMessage() : "").append("\r\n");
            if (length >= 0) head.append("Content-Length: ").append(length).append("\r\n");
            if (mime != null) head.append("Content-Type: ").append(mime).append("\r\n");
            String contentRange = source.getHeaderField("Content-Range");
            if (contentRange != null) head.append("Content-Range: ").append(contentRange).append("\r\n");
            head.append("Accept-Ranges: bytes\r\n\r\n");
            out.write(head.toString().getBytes(StandardCharsets.US_ASCII));
            if (code >= 400) return;
            boolean keep = code == HttpURLConnection.HTTP_OK;
            if (keep) g.d.put(url, length, mime);
            File temp = new File(cacheFile.getPath() + ".download");
            if (keep && !g.a.isDirectory() && !g.a.mkdirs()) keep = false;
            long copied = 0;
            try (InputStream body = source.getInputStream();
                 OutputStream cache = keep ? new FileOutputStream(temp) : null) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = body.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    if (cache != null) cache.write(buffer, 0, n);
                    copied += n;
                }
                out.flush();
            } catch (IOException ex) {
                // A failed copy deletes the partial .download file here, unlike the library, which
                // keeps a partial cache file and resumes from its length on the next request.
                temp.delete();
                throw ex;
            }
            if (keep) {
                // Only a complete 200 response becomes the cache file here; a short copy is
                // deleted, whereas the library keeps the partial file to continue later.
                if ((length < 0 || copied == length) && temp.renameTo(cacheFile)) {
                    g.c.a.submit(g.c.new a_2(cacheFile));
                } else {
                    temp.delete();
                }
            }
        } finally {
            source.disconnect();
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') return line.toString();
            if (c != '\r') line.append((char) c);
        }
        return line.length() > 0 ? line.toString() : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
