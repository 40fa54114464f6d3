/*
 * Part of the server stand-in: the village work-team app (com.pelvolin.lighthouse.pelrirex) behind
 * its gateway path "/__api/api": the home digests (notices, policy answers, situation exchanges,
 * study garden, help news, leave reminders), the notice lists, reference documents and study
 * exchanges (with one document, study or situation exchange), the province's policy documents,
 * dispatched work items (one sent back) and their sending units, answering from the store's
 * "pelrirexNotices", "pelrirexPolicies", "pelrirexSituations", "pelrirexStudies",
 * "pelrirexHelpNews", "pelrirexHelpTypes", "pelrirexDocuments", "pelrirexLearnings", "pelrirexDispatches",
 * "pelrirexPolicyDocuments" and "pelrirexLeaves" collections (and the teams of "pelrirexTeams"). The team lookup (getUserInfo) is in
 * LighthouseEndpoints. Lists reply as the module's beans read them: {success, message, datalist,
 * totalelements, totalpages, pagenum, pagesize, pagerealsize}, pages counted from 0.
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.Predicate;

final class PelrirexEndpoints {
    private static final String API = "/__api/api";

    private PelrirexEndpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        // The first notices the team received (released ones, newest first), "limit" of them.
        s.route(API + "/notice/queryIndexList", req -> {
            String team = req.param("teamId");
            return page(newestFirst(select(store.list("pelrirexNotices"), n -> released(n) && receivedBy(n, team))),
                    "0", req.param("limit"));
        });
        // Received notices ("receive": released ones sent to the team, optionally from one sending
        // team, msbTeamId) or, for any other type, the notices the team itself wrote (drafts too).
        s.route(API + "/notice/queryByPage", req -> {
            String team = req.param("teamId");
            String from = req.param("msbTeamId");
            String title = req.param("title");
            boolean received = "receive".equals(req.param("type"));
            return page(newestFirst(select(store.list("pelrirexNotices"), n -> titled(n, title) && (received
                    ? released(n) && receivedBy(n, team) && (empty(from) || from.equals(text(n, "teamId")))
                    : team != null && team.equals(text(n, "teamId"))))), req.param("pageNum"), req.param("pageSize"));
        });
        // Policy answers of one level ("province", "city", "county"), searched by title.
        s.route(API + "/policy/query", req -> page(newestFirst(select(store.list("pelrirexPolicies"),
                p -> same(p, "type", req.param("type")) && titled(p, req.param("keyword")))), req.param("pageNum"), req.param("pageSize")));
        // Situation exchanges of the asked status, searched by title.
        s.route(API + "/communication/queryCommunication", req -> page(newestFirst(select(store.list("pelrirexSituations"),
                c -> same(c, "status", req.param("status")) && titled(c, req.param("title")))), req.param("pageNum"), req.param("pageSize")));
        // Study-garden items of one area type and status.
        s.route(API + "/training/query", req -> page(newestFirst(select(store.list("pelrirexStudies"),
                t -> same(t, "type", req.param("type")) && same(t, "status", req.param("status")))), req.param("pageNum"), req.param("pageSize")));
        // Help news, by type, area type and title.
        s.route(API + "/trends/list", req -> page(newestFirst(select(store.list("pelrirexHelpNews"),
                h -> same(h, "type", req.param("type")) && same(h, "areaType", req.param("areaType")) && titled(h, req.param("title")))),
                req.param("pageNum"), req.param("pageSize")));
        // The help-news kinds (the "TrendsState" dictionary).
        s.route(API + "/dictionary/runtime/TrendsState", req -> {
            JsonObject reply = page(store.list("pelrirexHelpTypes"), "0", "100");
            reply.add("data", store.list("pelrirexHelpTypes"));
            return reply;
        });
        // Reference documents of the asked status, searched by title.
        s.route(API + "/documentation/query", req -> page(newestFirst(select(store.list("pelrirexDocuments"),
                d -> same(d, "status", req.param("status")) && titled(d, req.param("title")))), req.param("pageNum"), req.param("pageSize")));
        // Study exchanges in the asked state (PUBLISH) of the team or of every team (no teamId), searched by title.
        s.route(API + "/spirit-study/list", req -> page(newestFirst(select(store.list("pelrirexLearnings"),
                l -> same(l, "spiritStudyState", req.param("spiritStudyStateEq")) && titled(l, req.param("title"))
                        && (text(l, "teamId").isEmpty() || text(l, "teamId").equals(req.param("teamId"))))), req.param("pageNum"), req.param("pageSize")));
        // Dispatched work items: "receive" those sent to the receiver team (optionally from one
        // sending team, teamCode) and not sent back, otherwise those the team sent; searched by title.
        s.route(API + "/scheduler/query", req -> {
            String team = req.param("receiver");
            boolean received = "receive".equals(req.param("type"));
            return page(newestFirst(select(store.list("pelrirexDispatches"), d -> titled(d, req.param("title"))
                    && team != null && team.equals(text(d, received ? "receiver" : "sender"))
                    && (!received || same(d, "teamCode", req.param("teamCode")) && !"2".equals(text(d, "backStatus"))))), req.param("pageNum"), req.param("pageSize"));
        });
        // Leave applications waiting for the asking user's approval (the idCardHash header).
        s.route(API + "/vacationApply/listAudit", req -> {
            String hash = req.headers.get("idcardhash");
            return page(select(store.list("pelrirexLeaves"), l -> "AUDITING".equals(text(l, "status"))
                    && hash != null && hash.equals(text(l, "auditorIdCardHash"))), req.param("pageNum"), req.param("pageSize"));
        });
        // The asking user's own leave of the asked status, ended by endTime when one is given.
        s.route(API + "/vacationApply/listMy", req -> {
            String hash = req.headers.get("idcardhash");
            String end = req.param("endTime");
            return page(select(store.list("pelrirexLeaves"), l -> hash != null && hash.equals(text(l, "idCardHash"))
                    && same(l, "status", req.param("status")) && (empty(end) || text(l, "endTime").compareTo(end) <= 0)),
                    req.param("pageNum"), req.param("pageSize"));
        });
        // One reference document, study exchange or situation exchange, by the id its list gave.
        s.route(API + "/documentation/get", req -> one(store.find("pelrirexDocuments", "id", req.param("id")), "文件不存在"));
        s.route(API + "/spirit-study/get", req -> one(store.find("pelrirexLearnings", "id", req.param("id")), "学习交流不存在"));
        s.route(API + "/communication/get", req -> one(store.find("pelrirexSituations", "id", req.param("id")), "交流信息不存在"));
        // The province's policy documents (制度选编, "pelrirexPolicyDocuments") in their order, searched by title.
        s.route(API + "/policyDocument/list", req -> {
            java.util.List<JsonElement> list = new java.util.ArrayList<>();
            select(store.list("pelrirexPolicyDocuments"), d -> titled(d, req.param("title"))).forEach(list::add);
            list.sort(java.util.Comparator.comparingInt(d -> Integer.parseInt(text(d.getAsJsonObject(), "documentOrder"))));
            JsonArray out = new JsonArray();
            list.forEach(out::add);
            return page(out, req.param("pageNum"), req.param("pageSize"));
        });
        // The sending units a received work item can be filtered by: the province team and the
        // teams right below it ("pelrirexTeams"), each with how many items it dispatched.
        s.route(API + "/scheduler/get-city-list", req -> {
            JsonArray cities = new JsonArray();
            for (JsonElement e : store.list("pelrirexTeams")) {
                JsonObject t = e.getAsJsonObject();
                JsonObject parent = store.find("pelrirexTeams", "teamId", text(t, "parentId"));
                if (parent != null && !text(parent, "parentId").isEmpty()) continue;
                JsonObject city = new JsonObject();
                city.addProperty("id", text(t, "teamId"));
                city.addProperty("name", text(t, "teamName"));
                city.addProperty("code", text(t, "teamCode"));
                city.addProperty("admId", text(t, "teamCode"));
                city.addProperty("count", select(store.list("pelrirexDispatches"), d -> text(t, "teamCode").equals(text(d, "teamCode"))).size());
                cities.add(city);
            }
            return page(cities, "0", String.valueOf(Math.max(1, cities.size())));
        });
        // A received work item sent back by the receiving team (the asking member's): it leaves the
        // team's received list and shows as sent back (backStatus 2) in the sender's.
        s.route(API + "/scheduler/back", req -> {
            JsonObject d = store.find("pelrirexDispatches", "id", req.param("id"));
            String hash = req.headers.get("idcardhash");
            JsonObject member = hash == null ? null : store.find("lhPelrirexMembers", "idCardHash", hash);
            boolean mine = d != null && member != null && member.has("roleList") && member.getAsJsonArray("roleList").size() > 0
                    && text(member.getAsJsonArray("roleList").get(0).getAsJsonObject(), "teamId").equals(text(d, "receiver"));
            JsonObject reply = new JsonObject();
            reply.addProperty("success", mine && !"2".equals(text(d, "backStatus")));
            reply.addProperty("message", !mine ? "派单不存在" : "2".equals(text(d, "backStatus")) ? "该派单已退回" : "退回成功");
            if (reply.get("success").getAsBoolean()) d.addProperty("backStatus", "2");
            return reply;
        });
    }

    /** The module's reply of one item: {success, message, data}. */
    private static JsonObject one(JsonObject item, String missing) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", item != null);
        reply.addProperty("message", item != null ? "success" : missing);
        reply.add("data", item);
        return reply;
    }

    private static boolean released(JsonObject notice) {
        return "2".equals(text(notice, "status"));
    }

    /** Whether the notice went to the team (one of its msgTeams is that team). */
    private static boolean receivedBy(JsonObject notice, String team) {
        if (team == null || !notice.has("msgTeams")) return false;
        for (JsonElement t : notice.getAsJsonArray("msgTeams")) {
            if (team.equals(text(t.getAsJsonObject(), "teamId"))) return true;
        }
        return false;
    }

    private static boolean same(JsonObject item, String field, String value) {
        return empty(value) || value.equals(text(item, field));
    }

    private static boolean titled(JsonObject item, String words) {
        return empty(words) || text(item, "title").contains(words);
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    static String text(JsonObject item, String field) {
        return item.has(field) && !item.get(field).isJsonNull() ? item.get(field).getAsString() : "";
    }

    static JsonArray select(JsonArray items, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            if (keep.test(e.getAsJsonObject())) out.add(e);
        }
        return out;
    }

    /** The items, latest releaseTime (or createDatetime) first. */
    private static JsonArray newestFirst(JsonArray items) {
        java.util.List<JsonElement> list = new java.util.ArrayList<>();
        items.forEach(list::add);
        list.sort((a, b) -> time(b.getAsJsonObject()).compareTo(time(a.getAsJsonObject())));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private static String time(JsonObject item) {
        String t = text(item, "releaseTime");
        return t.isEmpty() ? text(item, "createDatetime") : t;
    }

    /** One page (from 0, size items; 20 when none is asked) of the items, in the module's list reply. */
    static JsonObject page(JsonArray items, String pageNum, String pageSize) {
        int size = empty(pageSize) ? 20 : Math.max(1, Integer.parseInt(pageSize.trim()));
        int num = empty(pageNum) ? 0 : Math.max(0, Integer.parseInt(pageNum.trim()));
        JsonArray slice = new JsonArray();
        for (int i = num * size; i < Math.min(items.size(), (num + 1) * size); i++) slice.add(items.get(i));
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.addProperty("message", "success");
        reply.add("datalist", slice);
        reply.addProperty("totalelements", items.size());
        reply.addProperty("totalpages", (items.size() + size - 1) / size);
        reply.addProperty("pagenum", num);
        reply.addProperty("pagesize", size);
        reply.addProperty("pagerealsize", slice.size());
        return reply;
    }
}
