/*
 * Part of the server stand-in: the update apks. The version check (CommonEndpoints) hands out a
 * stored release of "appReleases" with its apkPath on this server; asking that path (GET under
 * /apks/) returns the release's apk, its files (path inside the package to its text) packed like an
 * apk is, a zip; an unknown path is 404. The apk is bytes, not the JSON envelope, so it has its own
 * context on the HTTP server.
 */
package com.pelvolin.standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;

final class UpdateApkEndpoints {

    private UpdateApkEndpoints() {
    }

    static void register(StandInServer s, HttpServer server) {
        server.createContext("/apks/", ex -> {
            ex.getRequestBody().readAllBytes();
            JsonObject release = s.store.find("appReleases", "apkPath", ex.getRequestURI().getPath());
            byte[] out = release == null ? new byte[0] : apk(release);
            ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            ex.sendResponseHeaders(release == null ? 404 : 200, release == null ? -1 : out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
    }

    /** The apk of a stored release: its files packed into a zip. */
    static byte[] apk(JsonObject release) throws IOException {
        return ZipAppEndpoints.zip(release.getAsJsonObject("apkFiles"));
    }
}
