/*
 * Part of the server stand-in: the offline H5 apps' zip packages. A stored app of "zipH5Apps"
 * (its zipPath and its files, name to text) is packed into a zip when its zipPath is asked for
 * (GET or POST under /h5zip/), so the app downloads, unpacks and opens it; an unknown path is 404.
 * The older app's app square (/apprest/appmanage/select_app) lists these apps among all apps ("dt").
 * The zip is bytes, not the JSON envelope, so it has its own context on the HTTP server.
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class ZipAppEndpoints {

    private ZipAppEndpoints() {
    }

    static void register(StandInServer s, HttpServer server) {
        s.route("/apprest/appmanage/select_app", req -> {
            JsonArray apps = new JsonArray();
            for (JsonElement e : s.store.list("zipH5Apps")) {
                JsonObject app = e.getAsJsonObject().deepCopy();
                app.remove("files");
                apps.add(app);
            }
            JsonObject data = new JsonObject();
            data.add("dt", apps);
            data.add("my", new JsonArray());
            data.add("other", new JsonArray());
            JsonObject reply = new JsonObject();
            reply.addProperty("success", true);
            reply.addProperty("message", "success");
            reply.add("data", data);
            return reply;
        });
        server.createContext("/h5zip/", ex -> {
            ex.getRequestBody().readAllBytes();
            JsonObject app = s.store.find("zipH5Apps", "zipPath", ex.getRequestURI().getPath());
            byte[] out = app == null ? new byte[0] : zip(app.getAsJsonObject("files"));
            ex.getResponseHeaders().set("Content-Type", "application/zip");
            ex.sendResponseHeaders(app == null ? 404 : 200, app == null ? -1 : out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
    }

    /** The files (path inside the package to its text) as a zip. */
    static byte[] zip(JsonObject files) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, JsonElement> f : files.entrySet()) {
                ZipEntry entry = new ZipEntry(f.getKey());
                entry.setTime(0); // no packing time, so the same files always give the same bytes
                zip.putNextEntry(entry);
                zip.write(f.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
