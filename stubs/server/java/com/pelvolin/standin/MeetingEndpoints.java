/*
 * Part of the server stand-in: the cloud meeting server that the meeting loading screen
 * (com.drabefen.fastmeetingcloud) signs in to. Its entrance names the config center
 * ("meetingEntrance"), the config center the service addresses ("meetingServices") and the
 * company's features ("meetingFeatures"); the sign-in checks "meetingAccounts" and keeps the
 * token it issues in "meetingTokens"; the update center compares with "meetingVersions"; the
 * rooms ("meetingRooms") are listed to their members, and a room with a password is entered with it.
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

final class MeetingEndpoints {
    private static final String BASE = "/fmcloud";

    private MeetingEndpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        // The config center's addresses are this server's own: the host the request came to.
        s.route(BASE + "/entrance/config", req -> {
            JsonObject entrance = store.object("meetingEntrance");
            StringBuilder address = new StringBuilder();
            for (JsonElement path : entrance.getAsJsonArray("configCenterPaths")) {
                if (address.length() > 0) address.append(';');
                address.append(host(req)).append(path.getAsString());
            }
            JsonObject data = new JsonObject();
            data.addProperty("server", entrance.get("server").getAsString());
            data.addProperty("address", address.toString());
            return StandInServer.ok(data);
        });
        s.route(BASE + "/configcenter/server/address", req -> {
            JsonArray result = new JsonArray();
            for (JsonElement e : store.list("meetingServices")) {
                JsonObject service = e.getAsJsonObject();
                JsonObject address = new JsonObject();
                address.addProperty("url", host(req) + service.get("path").getAsString());
                JsonArray addresses = new JsonArray();
                addresses.add(address);
                JsonObject item = new JsonObject();
                item.addProperty("type", service.get("type").getAsString());
                item.add("addresses", addresses);
                result.add(item);
            }
            return StandInServer.ok(wrap("result", result));
        });
        s.route(BASE + "/oauth/token", req -> token(store, req));
        s.route(BASE + "/user/current", req -> {
            JsonObject account = signedIn(store, req);
            if (account == null) return StandInServer.fail(401, "登录已失效");
            JsonObject user = new JsonObject();
            user.add("userId", account.get("userId"));
            user.add("userName", account.get("username"));
            user.add("nickName", account.get("nickName"));
            user.add("userLevel", account.get("userLevel"));
            return StandInServer.ok(wrap("userInfo", user));
        });
        s.route(BASE + "/update/check", req -> {
            int current = req.json != null && req.json.has("versionCode") ? req.json.get("versionCode").getAsInt() : 0;
            String platform = req.json != null && req.json.has("platform") ? req.json.get("platform").getAsString() : "android";
            JsonObject latest = null;
            for (JsonElement e : store.list("meetingVersions")) {
                JsonObject v = e.getAsJsonObject();
                if (platform.equals(v.get("platform").getAsString())
                        && (latest == null || v.get("versionCode").getAsInt() > latest.get("versionCode").getAsInt())) {
                    latest = v;
                }
            }
            JsonObject data = latest == null ? new JsonObject() : latest.deepCopy();
            data.addProperty("hasNewVersion", latest != null && latest.get("versionCode").getAsInt() > current);
            return StandInServer.ok(data);
        });
        // The company's features, over the defaults that name no company.
        s.route(BASE + "/config/net", req -> {
            String company = req.json != null && req.json.has("companyId") && !req.json.get("companyId").isJsonNull()
                    ? req.json.get("companyId").getAsString() : null;
            JsonArray result = new JsonArray();
            for (JsonElement e : store.list("meetingFeatures")) {
                JsonObject f = e.getAsJsonObject();
                if (!f.has("companyId") || f.get("companyId").getAsString().equals(company)) {
                    JsonObject item = new JsonObject();
                    item.add("key", f.get("key"));
                    item.add("value", f.get("value"));
                    result.add(item);
                }
            }
            return StandInServer.ok(wrap("result", result));
        });
        s.route(BASE + "/room/list", req -> {
            JsonObject account = signedIn(store, req);
            if (account == null) return StandInServer.fail(401, "登录已失效");
            JsonArray rooms = new JsonArray();
            for (JsonElement e : store.list("meetingRooms")) {
                JsonObject room = e.getAsJsonObject();
                if (room.getAsJsonArray("members").contains(account.get("username"))) rooms.add(roomInfo(room));
            }
            return StandInServer.ok(wrap("rooms", rooms));
        });
        s.route(BASE + "/room/info", req -> {
            JsonObject room = store.find("meetingRooms", "roomId", req.param("roomId"));
            JsonObject data = new JsonObject();
            data.addProperty("resCode", room == null ? 20401 : 0);
            if (room != null) data.add("roomInfo", roomInfo(room));
            return StandInServer.ok(data);
        });
        // The engine enters a room: 20401 when there is no such room, 20403 when the room has a
        // password ("roomPassword") and the one sent is not it, else 0.
        s.route(BASE + "/room/enter", req -> {
            JsonObject room = store.find("meetingRooms", "roomId", req.param("roomId"));
            String sent = req.param("roomPassword") == null ? "" : req.param("roomPassword");
            JsonObject data = new JsonObject();
            data.addProperty("resCode", room == null ? 20401
                    : room.get("hasPassword").getAsBoolean() && !sent.equals(room.get("roomPassword").getAsString()) ? 20403 : 0);
            return StandInServer.ok(data);
        });
    }

    /** Signs an account in with its password and issues a token; QQ/WeChat sign-ins find the bound account. */
    private static JsonObject token(Store store, StandInServer.Request req) {
        String grant = req.param("grant_type");
        String username = req.param("username");
        JsonObject account;
        if ("password".equals(grant)) {
            account = username == null ? null : store.find("meetingAccounts", "username", username);
            if (account == null || !account.get("password").getAsString().equals(req.param("password"))) {
                return StandInServer.fail(8449, "账号或密码错误");
            }
        } else if ("third_party_qq".equals(grant) || "third_party_wx".equals(grant)) {
            account = username == null ? null : store.find("meetingAccounts", grant.endsWith("qq") ? "qqOpenId" : "wxOpenId", username);
            if (account == null) return StandInServer.fail(400, "该账号尚未绑定");
        } else {
            return StandInServer.fail(400, "不支持的登录方式");
        }
        JsonObject issued = new JsonObject();
        issued.addProperty("access_token", UUID.randomUUID().toString());
        issued.addProperty("username", account.get("username").getAsString());
        store.add("meetingTokens", issued);
        JsonObject data = new JsonObject();
        data.add("access_token", issued.get("access_token"));
        data.addProperty("token_type", "bearer");
        data.addProperty("expires_in", 7200);
        return StandInServer.ok(data);
    }

    /** The account whose token the request's Authorization header carries, or null. */
    private static JsonObject signedIn(Store store, StandInServer.Request req) {
        String auth = req.headers.get("authorization");
        if (auth == null || auth.indexOf(' ') < 0) return null;
        JsonObject issued = store.find("meetingTokens", "access_token", auth.substring(auth.indexOf(' ') + 1));
        return issued == null ? null : store.find("meetingAccounts", "username", issued.get("username").getAsString());
    }

    private static JsonObject roomInfo(JsonObject room) {
        JsonObject info = new JsonObject();
        info.add("roomId", room.get("roomId"));
        info.add("roomName", room.get("roomName"));
        info.add("hasPassword", room.get("hasPassword"));
        return info;
    }

    private static String host(StandInServer.Request req) {
        return "http://" + req.headers.get("host");
    }

    private static JsonObject wrap(String name, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(name, value);
        return o;
    }
}
