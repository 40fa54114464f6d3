/*
 * Part of the server stand-in: the IM server's messages, for the IM pages (MyFlutterBoostFragment)
 * through ImClient. A signed-in IM session (ImEndpoints' "imSessions", Bearer token) lists its
 * conversations, reads the messages it exchanged with one peer (which marks the received ones
 * read) and sends a message. Messages are stored in "imMessages" ({from, to, text, time, read});
 * a message to a group ("imGroups": id, name, members) is stored once from the sender to the group
 * and relayed to every other member as a message from the group with the sender named.
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ImChatEndpoints {

    static void register(StandInServer s) {
        Store store = s.store;
        s.route("/im/api/conversation/list", req -> {
            JsonObject session = ImEndpoints.session(store, req);
            if (session == null) return StandInServer.fail(401, "IM登录已失效");
            if (session.get("kicked").getAsBoolean()) return StandInServer.fail(409, "您的账号已在另一设备上登录");
            String me = session.get("username").getAsString();
            Map<String, JsonObject> byPeer = new LinkedHashMap<>();
            for (JsonObject m : mine(store, me)) {
                String peer = peerOf(m, me);
                JsonObject c = byPeer.remove(peer);
                if (c == null) {
                    c = new JsonObject();
                    c.addProperty("peer", peer);
                    c.addProperty("name", nameOf(store, peer));
                    c.addProperty("unread", 0);
                }
                c.add("lastText", m.get("text"));
                c.add("lastTime", m.get("time"));
                if (me.equals(str(m, "to")) && !m.get("read").getAsBoolean()) {
                    c.addProperty("unread", c.get("unread").getAsInt() + 1);
                }
                byPeer.put(peer, c); // the latest conversation last
            }
            List<JsonObject> list = new ArrayList<>(byPeer.values());
            JsonArray out = new JsonArray();
            for (int i = list.size() - 1; i >= 0; i--) out.add(list.get(i));
            return StandInServer.ok(out);
        });
        s.route("/im/api/message/list", req -> {
            JsonObject session = ImEndpoints.session(store, req);
            if (session == null) return StandInServer.fail(401, "IM登录已失效");
            if (session.get("kicked").getAsBoolean()) return StandInServer.fail(409, "您的账号已在另一设备上登录");
            String me = session.get("username").getAsString();
            String peer = req.param("peer");
            if (peer == null || peer.isEmpty()) return StandInServer.fail(400, "缺少会话对象");
            JsonArray out = new JsonArray();
            for (JsonObject m : mine(store, me)) {
                if (!peer.equals(peerOf(m, me))) continue;
                if (me.equals(str(m, "to"))) m.addProperty("read", true);
                JsonObject row = m.deepCopy();
                String sender = m.has("sender") ? str(m, "sender") : str(m, "from");
                row.addProperty("fromName", nameOf(store, sender));
                row.addProperty("mine", me.equals(str(m, "from")));
                out.add(row);
            }
            return StandInServer.ok(out);
        });
        s.route("/im/api/message/send", req -> {
            JsonObject session = ImEndpoints.session(store, req);
            if (session == null) return StandInServer.fail(401, "IM登录已失效");
            if (session.get("kicked").getAsBoolean()) return StandInServer.fail(409, "您的账号已在另一设备上登录");
            String me = session.get("username").getAsString();
            String to = req.param("to");
            String text = req.param("text");
            if (text == null || text.trim().isEmpty()) return StandInServer.fail(400, "消息内容不能为空");
            JsonObject group = to == null ? null : store.find("imGroups", "id", to);
            if (group == null && (to == null || store.find("accounts", "username", to) == null)) {
                return StandInServer.fail(404, "会话对象不存在");
            }
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            JsonObject sent = message(me, to, text.trim(), time, true);
            store.add("imMessages", sent);
            if (group != null) {
                for (JsonElement member : group.getAsJsonArray("members")) {
                    if (me.equals(member.getAsString())) continue;
                    JsonObject relayed = message(to, member.getAsString(), text.trim(), time, false);
                    relayed.addProperty("sender", me);
                    store.add("imMessages", relayed);
                }
            }
            return StandInServer.ok(sent);
        });
    }

    private static JsonObject message(String from, String to, String text, String time, boolean read) {
        JsonObject m = new JsonObject();
        m.addProperty("id", UUID.randomUUID().toString());
        m.addProperty("from", from);
        m.addProperty("to", to);
        m.addProperty("text", text);
        m.addProperty("time", time);
        m.addProperty("read", read);
        return m;
    }

    /** The stored messages the account sent or received, in the order they were stored. */
    private static List<JsonObject> mine(Store store, String me) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : store.list("imMessages")) {
                JsonObject m = e.getAsJsonObject();
                if (me.equals(str(m, "from")) || me.equals(str(m, "to"))) out.add(m);
            }
        }
        return out;
    }

    private static String peerOf(JsonObject m, String me) {
        return me.equals(str(m, "from")) ? str(m, "to") : str(m, "from");
    }

    /** A group's name, an account's name, or the id itself. */
    private static String nameOf(Store store, String id) {
        JsonObject group = store.find("imGroups", "id", id);
        if (group != null) return group.get("name").getAsString();
        JsonObject account = store.find("accounts", "username", id);
        return account != null && account.has("name") ? account.get("name").getAsString() : id;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
