/*
 * Part of the server stand-in: the message centre of the main screen (unread counts per message
 * module, the messages of one module page by page, one message, marking one or all as read),
 * answering from the store's "idxThreeMessages" collection. Each message belongs to one sending
 * app ("appCode", e.g. "e_zb") and one module ("moduleCode", e.g. "INTERNET;REM"); "status" is
 * "0" while unread and "1" once read.
 * Also the learning centre's study hours per source system and year ("idxThreeStudyHours", one
 * item per member by id-card hash, year and source system).
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class IdxThreeEndpoints {
    private static final String UMS = "/gwapi/ums/api/ums/manage";
    private static final String STUDY_CENTER = "/gwapi/personal/api/v1/personal/studyCenter";

    private IdxThreeEndpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        // Per asked module: its unread count and its latest message (content, time), as
        // {data: [{moduleCode, content, lastMsgTime, unreadCount}]}; modules without messages are left out.
        s.route(UMS + "/unreadmodulescount", req -> {
            List<String> apps = split(req.param("targetApp"), ";");
            JsonArray out = new JsonArray();
            for (String module : strings(req.json, "moduleCodes")) {
                JsonObject latest = null;
                int unread = 0;
                for (JsonObject m : of(store, apps, Arrays.asList(module))) {
                    if ("0".equals(text(m, "status"))) unread++;
                    if (latest == null || text(m, "sendTime").compareTo(text(latest, "sendTime")) > 0) latest = m;
                }
                if (latest == null) continue;
                JsonObject count = new JsonObject();
                count.addProperty("moduleCode", module);
                count.addProperty("content", text(latest, "title"));
                count.addProperty("lastMsgTime", text(latest, "sendTime"));
                count.addProperty("unreadCount", unread);
                out.add(count);
            }
            return StandInServer.ok(out);
        });
        // One page (pageNum from 1) of the messages of the apps and modules ("|"-separated), newest
        // first, as {datalist, totalelements, totalpages} beside the envelope.
        s.route(UMS + "/querypage", req -> {
            List<JsonObject> all = of(store, split(req.param("targetApp"), "\\|"), split(req.param("moduleCode"), "\\|"));
            all.sort((a, b) -> text(b, "sendTime").compareTo(text(a, "sendTime")));
            int page = number(req.param("pageNum"), 1);
            int size = number(req.param("pageSize"), 10);
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i >= 0 && i < Math.min(all.size(), page * size); i++) {
                JsonObject item = all.get(i).deepCopy();
                item.addProperty("createTime", text(item, "sendTime"));
                list.add(item);
            }
            JsonObject reply = StandInServer.ok(null);
            reply.add("datalist", list);
            reply.addProperty("totalelements", String.valueOf(all.size()));
            reply.addProperty("totalpages", String.valueOf((all.size() + size - 1) / size));
            return reply;
        });
        // One message by its msgId.
        s.route(UMS + "/getinfo", req -> {
            JsonObject m = store.find("idxThreeMessages", "msgId", req.param("msgId"));
            return m == null ? StandInServer.fail(404, "消息不存在") : StandInServer.ok(m);
        });
        // Marks one message (by its id) as read.
        s.route(UMS + "/read", req -> {
            JsonObject m = store.find("idxThreeMessages", "id", req.param("id"));
            if (m == null) return StandInServer.fail(404, "消息不存在");
            m.addProperty("status", "1");
            return StandInServer.ok(null);
        });
        // Marks every message of the modules ("|"-separated) as read.
        s.route(UMS + "/readall", req -> {
            List<String> modules = split(req.param("moduleCode"), "\\|");
            int n = 0;
            for (JsonElement e : store.list("idxThreeMessages")) {
                JsonObject m = e.getAsJsonObject();
                if (modules.contains(text(m, "moduleCode")) && "0".equals(text(m, "status"))) {
                    m.addProperty("status", "1");
                    n++;
                }
            }
            return StandInServer.ok(n);
        });
        // The member's hours of the year per source system (all systems when the list is empty),
        // as {datalist: [...]} beside the envelope.
        s.route(STUDY_CENTER + "/study/statistic/system", req -> {
            List<String> systems = strings(req.json, "systemList");
            JsonArray list = new JsonArray();
            for (JsonElement e : store.list("idxThreeStudyHours")) {
                JsonObject h = e.getAsJsonObject();
                if (text(h, "idcardHash").equals(req.param("idCardHash")) && text(h, "year").equals(req.param("year"))
                        && (systems.isEmpty() || systems.contains(text(h, "sourceCode")))) list.add(h);
            }
            JsonObject reply = StandInServer.ok(null);
            reply.addProperty("message", "success");
            reply.add("datalist", list);
            // The hours are counted up to the time of asking.
            JsonObject common = new JsonObject();
            common.addProperty("updateCompleteTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            JsonObject data = new JsonObject();
            data.add("commonInfo", common);
            reply.add("data", data);
            return reply;
        });
    }

    /** The stored messages of one of the apps (all apps when none is named) and one of the modules. */
    private static List<JsonObject> of(Store store, List<String> apps, List<String> modules) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("idxThreeMessages")) {
            JsonObject m = e.getAsJsonObject();
            if ((apps.isEmpty() || apps.contains(text(m, "appCode"))) && modules.contains(text(m, "moduleCode"))) out.add(m);
        }
        return out;
    }

    private static List<String> strings(JsonObject json, String name) {
        List<String> out = new ArrayList<>();
        if (json != null && json.has(name) && json.get(name).isJsonArray()) {
            for (JsonElement e : json.getAsJsonArray(name)) out.add(e.getAsString());
        }
        return out;
    }

    private static List<String> split(String value, String separator) {
        List<String> out = new ArrayList<>();
        if (value == null) return out;
        for (String part : value.split(separator)) {
            if (!part.trim().isEmpty()) out.add(part.trim());
        }
        return out;
    }

    private static int number(String value, int otherwise) {
        try {
            return value == null ? otherwise : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }
}
