/*
 * Part of the server stand-in: the shared (appcommon) services the main screen calls on its own,
 * here the app update check, answering from the store's "appReleases" collection.
 */
package com.pelvolin.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class CommonEndpoints {
    private CommonEndpoints() {
    }

    static void register(StandInServer s) {
        // The newest stored release of the asking package when it is newer than the installed
        // version code; no data when the installed version is the newest.
        s.route("/gwapi/workbench/api/workbench/version/check", req -> {
            String pkg = req.param("appPackageName");
            int installed = number(req.param("versionCode"));
            JsonObject newest = null;
            for (JsonElement e : s.store.list("appReleases")) {
                JsonObject release = e.getAsJsonObject();
                if (pkg == null || !pkg.equals(release.get("appPackageName").getAsString())) {
                    continue;
                }
                int code = number(release.get("serverVersionCode").getAsString());
                if (code > installed && (newest == null || code > number(newest.get("serverVersionCode").getAsString()))) {
                    newest = release;
                }
            }
            if (newest == null) {
                return StandInServer.ok(null);
            }
            // The stored apk path is one of this server's paths.
            JsonObject reply = newest.deepCopy();
            reply.addProperty("apkPath", s.baseUrl() + newest.get("apkPath").getAsString());
            return StandInServer.ok(reply);
        });
    }

    private static int number(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
