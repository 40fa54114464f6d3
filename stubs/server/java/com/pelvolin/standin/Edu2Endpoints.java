/*
 * Part of the server stand-in: more of the lighthouse education modules' endpoints (party-member
 * education, cadre study, the big classroom and the digital library).
 *
 * Party-member education's library search ("native/app/course/special/findByCondition") reads the
 * specials and courses that LhEduEndpoints serves ("lhEduSpecials", "lhEduCourses",
 * "lhEduClassifications"), and a class's information reads "lhEduClasses". A course's detail joins
 * the course with its media ("lhEduCourseMedia": video path, courseware flag, maker, format, text)
 * and the user's plays; the course player's detail ("native/app/findCourseDetails") joins it with
 * its media and its special; a play of a course is stored ("lhEduCoursePlays": userId, courseId,
 * phoneUniqueId), and the player's progress marks the user's study record of the course this year going or
 * finished. The personal archive sums a year: the learner's hours ("lhEduLearners") and the
 * user's finished / going courses ("lhEduStudyRecords": userId, courseId, year, studyStatus "1"
 * finished, "2" going). A class's courses ("lhEduClassCourses") list with the user's study status,
 * and its study record with the courses the user has begun. Its seed data is in edu2.json.
 *
 * Cadre study's course library lists the classifications ("lhEduClassifications") and filters
 * the courses ("lhEduCourses") by classification, name, compulsory flag and recommendation.
 *
 * Cadre study's course archive of the partner college ("api/cela/...", by the user's id-card hash
 * as vendorId) lists the passed courses ("lhCelaCourses") and topic classes ("lhCelaTopics").
 *
 * The big classroom's class-hour statistics read the users' study records that LhEduEndpoints
 * keeps ("lhDtdktStudy": userId, courseId, studyStatus 1 going / 2 finished, studyTimes) against
 * the main and sub-courses of the month ("lhDtdktCourses", "lhDtdktSubCourses"); its class
 * homework ("lhDtdktAssignments") lists the published assignments, the exchange garden
 * ("lhDtdktPosts") its posts, and the practice tests ("lhDtdktExams") the published tests.
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class Edu2Endpoints {
    private static final String NATIVE = "/native/app/";

    private Edu2Endpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        // Specials (scope other than "1") or courses (scope "1") of a classification and its
        // sub-classifications (a blank classificationId: of all), whose name holds title, only the
        // recommended ones when isRecommend is "1"; a page of pageSize from pageNo 1 as
        // {count, pageNo, pageSize, specialList | courseList}.
        s.route(NATIVE + "course/special/findByCondition", req -> {
            Set<String> types = classifications(store, req.param("classificationId"));
            String title = req.param("title") == null ? "" : req.param("title");
            boolean recommended = "1".equals(req.param("isRecommend"));
            boolean courses = "1".equals(req.param("scope"));
            List<JsonObject> of = new ArrayList<>();
            if (courses) {
                for (JsonElement e : store.list("lhEduCourses")) {
                    JsonObject c = e.getAsJsonObject();
                    if (types != null && !types.contains(c.get("classificationId").getAsString())) continue;
                    if (!c.get("courseName").getAsString().contains(title)) continue;
                    JsonObject row = new JsonObject();
                    for (String k : new String[]{"courseId", "courseName", "classificationName", "screenShotPath",
                            "publishTime", "courseDuration", "compulsoryFlag", "siteClicks", "studyStatus"}) {
                        row.add(k, c.get(k));
                    }
                    row.addProperty("courseHours", c.get("courseHour").getAsString());
                    of.add(row);
                }
                of.sort((a, b) -> Long.compare(b.get("publishTime").getAsLong(), a.get("publishTime").getAsLong()));
            } else {
                for (JsonElement e : store.list("lhEduSpecials")) {
                    JsonObject sp = e.getAsJsonObject();
                    if (types != null && !types.contains(sp.get("classificationId").getAsString())) continue;
                    if (!sp.get("specialName").getAsString().contains(title)) continue;
                    if (recommended && !"1".equals(sp.get("recommendFlag").getAsString())) continue;
                    of.add(sp);
                }
                of.sort((a, b) -> a.get("sort").getAsInt() - b.get("sort").getAsInt());
            }
            return page(of, req, courses ? "courseList" : "specialList");
        });
        // Cadre study's course library: every classification (first level with parentId "-1") as a
        // bare array, in their sort order; with parentId "-1" asked, the first level only.
        s.route(NATIVE + "course/findCourseClassification", req -> {
            List<JsonObject> of = new ArrayList<>();
            for (JsonElement e : store.list("lhEduClassifications")) {
                JsonObject t = e.getAsJsonObject();
                if ("-1".equals(req.param("parentId")) && !"-1".equals(t.get("parentId").getAsString())) continue;
                of.add(t);
            }
            of.sort((a, b) -> a.get("sort").getAsInt() - b.get("sort").getAsInt());
            JsonArray list = new JsonArray();
            of.forEach(list::add);
            return list;
        });
        // The courses of a classification and its sub-classifications (none: of all) whose name
        // holds keyword, of the asked compulsoryFlag and only recommended ones when recommendFlag
        // is "1", newest first, a page as {count, pageNo, pageSize, data}; a row leaves out its
        // classification id (a number in the cadre bean).
        s.route(NATIVE + "course/courseResourceQuery", req -> {
            Set<String> types = classifications(store, req.param("classificationId"));
            String keyword = req.param("keyword") == null ? "" : req.param("keyword");
            String compulsory = req.param("compulsoryFlag");
            boolean recommended = "1".equals(req.param("recommendFlag"));
            List<JsonObject> of = new ArrayList<>();
            for (JsonElement e : store.list("lhEduCourses")) {
                JsonObject c = e.getAsJsonObject();
                if (types != null && !types.contains(c.get("classificationId").getAsString())) continue;
                if (!c.get("courseName").getAsString().contains(keyword)) continue;
                if (compulsory != null && !compulsory.equals(c.get("compulsoryFlag").getAsString())) continue;
                if (recommended && !(c.has("recommendFlag") && "1".equals(c.get("recommendFlag").getAsString()))) continue;
                JsonObject row = new JsonObject();
                for (String k : new String[]{"courseId", "courseName", "classificationName", "screenShotPath",
                        "publishTime", "courseDuration", "courseHour", "compulsoryFlag", "siteClicks", "studyStatus"}) {
                    row.add(k, c.get(k));
                }
                of.add(row);
            }
            of.sort((a, b) -> Long.compare(b.get("publishTime").getAsLong(), a.get("publishTime").getAsLong()));
            return page(of, req, "data");
        });
        // The user's hours: of all finished courses (sum), of the month's finished ones (single),
        // and the month's share of its courses' hours in percent.
        s.route("/dkt/userHours/findSum", req -> {
            String user = req.param("userId");
            String month = req.param("publishMonth");
            double all = 0, single = 0, monthTotal = 0;
            for (String list : new String[]{"lhDtdktCourses", "lhDtdktSubCourses"}) {
                for (JsonElement e : store.list(list)) {
                    JsonObject c = e.getAsJsonObject();
                    if (c.get("publishMonth").getAsString().equals(month)) monthTotal += c.get("courseHours").getAsDouble();
                }
            }
            for (JsonObject r : studies(store, user, "2", null)) {
                JsonObject c = dktCourse(store, r.get("courseId").getAsString());
                double hours = c.get("courseHours").getAsDouble();
                all += hours;
                if (c.get("publishMonth").getAsString().equals(month)) single += hours;
            }
            JsonObject sum = new JsonObject();
            sum.addProperty("sum", hoursText(all));
            sum.addProperty("single", hoursText(single));
            sum.addProperty("percentage", String.valueOf(monthTotal == 0 ? 0 : Math.round(single * 100 / monthTotal)));
            return dkt(sum);
        });
        // The user's going (studyStatus 1) or finished (2) courses of the month, a page of pagesize from pagenum 0.
        s.route("/dkt/hours/getStudyRecordGoing", req -> records(store, req, "1"));
        s.route("/dkt/hours/getStudyRecordFinish", req -> records(store, req, "2"));
        s.route("/dkt/assignment/findAssignmentPage", req -> dktPage(store, "lhDtdktAssignments", req,
                a -> "1".equals(a.get("publishFlag").getAsString()), "publishTime", true));
        // The exchange garden's posts that are not deleted, newest first.
        s.route("/dkt/web/post/findPostPage", req -> dktPage(store, "lhDtdktPosts", req,
                p -> "0".equals(p.get("delFlag").getAsString()), "createDatetime", true));
        // The published practice tests, in their order.
        s.route("/dkt/examination/queryByPage", req -> dktPage(store, "lhDtdktExams", req,
                x -> "1".equals(x.get("publishFlag").getAsString()) && "0".equals(x.get("delFlag").getAsString()), "sort", false));
        // A course's detail for the user: the course, its media, and the user's study status
        // ("2" studying once the user played it, else the course's own).
        s.route(NATIVE + "course/resourcedetailed", req -> {
            String id = req.param("courseId");
            JsonObject c = id == null ? null : store.find("lhEduCourses", "courseId", id);
            JsonObject media = id == null ? null : store.find("lhEduCourseMedia", "courseId", id);
            if (c == null || media == null) return StandInServer.fail(404, "课程不存在");
            JsonObject d = new JsonObject();
            for (String k : new String[]{"courseId", "courseName", "courseDuration", "courseHour", "compulsoryFlag", "classificationName", "studyStatus"}) {
                d.add(k, c.get(k));
            }
            d.add("screenshotPath", c.get("screenShotPath"));
            d.add("createTime", c.get("publishTime"));
            for (String k : media.keySet()) if (!"courseId".equals(k)) d.add(k, media.get(k));
            for (JsonElement e : store.list("lhEduCoursePlays")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("courseId").getAsString().equals(id) && p.get("userId").getAsString().equals(req.param("userId"))) {
                    d.addProperty("studyStatus", "2");
                }
            }
            return d;
        });
        // A course's video detail for the course player: the course, its media (when it has any)
        // and its special (the asked one, else the course's first); the e-branch's study-garden
        // videos open here too.
        s.route(NATIVE + "findCourseDetails", req -> {
            String id = req.param("courseId");
            JsonObject c = id == null ? null : store.find("lhEduCourses", "courseId", id);
            // Else a course video of the e-branch's study garden ("nebStudyVideos"), which carries its own media.
            JsonObject branchVideo = c != null || id == null ? null : store.find("nebStudyVideos", "courseId", id);
            if (branchVideo != null) c = branchVideo;
            if (c == null) return StandInServer.fail(404, "课程不存在");
            JsonObject d = new JsonObject();
            for (String k : new String[]{"courseName", "courseDuration", "compulsoryFlag", "classificationId", "classificationName", "publishTime", "studyStatus"}) {
                d.add(k, c.get(k));
            }
            d.add("screenshotPath", c.get("screenShotPath"));
            d.add("courseHours", c.get("courseHour"));
            JsonObject media = store.find("lhEduCourseMedia", "courseId", id);
            if (media != null) for (String k : media.keySet()) if (!"courseId".equals(k)) d.add(k, media.get(k));
            if (branchVideo != null) for (String k : new String[]{"sdPath", "maker", "courseDesc"}) if (c.has(k)) d.add(k, c.get(k));
            // A study video keeps its flag as its list shows it ("必修"); the player reads the code ("1" 必修, "2" 选修).
            if (branchVideo != null) d.addProperty("compulsoryFlag", "必修".equals(PelrirexEndpoints.text(c, "compulsoryFlag")) ? "1" : "2");
            String special = req.param("specialId");
            if ((special == null || special.isEmpty()) && c.has("specialIds") && c.getAsJsonArray("specialIds").size() > 0) {
                special = c.getAsJsonArray("specialIds").get(0).getAsString();
            }
            JsonObject sp = special == null ? null : store.find("lhEduSpecials", "specialId", special);
            if (sp != null) {
                d.add("specialId", sp.get("specialId"));
                d.add("specialName", sp.get("specialName"));
            }
            return d;
        });
        // A play of a course by the user (from the player's play button).
        s.route(NATIVE + "course/addTimeCount", req -> {
            String id = req.param("courseId");
            if (id == null || store.find("lhEduCourses", "courseId", id) == null && store.find("nebStudyVideos", "courseId", id) == null) {
                return StandInServer.fail(404, "课程不存在");
            }
            JsonObject play = new JsonObject();
            play.addProperty("userId", req.param("userId"));
            play.addProperty("courseId", id);
            play.addProperty("phoneUniqueId", req.param("phoneUniqueId"));
            store.list("lhEduCoursePlays").add(play);
            JsonObject reply = new JsonObject();
            reply.addProperty("success", true);
            reply.addProperty("message", "success");
            reply.addProperty("playFlag", "1");
            return reply;
        });
        // The player's progress (receive: userId, courseId, phoneUniqueId, studyTimes in seconds, timelength
        // in minutes): the user's study record of the course this year, finished ("1") once the position
        // reaches the length, else going ("2"); playFlag "1" when the user's last play was on another phone.
        s.route(NATIVE + "bintang/recordProgress", req -> {
            JsonObject r = req.json == null || !req.json.has("receive") ? null : req.json.getAsJsonObject("receive");
            if (r == null || !r.has("userId") || !r.has("courseId")) return StandInServer.fail(400, "userId and courseId are required");
            String user = r.get("userId").getAsString();
            String id = r.get("courseId").getAsString();
            if (store.find("lhEduCourses", "courseId", id) == null) return StandInServer.fail(404, "课程不存在");
            String year = String.valueOf(java.time.Year.now().getValue());
            JsonObject record = null;
            String phone = null;
            for (JsonElement e : store.list("lhEduStudyRecords")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("userId").getAsString().equals(user) && o.get("courseId").getAsString().equals(id)
                        && o.get("year").getAsString().equals(year)) record = o;
            }
            for (JsonElement e : store.list("lhEduCoursePlays")) {
                JsonObject o = e.getAsJsonObject();
                if (user.equals(o.get("userId").getAsString()) && o.has("phoneUniqueId") && !o.get("phoneUniqueId").isJsonNull()) phone = o.get("phoneUniqueId").getAsString();
            }
            if (record == null) {
                record = new JsonObject();
                record.addProperty("userId", user);
                record.add("courseId", r.get("courseId"));
                record.addProperty("year", year);
                record.addProperty("studyStatus", "2");
                store.add("lhEduStudyRecords", record);
            }
            long watched = r.has("studyTimes") ? r.get("studyTimes").getAsLong() : 0;
            double length = r.has("timelength") ? r.get("timelength").getAsDouble() : 0;
            record.addProperty("studyTimes", Math.max(watched, record.has("studyTimes") ? record.get("studyTimes").getAsLong() : 0));
            if (length > 0 && record.get("studyTimes").getAsLong() >= length * 60) record.addProperty("studyStatus", "1");
            JsonObject reply = new JsonObject();
            reply.addProperty("success", true);
            reply.addProperty("message", "success");
            reply.addProperty("playFlag", phone != null && r.has("phoneUniqueId") && !phone.equals(r.get("phoneUniqueId").getAsString()) ? "1" : "0");
            return reply;
        });
        // The user's archive of a year: hours, finished and going courses.
        s.route(NATIVE + "times/new", req -> {
            String user = req.param("userId");
            String year = req.param("year");
            JsonObject reply = new JsonObject();
            reply.addProperty("userName", user);
            double hours = 0;
            JsonObject learner = user == null ? null : store.find("lhEduLearners", "userName", user);
            if (learner != null) {
                reply.add("nickName", learner.get("nickName"));
                JsonObject byYear = learner.getAsJsonObject("hours");
                if (year != null && byYear.has(year)) hours = byYear.get(year).getAsDouble();
            }
            int done = 0, going = 0;
            for (JsonElement e : store.list("lhEduStudyRecords")) {
                JsonObject r = e.getAsJsonObject();
                if (!r.get("userId").getAsString().equals(user) || !r.get("year").getAsString().equals(year)) continue;
                if ("1".equals(r.get("studyStatus").getAsString())) done++;
                else if ("2".equals(r.get("studyStatus").getAsString())) going++;
            }
            reply.addProperty("totalHours", hours);
            reply.addProperty("studiedCourse", done);
            reply.addProperty("studingCourse", going);
            return reply;
        });
        // One online class (its id ends the path) of party education and cadre study ("lhEduClasses").
        s.route(NATIVE + "onlineClass/getClassInfo/*", req -> {
            String id = req.path.substring(req.path.lastIndexOf('/') + 1);
            JsonObject c = store.find("lhEduClasses", "classId", id);
            return c == null ? StandInServer.fail(404, "班级不存在") : c;
        });
        // A class's courses ("lhEduClassCourses": classId, courseId, compulsoryFlag) joined with the
        // courses, each with the user's study status ("1" finished, "2" going, "0" not begun).
        s.route(NATIVE + "onlineClass/getClassCourse", req -> {
            List<JsonObject> of = new ArrayList<>();
            for (JsonObject cc : classCourses(store, req.param("classId"))) {
                JsonObject course = store.find("lhEduCourses", "courseId", cc.get("courseId").getAsString());
                if (course == null) continue;
                JsonObject row = new JsonObject();
                row.add("courseId", course.get("courseId"));
                row.add("courseName", course.get("courseName"));
                row.add("screenshotPath", course.get("screenShotPath"));
                row.add("createTime", course.get("publishTime"));
                row.add("siteClicks", course.get("siteClicks"));
                row.add("courseHours", course.get("courseHour"));
                row.add("courseDuration", course.get("courseDuration"));
                row.add("compulsoryFlag", cc.get("compulsoryFlag"));
                row.addProperty("examFlag", "0");
                JsonObject record = studyRecord(store, req.param("userId"), course.get("courseId").getAsString());
                row.addProperty("studyStatus", record == null ? "0" : record.get("studyStatus").getAsString());
                of.add(row);
            }
            return page(of, req, "data");
        });
        // The user's study record in a class: the class's courses the user has begun ("lhEduStudyRecords"),
        // finishStatus "1" once finished, with the course's hours earned only then.
        s.route(NATIVE + "onlineClass/getClassStudyRecord", req -> {
            List<JsonObject> of = new ArrayList<>();
            for (JsonObject cc : classCourses(store, req.param("classId"))) {
                String courseId = cc.get("courseId").getAsString();
                JsonObject record = studyRecord(store, req.param("userId"), courseId);
                JsonObject course = store.find("lhEduCourses", "courseId", courseId);
                if (record == null || course == null) continue;
                boolean finished = "1".equals(record.get("studyStatus").getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("courseId", courseId);
                row.add("courseName", course.get("courseName"));
                row.add("compulsoryFlag", cc.get("compulsoryFlag"));
                row.add("classificationId", course.get("classificationId"));
                row.add("classificationName", course.get("classificationName"));
                row.addProperty("finishStatus", finished ? "1" : "0");
                row.addProperty("courseHours", finished ? course.get("courseHour").getAsString() : "0");
                row.addProperty("endTime", course.get("publishTime").getAsLong());
                of.add(row);
            }
            return page(of, req, "data");
        });
        s.route("/api/cela/queryCoursePageList", req -> celaPage(store, "lhCelaCourses", req));
        s.route("/api/cela/queryTopicPageList", req -> celaPage(store, "lhCelaTopics", req));
    }

    /** The items of a collection that pass the filter, sorted by a key (newest first if descending), a page of pagesize from pagenum 0 in the big classroom's envelope. */
    private static JsonObject dktPage(Store store, String collection, StandInServer.Request req,
                                      java.util.function.Predicate<JsonObject> filter, String sortKey, boolean descending) {
        List<JsonObject> of = new ArrayList<>();
        for (JsonElement e : store.list(collection)) {
            if (filter.test(e.getAsJsonObject())) of.add(e.getAsJsonObject());
        }
        of.sort((a, b) -> (descending ? -1 : 1) * a.get(sortKey).getAsString().compareTo(b.get(sortKey).getAsString()));
        int size = req.param("pagesize") == null ? 20 : Integer.parseInt(req.param("pagesize"));
        int num = req.param("pagenum") == null ? 0 : Integer.parseInt(req.param("pagenum"));
        JsonArray data = new JsonArray();
        for (int i = num * size; i < Math.min(of.size(), (num + 1) * size); i++) data.add(of.get(i));
        JsonObject reply = dkt(data);
        reply.addProperty("pagenum", num);
        reply.addProperty("pagesize", size);
        reply.addProperty("pagerealsize", data.size());
        reply.addProperty("totalelements", String.valueOf(of.size()));
        reply.addProperty("totalpages", Math.max(1, (of.size() + size - 1) / size));
        return reply;
    }

    private static JsonObject records(Store store, StandInServer.Request req, String status) {
        List<JsonObject> of = studies(store, req.param("userId"), status, req.param("publishMonth"));
        int size = req.param("pagesize") == null ? 20 : Integer.parseInt(req.param("pagesize"));
        int num = req.param("pagenum") == null ? 0 : Integer.parseInt(req.param("pagenum"));
        JsonArray data = new JsonArray();
        for (int i = num * size; i < Math.min(of.size(), (num + 1) * size); i++) {
            JsonObject r = of.get(i);
            JsonObject c = dktCourse(store, r.get("courseId").getAsString());
            JsonObject row = new JsonObject();
            row.add("userId", r.get("userId"));
            row.add("courseId", r.get("courseId"));
            row.add("courseName", c.get("courseName"));
            row.addProperty("courseDuration", c.get("courseDuration").getAsString());
            row.addProperty("courseHours", c.get("courseHours").getAsString());
            row.addProperty("studyTimes", r.get("studyTimes").getAsString());
            row.addProperty("studyStatus", r.get("studyStatus").getAsString());
            row.addProperty("courseType", store.find("lhDtdktSubCourses", "id", r.get("courseId").getAsString()) != null ? "1" : "0");
            data.add(row);
        }
        JsonObject reply = dkt(data);
        reply.addProperty("pagenum", num);
        reply.addProperty("pagesize", size);
        reply.addProperty("pagerealsize", data.size());
        reply.addProperty("totalelements", String.valueOf(of.size()));
        reply.addProperty("totalpages", (of.size() + size - 1) / size);
        return reply;
    }

    /** The user's study records of that status whose course is of that month (any month for null). */
    private static List<JsonObject> studies(Store store, String user, String status, String month) {
        List<JsonObject> of = new ArrayList<>();
        for (JsonElement e : store.list("lhDtdktStudy")) {
            JsonObject r = e.getAsJsonObject();
            if (!r.get("userId").getAsString().equals(user) || !r.get("studyStatus").getAsString().equals(status)) continue;
            JsonObject c = dktCourse(store, r.get("courseId").getAsString());
            if (c != null && (month == null || c.get("publishMonth").getAsString().equals(month))) of.add(r);
        }
        return of;
    }

    /** A main or sub-course of the big classroom by id. */
    private static JsonObject dktCourse(Store store, String id) {
        JsonObject c = store.find("lhDtdktSubCourses", "id", id);
        return c != null ? c : store.find("lhDtdktCourses", "id", id);
    }

    private static String hoursText(double hours) {
        return hours == Math.rint(hours) ? String.valueOf((long) hours) : String.valueOf(hours);
    }

    /** The big classroom's envelope {success, message, data}. */
    private static JsonObject dkt(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.addProperty("message", "success");
        reply.add("data", data);
        return reply;
    }

    /** The records of that collection whose vendorId is the body's, a page of pagesize from pagenum 1, as the college's {pagenum, pagesize, pagerealsize, totalpages, totalelements, datalist}. */
    private static JsonObject celaPage(Store store, String collection, StandInServer.Request req) {
        String vendor = req.param("vendorId");
        List<JsonObject> of = new ArrayList<>();
        for (JsonElement e : store.list(collection)) {
            if (e.getAsJsonObject().get("vendorId").getAsString().equals(vendor)) of.add(e.getAsJsonObject());
        }
        int size = req.param("pagesize") == null ? 20 : Integer.parseInt(req.param("pagesize"));
        int no = req.param("pagenum") == null ? 1 : Math.max(1, Integer.parseInt(req.param("pagenum")));
        JsonArray data = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(of.size(), no * size); i++) data.add(of.get(i));
        JsonObject reply = new JsonObject();
        reply.addProperty("pagenum", no);
        reply.addProperty("pagesize", size);
        reply.addProperty("pagerealsize", data.size());
        reply.addProperty("totalpages", (of.size() + size - 1) / size);
        reply.addProperty("totalelements", of.size());
        reply.add("datalist", data);
        return reply;
    }

    /** That classification's id with its sub-classifications' ids, or null (all) for a blank id. */
    private static Set<String> classifications(Store store, String id) {
        if (id == null || id.trim().isEmpty()) return null;
        Set<String> ids = new HashSet<>();
        ids.add(id.trim());
        for (boolean grown = true; grown; ) {
            grown = false;
            for (JsonElement e : store.list("lhEduClassifications")) {
                JsonObject t = e.getAsJsonObject();
                if (ids.contains(t.get("parentId").getAsString()) && ids.add(t.get("classificationId").getAsString())) grown = true;
            }
        }
        return ids;
    }

    /** The courses of a class ("lhEduClassCourses") in their stored order. */
    private static List<JsonObject> classCourses(Store store, String classId) {
        List<JsonObject> of = new ArrayList<>();
        for (JsonElement e : store.list("lhEduClassCourses")) {
            if (e.getAsJsonObject().get("classId").getAsString().equals(classId)) of.add(e.getAsJsonObject());
        }
        return of;
    }

    /** The user's study record of a course ("lhEduStudyRecords"): a finished one before a going one, or null. */
    private static JsonObject studyRecord(Store store, String user, String courseId) {
        JsonObject found = null;
        for (JsonElement e : store.list("lhEduStudyRecords")) {
            JsonObject r = e.getAsJsonObject();
            if (!r.get("userId").getAsString().equals(user) || !r.get("courseId").getAsString().equals(courseId)) continue;
            if (found == null || "1".equals(r.get("studyStatus").getAsString())) found = r;
        }
        return found;
    }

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
