/*
 * Part of the server stand-in: the older app's screens that only their manifest entries start.
 * The CMS sites and their channels (/app/channelList.jspx: "lhscrSites", those whose site_id is
 * among the comma-joined siteId) for the news subscription; the app switches
 * (getSwitchInfo: "lhscrSwitches", the one of the asked configCode, e.g. memorial greyscale) and
 * the newest splash image ("lhscrSplash") of the older splash; the member's message types
 * (/api/user/message/type/query: the types of "lhscrMsgTypes", or the single "ALL" row, each with
 * the member's stored choice in "lhscrMsgChoices" by idCardHash, else on) and a choice saved by
 * /api/user/message/type/save; the member's push messages of the message centre ("lhscrPushMsgs":
 * listed by receiver, unread status 3, read 6; a detail, one or all marked read). CMS replies {code, message, ...}; the others {success, message, ...}.
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class LhScrEndpoints {

    private LhScrEndpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        s.route("/app/channelList.jspx", req -> {
            List<String> sites = Arrays.asList(str(req.param("siteId")).split(","));
            JsonArray list = new JsonArray();
            for (JsonElement e : store.list("lhscrSites")) {
                if (sites.contains(e.getAsJsonObject().get("site_id").getAsString())) list.add(e.deepCopy());
            }
            JsonObject reply = cms();
            reply.add("list_data", list);
            return reply;
        });
        s.route("/apprest/appmanage/getSwitchInfo", req -> {
            JsonObject sw = store.find("lhscrSwitches", "configCode", str(req.param("configCode")));
            JsonObject reply = reply(sw != null, sw == null ? "no such config" : "success");
            reply.add("data", sw == null ? null : sw.deepCopy());
            return reply;
        });
        s.route("/app/getImg.jspx", req -> {
            JsonArray all = store.list("lhscrSplash");
            if (all.size() == 0) return StandInServer.fail(404, "no splash image");
            JsonObject newest = all.get(0).getAsJsonObject();
            for (JsonElement e : all) {
                if (str(e, "date").compareTo(str(newest, "date")) > 0) newest = e.getAsJsonObject();
            }
            JsonObject reply = cms();
            reply.addProperty("img_url", str(newest, "img_url"));
            reply.addProperty("bigimg_url", str(newest, "bigimg_url"));
            return reply;
        });
        s.route("/api/user/message/type/query", req -> {
            String member = str(req.param("idCardHash"));
            if (member.isEmpty()) return reply(false, "请先登录");
            JsonArray rows = new JsonArray();
            if ("ALL".equals(req.param("messageType"))) {
                JsonObject all = new JsonObject();
                all.addProperty("messageType", "ALL");
                all.addProperty("messageTypeName", "全部消息");
                rows.add(all);
            } else {
                for (JsonElement e : store.list("lhscrMsgTypes")) rows.add(e.deepCopy());
            }
            for (JsonElement e : rows) {
                JsonObject choice = choice(store, member, str(e, "messageType"));
                e.getAsJsonObject().addProperty("status", choice == null || choice.get("status").getAsBoolean());
            }
            JsonObject reply = reply(true, "success");
            reply.add("datalist", rows);
            return reply;
        });
        s.route("/api/user/message/type/save", req -> {
            String member = str(req.param("idCardHash"));
            String type = str(req.param("messageType"));
            String status = str(req.param("status"));
            if (member.isEmpty()) return reply(false, "请先登录");
            if (type.isEmpty() || !(status.equals("true") || status.equals("false"))) return reply(false, "参数错误");
            JsonObject choice = choice(store, member, type);
            if (choice == null) {
                choice = new JsonObject();
                choice.addProperty("idCardHash", member);
                choice.addProperty("messageType", type);
                store.add("lhscrMsgChoices", choice);
            }
            choice.addProperty("status", Boolean.parseBoolean(status));
            return reply(true, "设置成功");
        });
        // The message centre: the member's push messages (receiveUserId is his user id or his
        // idCardHash), unread ones (status 3) when asked, newest first; one read marks it read (6).
        s.route("/api/ums/get/pageMsgInfo", req -> {
            JsonObject member = member(store, req.param("receiveUserId"));
            if (member == null) return reply(false, "请先登录");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : store.list("lhscrPushMsgs")) {
                JsonObject m = e.getAsJsonObject();
                if (str(m, "receiver").equals(str(member, "username")) && (str(req.param("status")).isEmpty() || str(req.param("status")).equals(str(m, "status")))) mine.add(m);
            }
            mine.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
            int size = Integer.parseInt(str(req.param("pageSize")).isEmpty() ? "10" : req.param("pageSize"));
            int num = Integer.parseInt(str(req.param("pageNum")).isEmpty() ? "1" : req.param("pageNum"));
            JsonArray list = new JsonArray();
            for (int i = (num - 1) * size; i < Math.min(mine.size(), num * size); i++) list.add(mine.get(i).deepCopy());
            JsonObject data = new JsonObject();
            data.addProperty("totalCount", mine.size());
            data.addProperty("pageSize", size);
            data.addProperty("pageNum", num);
            data.addProperty("totalPages", (mine.size() + size - 1) / size);
            data.add("dataList", list);
            JsonObject reply = reply(true, "success");
            reply.add("data", data);
            return reply;
        });
        s.route("/api/ums/get/msgInfo", req -> {
            JsonObject m = store.find("lhscrPushMsgs", "msgId", str(req.param("msgId")));
            JsonObject member = member(store, req.param("userId"));
            if (m == null || member == null || !str(m, "receiver").equals(str(member, "username"))) return reply(false, "消息不存在");
            JsonObject reply = reply(true, "success");
            reply.add("data", m.deepCopy());
            return reply;
        });
        s.route("/api/ums/get/msgRead", req -> {
            JsonObject m = store.find("lhscrPushMsgs", "id", str(req.param("id")));
            if (m == null) return reply(false, "消息不存在");
            m.addProperty("status", 6);
            return reply(true, "success");
        });
        s.route("/api/ums/get/readAll", req -> {
            JsonObject member = member(store, req.param("receiveUserId"));
            if (member == null) return reply(false, "请先登录");
            for (JsonElement e : store.list("lhscrPushMsgs")) {
                if (str(e, "receiver").equals(str(member, "username"))) e.getAsJsonObject().addProperty("status", 6);
            }
            return reply(true, "success");
        });
    }

    /** The account whose user id or idCardHash this is. */
    private static JsonObject member(Store store, String id) {
        if (str(id).isEmpty()) return null;
        JsonObject a = store.find("accounts", "userId", id);
        return a != null ? a : store.find("accounts", "idCardHash", id);
    }

    private static JsonObject choice(Store store, String member, String type) {
        for (JsonElement e : store.list("lhscrMsgChoices")) {
            if (member.equals(str(e, "idCardHash")) && type.equals(str(e, "messageType"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject cms() {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("message", "success");
        return reply;
    }

    private static JsonObject reply(boolean success, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success);
        reply.addProperty("message", message);
        return reply;
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }

    private static String str(JsonElement o, String key) {
        JsonElement e = o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
