// Stands in for the app's HTTP back end: a loopback JDK HttpServer over the in-memory Backend.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ApiServer {
    private final HttpServer http;
    private final Backend backend = new Backend();
    private final Map<String, Integer> failures = new ConcurrentHashMap<>();

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on a free loopback port. */
    public static ApiServer start() {
        try {
            return new ApiServer(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The next request whose path starts with pathPrefix answers success=false. */
    public void failNext(String pathPrefix) {
        failNext(pathPrefix, 1);
    }

    public void failNext(String pathPrefix, int times) {
        failures.put(pathPrefix, times);
    }

    private boolean takeFailure(String path) {
        for (Map.Entry<String, Integer> e : failures.entrySet()) {
            if (path.startsWith(e.getKey())) {
                if (e.getValue() <= 1) failures.remove(e.getKey());
                else e.setValue(e.getValue() - 1);
                return true;
            }
        }
        return false;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) query.put(pair.substring(0, i), java.net.URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        String user = ex.getRequestHeaders().getFirst("X-User-Id");
        String client = ex.getRequestHeaders().getFirst("X-Client-Id");
        String name = ex.getRequestHeaders().getFirst("X-User-Name");
        String body = read(ex.getRequestBody());
        JSONObject reply = new JSONObject(true);
        try {
            if (takeFailure(path)) throw new Backend.Failure(500, "injected failure");
            Object data;
            synchronized (backend) {
                data = backend.call(path, query, body, user != null ? user : client != null ? client : "anonymous", client,
                        name == null ? null : java.net.URLDecoder.decode(name, "UTF-8"));
            }
            reply.put("success", true);
            reply.put("errorCode", 0);
            reply.put("message", "");
            reply.put("data", data);
        } catch (Backend.Failure f) {
            reply.put("success", false);
            reply.put("errorCode", f.code);
            reply.put("message", f.getMessage());
            reply.put("data", null);
        } catch (RuntimeException e) {
            reply.put("success", false);
            reply.put("errorCode", 400);
            reply.put("message", String.valueOf(e));
            reply.put("data", null);
        }
        byte[] out = JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect)
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) buf.write(chunk, 0, n);
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) {
        System.out.println(start().baseUrl());
    }
}
