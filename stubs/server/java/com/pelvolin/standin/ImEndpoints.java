/*
 * Part of the server stand-in: the IM server that ImClient signs in to. It signs in with the SSO
 * token that the app login issued (the "tokens" collection), keeps one IM session per account
 * ("imSessions": a sign-in on another device kicks the older one out) and counts the unread
 * messages stored for the account ("imMessages").
 */
package com.pelvolin.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

public class ImEndpoints {

    static void register(StandInServer s) {
        Store store = s.store;
        s.route("/im/api/login", req -> login(store, req));
        s.route("/im/api/message/unreadCount", req -> {
            JsonObject session = session(store, req);
            if (session == null) return StandInServer.fail(401, "IM登录已失效");
            if (session.get("kicked").getAsBoolean()) return StandInServer.fail(409, "您的账号已在另一设备上登录");
            String username = session.get("username").getAsString();
            int count = 0;
            for (JsonElement e : store.list("imMessages")) {
                JsonObject message = e.getAsJsonObject();
                if (username.equals(message.get("to").getAsString()) && !message.get("read").getAsBoolean()) {
                    count++;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", count);
            return StandInServer.ok(data);
        });
        s.route("/im/api/logout", req -> {
            JsonObject session = session(store, req);
            if (session != null) store.list("imSessions").remove(session);
            return StandInServer.ok(null);
        });
    }

    /** Signs the SSO token's account in; an older session of the account on another device is kicked out. */
    private static JsonObject login(Store store, StandInServer.Request req) {
        String ssoToken = req.param("ssoToken");
        JsonObject issued = ssoToken == null ? null : store.find("tokens", "access_token", ssoToken);
        if (issued == null) return StandInServer.fail(401, "登录失效，请重新登录");
        JsonObject account = store.find("accounts", "username", issued.get("username").getAsString());
        if (account == null) return StandInServer.fail(401, "登录失效，请重新登录");
        String username = account.get("username").getAsString();
        String deviceId = String.valueOf(req.headers.get("deviceid"));
        for (JsonElement e : store.list("imSessions")) {
            JsonObject other = e.getAsJsonObject();
            if (username.equals(other.get("username").getAsString()) && !deviceId.equals(other.get("deviceId").getAsString())) {
                other.addProperty("kicked", true);
            }
        }
        JsonObject session = new JsonObject();
        session.addProperty("imToken", UUID.randomUUID().toString());
        session.addProperty("username", username);
        session.addProperty("deviceId", deviceId);
        session.addProperty("kicked", false);
        store.add("imSessions", session);

        JsonObject user = new JsonObject();
        user.add("id", account.get("userId"));
        user.add("uuid", account.get("userId"));
        user.add("name", account.get("name"));
        user.addProperty("avatar", "");
        JsonObject res = new JsonObject();
        res.addProperty("expiredIn", 7200);
        res.addProperty("acessToken", ssoToken);
        res.addProperty("imToken", session.get("imToken").getAsString());
        res.add("user", user);
        return StandInServer.ok(res);
    }

    /** The IM session whose token is in the Authorization header ("Bearer <imToken>"). */
    static JsonObject session(Store store, StandInServer.Request req) {
        String authorization = req.headers.get("authorization");
        if (authorization == null) return null;
        String token = authorization.replaceFirst("(?i)^bearer\\s+", "").trim();
        return store.find("imSessions", "imToken", token);
    }
}
