/*
 * Part of the server stand-in: signing in on another device by QR code. That device's login waits
 * in the store's "scanLogins" collection under its code ("waiting"); the app's scan reports the code
 * as scanned by the signed-in account ("scanned"), and that account then confirms ("confirmed") or
 * cancels ("cancelled") it. Every step needs the account's token and the code's current state.
 */
package com.pelvolin.standin;

import com.google.gson.JsonObject;

final class ScanEndpoints {
    private static final String QRCODE_LOGIN = "/gwapi/intersso/sso/api/v2/qrcodeLogin";

    private ScanEndpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        // Scanned: a waiting code is taken by the account; scanning it again by the same account is fine.
        s.route(QRCODE_LOGIN + "/scannedQrcode", req -> step(store, req, "scanned"));
        s.route(QRCODE_LOGIN + "/confirmLogin", req -> step(store, req, "confirmed"));
        s.route(QRCODE_LOGIN + "/cancelLogin", req -> step(store, req, "cancelled"));
    }

    /** Moves the request's code to the next state for the signed-in account. */
    private static JsonObject step(Store store, StandInServer.Request req, String next) {
        String user = user(store, req.headers.get("authorization"));
        if (user == null) return StandInServer.fail(401, "请先登录");
        String code = req.param("code");
        JsonObject login = code == null ? null : store.find("scanLogins", "code", code);
        if (login == null) return StandInServer.fail(404, "二维码不存在");
        synchronized (store) {
            String status = login.get("status").getAsString();
            String owner = login.has("username") && !login.get("username").isJsonNull() ? login.get("username").getAsString() : null;
            boolean allowed = "scanned".equals(next)
                    ? "waiting".equals(status) || ("scanned".equals(status) && user.equals(owner))
                    : "scanned".equals(status) && user.equals(owner);
            if (!allowed) return StandInServer.fail(400, "二维码已失效，请刷新后重新扫描");
            login.addProperty("status", next);
            login.addProperty("username", user);
            login.addProperty("updatedAt", System.currentTimeMillis());
        }
        return StandInServer.ok(null);
    }

    /** The user name of the account whose token the Authorization header carries. */
    private static String user(Store store, String authorization) {
        if (authorization == null) return null;
        JsonObject issued = store.find("tokens", "access_token", authorization.replaceFirst("(?i)^bearer\\s+", "").trim());
        return issued == null ? null : issued.get("username").getAsString();
    }
}
