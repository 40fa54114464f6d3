/*
 * Part of the server stand-in: the recommend page's 灯塔大课堂 (DTDKT) block - its module in the
 * page configuration, the lecture it shows, the play counter and the progress it reports.
 *
 * The block's module ("corefPageModules") joins the recommend page's configuration
 * ("hometabsPageModules", which HomeTabsEndpoints serves) when the server starts; its sort puts it
 * after the other modules. The lecture ("corefDktCourses") is the newest published, not deleted
 * course (latest publishMonth, then the lowest sort). A play of a course (or of a classroom lesson,
 * "lhDtdktCourses") is stored ("corefDktPlays") and counted on the course; the position reached in it or in a course of the
 * classroom itself ("lhDtdktCourses", "lhDtdktSubCourses") is kept per user and course in
 * the classroom's study records ("lhDtdktStudy", which /dkt/userHours/haveRead answers from), never
 * going back. The 精彩图文 channel's full list (/index/v1/app/cmsAndHx) pages through the stored news
 * of the channel ("news") for the asking device. The push terminals ("corefTerminals") are bound to a
 * user (userId, the id-card hash and uuid) by their push registration id, one record a terminal;
 * a bind asking delTerminal drops the user's other terminals; an unbind removes the record. Its
 * seed data is in coref.json.
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class CoreFEndpoints {
    private static final String GATHER = "/gwapi/gather/api";
    private static final String DKT = "/dkt/";

    private CoreFEndpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        for (JsonElement m : store.list("corefPageModules")) {
            store.add("hometabsPageModules", m);
        }
        // The lecture of the block, as {result: course}.
        s.route(GATHER + "/edu/v1/app/course/find/all", req -> {
            JsonObject newest = null;
            for (JsonElement e : store.list("corefDktCourses")) {
                JsonObject c = e.getAsJsonObject();
                if (!"1".equals(c.get("publishFlag").getAsString()) || "1".equals(c.get("delFlag").getAsString())) continue;
                if (newest == null) {
                    newest = c;
                    continue;
                }
                int month = c.get("publishMonth").getAsString().compareTo(newest.get("publishMonth").getAsString());
                if (month > 0 || month == 0 && c.get("sort").getAsInt() < newest.get("sort").getAsInt()) newest = c;
            }
            if (newest == null) return StandInServer.fail(404, "暂无课程");
            JsonObject data = new JsonObject();
            data.add("result", newest);
            return StandInServer.ok(data);
        });
        // The older education page asks for the same newest lecture as course/find/new.
        s.route(GATHER + "/edu/v1/app/course/find/new", s.registered(GATHER + "/edu/v1/app/course/find/all"));
        // One page (page from 0) of the channel's news, as {list_data, next_page}; next_page is -1 on the last page.
        s.route(GATHER + "/index/v1/app/cmsAndHx", req -> {
            String channel = req.param("channelId");
            if (channel == null || channel.isEmpty()) return StandInServer.fail(400, "channelId is required");
            JsonArray of = new JsonArray();
            for (JsonElement e : store.list("news")) {
                JsonObject n = e.getAsJsonObject();
                if (n.has("channel_id") && channel.equals(n.get("channel_id").getAsString())) of.add(n);
            }
            int page = req.param("page") == null ? 0 : Integer.parseInt(req.param("page"));
            int size = req.param("pageSize") == null ? 10 : Integer.parseInt(req.param("pageSize"));
            JsonArray list = new JsonArray();
            for (int i = page * size; i < Math.min(of.size(), (page + 1) * size); i++) list.add(of.get(i));
            JsonObject data = new JsonObject();
            data.add("list_data", list);
            data.addProperty("next_page", (page + 1) * size < of.size() ? page + 1 : -1);
            return StandInServer.ok(data);
        });
        // Binds the push terminal (terminalUniqueId, the push registration id) to the user.
        s.route("/gwapi/ums/api/ums/terminal/bind", req -> {
            String userId = req.param("userId");
            String terminal = req.param("terminalUniqueId");
            if (userId == null || userId.isEmpty() || terminal == null || terminal.isEmpty()) {
                return StandInServer.fail(400, "userId and terminalUniqueId are required");
            }
            boolean others = "true".equals(req.param("delTerminal"));
            JsonArray terminals = store.list("corefTerminals");
            for (int i = terminals.size() - 1; i >= 0; i--) {
                JsonObject t = terminals.get(i).getAsJsonObject();
                boolean same = t.get("terminalUniqueId").getAsString().equals(terminal);
                if (same || others && t.get("userId").getAsString().equals(userId)) terminals.remove(i);
            }
            JsonObject t = new JsonObject();
            for (String f : new String[]{"userName", "userId", "terminalCode", "terminalUniqueId", "terminalBrand",
                    "terminalModel", "orgId", "orgName", "channelCode"}) {
                t.addProperty(f, req.param(f));
            }
            store.add("corefTerminals", t);
            return StandInServer.ok(t);
        });
        // Releases the user's binding of the terminal.
        s.route("/gwapi/ums/api/ums/terminal/unbind", req -> {
            String userId = req.param("userId");
            String terminal = req.param("terminalUniqueId");
            JsonArray terminals = store.list("corefTerminals");
            for (int i = 0; i < terminals.size(); i++) {
                JsonObject t = terminals.get(i).getAsJsonObject();
                if (t.get("terminalUniqueId").getAsString().equals(terminal) && t.get("userId").getAsString().equals(userId)) {
                    terminals.remove(i);
                    return StandInServer.ok(null);
                }
            }
            return StandInServer.fail(404, "终端未绑定");
        });
        // One play of a course by the user: stored, and the course's play count goes up.
        s.route(DKT + "hours/coursePlay", req -> {
            String userId = req.param("userId");
            JsonObject course = store.find("corefDktCourses", "id", req.param("courseId"));
            if (course == null) course = store.find("lhDtdktCourses", "id", req.param("courseId"));
            if (userId == null || userId.isEmpty()) return dkt(false, "用户信息不完整", null);
            if (course == null) return dkt(false, "课程不存在", null);
            JsonObject play = new JsonObject();
            play.addProperty("userId", userId);
            play.addProperty("courseId", course.get("id").getAsString());
            play.addProperty("courseType", req.param("courseType"));
            play.addProperty("orgId", req.param("orgId"));
            play.addProperty("playFlag", req.param("playFlag"));
            store.add("corefDktPlays", play);
            course.addProperty("playCount", String.valueOf(Integer.parseInt(course.get("playCount").getAsString()) + 1));
            return dkt(true, "success", null);
        });
        // The position (seconds) reached by the user in a course; a smaller one than stored is kept out;
        // it is finished once the position reaches the course length (timelength, in minutes).
        s.route(DKT + "hours/recordProgress", req -> {
            JsonObject receive = req.json == null || !req.json.has("receive") ? null : req.json.getAsJsonObject("receive");
            if (receive == null || !receive.has("userId") || !receive.has("courseId")) return dkt(false, "参数不完整", null);
            String userId = receive.get("userId").getAsString();
            String courseId = receive.get("courseId").getAsString();
            if (store.find("corefDktCourses", "id", courseId) == null && store.find("lhDtdktCourses", "id", courseId) == null
                    && store.find("lhDtdktSubCourses", "id", courseId) == null) return dkt(false, "课程不存在", null);
            long times = receive.get("studyTimes").getAsLong();
            long length = receive.has("timelength") ? receive.get("timelength").getAsLong() : 0;
            JsonObject record = null;
            for (JsonElement e : store.list("lhDtdktStudy")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("userId").getAsString().equals(userId) && r.get("courseId").getAsString().equals(courseId)) record = r;
            }
            if (record == null) {
                record = new JsonObject();
                record.addProperty("userId", userId);
                record.addProperty("courseId", courseId);
                record.addProperty("studyTimes", 0);
                store.add("lhDtdktStudy", record);
            }
            long kept = Math.max(times, record.get("studyTimes").getAsLong());
            record.addProperty("studyTimes", kept);
            record.addProperty("studyStatus", length > 0 && kept >= length * 60 ? 2 : 1);
            JsonObject data = new JsonObject();
            data.addProperty("playFlag", receive.has("playFlag") && !receive.get("playFlag").isJsonNull()
                    ? receive.get("playFlag").getAsString() : "0");
            return dkt(true, "success", data);
        });
        // The user has played a course to its end: his record of it is finished (studyStatus 2),
        // keeping the furthest position.
        s.route(DKT + "hours/updateStudyRecordEnd", req -> {
            JsonObject receive = req.json == null || !req.json.has("receive") ? null : req.json.getAsJsonObject("receive");
            if (receive == null || !receive.has("userId") || !receive.has("courseId")) return dkt(false, "参数不完整", null);
            String userId = receive.get("userId").getAsString();
            String courseId = receive.get("courseId").getAsString();
            JsonObject record = null;
            for (JsonElement e : store.list("lhDtdktStudy")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("userId").getAsString().equals(userId) && r.get("courseId").getAsString().equals(courseId)) record = r;
            }
            if (record == null) return dkt(false, "未找到学习记录", null);
            long times = receive.has("studyTimes") ? receive.get("studyTimes").getAsLong() : 0;
            record.addProperty("studyTimes", Math.max(times, record.get("studyTimes").getAsLong()));
            record.addProperty("studyStatus", 2);
            return dkt(true, "success", null);
        });
    }

    private static JsonObject dkt(boolean success, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success);
        reply.addProperty("message", message);
        reply.add("data", data);
        return reply;
    }
}
