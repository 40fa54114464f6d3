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
        forms(s);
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
        // Leave applications waiting for the asking user's approval (the idCardHash header), of the
        // asked kind (vacationType), searched by the applicant's name (memberName).
        s.route(API + "/vacationApply/listAudit", req -> {
            String hash = req.headers.get("idcardhash");
            String name = req.param("memberName");
            return page(select(store.list("pelrirexLeaves"), l -> "AUDITING".equals(text(l, "status"))
                    && hash != null && hash.equals(text(l, "auditorIdCardHash")) && same(l, "vacationType", req.param("vacationType"))
                    && (empty(name) || text(l, "memberName").contains(name))), req.param("pageNum"), req.param("pageSize"));
        });
        // The asking user's own leave of the asked status and kind (vacationType), ended by endTime when one is given.
        s.route(API + "/vacationApply/listMy", req -> {
            String hash = req.headers.get("idcardhash");
            String end = req.param("endTime");
            return page(select(store.list("pelrirexLeaves"), l -> hash != null && hash.equals(text(l, "idCardHash"))
                    && same(l, "status", req.param("status")) && same(l, "vacationType", req.param("vacationType")) && (empty(end) || text(l, "endTime").compareTo(end) <= 0)),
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

    /**
     * The forms the work-team screens send: a notice draft deleted; a work item reported up
     * (scheduler: draft 0 or sent 1, from the asking team, a draft deleted); a supervise order
     * written (one "pelrirexSupervises" row a receiving team, all of one order sharing its fk;
     * draft "0" or released "1"), one order to edit and a draft order deleted; a practical-work
     * item ("pelrirexEvents") written by the asking member (state 1 draft, 2 to review by a
     * member of the team above), a draft deleted and its review record; a leave draft deleted;
     * a weekly plan saved from the editor, one deleted (with its job plans), one with its job
     * plans, and a job plan ("pelrirexWorkPlans") saved, deleted and opened; an attachment
     * uploaded (kept as LhCommonEndpoints keeps the uploads).
     */
    private static void forms(StandInServer s) {
        Store store = s.store;
        String now = "yyyy-MM-dd HH:mm:ss";
        s.route(API + "/notice/delete", req -> {
            JsonObject n = store.find("pelrirexNotices", "id", req.param("id"));
            if (n == null || released(n)) return reply(false, n == null ? "通知不存在" : "已发布的通知不能删除", null);
            store.list("pelrirexNotices").remove(n);
            return reply(true, "删除成功", null);
        });
        s.route(API + "/scheduler/save", req -> {
            JsonObject body = req.json;
            if (body == null || empty(text(body, "title")) || empty(text(body, "teamId"))) return reply(false, "请添加标题", null);
            JsonObject old = store.find("pelrirexDispatches", "id", text(body, "id"));
            if (old != null && !"0".equals(text(old, "status"))) return reply(false, "已发送的事项不能修改", null);
            JsonObject d = old != null ? old : new JsonObject();
            for (String f : body.keySet()) d.add(f, body.get(f));
            d.addProperty("id", old != null ? text(old, "id") : "pw-" + java.util.UUID.randomUUID());
            d.addProperty("sender", text(body, "teamId"));
            d.addProperty("createBy", text(body, "sender"));
            d.addProperty("status", text(body, "status"));
            d.addProperty("backStatus", "0");
            d.addProperty("del", false);
            if (old == null) d.addProperty("createDatetime", time(now));
            if ("1".equals(text(body, "status"))) d.addProperty("releaseTime", time(now));
            if (old == null) store.add("pelrirexDispatches", d);
            return reply(true, "保存成功", null);
        });
        s.route(API + "/scheduler/delete", req -> {
            JsonObject d = store.find("pelrirexDispatches", "id", req.param("id"));
            if (d == null || !"0".equals(text(d, "status"))) return reply(false, d == null ? "事项不存在" : "已发送的事项不能删除", null);
            store.list("pelrirexDispatches").remove(d);
            return reply(true, "删除成功", null);
        });
        s.route(API + "/supervise/save", req -> {
            JsonObject body = req.json;
            if (body == null || empty(text(body, "title")) || empty(text(body, "teamId"))) return reply(false, "请输入派单内容", null);
            if (empty(text(body, "receiver"))) return reply(false, "请选择接收单位", null);
            JsonArray old = select(store.list("pelrirexSupervises"), o -> !empty(text(body, "id")) && text(body, "id").equals(text(o, "fk")));
            if (old.size() > 0 && !"0".equals(text(old.get(0).getAsJsonObject(), "status"))) return reply(false, "已发布的派单不能修改", null);
            String fk = old.size() > 0 ? text(body, "id") : "psb-" + java.util.UUID.randomUUID();
            String number = !empty(text(body, "superviseNumber")) ? text(body, "superviseNumber")
                    : "DB-" + time("yyyy") + "-" + String.format("%03d", store.list("pelrirexSupervises").size() + 1);
            String[] ids = text(body, "receiver").split(",");
            String[] names = text(body, "receiverName").split(",", -1);
            for (JsonElement o : old) store.list("pelrirexSupervises").remove(o);
            for (int i = 0; i < ids.length; i++) {
                JsonObject o = body.deepCopy();
                o.addProperty("id", "ps-" + java.util.UUID.randomUUID());
                o.addProperty("fk", fk);
                o.addProperty("receiver", ids[i].trim());
                o.addProperty("receiverName", i < names.length ? names[i].trim() : "");
                o.addProperty("state", "1");
                o.addProperty("complete", false);
                o.addProperty("completeName", "办理中");
                o.addProperty("superviseReceiveId", "psr-" + java.util.UUID.randomUUID());
                o.addProperty("superviseNumber", number);
                o.addProperty("createDatetime", time(now));
                store.add("pelrirexSupervises", o);
            }
            return reply(true, "保存成功", null);
        });
        // One order (by its fk) with the teams it goes to.
        s.route(API + "/supervise/get", req -> {
            JsonArray rows = select(store.list("pelrirexSupervises"), o -> text(o, "fk").equals(req.param("id")));
            if (rows.size() == 0) return reply(false, "派单不存在", null);
            JsonObject out = rows.get(0).getAsJsonObject().deepCopy();
            out.addProperty("id", req.param("id"));
            JsonArray receivers = new JsonArray();
            for (JsonElement o : rows) {
                JsonObject r = new JsonObject();
                r.addProperty("receiver", text(o.getAsJsonObject(), "receiver"));
                r.addProperty("receiverName", text(o.getAsJsonObject(), "receiverName"));
                receivers.add(r);
            }
            out.add("superviseRecievers", receivers);
            return reply(true, "success", out);
        });
        s.route(API + "/supervise/delete", req -> {
            JsonArray rows = select(store.list("pelrirexSupervises"), o -> text(o, "fk").equals(req.param("id")));
            if (rows.size() == 0 || !"0".equals(text(rows.get(0).getAsJsonObject(), "status"))) return reply(false, "只能删除草稿", null);
            for (JsonElement o : rows) store.list("pelrirexSupervises").remove(o);
            return reply(true, "删除成功", null);
        });
        s.route(API + "/party-crowd-vi/save", req -> {
            JsonObject body = req.json;
            String hash = req.headers.get("idcardhash");
            JsonObject member = empty(hash) ? null : store.find("lhPelrirexMembers", "idCardHash", hash);
            if (body == null || member == null) return reply(false, "请先登录", null);
            JsonObject old = store.find("pelrirexEvents", "id", text(body, "id"));
            if (old != null && (!hash.equals(text(old, "applyUser")) || !"1".equals(text(old, "state")) && !"4".equals(text(old, "state"))))
                return reply(false, "该事项不能修改", null);
            if (old == null && empty(text(body, "title"))) return reply(false, "请添加标题", null);
            JsonObject e = old != null ? old : new JsonObject();
            for (String f : new String[] {"title", "content", "teamId", "teamName", "teamCode"}) {
                if (!empty(text(body, f))) e.addProperty(f, text(body, f));
            }
            if (body.has("appAttachments") && body.get("appAttachments").isJsonArray()) e.add("appAttachments", body.get("appAttachments"));
            String state = "2".equals(text(body, "state")) ? "2" : "1";
            e.addProperty("state", Integer.parseInt(state));
            if (old == null) {
                e.addProperty("id", "pe-" + java.util.UUID.randomUUID());
                e.addProperty("summary", text(body, "content"));
                e.addProperty("applyUser", hash);
                e.addProperty("applyUserName", text(member, "name"));
                e.addProperty("createDatetime", time(now));
                store.add("pelrirexEvents", e);
            }
            if ("2".equals(state)) {
                // Waiting for a member of the team above the item's team.
                JsonObject team = store.find("pelrirexTeams", "teamId", text(e, "teamId"));
                String above = team == null ? "" : text(team, "parentId");
                JsonObject auditor = null;
                for (JsonElement m : store.list("lhPelrirexMembers")) {
                    JsonArray roles = m.getAsJsonObject().has("roleList") ? m.getAsJsonObject().getAsJsonArray("roleList") : new JsonArray();
                    if (auditor == null && !above.isEmpty() && roles.size() > 0 && above.equals(text(roles.get(0).getAsJsonObject(), "teamId"))) auditor = m.getAsJsonObject();
                }
                e.addProperty("auditState", 1);
                e.addProperty("auditUser", auditor == null ? "" : text(auditor, "idCardHash"));
                e.addProperty("auditUserName", auditor == null ? "" : text(auditor, "name"));
            }
            return reply(true, "保存成功", null);
        });
        s.route(API + "/party-crowd-vi/delete", req -> {
            JsonObject e = store.find("pelrirexEvents", "id", req.param("id"));
            String hash = req.headers.get("idcardhash");
            if (e == null || hash == null || !hash.equals(text(e, "applyUser")) || "2".equals(text(e, "state")) || "3".equals(text(e, "state")))
                return reply(false, "该事项不能删除", null);
            store.list("pelrirexEvents").remove(e);
            return reply(true, "删除成功", null);
        });
        // The review of an item as a record: who reviewed it, when, the verdict and the advice.
        s.route(API + "/party-crowd-vi-audit-record/list", req -> {
            JsonObject e = store.find("pelrirexEvents", "id", req.param("businessId"));
            JsonArray out = new JsonArray();
            if (e != null && !text(e, "auditTime").isEmpty()) {
                JsonObject r = new JsonObject();
                r.addProperty("id", text(e, "id") + "-audit");
                r.addProperty("businessId", text(e, "id"));
                r.addProperty("state", "4".equals(text(e, "state")) ? 2 : "5".equals(text(e, "state")) ? 5 : 1);
                r.addProperty("auditUser", text(e, "auditUserName"));
                r.addProperty("advice", text(e, "advice"));
                r.addProperty("lastUpdateDatetime", text(e, "auditTime"));
                out.add(r);
            }
            return page(out, req.param("pageNum"), req.param("pageSize"));
        });
        s.route(API + "/vacationApply/delete", req -> {
            JsonObject l = store.find("pelrirexLeaves", "id", req.param("id"));
            String hash = req.headers.get("idcardhash");
            if (l == null || hash == null || !hash.equals(text(l, "idCardHash")) || !"DRAFT".equals(text(l, "status"))) return reply(false, "只能删除自己的草稿", null);
            store.list("pelrirexLeaves").remove(l);
            return reply(true, "删除成功", null);
        });
        // A weekly plan the editor saves for a new week (status 1 draft, 3 plan released, 2 done).
        s.route(API + "/wk/weekly/save", req -> {
            String hash = req.headers.get("idcardhash");
            JsonObject member = empty(hash) ? null : store.find("lhPelrirexMembers", "idCardHash", hash);
            String weekId = req.param("weekId");
            String status = req.param("status");
            if (member == null || !member.has("roleList") || member.getAsJsonArray("roleList").size() == 0) return reply(false, "请先登录", null);
            if (empty(req.param("weeklyId")) || empty(weekId) || !weekId.matches("\\d{4}-\\d{2}")) return reply(false, "请选择周次", null);
            if (!"1".equals(status) && !"2".equals(status) && !"3".equals(status)) return reply(false, "状态不正确", null);
            JsonObject role = member.getAsJsonArray("roleList").get(0).getAsJsonObject();
            if (select(store.list("pelrirexWeeklies"), w -> text(w, "teamId").equals(text(role, "teamId")) && weekId.equals(text(w, "weekId"))).size() > 0)
                return reply(false, "该周已有周报", null);
            java.time.LocalDate monday = java.time.LocalDate.of(Integer.parseInt(weekId.substring(0, 4)), 1, 4)
                    .with(java.time.temporal.IsoFields.WEEK_OF_WEEK_BASED_YEAR, Integer.parseInt(weekId.substring(5)))
                    .with(java.time.DayOfWeek.MONDAY);
            JsonObject w = new JsonObject();
            w.addProperty("id", req.param("weeklyId"));
            w.addProperty("weeklyId", req.param("weeklyId"));
            w.addProperty("teamId", text(role, "teamId"));
            w.addProperty("teamName", text(role, "teamName"));
            w.addProperty("year", String.valueOf(monday.getYear()));
            w.addProperty("month", String.valueOf(monday.getMonthValue()));
            w.addProperty("weekId", weekId);
            w.addProperty("weekTime", monday + "至" + monday.plusDays(6));
            w.addProperty("workPlanCount", empty(req.param("workPlanCount")) ? "0" : req.param("workPlanCount"));
            w.addProperty("status", Integer.parseInt(status));
            w.addProperty("editable", 1);
            w.addProperty("createDatetime", time(now));
            w.addProperty("releaseTime", "2".equals(status) ? time(now) : "");
            if ("3".equals(status)) w.addProperty("releaseWorkPlanTime", time(now));
            store.add("pelrirexWeeklies", w);
            return reply(true, "保存成功", null);
        });
        // A weekly plan deleted with its job plans (a new week's plans alone when it was never saved).
        s.route(API + "/wk/weekly/delete", req -> {
            JsonObject w = store.find("pelrirexWeeklies", "id", req.param("weeklyId"));
            JsonArray plans = select(store.list("pelrirexWorkPlans"), p -> text(p, "weeklyId").equals(req.param("weeklyId")));
            if (w == null && !"true".equals(req.param("temporary"))) return reply(false, "周报不存在", null);
            if (w != null && !"1".equals(text(w, "status"))) return reply(false, "已发布的周报不能删除", null);
            if (w != null) store.list("pelrirexWeeklies").remove(w);
            for (JsonElement p : plans) store.list("pelrirexWorkPlans").remove(p);
            return reply(true, "删除成功", null);
        });
        s.route(API + "/wk/weekly/get", req -> {
            JsonObject w = store.find("pelrirexWeeklies", "id", req.param("weeklyId"));
            if (w == null) return reply(false, "周报不存在", null);
            JsonArray plans = select(store.list("pelrirexWorkPlans"), p -> text(p, "weeklyId").equals(req.param("weeklyId")));
            JsonObject reply = page(plans, req.param("pageNum"), req.param("pageSize"));
            JsonObject data = new JsonObject();
            data.addProperty("teamName", text(w, "teamName"));
            data.addProperty("weekTime", text(w, "weekTime"));
            data.addProperty("weekWorkSize", plans.size());
            data.add("workPlanList", reply.get("datalist"));
            reply.add("data", data);
            return reply;
        });
        // A job plan of a weekly plan (temporaryId): a new one, or the one of that id edited.
        s.route(API + "/wk/workPlan/save", req -> {
            JsonObject body = req.json;
            if (body == null || empty(text(body, "temporaryId"))) return reply(false, "周报不存在", null);
            if (empty(text(body, "content"))) return reply(false, "请填写工作计划", null);
            if (empty(text(body, "person"))) return reply(false, "请填写负责人", null);
            JsonObject p = store.find("pelrirexWorkPlans", "id", text(body, "id"));
            if (p == null) {
                p = new JsonObject();
                p.addProperty("id", "wp-" + java.util.UUID.randomUUID());
                p.addProperty("weeklyId", text(body, "temporaryId"));
                p.addProperty("attachmentCount", "0");
                p.add("appAttachments", new JsonArray());
                p.addProperty("createDatetime", time(now));
                store.add("pelrirexWorkPlans", p);
            }
            for (String f : new String[] {"content", "person", "completionStatus", "completionStatement", "discoverProblems", "problems", "solution", "remarks", "attachmentCount"}) {
                if (body.has(f) && !body.get(f).isJsonNull()) p.addProperty(f, text(body, f));
            }
            if (body.has("appAttachments") && body.get("appAttachments").isJsonArray()) p.add("appAttachments", body.get("appAttachments"));
            return reply(true, "保存成功", null);
        });
        s.route(API + "/wk/workPlan/delete", req -> {
            JsonObject p = store.find("pelrirexWorkPlans", "id", req.param("workPlanId"));
            if (p == null) return reply(false, "工作计划不存在", null);
            store.list("pelrirexWorkPlans").remove(p);
            return reply(true, "删除成功", null);
        });
        s.route(API + "/wk/workPlan/get", req -> one(store.find("pelrirexWorkPlans", "id", req.param("workPlanId")), "工作计划不存在"));
        s.route(API + "/customAttachment/upload", req -> {
            java.util.List<StandInServer.FilePart> parts = req.files.getOrDefault("file", new java.util.ArrayList<>());
            if (parts.isEmpty()) return reply(false, "请选择上传的文件", null);
            JsonObject file = LhCommonEndpoints.storeFile(s, "pelrirex", parts.get(0));
            String name = parts.get(0).fileName;
            JsonObject data = new JsonObject();
            data.addProperty("id", "pf-" + java.util.UUID.randomUUID());
            data.addProperty("name", name);
            data.addProperty("originName", name);
            data.addProperty("extension", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "");
            data.addProperty("size", text(file, "fileSize"));
            data.addProperty("size_str", (parts.get(0).bytes.length + 1023) / 1024 + "KB");
            data.addProperty("url", text(file, "url"));
            data.addProperty("createDatetime", time(now));
            return reply(true, "上传成功", data);
        });
    }

    private static String time(String pattern) {
        return new java.text.SimpleDateFormat(pattern).format(new java.util.Date());
    }

    private static JsonObject reply(boolean success, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success);
        reply.addProperty("message", message);
        reply.add("data", data);
        return reply;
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
