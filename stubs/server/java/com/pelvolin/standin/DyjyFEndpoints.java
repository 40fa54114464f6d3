/*
 * Part of the server stand-in: more of party-member education's and cadre study's endpoints.
 *
 * Cadre study's course archive ("native/app/my/courses"; party education's too, which sends the year and reads studyStatus as a number) lists the user's study records that
 * Edu2Endpoints keeps ("lhEduStudyRecords": userId, courseId, year, studyStatus "1" finished, "2"
 * going; the app asks "1" for finished and "0" for going) joined with their courses
 * ("lhEduCourses", a row without the classification id, a number in the app's bean); a row says whether its course has an exam ("dyjyfCourseExams": one paper per
 * courseId) and, once the user passed it ("dyjyfCourseExamResults": userId, courseId, score,
 * passFlag), that it is finished with its score.
 *
 * The archive's head ("native/app/myTimes/") sums the user's hours of all years ("lhEduLearners")
 * and counts those finished and going courses. Removing a course ("native/app/course/delCustCourse")
 * drops the user's going records of it.
 *
 * A course's exam ("native/app/testdetailed/{courseId}/{userName}") gives the paper without its
 * right answers; handing it in ("native/app/testdetailed_post": "question{id}" = the chosen option
 * of a single choice, "{id}" = the chosen options joined by "-" otherwise) scores each question
 * whose chosen options are exactly its right ones, passes at the paper's passScore, and stores the
 * result (one per user and course, the last replacing the earlier).
 *
 * An online class's ranking ("native/app/onlineClass/getClassHourRank") orders its members by the
 * hours they studied in it ("dyjyfClassHours": classId, userId, hour; names from "lhEduLearners"),
 * and its announcements ("dyjyfClassAnnounces": classAnnounceId, classId, announceName,
 * announceDesc, publishTime) list newest first and open by id. Cadre study's "my online classes"
 * ("native/app/myClasses") lists the classes the member belongs to with his hours in each. Its seed
 * data is dyjyf.json.
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

final class DyjyFEndpoints {
    private static final String NATIVE = "/native/app/";

    private DyjyFEndpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        // The user's courses of a study status (each once, whatever the years of its records), newest first, a page as {count, pageNo, pageSize, data}.
        s.route(NATIVE + "my/courses", req -> {
            String user = req.param("userId");
            String status = "0".equals(req.param("studyStatus")) ? "2" : req.param("studyStatus");
            List<JsonObject> of = new ArrayList<>();
            Set<String> seen = new TreeSet<>();
            for (JsonElement e : store.list("lhEduStudyRecords")) {
                JsonObject r = e.getAsJsonObject();
                if (!r.get("userId").getAsString().equals(user)) continue;
                if (status != null && !status.equals(r.get("studyStatus").getAsString())) continue;
                String id = r.get("courseId").getAsString();
                JsonObject c = store.find("lhEduCourses", "courseId", id);
                if (c == null || !seen.add(id)) continue;
                JsonObject row = new JsonObject();
                for (String k : new String[]{"courseId", "courseName", "classificationName", "compulsoryFlag", "courseDuration", "courseHour"}) {
                    row.add(k, c.get(k));
                }
                row.add("screenshotPath", c.get("screenShotPath"));
                row.add("createTime", c.get("publishTime"));
                // Party education (it sends the year) reads a number, 1 finished and 0 going; cadre study a share.
                if (req.param("year") != null) row.addProperty("studyStatus", "1".equals(r.get("studyStatus").getAsString()) ? 1 : 0);
                else row.addProperty("studyStatus", "1".equals(r.get("studyStatus").getAsString()) ? "100%" : "50%");
                JsonObject result = result(store, user, id);
                row.addProperty("examFlag", store.find("dyjyfCourseExams", "courseId", id) == null ? "0" : "1");
                row.addProperty("finishStatus", result != null && "1".equals(result.get("passFlag").getAsString()) ? "1" : "0");
                row.addProperty("score", result == null ? "0" : result.get("score").getAsString());
                of.add(row);
            }
            of.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            int size = req.param("pageSize") == null ? 20 : Integer.parseInt(req.param("pageSize"));
            int no = req.param("pageNo") == null ? 1 : Math.max(1, Integer.parseInt(req.param("pageNo")));
            JsonArray data = new JsonArray();
            for (int i = (no - 1) * size; i < Math.min(of.size(), no * size); i++) data.add(of.get(i));
            JsonObject reply = new JsonObject();
            reply.addProperty("count", of.size());
            reply.addProperty("pageNo", no);
            reply.addProperty("pageSize", size);
            reply.add("data", data);
            return reply;
        });
        // Removes a course from the user's going ones (its going records; a finished course stays); the app reads the bare body true.
        s.route(NATIVE + "course/delCustCourse", req -> {
            String user = req.param("userId"), id = req.param("courseId");
            JsonArray records = store.list("lhEduStudyRecords");
            boolean removed = false;
            for (int i = records.size() - 1; i >= 0; i--) {
                JsonObject r = records.get(i).getAsJsonObject();
                if (r.get("userId").getAsString().equals(user) && r.get("courseId").getAsString().equals(id) && "2".equals(r.get("studyStatus").getAsString())) {
                    records.remove(i);
                    removed = true;
                }
            }
            return new JsonPrimitive(removed);
        });
        // The user's hours of all years and the numbers of finished and going courses.
        s.route(NATIVE + "myTimes/", req -> {
            String user = req.param("userId");
            double hours = 0;
            JsonObject learner = user == null ? null : store.find("lhEduLearners", "userName", user);
            if (learner != null) {
                for (java.util.Map.Entry<String, JsonElement> y : learner.getAsJsonObject("hours").entrySet()) hours += y.getValue().getAsDouble();
            }
            Set<String> done = new TreeSet<>(), going = new TreeSet<>();
            for (JsonElement e : store.list("lhEduStudyRecords")) {
                JsonObject r = e.getAsJsonObject();
                String id = r.get("courseId").getAsString();
                if (!r.get("userId").getAsString().equals(user) || store.find("lhEduCourses", "courseId", id) == null) continue;
                ("1".equals(r.get("studyStatus").getAsString()) ? done : going).add(id);
            }
            going.removeAll(done);
            JsonObject reply = new JsonObject();
            reply.addProperty("totalHours", hours);
            reply.addProperty("studiedCourse", done.size());
            reply.addProperty("studingCourse", going.size());
            return reply;
        });
        // The exam paper of a course (the path ends with courseId/userName), right answers left out.
        s.route(NATIVE + "testdetailed/*", req -> {
            String[] parts = req.path.substring((NATIVE + "testdetailed/").length()).split("/");
            JsonObject paper = store.find("dyjyfCourseExams", "courseId", parts[0]);
            if (paper == null) return StandInServer.fail(404, "该课程没有考试");
            JsonObject reply = paper.deepCopy();
            reply.remove("passScore");
            reply.addProperty("unifiedId", Long.parseLong(parts[0]));
            reply.addProperty("userId", parts.length > 1 ? parts[1] : null);
            for (JsonElement q : reply.getAsJsonArray("examinationList")) {
                for (JsonElement o : q.getAsJsonObject().getAsJsonArray("options")) o.getAsJsonObject().remove("rightFlag");
            }
            return reply;
        });
        // Hands in a course's exam: scores it, stores the result and answers {passFlag, score}.
        s.route(NATIVE + "testdetailed_post", req -> {
            String user = req.param("userId");
            String id = req.param("courseId");
            JsonObject paper = id == null ? null : store.find("dyjyfCourseExams", "courseId", id);
            if (user == null || paper == null) return StandInServer.fail(404, "该课程没有考试");
            int score = 0, radio = 0, checkBox = 0;
            for (JsonElement e : paper.getAsJsonArray("examinationList")) {
                JsonObject q = e.getAsJsonObject();
                boolean single = q.get("examType").getAsInt() == 1;
                String given = req.param((single ? "question" : "") + q.get("examinationId").getAsString());
                Set<String> right = new TreeSet<>();
                for (JsonElement o : q.getAsJsonArray("options")) {
                    if ("1".equals(o.getAsJsonObject().get("rightFlag").getAsString())) right.add(o.getAsJsonObject().get("optionName").getAsString());
                }
                Set<String> chosen = new TreeSet<>(given == null || given.isEmpty() ? List.of() : Arrays.asList(given.split("-")));
                if (!right.equals(chosen)) continue;
                score += q.get("score").getAsInt();
                if (single) radio += q.get("score").getAsInt();
                else checkBox += q.get("score").getAsInt();
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("passFlag", score >= paper.get("passScore").getAsInt() ? "1" : "0");
            reply.addProperty("score", String.valueOf(score));
            reply.addProperty("radioScore", radio);
            reply.addProperty("checkBoxScore", checkBox);
            reply.addProperty("judgeScore", 0);
            JsonArray results = store.list("dyjyfCourseExamResults");
            results.remove(result(store, user, id));
            JsonObject stored = reply.deepCopy();
            stored.addProperty("userId", user);
            stored.addProperty("courseId", id);
            results.add(stored);
            return reply;
        });
        registerClasses(s, store);
    }

    private static void registerClasses(StandInServer s, Store store) {
        // A page of the class's members by hours, most first, as a bare array with their rank.
        s.route(NATIVE + "onlineClass/getClassHourRank", req -> {
            String classId = req.param("classId");
            List<JsonObject> of = new ArrayList<>();
            for (JsonElement e : store.list("dyjyfClassHours")) {
                if (e.getAsJsonObject().get("classId").getAsString().equals(classId)) of.add(e.getAsJsonObject());
            }
            of.sort((a, b) -> Double.compare(b.get("hour").getAsDouble(), a.get("hour").getAsDouble()));
            JsonArray rows = new JsonArray();
            for (JsonObject h : page(of, req)) {
                JsonObject learner = store.find("lhEduLearners", "userName", h.get("userId").getAsString());
                JsonObject row = new JsonObject();
                row.add("userId", h.get("userId"));
                row.add("userName", h.get("userId"));
                row.add("nickName", learner == null ? h.get("userId") : learner.get("nickName"));
                row.addProperty("hour", h.get("hour").getAsString());
                row.addProperty("rank", String.valueOf(of.indexOf(h) + 1));
                rows.add(row);
            }
            return rows;
        });
        // A page of the class's announcements, newest first, as {count, pageNo, pageSize, data} (rows without their text).
        s.route(NATIVE + "onlineClass/getClassAnnounce", req -> {
            String classId = req.param("classId");
            List<JsonObject> of = new ArrayList<>();
            for (JsonElement e : store.list("dyjyfClassAnnounces")) {
                if (e.getAsJsonObject().get("classId").getAsString().equals(classId)) of.add(e.getAsJsonObject());
            }
            of.sort((a, b) -> Long.compare(b.get("publishTime").getAsLong(), a.get("publishTime").getAsLong()));
            JsonArray data = new JsonArray();
            for (JsonObject a : page(of, req)) {
                JsonObject row = a.deepCopy();
                row.remove("announceDesc");
                data.add(row);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("count", of.size());
            reply.addProperty("pageNo", req.param("pageNo") == null ? 1 : Integer.parseInt(req.param("pageNo")));
            reply.addProperty("pageSize", req.param("pageSize") == null ? 20 : Integer.parseInt(req.param("pageSize")));
            reply.add("data", data);
            return reply;
        });
        // Cadre study's "my online classes": the classes the member (by idCardHash) belongs to
        // ("lhEduClassMembers" relStatus "0"), each with his hours in it ("dyjyfClassHours"), 20 a
        // page with pageNo from 0, as {count, pageNo, pageSize, data: [{classId, className, hour}]}.
        s.route(NATIVE + "myClasses", req -> {
            JsonObject account = store.find("accounts", "idCardHash", String.valueOf(req.param("idCardHash")));
            List<JsonObject> of = new ArrayList<>();
            for (JsonElement e : store.list("lhEduClassMembers")) {
                JsonObject m = e.getAsJsonObject();
                if (account == null || !m.get("userId").getAsString().equals(account.get("username").getAsString()) || !"0".equals(m.get("relStatus").getAsString())) continue;
                JsonObject c = store.find("lhEduClasses", "classId", m.get("classId").getAsString());
                if (c == null) continue;
                JsonObject row = new JsonObject();
                row.addProperty("classId", c.get("classId").getAsString());
                row.addProperty("className", c.get("className").getAsString());
                row.addProperty("hour", "0");
                for (JsonElement h : store.list("dyjyfClassHours")) {
                    JsonObject ho = h.getAsJsonObject();
                    if (ho.get("classId").getAsString().equals(row.get("classId").getAsString()) && ho.get("userId").equals(m.get("userId"))) row.add("hour", ho.get("hour"));
                }
                of.add(row);
            }
            int no = req.param("pageNo") == null ? 0 : Math.max(0, Integer.parseInt(req.param("pageNo")));
            JsonArray data = new JsonArray();
            for (JsonObject row : of.subList(Math.min(of.size(), no * 20), Math.min(of.size(), no * 20 + 20))) data.add(row);
            JsonObject reply = new JsonObject();
            reply.addProperty("count", of.size());
            reply.addProperty("pageNo", no);
            reply.addProperty("pageSize", 20);
            reply.add("data", data);
            return reply;
        });
        // One announcement (its id ends the path).
        s.route(NATIVE + "onlineClass/getClassAnnounceDesc/*", req -> {
            JsonObject a = store.find("dyjyfClassAnnounces", "classAnnounceId", req.path.substring(req.path.lastIndexOf('/') + 1));
            return a == null ? StandInServer.fail(404, "公告不存在") : a;
        });
    }

    /** The items of the asked page (pageNo from 1, pageSize 20 when not asked). */
    private static List<JsonObject> page(List<JsonObject> of, StandInServer.Request req) {
        int size = req.param("pageSize") == null ? 20 : Integer.parseInt(req.param("pageSize"));
        int no = req.param("pageNo") == null ? 1 : Math.max(1, Integer.parseInt(req.param("pageNo")));
        return of.subList(Math.min(of.size(), (no - 1) * size), Math.min(of.size(), no * size));
    }

    private static JsonObject result(Store store, String user, String courseId) {
        for (JsonElement e : store.list("dyjyfCourseExamResults")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("userId").getAsString().equals(user) && r.get("courseId").getAsString().equals(courseId)) return r;
        }
        return null;
    }
}
