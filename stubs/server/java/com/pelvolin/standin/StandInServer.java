/*
 * Stand-in for the app's own server, which cannot be had: a small working HTTP server on
 * 127.0.0.1 with an in-memory store seeded from stubs/server/data/seed.json. Each part of the app
 * registers its endpoints from its own file (StartEndpoints, ...). Runs and tests point the app's
 * base URLs at it (see README).
 */
package com.pelvolin.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {

    /** One endpoint: gets the request, returns the JSON body of the reply. */
    public interface Handler {
        JsonElement handle(Request request) throws IOException;
    }

    /** What a handler sees of a request: method, path, query and form or JSON body values. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public JsonObject json;
        /** The request's body as sent (also when it is no form and no JSON object, e.g. a bare id). */
        public String body = "";
        /** The file parts of a multipart form, by part name, in the order sent. */
        public final Map<String, List<FilePart>> files = new LinkedHashMap<>();

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String name) {
            if (params.containsKey(name)) return params.get(name);
            if (json != null && json.has(name) && !json.get(name).isJsonNull()) return json.get(name).getAsString();
            return null;
        }
    }

    /** A file sent in a multipart form: its file name, content type and bytes. */
    public static class FilePart {
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        FilePart(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, String> pages = new LinkedHashMap<>();
    public final Store store;

    public StandInServer(int port, Store store) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        StartEndpoints.register(this);
        LoginEndpoints.register(this);
        HomeEndpoints.register(this);
        ImEndpoints.register(this);
        ImChatEndpoints.register(this);
        EzbEndpoints.register(this);
        CommonEndpoints.register(this);
        IndexdtEndpoints.register(this);
        LighthouseEndpoints.register(this);
        MyEndpoints.register(this, server);
        LocalEndpoints.register(this);
        MyWorkEndpoints.register(this);
        IdxThreeEndpoints.register(this);
        EzbShareEndpoints.register(this);
        HomeTabsEndpoints.register(this);
        ScanEndpoints.register(this);
        LhMainEndpoints.register(this);
        PelrirexEndpoints.register(this);
        NewebranchEndpoints.register(this);
        BrisaEndpoints.register(this);
        LhEduEndpoints.register(this);
        IdxCoreEndpoints.register(this);
        CoreBEndpoints.register(this);
        LhMain2Endpoints.register(this);
        LorlevexEndpoints.register(this, server);
        LhMain3Endpoints.register(this);
        CoreCEndpoints.register(this);
        Pelrirex2Endpoints.register(this);
        Lorlevex2Endpoints.register(this);
        Lorlevex3Endpoints.register(this);
        Edu2Endpoints.register(this);
        MeetingEndpoints.register(this);
        DyjyFEndpoints.register(this);
        DtdktEndpoints.register(this);
        Pelrirex3Endpoints.register(this);
        LhMain4Endpoints.register(this);
        CoreDEndpoints.register(this);
        LhCommonEndpoints.register(this, server);
        LhMineEndpoints.register(this);
        CoreFEndpoints.register(this);
        ZipAppEndpoints.register(this, server);
        LhAcctEndpoints.register(this);
        LhShellEndpoints.register(this);
        LhScrEndpoints.register(this);
        UpdateApkEndpoints.register(this, server);
        IdxScrEndpoints.register(this);
        LhCom2Endpoints.register(this);
        RegionEndpoints.register(this);
        LhCityEndpoints.register(this);
        LhWxEndpoints.register(this);
    }

    /** Starts a server on a free port with the shipped seed data. */
    public static StandInServer start() throws IOException {
        StandInServer s = new StandInServer(0, Store.seeded());
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** Registers a handler for a path; the path may end with "*" to take every path below it. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Serves a plain HTML page at the path (a page that a web tab opens, not a JSON reply). */
    public void page(String path, String html) {
        pages.put(path, html);
    }

    /** The handler another part registered for the path before, or null. */
    Handler registered(String path) {
        return routes.get(path);
    }

    /** The reply envelope the app's beans read: code, success, msg, data. */
    public static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("success", true);
        o.addProperty("msg", "success");
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    public static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("success", false);
        o.addProperty("msg", msg);
        o.add("data", null);
        return o;
    }

    private Handler find(String path) {
        Handler h = routes.get(path);
        if (h != null) return h;
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String k = e.getKey();
            if (k.endsWith("*") && path.startsWith(k.substring(0, k.length() - 1))) return e.getValue();
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (pages.containsKey(path)) {
            byte[] html = pages.get(path).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html;charset=utf-8");
            ex.sendResponseHeaders(200, html.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(html);
            }
            return;
        }
        Request req = new Request(ex.getRequestMethod(), path);
        ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String text = new String(body, StandardCharsets.UTF_8);
        req.body = text;
        String type = req.headers.getOrDefault("content-type", "");
        if (type.contains("json") && !text.isBlank()) {
            JsonElement e = GSON.fromJson(text, JsonElement.class);
            if (e != null && e.isJsonObject()) req.json = e.getAsJsonObject();
        } else if (type.contains("multipart/form-data")) {
            parseMultipart(body, type, req);
        } else if (!text.isBlank()) {
            parseForm(text, req.params);
        }
        Handler h = find(path);
        int status = 200;
        JsonElement reply;
        if (h == null) {
            status = 404;
            reply = fail(404, "no such endpoint: " + path);
        } else {
            reply = h.handle(req);
        }
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** The parts of a multipart form: text parts go to params, file parts (those with a filename) to files. */
    private static void parseMultipart(byte[] body, String type, Request req) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = type.substring(b + "boundary=".length()).split(";")[0].trim().replace("\"", "");
        // Latin-1 keeps one char per byte, so part offsets are byte offsets.
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int at = raw.indexOf(delimiter);
        while (at >= 0) {
            int start = at + delimiter.length();
            if (raw.startsWith("--", start)) break;
            int next = raw.indexOf("\r\n" + delimiter, start);
            if (next < 0) break;
            String part = raw.substring(start, next);
            int split = part.indexOf("\r\n\r\n");
            if (split >= 0) {
                String head = part.substring(0, split);
                byte[] content = part.substring(split + 4).getBytes(StandardCharsets.ISO_8859_1);
                String name = headerValue(head, "name");
                String fileName = headerValue(head, "filename");
                if (name != null && fileName != null) {
                    String contentType = "application/octet-stream";
                    for (String line : head.split("\r\n")) {
                        if (line.toLowerCase().startsWith("content-type:")) contentType = line.substring(13).trim();
                    }
                    req.files.computeIfAbsent(name, k -> new ArrayList<>()).add(new FilePart(fileName, contentType, content));
                } else if (name != null) {
                    req.params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next + 2;
        }
    }

    /** A quoted value of the part's Content-Disposition header, e.g. name="file". */
    private static String headerValue(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StandInServer s = new StandInServer(port, Store.seeded());
        s.server.start();
        System.out.println("server stand-in on " + s.baseUrl());
    }
}
