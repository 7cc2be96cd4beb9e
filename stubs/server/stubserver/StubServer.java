/*
 * STAND-IN for the app's API server (not the real server): a small in-memory HTTP server for the
 * tests and the start command. The JVM reaches it as its HTTP proxy (http.proxyHost/http.proxyPort),
 * so the app's fixed TEST address http://test.app.example/ lands here unchanged.
 *   POST /api/v1/mobi.wandan.api.<Service>/<method>  body {method, params:[...]}, headers token/ostype,
 *        cookie PHPSESSID: answered by the public method <method>(Call) of a class of this package
 *        whose name starts with <Service>Service (PaintService, PaintServiceDetail, ...);
 *   POST /api/upload/image | /api/upload/voice        multipart upload, stored and served back;
 *   GET  /files/<name>                                 an uploaded file.
 *   GET  /Api/apis.json                                the debug API tester's list (table testApi).
 * A handler returns the response's obj (wrapped as {errCode:0, errMsg:"", obj}) or a whole JSONObject
 * response that has an errCode; it throws ApiError for a failure.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StubServer implements AutoCloseable {
    public static final String API_PREFIX = "/api/v1/mobi.wandan.api.";
    public static final String FILE_URL = "http://test.app.example/files/";

    public final Store store = new Store();
    /** "Service/method" of every API call, in order, once it is answered. */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    private final Map<String, Object> handlers = new ConcurrentHashMap<>();
    private final HttpServer server;

    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * On a free loopback port, which becomes the JVM's HTTP proxy port (http.proxyPort; the
     * default ProxySelector reads it on every request), so parallel runs don't collide.
     */
    public static StubServer onProxyPort() throws IOException {
        StubServer server = new StubServer(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.server.getAddress().getPort()));
        return server;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        try {
            if (path.startsWith(API_PREFIX)) {
                String[] sm = path.substring(API_PREFIX.length()).split("/");
                JSONObject req = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
                Call call = new Call(store, req.getJSONArray("params"), ex.getRequestHeaders().getFirst("token"),
                        cookie(ex, "PHPSESSID"));
                send(ex, 200, "application/json", answer(sm[0], sm[1], call));
                calls.add(sm[0] + "/" + sm[1]);
            } else if (path.startsWith("/api/upload/")) {
                Upload up = Multipart.file(ex.getRequestHeaders().getFirst("Content-Type"), body);
                String name = store.saveFile(up.name, up.data);
                JSONObject obj = new JSONObject();
                obj.put("url", FILE_URL + name);
                if (path.endsWith("/image")) {
                    obj.put("img", FILE_URL + name);
                } else {
                    obj.put("audioTime", 0);
                }
                send(ex, 200, "application/json", ok(obj));
                calls.add(path.substring(1));
            } else if (path.equals("/Api/apis.json")) {
                JSONObject apis = new JSONObject();
                apis.put("apis", store.table("testApi"));
                send(ex, 200, "application/json", apis.toJSONString());
            } else if (path.startsWith("/files/") && store.file(path.substring(7)) != null) {
                byte[] data = store.file(path.substring(7));
                ex.getResponseHeaders().add("Content-Type", "application/octet-stream");
                ex.sendResponseHeaders(200, data.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(data);
                }
            } else {
                send(ex, 404, "text/plain", "not found");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    private String answer(String service, String method, Call call) {
        Method m = null;
        for (String cls : serviceClasses()) {
            if (!cls.startsWith(service + "Service")) continue;
            try {
                m = Class.forName("stubserver." + cls).getMethod(method, Call.class);
                break;
            } catch (ReflectiveOperationException e) {
                // not in this class
            }
        }
        if (m == null) return fail(404, "no such method " + service + "/" + method);
        try {
            Class<?> owner = m.getDeclaringClass();
            Object handler = handlers.computeIfAbsent(owner.getName(), n -> {
                try {
                    return owner.getConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            Object result;
            synchronized (store) {
                result = m.invoke(handler, call);
            }
            if (result instanceof JSONObject && ((JSONObject) result).containsKey("errCode")) {
                return JSON.toJSONString(result);
            }
            return ok(result);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof ApiError) {
                return fail(((ApiError) e.getCause()).code, e.getCause().getMessage());
            }
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** Names of the classes in this package (compiled into a folder of the test class path). */
    private static List<String> serviceClasses() {
        List<String> names = new ArrayList<>();
        try {
            File dir = new File(StubServer.class.getResource("").toURI());
            for (String f : dir.list()) {
                if (f.endsWith(".class") && !f.contains("$")) names.add(f.substring(0, f.length() - 6));
            }
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        Collections.sort(names);
        return names;
    }

    static String ok(Object obj) {
        JSONObject r = new JSONObject();
        r.put("errCode", 0);
        r.put("errMsg", "");
        r.put("obj", obj);
        return JSON.toJSONString(r);
    }

    static String fail(int code, String msg) {
        JSONObject r = new JSONObject();
        r.put("errCode", code);
        r.put("errMsg", msg);
        return JSON.toJSONString(r);
    }

    private static String cookie(HttpExchange ex, String name) {
        List<String> all = ex.getRequestHeaders().get("Cookie");
        if (all != null) {
            for (String header : all) {
                for (String c : header.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(name)) return kv[1];
                }
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
