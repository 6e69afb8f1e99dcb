/*
 * Stand-in for the app's backend, which can't be had here: a small working replacement on 127.0.0.1 (JDK
 * HttpServer, Gson, in-memory state plus the seed files in stubs/server/data/). It serves the paths of
 * http/ApiService and api/DriverApiService under /traineeapi/web/, in the shapes the app reads, Qiniu's form
 * upload at / and the stored files at /files/<key>. Each area registers its paths in its own *Api class.
 * Run alone: java -cp target/classes:<gson jar> server.StubServer [port]
 */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public class StubServer {

    public static final String API = "/traineeapi/web/";

    /** One path's handler: returns the object sent back as JSON (a String or byte[] is sent as it is). */
    public interface Route {
        Object handle(Request r) throws Exception;
    }

    /** A request: its form or query fields, the user its access_token names, and a multipart body if any. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> fields = new HashMap<>();
        public final Map<String, byte[]> parts = new HashMap<>();
        public Store.User user;

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String get(String name) {
            return fields.get(name);
        }

        public int getInt(String name, int def) {
            try {
                return Integer.parseInt(fields.get(name).trim());
            } catch (Exception e) {
                return def;
            }
        }

        public double getDouble(String name, double def) {
            try {
                return Double.parseDouble(fields.get(name).trim());
            } catch (Exception e) {
                return def;
            }
        }
    }

    public final Store store;
    /** Every API request received, in order (a test can see what the app sent). */
    public final List<Request> requests = new CopyOnWriteArrayList<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer http;

    public StubServer(Store store) {
        this.store = store;
    }

    /** Starts a server on 127.0.0.1 (port 0 picks a free one) with every area's paths. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(new Store());
        AccountApi.register(s);
        HomeApi.register(s);
        StudyApi.register(s);
        MoneyApi.register(s);
        CircleApi.register(s);
        s.listen(port);
        return s;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The last request to an API path (e.g. "user/login"), or null. */
    public Request last(String apiPath) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.equals(API + apiPath)) {
                return requests.get(i);
            }
        }
        return null;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL both of the app's Retrofit clients take (system property driver.baseUrl). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + API;
    }

    public void stop() {
        http.stop(0);
    }

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store.host = "127.0.0.1:" + port();
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        http.start();
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] out;
        int code = 200;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getPath();
            Request r = new Request(ex.getRequestMethod(), path);
            parseQuery(ex.getRequestURI().getRawQuery(), r.fields);
            byte[] body = readAll(ex.getRequestBody());
            String ctype = ex.getRequestHeaders().getFirst("Content-Type");
            if (ctype != null && ctype.startsWith("multipart/form-data")) {
                parseMultipart(body, ctype, r);
            } else if (body.length > 0) {
                parseQuery(new String(body, StandardCharsets.UTF_8), r.fields);
            }
            Object result;
            if (path.startsWith(API)) {
                Route route = routes.get(path.substring(API.length()));
                requests.add(r);
                r.user = store.userByToken(r.get("access_token"));
                result = route == null ? null : route.handle(r);
                if (route == null) {
                    code = 404;
                    result = map("status", 0, "message", "no such path");
                }
            } else if (path.startsWith("/files/")) {
                result = store.files.get(path.substring("/files/".length()));
                type = "application/octet-stream";
                if (result == null) {
                    code = 404;
                    result = new byte[0];
                }
            } else if ("POST".equals(r.method) && "/".equals(path)) {
                result = store.qiniuUpload(r);
                if (result == null) {
                    code = 401;
                    result = map("error", "bad token");
                }
            } else {
                code = 404;
                result = map("error", "not found");
            }
            out = result instanceof byte[] ? (byte[]) result
                    : (result instanceof String ? (String) result : gson.toJson(result)).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = gson.toJson(map("status", 0, "message", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        // Qiniu's SDK counts a reply as its server's only when it carries a request id.
        ex.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A JSON object from key, value pairs, in order. */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    private static void parseQuery(String q, Map<String, String> into) throws UnsupportedEncodingException {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** multipart/form-data: text parts go to fields, every part's bytes to parts. */
    private static void parseMultipart(byte[] body, String ctype, Request r) {
        String boundary = "--" + ctype.substring(ctype.indexOf("boundary=") + 9).replace("\"", "");
        byte[] b = boundary.getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, b, 0);
        while (pos >= 0) {
            int start = pos + b.length + 2;
            int next = indexOf(body, b, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int nameAt = head.indexOf("name=\"");
            String name = head.substring(nameAt + 6, head.indexOf('"', nameAt + 6));
            byte[] value = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            r.parts.put(name, value);
            if (!head.contains("filename=")) {
                r.fields.put(name, new String(value, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stand-in server at " + s.baseUrl());
    }
}
