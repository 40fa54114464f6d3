/*
 * Part of the server stand-in: the lighthouse education modules' endpoints. Party-member education
 * (dyjy) and cadre study (gbxx) are two deployments of one course service under the same paths
 * ("native/app/..."), so one set of routes answers both: the specials ("lhEduSpecials"), the course
 * classifications with their courses ("lhEduClassifications", "lhEduCourses"), the course and
 * study-time rankings ("lhEduLearners"), the cadre notices' texts ("lhGbxxNoticeTexts"). The big classroom (dtdkt, under "dkt/") registers its users
 * ("lhDtdktUsers"), gives the monthly main courses ("lhDtdktCourses") and keeps its likes
 * ("lhDtdktLikes": userId, courseId). The party members' roles ("lhEduRoles", by username) are
 * put on the stored accounts, so the login profile carries them (ROLE_PARTYER opens party-member
 * education and the big classroom).
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class LhEduEndpoints {
    private static final String NATIVE = "/native/app/";
    private static final String DKT = "/dkt/";

    private LhEduEndpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        for (JsonElement e : store.list("lhEduRoles")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject account = store.find("accounts", "username", r.get("username").getAsString());
            if (account != null) account.add("roles", r.get("roles"));
        }
        // Specials whose name holds specialName, in their sort order, a page of pageSize from pageNo 1,
        // as {count, pageNo, pageSize, data}.
        s.route(NATIVE + "course/special/findCommend", req -> {
            List<JsonObject> of = new ArrayList<>();
            String name = req.param("specialName");
            for (JsonElement e : store.list("lhEduSpecials")) {
                JsonObject sp = e.getAsJsonObject();
                if (name == null || sp.get("specialName").getAsString().contains(name)) of.add(sp);
            }
            of.sort(Comparator.comparingInt(o -> o.get("sort").getAsInt()));
            return page(of, req, "data");
        });
        // The classifications (each top one with its courses, newest first) as {list}.
        s.route(NATIVE + "course/classificationsWithCourses", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.list("lhEduClassifications")) {
                JsonObject type = e.getAsJsonObject().deepCopy();
                JsonArray courses = new JsonArray();
                for (JsonObject c : coursesOf(store, type.get("classificationId").getAsString())) courses.add(c);
                type.add("outCourceRe", courses);
                list.add(type);
            }
            JsonObject reply = new JsonObject();
            reply.add("list", list);
            return reply;
        });
        // Courses by clicks, most first.
        s.route(NATIVE + "rank/courseRank", req -> {
            List<JsonObject> of = new ArrayList<>();
            for (JsonElement e : store.list("lhEduCourses")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("courseId", c.get("courseId"));
                row.add("courseTitle", c.get("courseName"));
                row.add("clickCount", c.get("siteClicks"));
                of.add(row);
            }
            of.sort((a, b) -> b.get("clickCount").getAsInt() - a.get("clickCount").getAsInt());
            return page(of, req, "data");
        });
        // Learners by their study hours of the asked year, most first.
        s.route(NATIVE + "rank/timeRank", req -> {
            String year = req.param("year");
            List<JsonObject> of = new ArrayList<>();
            for (JsonElement e : store.list("lhEduLearners")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject hours = l.getAsJsonObject("hours");
                if (year == null || !hours.has(year)) continue;
                JsonObject row = new JsonObject();
                row.add("nickName", l.get("nickName"));
                row.add("userName", l.get("userName"));
                row.add("hours", hours.get(year));
                of.add(row);
            }
            of.sort((a, b) -> Double.compare(b.get("hours").getAsDouble(), a.get("hours").getAsDouble()));
            return page(of, req, "data");
        });
        // Cadre study: one notice (its id ends the path) with its text ("lhGbxxNoticeTexts").
        s.route(NATIVE + "notice/detailed/*", req -> {
            String id = req.path.substring(req.path.lastIndexOf('/') + 1);
            JsonObject notice = store.find("lhGbxxNotices", "announcementId", id);
            if (notice == null) return StandInServer.fail(404, "公告不存在");
            JsonObject reply = notice.deepCopy();
            JsonObject text = store.find("lhGbxxNoticeTexts", "announcementId", id);
            reply.add("announcementContent", text == null ? null : text.get("announcementContent"));
            return reply;
        });
        registerDtdkt(s);
    }

    private static void registerDtdkt(StandInServer s) {
        Store store = s.store;
        // The first visit registers the user (by userId, the id-card hash); a known user is
        // answered with success as well.
        s.route(DKT + "user/login/newUser", req -> {
            String userId = req.param("userId");
            if (userId == null || userId.isEmpty()) return dkt(false, "用户信息不完整", null);
            if (store.find("lhDtdktUsers", "userId", userId) == null) {
                JsonObject user = new JsonObject();
                user.addProperty("userId", userId);
                user.addProperty("nickname", req.param("nickname"));
                user.addProperty("account", req.param("account"));
                store.add("lhDtdktUsers", user);
            }
            return dkt(true, "success", null);
        });
        // The main courses of a month ("0": the latest published month), in their sort order,
        // each with its count of likes.
        s.route(DKT + "course/findByPublishMonth", req -> {
            String month = req.param("publishMonth");
            if (month == null || month.isEmpty() || "0".equals(month)) {
                month = null;
                for (JsonElement e : store.list("lhDtdktCourses")) {
                    String m = e.getAsJsonObject().get("publishMonth").getAsString();
                    if (month == null || m.compareTo(month) > 0) month = m;
                }
            }
            List<JsonObject> of = new ArrayList<>();
            for (JsonElement e : store.list("lhDtdktCourses")) {
                JsonObject c = e.getAsJsonObject();
                if (!c.get("publishMonth").getAsString().equals(month)) continue;
                JsonObject row = c.deepCopy();
                row.addProperty("likeCount", likesOf(store, c.get("id").getAsString()));
                of.add(row);
            }
            of.sort(Comparator.comparingInt(o -> o.get("sort").getAsInt()));
            JsonArray data = new JsonArray();
            of.forEach(data::add);
            return dkt(true, "success", data);
        });
        // Whether the user likes the course: "1" or "0".
        s.route(DKT + "course/findLikeCourse", req ->
                dkt(true, "success", new com.google.gson.JsonPrimitive(like(store, req.param("userId"), req.param("courseId")) == null ? "0" : "1")));
        // isLike is the user's state before the tap: "0" likes the course, anything else takes the
        // like back.
        s.route(DKT + "course/likeCourse", req -> {
            String userId = req.param("userId");
            String courseId = req.param("courseId");
            if (userId == null || courseId == null || store.find("lhDtdktCourses", "id", courseId) == null) {
                return dkt(false, "课程不存在", null);
            }
            JsonObject like = like(store, userId, courseId);
            if ("0".equals(req.param("isLike"))) {
                if (like == null) {
                    like = new JsonObject();
                    like.addProperty("userId", userId);
                    like.addProperty("courseId", courseId);
                    store.add("lhDtdktLikes", like);
                }
            } else if (like != null) {
                store.list("lhDtdktLikes").remove(like);
            }
            return dkt(true, "success", null);
        });
    }

    private static JsonObject like(Store store, String userId, String courseId) {
        for (JsonElement e : store.list("lhDtdktLikes")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("userId").getAsString().equals(userId) && l.get("courseId").getAsString().equals(courseId)) return l;
        }
        return null;
    }

    private static int likesOf(Store store, String courseId) {
        int n = 0;
        for (JsonElement e : store.list("lhDtdktLikes")) {
            if (e.getAsJsonObject().get("courseId").getAsString().equals(courseId)) n++;
        }
        return n;
    }

    /** The big classroom's envelope: {success, message, data}. */
    private static JsonObject dkt(boolean success, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success);
        reply.addProperty("message", message);
        reply.add("data", data);
        return reply;
    }

    /** The stored courses of a classification, newest first. */
    private static List<JsonObject> coursesOf(Store store, String classificationId) {
        List<JsonObject> of = new ArrayList<>();
        for (JsonElement e : store.list("lhEduCourses")) {
            JsonObject c = e.getAsJsonObject();
            if (classificationId.equals(c.get("classificationId").getAsString())) of.add(c);
        }
        of.sort((a, b) -> Long.compare(b.get("publishTime").getAsLong(), a.get("publishTime").getAsLong()));
        return of;
    }

    /** A page (pageNo from 1, pageSize, 20 by default) of the items under the key, with the count. */
    private static JsonObject page(List<JsonObject> of, StandInServer.Request req, String key) {
        int size = req.param("pageSize") == null ? 20 : Integer.parseInt(req.param("pageSize"));
        int no = req.param("pageNo") == null ? 1 : Math.max(1, Integer.parseInt(req.param("pageNo")));
        JsonArray data = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(of.size(), no * size); i++) data.add(of.get(i));
        JsonObject reply = new JsonObject();
        reply.addProperty("count", of.size());
        reply.addProperty("pageNo", no);
        reply.addProperty("pageSize", size);
        reply.add(key, data);
        return reply;
    }
}
