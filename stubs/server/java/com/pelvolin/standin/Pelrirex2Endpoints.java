/*
 * Part of the server stand-in: more of the village work-team app (com.pelvolin.lighthouse.pelrirex)
 * behind its gateway path "/__api/api": one notice (with the asking team's read state), marking it
 * read, writing or editing a notice (draft or released), the work-team tree the recipient
 * picker walks level by level, the situation briefings sent to a team (list, one, mark read) and
 * the sending units' care records ("pelrirexCares": list by team tree, one) and the practical-work
 * items ("pelrirexEvents": published, mine, to review, one) and the supervise orders received and
 * sent ("pelrirexSupervises") with one order's progress reports (list, save, one, delete a draft, the sender's review) and
 * the order marked done, the leave dictionaries and filed leave (filing, submitting, approving), the team's weekly plans
 * with the weeks they can be for (released, edited with their job plans), the briefings a team sent (list, one with its
 * read and unread teams), the theme-education records ("pelrirexThemeEdus", list and one), one study-garden item
 * ("pelrirexStudies"), the review of a practical-work item and attachments deleted.
 * It shares the "pelrirexNotices" collection with PelrirexEndpoints and reads the team tree from
 * "pelrirexTeams" and the briefings from "pelrirexBriefings" (stubs/server/data/pelrirex2.json).
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

final class Pelrirex2Endpoints {
    private static final String API = "/__api/api";

    private Pelrirex2Endpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        briefings(s);
        care(s);
        events(s);
        supervise(s);
        superviseProgress(s);
        leave(s);
        weekly(s);
        weeklyRelease(s);
        superviseReview(s);
        leaveApply(s);
        eventAudit(s);
        attachments(s);
        // One notice; readStatus is the asking team's (0 read, 1 unread) when the team received it.
        s.route(API + "/notice/get", req -> {
            JsonObject notice = store.find("pelrirexNotices", "id", req.param("id"));
            if (notice == null) return reply(false, "通知不存在", null);
            JsonObject out = notice.deepCopy();
            JsonObject mine = receiving(notice, req.param("teamId"));
            if (mine != null) out.addProperty("readStatus", PelrirexEndpoints.text(mine, "readStatus").equals("1") ? 1 : 0);
            return reply(true, "success", out);
        });
        // The team has read the notice: its receiving entry turns read and the read count grows.
        s.route(API + "/notice/settingReceive", req -> {
            JsonObject notice = store.find("pelrirexNotices", "id", req.param("msgBaseId"));
            JsonObject mine = notice == null ? null : receiving(notice, req.param("teamId"));
            if (mine == null) return reply(false, "该单位未收到此通知", null);
            if (!"0".equals(PelrirexEndpoints.text(mine, "readStatus"))) {
                mine.addProperty("readStatus", 0);
                notice.addProperty("readCount", notice.has("readCount") ? notice.get("readCount").getAsInt() + 1 : 1);
            }
            return reply(true, "success", null);
        });
        // Saves a notice of the sending team: status 0 keeps it a draft (stored status 1), 1
        // releases it (stored status 2) to the teams in msgTeams. An id replaces that notice.
        s.route(API + "/notice/save", req -> {
            JsonObject body = req.json;
            if (body == null || PelrirexEndpoints.text(body, "title").isEmpty() || PelrirexEndpoints.text(body, "teamId").isEmpty())
                return reply(false, "标题和发送单位不能为空", null);
            JsonArray teams = body.has("msgTeams") && body.get("msgTeams").isJsonArray() ? body.getAsJsonArray("msgTeams") : new JsonArray();
            if (teams.size() == 0) return reply(false, "请选择接收单位", null);
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            JsonObject old = store.find("pelrirexNotices", "id", PelrirexEndpoints.text(body, "id"));
            if (old != null && "2".equals(PelrirexEndpoints.text(old, "status"))) return reply(false, "已发布的通知不能修改", null);
            JsonObject notice = body.deepCopy();
            String id = old != null ? PelrirexEndpoints.text(old, "id") : "pn-" + UUID.randomUUID();
            boolean release = "1".equals(PelrirexEndpoints.text(body, "status"));
            notice.addProperty("id", id);
            notice.addProperty("status", release ? 2 : 1);
            notice.addProperty("createDatetime", old != null ? PelrirexEndpoints.text(old, "createDatetime") : now);
            if (release) notice.addProperty("releaseTime", now);
            notice.addProperty("readCount", 0);
            notice.addProperty("teamCount", teams.size());
            for (JsonElement t : teams) {
                JsonObject team = t.getAsJsonObject();
                team.addProperty("msgBaseId", id);
                team.addProperty("readStatus", 1);
            }
            if (old != null) store.list("pelrirexNotices").remove(old);
            store.add("pelrirexNotices", notice);
            return reply(true, "保存成功", null);
        });
        // The teams one level below the asked team (teamId), each saying whether it has teams below.
        s.route(API + "/app/notice/get-team-list", req -> {
            String parent = req.param("teamId");
            JsonArray out = new JsonArray();
            for (JsonElement e : store.list("pelrirexTeams")) {
                JsonObject team = e.getAsJsonObject();
                if (parent == null || !parent.equals(PelrirexEndpoints.text(team, "parentId"))) continue;
                JsonObject row = team.deepCopy();
                row.addProperty("hasChildren", store.find("pelrirexTeams", "parentId", PelrirexEndpoints.text(team, "teamId")) != null ? 1 : 0);
                out.add(row);
            }
            return reply(true, "success", out);
        });
    }

    /** Briefings (情况通报) sent to the team (receiverIds) or to all teams, searched by title, newest first. */
    private static void briefings(StandInServer s) {
        Store store = s.store;
        s.route(API + "/briefing/list", req -> {
            String team = req.param("teamId");
            String title = req.param("title");
            JsonArray mine = new JsonArray();
            for (JsonElement e : store.list("pelrirexBriefings")) {
                JsonObject b = e.getAsJsonObject();
                if (!sentTo(b, team) || (title != null && !title.isEmpty() && !PelrirexEndpoints.text(b, "title").contains(title))) continue;
                mine.add(withReadState(b, team));
            }
            java.util.List<JsonElement> sorted = new java.util.ArrayList<>();
            mine.forEach(sorted::add);
            sorted.sort((a, b) -> PelrirexEndpoints.text(b.getAsJsonObject(), "releaseTime").compareTo(PelrirexEndpoints.text(a.getAsJsonObject(), "releaseTime")));
            JsonArray out = new JsonArray();
            sorted.forEach(out::add);
            return PelrirexEndpoints.page(out, req.param("pageNum"), req.param("pageSize"));
        });
        // The briefings the team sent (the province's list), searched by title, newest first, each
        // with how many of the teams it went to have read it.
        s.route(API + "/briefing/province-list", req -> {
            String title = req.param("title");
            java.util.List<JsonElement> sorted = new java.util.ArrayList<>();
            for (JsonElement e : store.list("pelrirexBriefings")) {
                JsonObject b = e.getAsJsonObject();
                if (!PelrirexEndpoints.text(b, "teamId").equals(req.param("teamId"))
                        || (title != null && !title.isEmpty() && !PelrirexEndpoints.text(b, "title").contains(title))) continue;
                JsonObject row = b.deepCopy();
                row.addProperty("readCount", b.has("readTeams") ? b.getAsJsonArray("readTeams").size() : 0);
                sorted.add(row);
            }
            sorted.sort((a, b) -> PelrirexEndpoints.text(b.getAsJsonObject(), "releaseTime").compareTo(PelrirexEndpoints.text(a.getAsJsonObject(), "releaseTime")));
            JsonArray out = new JsonArray();
            sorted.forEach(out::add);
            return PelrirexEndpoints.page(out, req.param("pageNum"), req.param("pageSize"));
        });
        // One briefing, with the asking team's read state ("0" unread, "1" read).
        s.route(API + "/briefing/get", req -> {
            JsonObject b = store.find("pelrirexBriefings", "id", req.param("id"));
            if (b == null || !sentTo(b, req.param("teamId"))) return reply(false, "通报不存在", null);
            return reply(true, "success", withReadState(b, req.param("teamId")));
        });
        // One briefing the team sent (the province's view), its recipient teams split into those
        // that have read it (readList) and those that have not (unReadList), each with its name.
        s.route(API + "/briefing/province-get", req -> {
            JsonObject b = store.find("pelrirexBriefings", "id", req.param("id"));
            if (b == null || !PelrirexEndpoints.text(b, "teamId").equals(req.param("teamId"))) return reply(false, "通报不存在", null);
            JsonObject out = withReadState(b, req.param("teamId"));
            JsonArray readTeams = b.has("readTeams") ? b.getAsJsonArray("readTeams") : new JsonArray();
            String[] ids = PelrirexEndpoints.text(b, "receiverIds").split(","), names = PelrirexEndpoints.text(b, "receiverNames").split(",");
            JsonArray read = new JsonArray(), unread = new JsonArray();
            for (int i = 0; i < ids.length; i++) {
                if (ids[i].isEmpty()) continue;
                JsonObject team = store.find("pelrirexTeams", "teamId", ids[i]);
                JsonObject row = new JsonObject();
                row.addProperty("teamId", ids[i]);
                row.addProperty("teamName", team != null ? PelrirexEndpoints.text(team, "teamName") : i < names.length ? names[i] : ids[i]);
                (readTeams.contains(new com.google.gson.JsonPrimitive(ids[i])) ? read : unread).add(row);
            }
            out.add("readList", read);
            out.add("unReadList", unread);
            return reply(true, "success", out);
        });
        // The team has read the briefing.
        s.route(API + "/briefing/settingReceive", req -> {
            JsonObject b = store.find("pelrirexBriefings", "id", req.param("id"));
            String team = req.param("teamId");
            if (b == null || !sentTo(b, team)) return reply(false, "该单位未收到此通报", null);
            if (!b.has("readTeams")) b.add("readTeams", new JsonArray());
            JsonArray read = b.getAsJsonArray("readTeams");
            if (!read.contains(new com.google.gson.JsonPrimitive(team))) read.add(team);
            return reply(true, "success", null);
        });
    }

    private static boolean sentTo(JsonObject briefing, String team) {
        if (team == null || team.isEmpty()) return false;
        if ("1".equals(PelrirexEndpoints.text(briefing, "sendAll"))) return true;
        return java.util.Arrays.asList(PelrirexEndpoints.text(briefing, "receiverIds").split(",")).contains(team);
    }

    private static JsonObject withReadState(JsonObject briefing, String team) {
        JsonObject out = briefing.deepCopy();
        JsonArray read = briefing.has("readTeams") ? briefing.getAsJsonArray("readTeams") : new JsonArray();
        out.remove("readTeams");
        out.addProperty("readStatus", read.contains(new com.google.gson.JsonPrimitive(team)) ? "1" : "0");
        out.addProperty("readCount", read.size());
        return out;
    }

    /**
     * Care records of the sending units (关心关爱): the list, searched by the visiting unit (title)
     * and team name, of one team and the teams below it (treeTeamId) or of all; and one record.
     */
    private static void care(StandInServer s) {
        Store store = s.store;
        s.route(API + "/teamCare/list", req -> {
            String title = req.param("title");
            String teamName = req.param("teamName");
            String tree = req.param("treeTeamId");
            JsonArray out = new JsonArray();
            for (JsonElement e : store.list("pelrirexCares")) {
                JsonObject c = e.getAsJsonObject();
                if (title != null && !title.isEmpty() && !PelrirexEndpoints.text(c, "title").contains(title)) continue;
                if (teamName != null && !teamName.isEmpty() && !PelrirexEndpoints.text(c, "teamName").contains(teamName)) continue;
                if (tree != null && !tree.isEmpty() && !under(store, PelrirexEndpoints.text(c, "teamId"), tree)) continue;
                out.add(c);
            }
            return PelrirexEndpoints.page(out, req.param("pageNum"), req.param("pageSize"));
        });
        s.route(API + "/teamCare/get", req -> {
            JsonObject c = store.find("pelrirexCares", "id", req.param("id"));
            return c == null ? reply(false, "记录不存在", null) : reply(true, "success", c);
        });
        // One study-garden item ("pelrirexStudies", PelrirexEndpoints lists them) with its attachments.
        s.route(API + "/training/get", req -> {
            JsonObject t = store.find("pelrirexStudies", "id", req.param("id"));
            return t == null ? reply(false, "记录不存在", null) : reply(true, "success", t);
        });
    }

    /** Whether the team is the ancestor team or stands below it in the team tree. */
    private static boolean under(Store store, String team, String ancestor) {
        for (int depth = 0; team != null && !team.isEmpty() && depth < 20; depth++) {
            if (team.equals(ancestor)) return true;
            JsonObject t = store.find("pelrirexTeams", "teamId", team);
            team = t == null ? null : PelrirexEndpoints.text(t, "parentId");
        }
        return false;
    }

    /**
     * Practical-work items (为民办实事, "pelrirexEvents"): the published ones (state 3), the asking
     * user's own (applyUser), the ones waiting for the user's review (auditUser), each searched by
     * title and team name and, where asked, by state (in the received list "2" is waiting for the
     * user's review, state 2 with auditState 1, and "6" reviewed, state 2 with auditState 0); and one item.
     */
    private static void events(StandInServer s) {
        Store store = s.store;
        s.route(API + "/party-crowd-vi/list", req -> events(store, req, e -> "3".equals(PelrirexEndpoints.text(e, "state")), false));
        s.route(API + "/party-crowd-vi/mylist", req -> events(store, req,
                e -> PelrirexEndpoints.text(e, "applyUser").equals(req.param("idCardHash")), false));
        s.route(API + "/party-crowd-vi/audit_list", req -> events(store, req,
                e -> PelrirexEndpoints.text(e, "auditUser").equals(req.param("idCardHash")), true));
        s.route(API + "/party-crowd-vi/get", req -> {
            JsonObject e = store.find("pelrirexEvents", "id", req.param("id"));
            return e == null ? reply(false, "记录不存在", null) : reply(true, "success", e);
        });
        // The theme-education records (主题教育, "pelrirexThemeEdus"), newest first, searched by
        // title and team name, of the picked team and the teams below it (treeTeamId), 20 a page.
        s.route(API + "/subjectEducation/list", req -> {
            String title = req.param("title");
            String teamName = req.param("teamName");
            String tree = req.param("treeTeamId");
            java.util.List<JsonElement> sorted = new java.util.ArrayList<>();
            PelrirexEndpoints.select(store.list("pelrirexThemeEdus"), e -> (title == null || PelrirexEndpoints.text(e, "title").contains(title))
                    && (teamName == null || PelrirexEndpoints.text(e, "teamName").contains(teamName))
                    && (tree == null || tree.isEmpty() || under(store, PelrirexEndpoints.text(e, "teamId"), tree))).forEach(sorted::add);
            sorted.sort((a, b) -> PelrirexEndpoints.text(b.getAsJsonObject(), "createDatetime").compareTo(PelrirexEndpoints.text(a.getAsJsonObject(), "createDatetime")));
            JsonArray out = new JsonArray();
            sorted.forEach(out::add);
            return PelrirexEndpoints.page(out, req.param("pageNum"), req.param("pageSize"));
        });
        // One theme-education record with its attachments.
        s.route(API + "/subjectEducation/get", req -> {
            JsonObject e = store.find("pelrirexThemeEdus", "id", req.param("id"));
            return e == null ? reply(false, "记录不存在", null) : reply(true, "success", e);
        });
    }

    private static JsonObject events(Store store, StandInServer.Request req, java.util.function.Predicate<JsonObject> whose, boolean received) {
        String title = req.param("title");
        String teamName = req.param("teamName");
        String state = req.param("state");
        JsonArray out = PelrirexEndpoints.select(store.list("pelrirexEvents"), e -> whose.test(e)
                && (title == null || PelrirexEndpoints.text(e, "title").contains(title))
                && (teamName == null || PelrirexEndpoints.text(e, "teamName").contains(teamName))
                && (state == null || state.isEmpty() || state.equals(received && "2".equals(PelrirexEndpoints.text(e, "state"))
                        && "0".equals(PelrirexEndpoints.text(e, "auditState")) ? "6" : PelrirexEndpoints.text(e, "state"))));
        return PelrirexEndpoints.page(out, req.param("pageNum"), req.param("pageSize"));
    }

    /**
     * Supervise orders (督办, "pelrirexSupervises"): the released ones a team received (receiver,
     * optionally of one handling state: "1" in hand, "2" done, "3" waiting for review) or the ones
     * of one order (fk, searched by receiver name); and the ones a team sent (teamId), drafts too.
     */
    private static void supervise(StandInServer s) {
        Store store = s.store;
        s.route(API + "/supervise/querySuperviseReceive", req -> {
            String fk = req.param("fk");
            String title = req.param("title");
            String receiverName = req.param("receiverName");
            JsonArray out = PelrirexEndpoints.select(store.list("pelrirexSupervises"), o -> (fk != null && !fk.isEmpty()
                    ? fk.equals(PelrirexEndpoints.text(o, "fk")) && (receiverName == null || PelrirexEndpoints.text(o, "receiverName").contains(receiverName))
                    : "1".equals(PelrirexEndpoints.text(o, "status")) && PelrirexEndpoints.text(o, "receiver").equals(req.param("receiver"))
                        && (req.param("state") == null || req.param("state").equals(PelrirexEndpoints.text(o, "state"))))
                    && (title == null || PelrirexEndpoints.text(o, "title").contains(title)));
            return PelrirexEndpoints.page(out, req.param("pageNum"), req.param("pageSize"));
        });
        // The orders themselves (one row per fk, its id the fk that the sent order's receiving list asks by).
        s.route(API + "/supervise/query", req -> {
            String title = req.param("title");
            java.util.Map<String, JsonObject> orders = new java.util.LinkedHashMap<>();
            for (JsonElement e : PelrirexEndpoints.select(store.list("pelrirexSupervises"),
                    o -> PelrirexEndpoints.text(o, "teamId").equals(req.param("teamId")) && (title == null || PelrirexEndpoints.text(o, "title").contains(title)))) {
                JsonObject o = e.getAsJsonObject();
                JsonObject order = orders.get(PelrirexEndpoints.text(o, "fk"));
                if (order != null) {
                    order.addProperty("receiverName", PelrirexEndpoints.text(order, "receiverName") + "," + PelrirexEndpoints.text(o, "receiverName"));
                    continue;
                }
                order = o.deepCopy();
                order.addProperty("id", PelrirexEndpoints.text(o, "fk"));
                orders.put(PelrirexEndpoints.text(o, "fk"), order);
            }
            JsonArray out = new JsonArray();
            orders.values().forEach(out::add);
            return PelrirexEndpoints.page(out, req.param("pageNum"), req.param("pageSize"));
        });
    }

    /**
     * One received supervise order (by its receiving id) and its progress reports
     * ("pelrirexSuperviseProgress": those of the order, fk, of one state, "1" submitted or "0"
     * draft); a report saved by the receiving team (status "0" draft, "1" submitted; an id
     * replaces that draft).
     */
    private static void superviseProgress(StandInServer s) {
        Store store = s.store;
        s.route(API + "/supervise/getSuperviseReceive", req -> {
            JsonObject o = store.find("pelrirexSupervises", "superviseReceiveId", req.param("id"));
            return o == null ? reply(false, "派单不存在", null) : reply(true, "success", o);
        });
        s.route(API + "/supervise/querySuperviseProgress", req -> {
            String status = req.param("status");
            JsonArray out = PelrirexEndpoints.select(store.list("pelrirexSuperviseProgress"), p -> PelrirexEndpoints.text(p, "fk").equals(req.param("fk"))
                    && (status == null || status.isEmpty() || status.equals(PelrirexEndpoints.text(p, "status"))));
            return PelrirexEndpoints.page(out, req.param("pageNum"), req.param("pageSize"));
        });
        s.route(API + "/supervise/saveSuperviseProgress", req -> {
            JsonObject body = req.json;
            if (body == null || store.find("pelrirexSupervises", "superviseReceiveId", PelrirexEndpoints.text(body, "fk")) == null)
                return reply(false, "派单不存在", null);
            if (PelrirexEndpoints.text(body, "content").isEmpty() && !(body.has("appAttachments") && body.get("appAttachments").isJsonArray()
                    && body.getAsJsonArray("appAttachments").size() > 0)) return reply(false, "内容和文件不能同时为空", null);
            JsonObject old = store.find("pelrirexSuperviseProgress", "id", PelrirexEndpoints.text(body, "id"));
            if (old != null && "1".equals(PelrirexEndpoints.text(old, "status"))) return reply(false, "已提交的进度不能修改", null);
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            JsonObject progress = body.deepCopy();
            boolean submit = "1".equals(PelrirexEndpoints.text(body, "status"));
            progress.addProperty("id", old != null ? PelrirexEndpoints.text(old, "id") : "psp-" + UUID.randomUUID());
            progress.addProperty("createDatetime", old != null ? PelrirexEndpoints.text(old, "createDatetime") : now);
            if (submit) {
                progress.addProperty("releaseTime", now);
                progress.addProperty("submitTime", now);
                progress.addProperty("auditstate", "WAITAUDIT");
                progress.addProperty("auditstate_dict", "待审核");
                progress.addProperty("passStatus", "0");
            }
            if (old != null) store.list("pelrirexSuperviseProgress").remove(old);
            store.add("pelrirexSuperviseProgress", progress);
            return reply(true, "保存成功", null);
        });
    }

    /**
     * Leave (请销假): the leave kinds and states (dictionaries "pelrirexVacationTypes",
     * "pelrirexVacationStates") and the leave the asking user (idCardHash header) has dealt with as
     * auditor, past waiting (已备案), by member name, state and kind; in "pelrirexLeaves".
     */
    private static void leave(StandInServer s) {
        Store store = s.store;
        s.route(API + "/dictionary/runtime/VacationOptionType", req -> dictionary(store.list("pelrirexVacationTypes")));
        s.route(API + "/dictionary/runtime/VacationStatus", req -> dictionary(store.list("pelrirexVacationStates")));
        s.route(API + "/vacationApply/listFinish", req -> {
            String hash = req.headers.get("idcardhash");
            String name = req.param("memberName");
            JsonArray out = PelrirexEndpoints.select(store.list("pelrirexLeaves"), l -> hash != null
                    && hash.equals(PelrirexEndpoints.text(l, "auditorIdCardHash"))
                    && !"AUDITING".equals(PelrirexEndpoints.text(l, "status")) && !"DRAFT".equals(PelrirexEndpoints.text(l, "status"))
                    && (name == null || PelrirexEndpoints.text(l, "memberName").contains(name))
                    && (req.param("status") == null || req.param("status").equals(PelrirexEndpoints.text(l, "status")))
                    && (req.param("vacationType") == null || req.param("vacationType").equals(PelrirexEndpoints.text(l, "vacationType"))));
            return PelrirexEndpoints.page(out, req.param("pageNum"), req.param("pageSize"));
        });
    }

    private static JsonObject dictionary(JsonArray entries) {
        return PelrirexEndpoints.page(entries, "0", "100");
    }

    /**
     * The weekly work plans ("pelrirexWeeklies") of the asked team and the teams below it, newest
     * week first, of the asked year,
     * month, week and states (statusList: 1 not released, 2 done, 3 released); the reply's data is
     * the current week ("pelrirexCurrentWeek") that the screen's filter starts from.
     */
    private static void weekly(StandInServer s) {
        Store store = s.store;
        s.route(API + "/app/wk/weekly/selectList", req -> {
            JsonObject q = req.json == null ? new JsonObject() : req.json;
            JsonArray states = q.has("statusList") && q.get("statusList").isJsonArray() ? q.getAsJsonArray("statusList") : new JsonArray();
            java.util.List<JsonElement> list = new java.util.ArrayList<>();
            PelrirexEndpoints.select(store.list("pelrirexWeeklies"), w -> under(store, PelrirexEndpoints.text(w, "teamId"), PelrirexEndpoints.text(q, "teamId"))
                    && (PelrirexEndpoints.text(q, "year").isEmpty() || PelrirexEndpoints.text(q, "year").equals(PelrirexEndpoints.text(w, "year")))
                    && (PelrirexEndpoints.text(q, "month").isEmpty() || PelrirexEndpoints.text(q, "month").equals(PelrirexEndpoints.text(w, "month")))
                    && (PelrirexEndpoints.text(q, "weekId").isEmpty() || PelrirexEndpoints.text(q, "weekId").equals(PelrirexEndpoints.text(w, "weekId")))
                    && (states.size() == 0 || states.contains(new com.google.gson.JsonPrimitive(PelrirexEndpoints.text(w, "status")))))
                    .forEach(list::add);
            list.sort((x, y) -> PelrirexEndpoints.text(y.getAsJsonObject(), "weekId").compareTo(PelrirexEndpoints.text(x.getAsJsonObject(), "weekId")));
            JsonArray out = new JsonArray();
            list.forEach(out::add);
            JsonObject reply = PelrirexEndpoints.page(out, PelrirexEndpoints.text(q, "pageNum"), PelrirexEndpoints.text(q, "pageSize"));
            reply.add("data", store.get("pelrirexCurrentWeek"));
            return reply;
        });
        // The weeks (Monday to Sunday, by the month of their Monday) of a year and month (the
        // whole year without one): key the week's name, value its id.
        s.route(API + "/wk/week/byYearOrMonth", req -> {
            String month = req.param("month");
            JsonArray out = new JsonArray();
            for (java.time.LocalDate monday : mondays(java.time.LocalDate.of(Integer.parseInt(req.param("year")), 1, 1), java.time.LocalDate.of(Integer.parseInt(req.param("year")), 12, 31))) {
                if (month != null && !month.isEmpty() && monday.getMonthValue() != Integer.parseInt(month)) continue;
                JsonObject w = new JsonObject();
                w.addProperty("key", "第" + monday.get(java.time.temporal.IsoFields.WEEK_OF_WEEK_BASED_YEAR) + "周");
                w.addProperty("value", weekId(monday));
                out.add(w);
            }
            return PelrirexEndpoints.page(out, "0", String.valueOf(Math.max(1, out.size())));
        });
        // The weeks a new weekly plan can be for: those of the current week's month and the two
        // months before, up to the current week ("pelrirexCurrentWeek"), each saying whether the
        // asking member's team (the idCardHash header) has a plan for it already.
        s.route(API + "/wk/week/threeMonths", req -> {
            JsonObject current = store.object("pelrirexCurrentWeek");
            String currentId = PelrirexEndpoints.text(current, "weekId");
            java.time.LocalDate first = java.time.LocalDate.of(Integer.parseInt(PelrirexEndpoints.text(current, "year")), Integer.parseInt(PelrirexEndpoints.text(current, "month")), 1).minusMonths(2);
            String hash = req.headers.get("idcardhash");
            JsonObject member = hash == null || hash.isEmpty() ? null : store.find("lhPelrirexMembers", "idCardHash", hash);
            String team = member == null || member.getAsJsonArray("roleList").size() == 0 ? "" : PelrirexEndpoints.text(member.getAsJsonArray("roleList").get(0).getAsJsonObject(), "teamId");
            JsonArray out = new JsonArray();
            for (java.time.LocalDate monday : mondays(first, first.plusMonths(3).minusDays(1))) {
                String id = weekId(monday);
                if (id.compareTo(currentId) > 0) break;
                JsonObject w = new JsonObject();
                w.addProperty("id", id);
                w.addProperty("weekTime", monday + "至" + monday.plusDays(6));
                w.addProperty("currentWeek", currentId);
                w.addProperty("isData", PelrirexEndpoints.select(store.list("pelrirexWeeklies"), p -> team.equals(PelrirexEndpoints.text(p, "teamId"))
                        && id.equals(PelrirexEndpoints.text(p, "weekId"))).size() > 0);
                out.add(w);
            }
            return PelrirexEndpoints.page(out, "0", String.valueOf(Math.max(1, out.size())));
        });
    }

    /**
     * A team's weekly plan ("pelrirexWeeklies") on its way from the list: opening it in the editor
     * (an existing plan of the asking member's team, or a new one for a week up to the current
     * one that the team has no plan for yet), released from the list (status 1 to 3), saved
     * back from the editor (status 1 draft, 3 plan released, 2 completion reported), and the
     * editor's job plans ("pelrirexWorkPlans").
     */
    private static void weeklyRelease(StandInServer s) {
        Store store = s.store;
        s.route(API + "/app/wk/weekly/initWeekly", req -> {
            String team = memberTeam(store, req);
            JsonObject weekly = store.find("pelrirexWeeklies", "id", req.param("weeklyId"));
            if (weekly != null) return team.equals(PelrirexEndpoints.text(weekly, "teamId")) ? reply(true, "success", null) : reply(false, "不能编辑其他单位的周报", null);
            String week = req.param("selWeekId");
            if (week == null || week.isEmpty() || week.compareTo(PelrirexEndpoints.text(store.object("pelrirexCurrentWeek"), "weekId")) > 0)
                return reply(false, "请选择周次", null);
            boolean planned = PelrirexEndpoints.select(store.list("pelrirexWeeklies"), w -> team.equals(PelrirexEndpoints.text(w, "teamId"))
                    && week.equals(PelrirexEndpoints.text(w, "weekId"))).size() > 0;
            return planned ? reply(false, "该周已有周报", null) : reply(true, "success", null);
        });
        s.route(API + "/wk/weekly/release", req -> {
            JsonObject weekly = store.find("pelrirexWeeklies", "id", req.param("weeklyId"));
            if (weekly == null) return reply(false, "周报不存在", null);
            if (!"1".equals(PelrirexEndpoints.text(weekly, "status"))) return reply(false, "该周报已发布", null);
            weekly.addProperty("status", 3);
            weekly.addProperty("releaseWorkPlanTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return reply(true, "发布成功", null);
        });
        s.route(API + "/wk/weekly/update", req -> {
            JsonObject weekly = store.find("pelrirexWeeklies", "id", req.param("weeklyId"));
            String status = req.param("status");
            if (weekly == null) return reply(false, "周报不存在", null);
            if (!"1".equals(status) && !"2".equals(status) && !"3".equals(status)) return reply(false, "状态不正确", null);
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            weekly.addProperty("status", Integer.parseInt(status));
            if (req.param("workPlanCount") != null) weekly.addProperty("workPlanCount", req.param("workPlanCount"));
            if ("3".equals(status)) weekly.addProperty("releaseWorkPlanTime", now);
            if ("2".equals(status)) weekly.addProperty("releaseTime", now);
            return reply(true, "保存成功", null);
        });
        // The job plans of a weekly plan ("pelrirexWorkPlans"), and one of them.
        s.route(API + "/wk/workPlan/list", req -> PelrirexEndpoints.page(PelrirexEndpoints.select(store.list("pelrirexWorkPlans"),
                p -> PelrirexEndpoints.text(p, "weeklyId").equals(req.param("weeklyId"))), req.param("pageNum"), req.param("pageSize")));
        s.route(API + "/wk/workPlan/getTemporary", req -> {
            JsonObject p = store.find("pelrirexWorkPlans", "id", req.param("workPlanId"));
            return p == null ? reply(false, "工作计划不存在", null) : reply(true, "success", p);
        });
    }

    /** The team of the asking member (the idCardHash header): the team of the member's first role, or "". */
    private static String memberTeam(Store store, StandInServer.Request req) {
        String hash = req.headers.get("idcardhash");
        JsonObject member = hash == null || hash.isEmpty() ? null : store.find("lhPelrirexMembers", "idCardHash", hash);
        return member == null || !member.has("roleList") || member.getAsJsonArray("roleList").size() == 0 ? ""
                : PelrirexEndpoints.text(member.getAsJsonArray("roleList").get(0).getAsJsonObject(), "teamId");
    }

    /**
     * One supervise progress report ("pelrirexSuperviseProgress") by id, a draft report deleted,
     * the sending team's review of a submitted report (passStatus "1" passed, "2" returned, with
     * its opinion) and a received order marked done by its sender (by its receiving id).
     */
    private static void superviseReview(StandInServer s) {
        Store store = s.store;
        s.route(API + "/supervise/getSuperviseProgress", req -> {
            JsonObject p = store.find("pelrirexSuperviseProgress", "id", req.param("id"));
            return p == null ? reply(false, "进度不存在", null) : reply(true, "success", p);
        });
        s.route(API + "/supervise/deleteSuperviseProgress", req -> {
            JsonObject p = store.find("pelrirexSuperviseProgress", "id", req.param("id"));
            if (p == null) return reply(false, "进度不存在", null);
            if (!"0".equals(PelrirexEndpoints.text(p, "status"))) return reply(false, "已提交的进度不能删除", null);
            store.list("pelrirexSuperviseProgress").remove(p);
            return reply(true, "删除成功", null);
        });
        s.route(API + "/supervise/updateSuperviseProgressPassStatus", req -> {
            JsonObject p = store.find("pelrirexSuperviseProgress", "id", req.param("id"));
            String pass = req.param("passStatus");
            if (p == null || !"1".equals(PelrirexEndpoints.text(p, "status"))) return reply(false, "进度不存在", null);
            if (!"1".equals(pass) && !"2".equals(pass)) return reply(false, "请选择审核结果", null);
            if (!"0".equals(PelrirexEndpoints.text(p, "passStatus"))) return reply(false, "该进度已审核", null);
            p.addProperty("passStatus", pass);
            p.addProperty("opinion", req.param("opinion") == null ? "" : req.param("opinion"));
            p.addProperty("auditstate", "1".equals(pass) ? "PASS" : "REJECT");
            p.addProperty("auditstate_dict", "1".equals(pass) ? "审核通过" : "审核不通过");
            return reply(true, "审核成功", null);
        });
        s.route(API + "/supervise/updateReceiveComplete", req -> {
            JsonObject o = store.find("pelrirexSupervises", "superviseReceiveId", req.param("id"));
            if (o == null) return reply(false, "派单不存在", null);
            if (PelrirexEndpoints.select(store.list("pelrirexSuperviseProgress"), p -> PelrirexEndpoints.text(p, "fk").equals(req.param("id"))
                    && "0".equals(PelrirexEndpoints.text(p, "passStatus"))).size() > 0) return reply(false, "请先处理审批后再进行办结操作", null);
            o.addProperty("complete", true);
            o.addProperty("state", "2");
            o.addProperty("completeName", "已办结");
            return reply(true, "办结成功", null);
        });
    }

    /**
     * Filing leave (请销假, "pelrirexLeaves"): the member types and approval levels (dictionaries
     * "pelrirexVacationMemberTypes", "pelrirexVacationAgrees"), the asking member's types and team
     * ("pelrirexLeaveMembers", the idCardHash header), the approval levels a leave needs by member
     * type, remedial flag and days ("pelrirexVacationRules", the first that fits), a leave saved
     * (DRAFT, or AUDITING for the approver: a member of the team above), one leave with its
     * approval log, a draft submitted, and the approver's verdict (audit: opinion "1" passes it,
     * AUDITPASS, "0" sends it back, AUDITBACK) or the member's return (terminate: FINISH).
     */
    private static void leaveApply(StandInServer s) {
        Store store = s.store;
        s.route(API + "/dictionary/runtime/VacationMemberType", req -> dictionary(store.list("pelrirexVacationMemberTypes")));
        s.route(API + "/dictionary/runtime/VacationAgree", req -> dictionary(store.list("pelrirexVacationAgrees")));
        s.route(API + "/vacationApply/getMemberTypeByIdCardHash", req -> {
            String hash = req.headers.get("idcardhash");
            JsonObject member = hash == null ? null : store.find("pelrirexLeaveMembers", "idCardHash", hash);
            if (member == null) return reply(false, "未找到人员信息", null);
            JsonObject data = new JsonObject();
            data.addProperty("teamName", PelrirexEndpoints.text(member, "teamName"));
            data.add("memberType", member.get("memberType"));
            return reply(true, "success", data);
        });
        s.route(API + "/vacationApply/getAgreeTypesAndAttachmentAbleBymemberTypeAndDays", req -> {
            String days = req.param("vacationDays");
            if (req.param("memberTyp") == null || days == null || !days.trim().matches("\\d+(\\.\\d+)?")) return reply(false, "请填写人员类型和请假天数", null);
            for (JsonElement e : store.list("pelrirexVacationRules")) {
                JsonObject rule = e.getAsJsonObject();
                if (!req.param("memberTyp").equals(PelrirexEndpoints.text(rule, "memberType"))
                        || (!PelrirexEndpoints.text(rule, "sfRemedial").isEmpty() && !PelrirexEndpoints.text(rule, "sfRemedial").equals(req.param("sfRemedial")))
                        || Double.parseDouble(days.trim()) > rule.get("maxDays").getAsDouble()) continue;
                JsonObject data = new JsonObject();
                data.add("agreeTypes", rule.get("agreeTypes"));
                data.addProperty("attachmentAble", PelrirexEndpoints.text(rule, "attachmentAble"));
                return reply(true, "success", data);
            }
            return reply(false, "没有适用的审批规则", null);
        });
        s.route(API + "/vacationApply/saveApply", req -> {
            JsonObject body = req.json;
            String hash = req.headers.get("idcardhash");
            if (body == null || hash == null || PelrirexEndpoints.text(body, "memberName").isEmpty()) return reply(false, "请填写姓名", null);
            String status = PelrirexEndpoints.text(body, "status");
            if (!"DRAFT".equals(status) && !"AUDITING".equals(status)) return reply(false, "状态不正确", null);
            JsonObject old = store.find("pelrirexLeaves", "id", PelrirexEndpoints.text(body, "id"));
            if (old != null && (!hash.equals(PelrirexEndpoints.text(old, "idCardHash"))
                    || !("DRAFT".equals(PelrirexEndpoints.text(old, "status")) || "AUDITBACK".equals(PelrirexEndpoints.text(old, "status")))))
                return reply(false, "该请假不能修改", null);
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            JsonObject leave = body.deepCopy();
            leave.addProperty("id", old != null ? PelrirexEndpoints.text(old, "id") : "lv-" + UUID.randomUUID());
            leave.addProperty("idCardHash", hash);
            leave.addProperty("createApplyTime", old != null ? PelrirexEndpoints.text(old, "createApplyTime") : now);
            leave.addProperty("memberType_dict", dictName(store.list("pelrirexVacationMemberTypes"), PelrirexEndpoints.text(body, "memberType")));
            leave.addProperty("vacationType_dict", dictName(store.list("pelrirexVacationTypes"), PelrirexEndpoints.text(body, "vacationType")));
            leave.add("logs", old != null && old.has("logs") ? old.get("logs") : new JsonArray());
            if (old != null) store.list("pelrirexLeaves").remove(old);
            store.add("pelrirexLeaves", leave);
            leaveStatus(store, leave, status, now);
            return reply(true, "保存成功", null);
        });
        s.route(API + "/vacationApply/get", req -> {
            JsonObject leave = store.find("pelrirexLeaves", "id", req.param("id"));
            if (leave == null) return reply(false, "请假不存在", null);
            JsonObject data = leave.deepCopy();
            data.remove("logs");
            JsonObject out = reply(true, "success", data);
            out.add("datalist", leave.has("logs") ? leave.get("logs") : new JsonArray());
            return out;
        });
        s.route(API + "/vacationApply/submitApply", req -> {
            JsonObject leave = store.find("pelrirexLeaves", "id", req.param("id"));
            String hash = req.headers.get("idcardhash");
            if (leave == null || hash == null || !hash.equals(PelrirexEndpoints.text(leave, "idCardHash"))) return reply(false, "请假不存在", null);
            if (!"DRAFT".equals(PelrirexEndpoints.text(leave, "status"))) return reply(false, "该请假已提交", null);
            leaveStatus(store, leave, "AUDITING", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return reply(true, "提交成功", null);
        });
        s.route(API + "/vacationApply/auditApply", req -> {
            JsonObject leave = store.find("pelrirexLeaves", "id", req.param("vacationId"));
            String hash = req.headers.get("idcardhash");
            String type = req.param("type");
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            if (leave == null || hash == null) return reply(false, "请假不存在", null);
            JsonObject log = new JsonObject();
            log.addProperty("id", "lvl-" + UUID.randomUUID());
            log.addProperty("vacationId", PelrirexEndpoints.text(leave, "id"));
            log.addProperty("type", type);
            log.addProperty("createDatetime", now);
            if ("audit".equals(type)) {
                if (!"AUDITING".equals(PelrirexEndpoints.text(leave, "status")) || !hash.equals(PelrirexEndpoints.text(leave, "auditorIdCardHash")))
                    return reply(false, "该请假不在您的待审批中", null);
                String opinion = req.param("opinion");
                if (!"1".equals(opinion) && !"0".equals(opinion)) return reply(false, "请选择审批意见", null);
                JsonObject auditor = store.find("lhPelrirexMembers", "idCardHash", hash);
                log.addProperty("opinion", opinion);
                log.addProperty("telephone", req.param("telephone") == null ? "" : req.param("telephone"));
                log.addProperty("auditUserName", auditor == null ? "" : PelrirexEndpoints.text(auditor, "name"));
                leaveStatus(store, leave, "1".equals(opinion) ? "AUDITPASS" : "AUDITBACK", now);
            } else if ("terminate".equals(type)) {
                if (!"AUDITPASS".equals(PelrirexEndpoints.text(leave, "status")) || !hash.equals(PelrirexEndpoints.text(leave, "idCardHash")))
                    return reply(false, "该请假不能销假", null);
                if (req.param("terminateTime") == null || req.param("realVacationDays") == null) return reply(false, "请填写销假日期和实际请假天数", null);
                log.addProperty("terminateTime", req.param("terminateTime"));
                log.addProperty("realVacationDays", req.param("realVacationDays"));
                log.add("appAttachments", req.json.has("appAttachments") ? req.json.get("appAttachments") : new JsonArray());
                leave.addProperty("terminateTime", req.param("terminateTime"));
                leave.addProperty("realVacationDays", req.param("realVacationDays"));
                leaveStatus(store, leave, "FINISH", now);
            } else {
                return reply(false, "类型不正确", null);
            }
            if (!leave.has("logs")) leave.add("logs", new JsonArray());
            leave.getAsJsonArray("logs").add(log);
            return reply(true, "success", null);
        });
    }

    /**
     * Moves a leave to the status (with its name from "pelrirexVacationStates"); a submitted one
     * gets its submit time and the approver: a member whose first role is the team above the
     * member's team.
     */
    private static void leaveStatus(Store store, JsonObject leave, String status, String now) {
        leave.addProperty("status", status);
        leave.addProperty("status_dict", dictName(store.list("pelrirexVacationStates"), status));
        if (!"AUDITING".equals(status)) return;
        leave.addProperty("submitTime", now);
        JsonObject team = store.find("pelrirexTeams", "teamId", PelrirexEndpoints.text(leave, "teamId"));
        String above = team == null ? "" : PelrirexEndpoints.text(team, "parentId");
        for (JsonElement e : store.list("lhPelrirexMembers")) {
            JsonObject m = e.getAsJsonObject();
            if (!above.isEmpty() && m.has("roleList") && m.getAsJsonArray("roleList").size() > 0
                    && above.equals(PelrirexEndpoints.text(m.getAsJsonArray("roleList").get(0).getAsJsonObject(), "teamId"))) {
                leave.addProperty("auditorIdCardHash", PelrirexEndpoints.text(m, "idCardHash"));
                return;
            }
        }
    }

    /** The name of a dictionary entry by its code, or "". */
    private static String dictName(JsonArray entries, String code) {
        for (JsonElement e : entries) {
            if (PelrirexEndpoints.text(e.getAsJsonObject(), "code").equals(code)) return PelrirexEndpoints.text(e.getAsJsonObject(), "name");
        }
        return "";
    }

    /**
     * The reviewer's verdict on a practical-work item ("pelrirexEvents") waiting for the asking
     * member (its auditUser; state 2, auditState 1): "1" passes it (published, state 3, when the
     * reviewer's team is the top team, otherwise reviewed, auditState 0, for the team above),
     * "5" does not adopt it, "2" sends it back with the advice (state 4).
     */
    private static void eventAudit(StandInServer s) {
        Store store = s.store;
        s.route(API + "/party-crowd-vi-audit-record/audit", req -> {
            JsonObject e = store.find("pelrirexEvents", "id", req.param("businessId"));
            String hash = req.headers.get("idcardhash");
            String state = req.param("state");
            if (e == null || hash == null || !hash.equals(PelrirexEndpoints.text(e, "auditUser"))) return reply(false, "事项不存在", null);
            boolean waiting = "2".equals(PelrirexEndpoints.text(e, "state")) && "1".equals(PelrirexEndpoints.text(e, "auditState"));
            boolean top = store.find("pelrirexTeams", "teamId", memberTeam(store, req)) != null
                    && PelrirexEndpoints.text(store.find("pelrirexTeams", "teamId", memberTeam(store, req)), "parentId").isEmpty();
            if (!waiting && !("2".equals(state) && top && "3".equals(PelrirexEndpoints.text(e, "state")))) return reply(false, "该事项已审核", null);
            if ("1".equals(state)) {
                e.addProperty("state", top ? 3 : 2);
            } else if ("5".equals(state)) {
                e.addProperty("state", 5);
            } else if ("2".equals(state)) {
                if (req.param("advice") == null || req.param("advice").trim().isEmpty()) return reply(false, "请填写退回原因", null);
                e.addProperty("state", 4);
                e.addProperty("advice", req.param("advice"));
            } else {
                return reply(false, "审核状态不正确", null);
            }
            e.addProperty("auditState", 0);
            e.addProperty("auditTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return reply(true, "提交成功", null);
        });
    }

    /**
     * Attachments deleted by id (the body is the ids in brackets, as the app writes them): each is
     * taken off the work-team row that holds it.
     */
    private static void attachments(StandInServer s) {
        Store store = s.store;
        s.route(API + "/customAttachment/delAttachments", req -> {
            java.util.List<String> ids = new java.util.ArrayList<>();
            for (String id : req.body.trim().replaceAll("^\\[|\\]$", "").split(",")) {
                if (!id.trim().isEmpty()) ids.add(id.trim().replaceAll("^\"|\"$", ""));
            }
            int removed = 0;
            for (String collection : new String[] {"pelrirexNotices", "pelrirexDispatches", "pelrirexSupervises", "pelrirexSuperviseProgress",
                    "pelrirexEvents", "pelrirexLeaves", "pelrirexStudies", "pelrirexDocuments", "pelrirexLearnings"}) {
                for (JsonElement e : store.list(collection)) {
                    JsonObject row = e.getAsJsonObject();
                    if (!row.has("appAttachments") || !row.get("appAttachments").isJsonArray()) continue;
                    JsonArray files = row.getAsJsonArray("appAttachments");
                    for (int i = files.size() - 1; i >= 0; i--) {
                        if (ids.contains(PelrirexEndpoints.text(files.get(i).getAsJsonObject(), "id"))) {
                            files.remove(i);
                            removed++;
                        }
                    }
                }
            }
            return removed > 0 ? reply(true, "删除成功", null) : reply(false, "附件不存在", null);
        });
    }

    /** The Mondays from one day to another. */
    private static java.util.List<java.time.LocalDate> mondays(java.time.LocalDate from, java.time.LocalDate to) {
        java.util.List<java.time.LocalDate> out = new java.util.ArrayList<>();
        for (java.time.LocalDate d = from.with(java.time.temporal.TemporalAdjusters.nextOrSame(java.time.DayOfWeek.MONDAY)); !d.isAfter(to); d = d.plusWeeks(1)) out.add(d);
        return out;
    }

    /** A week's id as the weekly plans store it: its week-based year and week number, e.g. 2026-50. */
    private static String weekId(java.time.LocalDate monday) {
        return monday.get(java.time.temporal.IsoFields.WEEK_BASED_YEAR) + "-" + String.format("%02d", monday.get(java.time.temporal.IsoFields.WEEK_OF_WEEK_BASED_YEAR));
    }

    /** The notice's receiving entry of the team, or null. */
    private static JsonObject receiving(JsonObject notice, String team) {
        if (team == null || !notice.has("msgTeams")) return null;
        for (JsonElement t : notice.getAsJsonArray("msgTeams")) {
            if (team.equals(PelrirexEndpoints.text(t.getAsJsonObject(), "teamId"))) return t.getAsJsonObject();
        }
        return null;
    }

    /** The module's reply: {success, message, data}. */
    private static JsonObject reply(boolean success, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }
}
