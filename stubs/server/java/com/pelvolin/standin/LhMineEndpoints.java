/*
 * Part of the server stand-in: the older app's "mine" tab and its personal screens. The member's
 * messages ("lhmineMessages": personal ones and announcements, each with its read mark, which
 * reading its detail sets); the unread count the tab shows counts the unread personal ones. The
 * honour badge is shown for the user hashes in "lhmineHonours".
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class LhMineEndpoints {

    private LhMineEndpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        s.route("/member/dtapp/getImsCount", req -> {
            int unread = 0;
            for (JsonElement e : store.list("lhmineMessages")) {
                JsonObject m = e.getAsJsonObject();
                if ("personal".equals(m.get("kind").getAsString()) && !m.get("read").getAsBoolean()) unread++;
            }
            return StandInServer.ok(String.valueOf(unread));
        });
        s.route("/dkt/api/rankInfo/checkPeopleHonor", req -> {
            String hash = req.param("hash");
            boolean honoured = false;
            for (JsonElement e : store.list("lhmineHonours")) {
                if (e.getAsString().equals(hash)) honoured = true;
            }
            return StandInServer.ok(honoured);
        });
        s.route("/member/dtapp/getMyAllIms", req -> messages(store, req, "personal"));
        s.route("/member/dtapp/getQueueMsg", req -> messages(store, req, "announcement"));
        // A message's detail; reading it marks it read.
        s.route("/member/dtapp/getMyImsDetail", req -> {
            JsonObject m = store.find("lhmineMessages", "id", req.param("infoId"));
            if (m == null) return StandInServer.fail(404, "消息不存在");
            m.addProperty("read", true);
            JsonObject info = new JsonObject();
            info.add("subject", m.get("title"));
            info.add("content", m.get("content"));
            info.add("clientName", m.get("from"));
            info.add("clientId", m.get("clientId"));
            info.add("createTime", m.get("time"));
            JsonObject data = new JsonObject();
            data.add("info", info);
            return StandInServer.ok(data);
        });
    }

    /** One page (pageNo, pageSize) of the messages of that kind, newest first, with next_page -1 on the last page. */
    private static JsonObject messages(Store store, StandInServer.Request req, String kind) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : store.list("lhmineMessages")) {
            if (kind.equals(e.getAsJsonObject().get("kind").getAsString())) all.add(e.getAsJsonObject());
        }
        all.sort((a, b) -> b.get("time").getAsString().compareTo(a.get("time").getAsString()));
        int page = number(req.param("pageNo"), 1);
        int size = number(req.param("pageSize"), 20);
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            JsonObject m = all.get(i);
            JsonObject row = new JsonObject();
            row.add("infoId", m.get("id"));
            row.add("subject", m.get("title"));
            row.add("content", m.get("content"));
            row.add("clientName", m.get("from"));
            row.add("clientId", m.get("clientId"));
            row.add("createTime", m.get("time"));
            row.addProperty("infoType", "personal".equals(kind) ? "1" : "0");
            row.addProperty("state", m.get("read").getAsBoolean() ? "1" : "0");
            rows.add(row);
        }
        JsonObject reply = StandInServer.ok(rows);
        reply.addProperty("next_page", page * size < all.size() ? page + 1 : -1);
        return reply;
    }

    private static int number(String text, int otherwise) {
        try {
            return text == null ? otherwise : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
