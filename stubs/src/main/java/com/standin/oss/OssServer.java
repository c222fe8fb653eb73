// Stands in for the OSS object storage server: a loopback HTTP server on 127.0.0.1 (a free port)
// that the real OSS SDK talks to, path-style. It keeps the objects of the buckets it was created
// with in memory: PUT /<bucket>/<key> stores the body, GET /<bucket>/<key> answers it. A bucket it
// does not have, or an object it does not hold, gets the OSS error answer (404).
package com.standin.oss;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OssServer {

    private final HttpServer server;
    /** bucket -> (key -> bytes) */
    private final Map<String, Map<String, byte[]>> buckets = new ConcurrentHashMap<>();

    /** Starts at once on 127.0.0.1 at the given port (0: a free one) with the given empty buckets. */
    public OssServer(int port, String... bucketNames) throws IOException {
        for (String name : bucketNames) {
            buckets.put(name, new ConcurrentHashMap<>());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The endpoint to give the OSS client, e.g. "http://127.0.0.1:40123". */
    public String getEndpoint() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The stored bytes of an object, or null. */
    public byte[] getObject(String bucket, String key) {
        Map<String, byte[]> objects = buckets.get(bucket);
        return objects == null ? null : objects.get(key);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String path = ex.getRequestURI().getPath();
        int slash = path.indexOf('/', 1);
        String bucket = slash < 0 ? path.substring(1) : path.substring(1, slash);
        String key = slash < 0 ? "" : path.substring(slash + 1);
        Map<String, byte[]> objects = buckets.get(bucket);
        String method = ex.getRequestMethod();
        System.out.println("OssServer " + method + " " + path);
        if (objects == null) {
            error(ex, "NoSuchBucket", "The specified bucket does not exist.");
        } else if ("PUT".equals(method) && !key.isEmpty()) {
            objects.put(key, body);
            ex.getResponseHeaders().add("ETag", "\"" + md5Hex(body) + "\"");
            send(ex, 200, new byte[0]);
        } else if ("GET".equals(method) && objects.containsKey(key)) {
            byte[] data = objects.get(key);
            ex.getResponseHeaders().add("ETag", "\"" + md5Hex(data) + "\"");
            ex.getResponseHeaders().add("Content-Type", "application/octet-stream");
            send(ex, 200, data);
        } else {
            error(ex, "NoSuchKey", "The specified key does not exist.");
        }
    }

    private static void error(HttpExchange ex, String code, String message) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>"
                + message + "</Message><RequestId>" + System.nanoTime() + "</RequestId><HostId>127.0.0.1</HostId></Error>";
        ex.getResponseHeaders().add("Content-Type", "application/xml");
        send(ex, 404, xml.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, byte[] data) throws IOException {
        ex.getResponseHeaders().add("x-oss-request-id", String.valueOf(System.nanoTime()));
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static String md5Hex(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
