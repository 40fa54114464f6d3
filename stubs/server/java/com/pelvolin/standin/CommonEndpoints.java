/*
 * Part of the server stand-in: the shared (appcommon) services: the app update check, the state of
 * the user's yearly study report, the lookup of a scanned fixed QR code and the workbench's
 * configuration by kind, answering from the store's "appReleases", "annualReports", "qrFixedCodes"
 * and "workbenchConfigs" collections, and the web tabs' default
 * page (at the server's address), which names the signed-in user through the tab's JS bridge.
 */
package com.pelvolin.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class CommonEndpoints {
    private CommonEndpoints() {
    }

    /**
     * The web tabs' default page (DywlxyWebFragment's 党员教育 tab opens the server's address): it asks
     * the app through the tab's JS bridge for the login token and the signed-in user (getToken,
     * getUserInfo) and names the user.
     */
    static final String EDUCATION_PAGE = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width\"><title>党员教育</title></head>\n<body>\n"
            + "<h3>党员教育</h3>\n<p id=\"user\">正在读取登录信息……</p>\n<script>\n"
            + "function show(text) { document.getElementById('user').innerText = text; }\n"
            + "function ready(bridge) {\n"
            + "  bridge.callHandler('getToken', '', function (token) {\n"
            + "    if (!token) { show('请先登录'); return; }\n"
            + "    bridge.callHandler('getUserInfo', '', function (info) {\n"
            + "      var user = JSON.parse(info);\n"
            + "      show('欢迎您，' + user.name + (user.orgName ? '（' + user.orgName + '）' : ''));\n"
            + "    });\n"
            + "  });\n"
            + "}\n"
            + "if (window.WebViewJavascriptBridge) ready(window.WebViewJavascriptBridge);\n"
            + "else document.addEventListener('WebViewJavascriptBridgeReady', function () { ready(window.WebViewJavascriptBridge); }, false);\n"
            + "</script>\n</body></html>\n";

    static void register(StandInServer s) {
        s.page("/", EDUCATION_PAGE);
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
            reply.remove("apkFiles");
            reply.addProperty("apkPath", s.baseUrl() + newest.get("apkPath").getAsString());
            return StandInServer.ok(reply);
        });
        // The workbench's configuration of a kind (e.g. authorized: the identity check page, one of
        // this server's paths), from "workbenchConfigs"; no data for a kind not stored.
        s.route("/gwapi/workbench/api/workbench/config", req -> {
            JsonObject config = s.store.find("workbenchConfigs", "kind", String.valueOf(req.param("kind")));
            if (config == null) return StandInServer.ok(null);
            JsonObject reply = config.deepCopy();
            reply.addProperty("identity", s.baseUrl() + config.get("identity").getAsString());
            return StandInServer.ok(reply);
        });
        // Whether the user has already gone through this year's report: false (the main screen
        // then offers it) unless a stored entry for the id-card hash says it is done.
        s.route("/gwapi/gather/api/mine/v1/app/annual/report/state", req -> {
            JsonObject entry = s.store.find("annualReports", "idCardHash", req.param("idCardHash"));
            return StandInServer.ok(entry != null && entry.get("done").getAsBoolean());
        });
        // A fixed QR code by its id and business system; unknown codes are refused.
        s.route("/gwapi/qrcode/qr/fixed/code/get", req -> {
            String id = req.param("id");
            for (JsonElement e : s.store.list("qrFixedCodes")) {
                JsonObject code = e.getAsJsonObject();
                if (code.get("id").getAsString().equals(id)
                        && code.get("businessSysKey").getAsString().equals(req.param("businessSysKey"))) {
                    // The stored room page is one of this server's paths.
                    JsonObject reply = code.deepCopy();
                    JsonObject attach = reply.getAsJsonObject("attachData");
                    attach.addProperty("url", s.baseUrl() + attach.get("url").getAsString());
                    return StandInServer.ok(reply);
                }
            }
            return StandInServer.fail(404, "二维码不存在或已失效");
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
