/*
 * Part of the server stand-in: the cadre network college's ("lorlevex") home page, class details
 * and sign-up, answering from the store's "lhLorlevexClasses" (the college's topic classes, and
 * "lhLorlevexTrainees", both shared with LighthouseEndpoints), "lorlevexEnrollments" (who signed up
 * for which class), "lorlevexSpecials" (special columns), "lorlevexCourses" (courses),
 * "lorlevexStudyRecords" (the trainees' course records), "lorlevexSite" (the site's visit
 * counters), "lorlevexConfig" (the hour rules), "lorlevexCollects" (collected courses) and
 * "lorlevexSuggestions" (the trainees' ideas) and "lorlevexCertificates" (the trainees'
 * certificates: NC_CERT for a finished class, NC_PERFECT for an excellent trainee),
 * "lorlevexArticles" (the college's news) and "lorlevexAnnouncements" (its announcements, by
 * organisation, each with its body "content") collections; the article page asks for one of either
 * by its id (/api/portal/article/get). "lorlevexCelaUsers" holds the trainees' accounts at the partner
 * college, cela, with its login page, and "lorlevexCelaLogins" the logins into it.
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class LorlevexEndpoints {

    private LorlevexEndpoints() {
    }

    private static JsonObject bases(Store store, StandInServer.Request req, boolean near) {
        double lat = req.param("latitude") == null ? 0 : Double.parseDouble(req.param("latitude"));
        double lng = req.param("longitude") == null ? 0 : Double.parseDouble(req.param("longitude"));
        List<JsonObject> of = new ArrayList<>();
        for (JsonElement e : store.list("lorlevexBases")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            String[] at = b.get("lngLat").getAsString().split(",");
            double p1 = Math.toRadians(lat), p2 = Math.toRadians(Double.parseDouble(at[1]));
            double h = Math.pow(Math.sin((p2 - p1) / 2), 2)
                    + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(Double.parseDouble(at[0]) - lng) / 2), 2);
            b.addProperty("distance", Math.round(2 * 6371 * Math.asin(Math.sqrt(h)) * 10) / 10.0);
            of.add(b);
        }
        of.sort(near ? (a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble())
                : (a, b) -> Integer.compare(b.get("clickNum").getAsInt(), a.get("clickNum").getAsInt()));
        int num = req.param("num") == null ? 4 : Integer.parseInt(req.param("num"));
        JsonArray list = new JsonArray();
        for (int i = 0; i < Math.min(num, of.size()); i++) list.add(of.get(i));
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.add("datalist", list);
        return reply;
    }

    static void register(StandInServer s, HttpServer server) {
        Store store = s.store;
        // The college news page (/informationNewDetail?id=) that the college home opens for a news
        // row: the stored article's title, date and body; 404 for an unknown id. It is a page, not
        // the JSON envelope, so it has its own context.
        server.createContext("/informationNewDetail", ex -> {
            ex.getRequestBody().readAllBytes();
            String id = null;
            String query = ex.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("id=")) id = URLDecoder.decode(pair.substring(3), StandardCharsets.UTF_8);
            }
            JsonObject article = store.find("lorlevexArticles", "id", String.valueOf(id));
            byte[] out = (article == null ? "<html><body>文章不存在</body></html>"
                    : "<html><head><meta charset=\"utf-8\"><title>" + article.get("title").getAsString() + "</title></head><body><h3>"
                    + article.get("title").getAsString() + "</h3><p>" + article.get("createTimeStr").getAsString() + "</p>"
                    + article.get("content").getAsString() + "</body></html>").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html;charset=utf-8");
            ex.sendResponseHeaders(article == null ? 404 : 200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        // The education bases ("lorlevexBases", lngLat "lng,lat"): num of them (4 unless asked), most
        // clicked first, or nearest to the latitude/longitude sent first with their distance in km.
        s.route("/api/web/base/clickNumOrder", req -> bases(store, req, false));
        s.route("/api/web/base/distance", req -> bases(store, req, true));
        // The home page's classes of one hold status (1 ongoing, 2 coming, 3 ended), a page of
        // pagesize from pagenum 0.
        s.route("/api/portal/tbtp/queryTbtpList", req -> {
            List<JsonObject> of = new ArrayList<>();
            for (JsonElement e : store.list("lhLorlevexClasses")) {
                JsonObject c = e.getAsJsonObject();
                if (req.param("status") == null || req.param("status").equals(c.get("status").getAsString())) of.add(forTrainee(store, c, trainee(store, req)));
            }
            return page(of, req.param("pagenum"), req.param("pagesize"));
        });
        // One class, as the signed-in trainee sees it (signed up or not, and what the sign-up
        // label says), with its compulsory and elective courses' counts and hours and its members.
        s.route("/api/portal/tbtp/get", req -> {
            JsonObject c = store.find("lhLorlevexClasses", "id", String.valueOf(req.param("tbtpId")));
            JsonObject reply = new JsonObject();
            reply.add("data", c == null ? null : forTrainee(store, c, trainee(store, req)));
            if (c != null) {
                int[] num = new int[2];
                double[] hours = new double[2];
                for (JsonObject cc : objects(store.list("lorlevex2ClassCourses"))) {
                    JsonObject course = store.find("lorlevexCourses", "id", cc.get("courseId").getAsString());
                    if (course == null || !cc.get("tbtpId").getAsString().equals(c.get("id").getAsString())) continue;
                    int kind = "1".equals(cc.get("isCompulsory").getAsString()) ? 0 : 1;
                    num[kind]++;
                    hours[kind] += course.get("courseHour").getAsDouble();
                }
                int members = 0;
                for (JsonObject o : objects(store.list("lorlevexEnrollments"))) if (o.get("tbtpId").getAsString().equals(c.get("id").getAsString())) members++;
                JsonObject data = reply.getAsJsonObject("data");
                data.addProperty("compulsoryNum", num[0]);
                data.addProperty("compulsoryHours", hours[0]);
                data.addProperty("electiveNum", num[1]);
                data.addProperty("electiveHours", hours[1]);
                data.addProperty("enrollmentCount", members);
            }
            return reply;
        });
        // Signs the trainee up for a class: not for an ended class, not twice, and with the class's
        // pass code where it has one.
        s.route("/api/tbtpenrollment/web/save", req -> {
            JsonObject trainee = trainee(store, req);
            JsonObject c = store.find("lhLorlevexClasses", "id", String.valueOf(req.param("tbtpId")));
            if (trainee == null) return reply(false, "未找到学员信息", null);
            if (c == null) return reply(false, "专题班不存在", null);
            if ("3".equals(c.get("status").getAsString())) return reply(false, "专题班已结束", null);
            if (enrolled(store, c, trainee)) return reply(false, "您已报名该专题班", null);
            if (c.has("passCode") && !c.get("passCode").getAsString().equals(req.param("code"))) return reply(false, "报名密码错误", null);
            JsonObject enrollment = new JsonObject();
            enrollment.addProperty("tbtpId", c.get("id").getAsString());
            enrollment.addProperty("ssoAccount", trainee.get("ssoAccount").getAsString());
            store.add("lorlevexEnrollments", enrollment);
            return reply(true, "报名成功", null);
        });
        // The special columns in stored order, with their courses' count and hours, a page of
        // pagesize from pagenum 0.
        s.route("/api/subject/query", req -> {
            List<JsonObject> of = new ArrayList<>();
            for (JsonObject special : objects(store.list("lorlevexSpecials"))) of.add(withHours(store, special, null));
            return page(of, req.param("pagenum"), req.param("pagesize"));
        });
        // The college's news put on top, newest first.
        s.route("/api/portal/article/queryTop", req -> {
            List<JsonObject> top = new ArrayList<>();
            for (JsonObject a : objects(store.list("lorlevexArticles"))) if (a.get("top").getAsBoolean()) top.add(a);
            top.sort((a, b) -> b.get("createTimeStr").getAsString().compareTo(a.get("createTimeStr").getAsString()));
            return page(top, "0", String.valueOf(Math.max(1, top.size())));
        });
        // The announcements for the user's organisation (those of it and of the organisations
        // above it, by code prefix), newest first, a page of pagesize from pagenum 0.
        s.route("/native/app/announce/getAnnounceList", req -> {
            String orgCode = req.param("orgCode") == null ? "" : req.param("orgCode");
            List<JsonObject> of = new ArrayList<>();
            for (JsonObject a : objects(store.list("lorlevexAnnouncements"))) {
                if (orgCode.startsWith(a.get("orgCode").getAsString())) of.add(a);
            }
            of.sort((a, b) -> b.get("publishTime").getAsString().compareTo(a.get("publishTime").getAsString()));
            return page(of, req.param("pagenum"), req.param("pagesize"));
        });
        // One article of the college's news or announcements by its id.
        s.route("/api/portal/article/get", req -> {
            String id = String.valueOf(req.param("id"));
            JsonObject article = store.find("lorlevexArticles", "id", id);
            if (article == null) article = store.find("lorlevexAnnouncements", "id", id);
            return article == null ? reply(false, "文章不存在", null) : reply(true, "success", article);
        });
        // The courses of a category (code) whose name holds the keyword (name), in stored order, a
        // page of pagesize from pagenum 0. For a class (tbtpId, when not empty) only its own courses
        // ("lorlevex2ClassCourses", of one kind where isCompulsory is sent: 1 compulsory, 2
        // elective) in the class's order, with the trainee's progress.
        s.route("/api/portal/course/getPageByCategory", req -> {
            List<JsonObject> of = new ArrayList<>();
            List<JsonObject> courses = objects(store.list("lorlevexCourses"));
            if (req.param("tbtpId") != null && !req.param("tbtpId").isEmpty()) {
                courses = new ArrayList<>();
                for (JsonObject cc : objects(store.list("lorlevex2ClassCourses"))) {
                    JsonObject course = store.find("lorlevexCourses", "id", cc.get("courseId").getAsString());
                    if (course != null && cc.get("tbtpId").getAsString().equals(req.param("tbtpId")) && (req.param("isCompulsory") == null
                            || "1".equals(req.param("isCompulsory")) == "1".equals(cc.get("isCompulsory").getAsString()))) courses.add(withProgress(store, trainee(store, req), course));
                }
            }
            for (JsonObject c : courses) {
                if ((req.param("code") == null || req.param("code").isEmpty() || req.param("code").equals(c.get("categoryCode").getAsString()))
                        && (req.param("name") == null || c.get("name").getAsString().contains(req.param("name")))) of.add(withDuration(store, c));
            }
            return page(of, req.param("pagenum"), req.param("pagesize"));
        });
        // A grouped class's courses (tbtpId; isCompulsory 1 compulsory, 2 elective) in the class's
        // order ("lorlevex2ClassCourses"), with the trainee's progress, by their "group" and, where
        // the class's comStatus or eleStatus is 2, by their "subGroup" in it: [{name, children}].
        s.route("/api/portal/course/getPageByCategoryV2", req -> {
            JsonObject c = store.find("lhLorlevexClasses", "id", String.valueOf(req.param("tbtpId")));
            if (c == null) return reply(false, "专题班不存在", null);
            boolean compulsory = "1".equals(req.param("isCompulsory"));
            String status = compulsory ? "comStatus" : "eleStatus";
            boolean twoLevels = c.has(status) && c.get(status).getAsInt() == 2;
            JsonArray groups = new JsonArray();
            for (JsonObject cc : objects(store.list("lorlevex2ClassCourses"))) {
                JsonObject course = store.find("lorlevexCourses", "id", cc.get("courseId").getAsString());
                if (course == null || !cc.get("tbtpId").getAsString().equals(c.get("id").getAsString())
                        || compulsory != "1".equals(cc.get("isCompulsory").getAsString())) continue;
                JsonArray into = group(groups, cc.has("group") ? cc.get("group").getAsString() : "");
                if (twoLevels) into = group(into, cc.has("subGroup") ? cc.get("subGroup").getAsString() : "");
                into.add(withProgress(store, trainee(store, req), course));
            }
            return page(objects(groups), null, String.valueOf(Math.max(1, groups.size())));
        });
        // The course categories as a tree: the top ones (no parentId) with their children, in
        // stored order.
        s.route("/api/course/web/getCategoryTreeAll", req -> {
            JsonArray tree = new JsonArray();
            for (JsonObject c : objects(store.list("lorlevexCategories"))) {
                if (c.has("parentId")) continue;
                JsonObject top = c.deepCopy();
                JsonArray children = new JsonArray();
                for (JsonObject child : objects(store.list("lorlevexCategories"))) {
                    if (child.has("parentId") && child.get("parentId").getAsString().equals(c.get("id").getAsString())) children.add(child);
                }
                if (children.size() > 0) top.add("children", children);
                top.addProperty("hasChildren", children.size() > 0);
                tree.add(top);
            }
            return reply(true, "success", tree);
        });
        // The recommended courses (name containing the keyword, when given): hot ones by their
        // clicks (courseVisitor), new ones by their publish date, newest first, micro ones those
        // marked micro; a page of pagesize from pagenum 0.
        s.route("/api/portal/course/recommend", req -> {
            String kind = String.valueOf(req.param("recommendation"));
            List<JsonObject> of = new ArrayList<>();
            for (JsonObject c : objects(store.list("lorlevexCourses"))) {
                if (req.param("name") != null && !c.get("name").getAsString().contains(req.param("name"))) continue;
                if (!"micro".equals(kind) || (c.has("micro") && c.get("micro").getAsBoolean())) of.add(withDuration(store, c));
            }
            if ("hot".equals(kind)) of.sort((a, b) -> Long.compare(clicks(b), clicks(a)));
            if ("new".equals(kind)) of.sort((a, b) -> published(store, b).compareTo(published(store, a)));
            return page(of, req.param("pagenum"), req.param("pagesize"));
        });
        // One special column, with its course count.
        s.route("/api/subject/get", req -> {
            JsonObject special = store.find("lorlevexSpecials", "id", String.valueOf(req.param("id")));
            if (special == null) return reply(false, "专题不存在", null);
            JsonObject data = special.deepCopy();
            data.addProperty("courseCount", String.valueOf(special.getAsJsonArray("courseIds").size()));
            return reply(true, "success", data);
        });
        // The courses of a special column in its order, a page of pagesize from pagenum 0.
        s.route("/api/subject/queryCourse", req -> {
            JsonObject special = store.find("lorlevexSpecials", "id", String.valueOf(req.param("subjectId")));
            List<JsonObject> of = new ArrayList<>();
            if (special != null) {
                for (JsonElement id : special.getAsJsonArray("courseIds")) {
                    JsonObject course = store.find("lorlevexCourses", "id", id.getAsString());
                    if (course != null) of.add(withDuration(store, course));
                }
            }
            return page(of, req.param("pagenum"), req.param("pagesize"));
        });
        // A grouped special column's courses (subjectId) by its stored "groups", each {name,
        // courseIds} or, two levels deep, {name, groups}, with the trainee's progress: [{name, children}].
        s.route("/api/subject/queryCourseV2", req -> {
            JsonObject special = store.find("lorlevexSpecials", "id", String.valueOf(req.param("subjectId")));
            if (special == null) return reply(false, "专题不存在", null);
            List<JsonObject> groups = grouped(store, trainee(store, req), special.has("groups") ? special.getAsJsonArray("groups") : new JsonArray());
            return page(groups, null, String.valueOf(Math.max(1, groups.size())));
        });
        // The hot courses (by their clicks, courseVisitor) and the new ones (by publish date), the
        // first ten of each.
        s.route("/api/portal/statistics/ranking", req -> {
            List<JsonObject> hot = new ArrayList<>();
            for (JsonObject c : objects(store.list("lorlevexCourses"))) hot.add(withDuration(store, c));
            List<JsonObject> fresh = new ArrayList<>(hot);
            hot.sort((a, b) -> Long.compare(clicks(b), clicks(a)));
            fresh.sort((a, b) -> published(store, b).compareTo(published(store, a)));
            JsonObject data = new JsonObject();
            data.add("hotList", page(hot, "0", "10").get("datalist"));
            data.add("newList", page(fresh, "0", "10").get("datalist"));
            return reply(true, "success", data);
        });
        // The site's totals: every call is one more visit; courses, classes and hours are counted
        // from the stored ones.
        s.route("/api/portal/statistics/info", req -> {
            JsonObject site = store.object("lorlevexSite");
            site.addProperty("totalVisits", site.get("totalVisits").getAsLong() + 1);
            double hours = 0;
            for (JsonElement e : store.list("lorlevexCourses")) hours += e.getAsJsonObject().get("courseHour").getAsDouble();
            JsonObject data = new JsonObject();
            data.add("totalVisits", site.get("totalVisits"));
            data.add("online", site.get("online"));
            data.add("learnCount", site.get("learnCount"));
            data.addProperty("totalCourse", store.list("lorlevexCourses").size());
            data.addProperty("totalTbtpCount", store.list("lhLorlevexClasses").size());
            data.addProperty("totalHour", hours);
            return reply(true, "success", data);
        });
        // The trainee's hours of a year: the credit hours of the courses finished (studyStatus 2).
        s.route("/api/study/times/year", req -> {
            double hours = 0;
            for (JsonObject r : recordsOf(store, trainee(store, req), req.param("year"))) {
                if ("2".equals(r.get("studyStatus").getAsString())) hours += r.get("creditHour").getAsDouble();
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalHours", hours);
            return reply(true, "success", data);
        });
        // The college's settings of one code (the hour rules, HOUR_DESCRIPTION), as datalist.
        s.route("/api/personal/personalConfig", req -> {
            JsonArray list = new JsonArray();
            JsonObject config = store.object("lorlevexConfig");
            if (req.param("code") != null && config.has(req.param("code"))) list.add(config.get(req.param("code")));
            JsonObject reply = reply(true, "success", null);
            reply.add("datalist", list);
            return reply;
        });
        // My courses of a year, of one study status (1 studying, 2 finished) and resource type
        // (VIDEO, ARTICLE), a page of pagesize from pagenum 0; totalelements as text.
        s.route("/api/personal/myCourses", req -> {
            List<JsonObject> of = new ArrayList<>();
            for (JsonObject r : recordsOf(store, trainee(store, req), req.param("year"))) {
                if ((req.param("studyStatus") == null || req.param("studyStatus").equals(r.get("studyStatus").getAsString()))
                        && (req.param("studyType") == null || req.param("studyType").equals(r.get("resourceType").getAsString()))) of.add(r);
            }
            JsonObject reply = page(of, req.param("pagenum"), req.param("pagesize"));
            reply.addProperty("totalelements", String.valueOf(of.size()));
            return reply;
        });
        // My classes of a year, 20 a page from pagenum 0.
        s.route("/api/personal/queryMyTbtps", req ->
                page(classesOf(store, trainee(store, req), req.param("year")), req.param("pagenum"), req.param("pageSize")));
        // The year's counts of my classes: signed up, completed and excellent.
        s.route("/api/personal/queryTbtpStatisticsInfo", req -> {
            List<JsonObject> mine = classesOf(store, trainee(store, req), req.param("year"));
            int complete = 0;
            int excellent = 0;
            for (JsonObject c : mine) {
                if ("1".equals(c.get("completeSf").getAsString())) complete++;
                if ("1".equals(c.get("excellentSf").getAsString())) excellent++;
            }
            JsonObject data = new JsonObject();
            data.addProperty("tbtpSum", String.valueOf(mine.size()));
            data.addProperty("completeTbtp", String.valueOf(complete));
            data.addProperty("notCompleteTbtp", String.valueOf(mine.size() - complete));
            data.addProperty("excellentTbtp", String.valueOf(excellent));
            return reply(true, "success", data);
        });
        // My collected courses, latest collected first, a page of pageSize from pagenum 0.
        s.route("/api/personal/queryMyCollect", req -> {
            JsonObject trainee = trainee(store, req);
            List<JsonObject> of = new ArrayList<>();
            for (JsonElement e : store.list("lorlevexCollects")) {
                JsonObject o = e.getAsJsonObject();
                JsonObject course = store.find("lorlevexCourses", "id", o.get("courseId").getAsString());
                if (trainee == null || course == null || !o.get("ssoAccount").getAsString().equals(trainee.get("ssoAccount").getAsString())) continue;
                JsonObject row = withDuration(store, course);
                row.addProperty("creditHour", course.get("courseHour").getAsString());
                // The trainee's progress on it: 0 not begun, 1 studying, 2 finished.
                JsonObject record = null;
                for (JsonObject r : recordsOf(store, trainee, null)) if (r.get("courseId").getAsString().equals(course.get("id").getAsString())) record = r;
                row.addProperty("studyStatus", record == null ? "0" : record.get("studyStatus").getAsString());
                row.addProperty("recordStatus", record == null ? 0 : record.get("recordStatus").getAsInt());
                row.add("collectTimeStr", o.get("time"));
                of.add(0, row);
            }
            JsonObject reply = page(of, req.param("pagenum"), req.param("pageSize"));
            reply.addProperty("totalelements", String.valueOf(of.size()));
            return reply;
        });
        // Collects a course, or takes a collected one out again (type "zan": likes it, or takes
        // the like back, in "lorlevex2Likes").
        s.route("/api/portal/collect/toggleCollect", req -> {
            JsonObject trainee = trainee(store, req);
            String courseId = req.param("courseId");
            if (trainee == null) return reply(false, "未找到学员信息", null);
            if (courseId == null || store.find("lorlevexCourses", "id", courseId) == null) return reply(false, "课程不存在", null);
            boolean like = "zan".equals(req.param("type"));
            JsonArray collects = store.list(like ? "lorlevex2Likes" : "lorlevexCollects");
            for (int i = 0; i < collects.size(); i++) {
                JsonObject o = collects.get(i).getAsJsonObject();
                if (o.get("courseId").getAsString().equals(courseId) && o.get("ssoAccount").getAsString().equals(trainee.get("ssoAccount").getAsString())) {
                    collects.remove(i);
                    return reply(true, like ? "取消点赞成功" : "取消收藏成功", null);
                }
            }
            JsonObject collect = new JsonObject();
            collect.addProperty("courseId", courseId);
            collect.addProperty("ssoAccount", trainee.get("ssoAccount").getAsString());
            collect.addProperty("time", java.time.LocalDate.now().toString());
            store.add(like ? "lorlevex2Likes" : "lorlevexCollects", collect);
            return reply(true, like ? "点赞成功" : "收藏成功", null);
        });
        // My special columns: those of whose courses the trainee has started one, finished
        // (status true: every course finished) or still in study (status false), 20 a page.
        s.route("/api/subject/queryMySubject", req -> {
            JsonObject trainee = trainee(store, req);
            boolean finished = "true".equals(req.param("status"));
            List<JsonObject> of = new ArrayList<>();
            for (JsonObject special : objects(store.list("lorlevexSpecials"))) {
                int started = 0;
                int done = 0;
                for (JsonElement id : special.getAsJsonArray("courseIds")) {
                    for (JsonObject r : recordsOf(store, trainee, null)) {
                        if (r.get("courseId").getAsString().equals(id.getAsString())) {
                            started++;
                            if ("2".equals(r.get("studyStatus").getAsString())) done++;
                        }
                    }
                }
                if (started > 0 && (done == special.getAsJsonArray("courseIds").size()) == finished) {
                    JsonObject row = withHours(store, special, trainee);
                    row.addProperty("finishNum", String.valueOf(done));
                    of.add(row);
                }
            }
            return page(of, req.param("pagenum"), req.param("pagesize"));
        });
        // My certificates issued in a year, newest first, a page of pagesize from pagenum 0.
        s.route("/api/personal/queryMyCertificateList", req ->
                page(certificatesOf(store, trainee(store, req), req.param("year")), req.param("pagenum"), req.param("pagesize")));
        // The year's count of my certificates of each type.
        s.route("/api/personal/queryMyCertificateStatisticsInfo", req -> {
            JsonObject data = new JsonObject();
            data.addProperty("NC_CERT", "0");
            data.addProperty("NC_PERFECT", "0");
            for (JsonObject c : certificatesOf(store, trainee(store, req), req.param("year"))) {
                String type = c.get("certificateType").getAsString();
                data.addProperty(type, String.valueOf(Integer.parseInt(data.has(type) ? data.get(type).getAsString() : "0") + 1));
            }
            return reply(true, "success", data);
        });
        // The personal centre's study centre asks the same four under /gbwlxy, with the SSO token as a
        // bearer (instead of FS-CK) and its page size as pageSize.
        for (String path : new String[] {"myCourses", "queryMyTbtps", "queryMyCertificateList", "queryMyCertificateStatisticsInfo"}) {
            StandInServer.Handler h = s.registered("/api/personal/" + path);
            s.route("/gbwlxy/api/personal/" + path, req -> {
                String auth = req.headers.get("authorization");
                if (auth != null) req.headers.putIfAbsent("fs-ck", auth.replaceFirst("(?i)^bearer\\s+", "").trim());
                if (req.param("pagesize") == null && req.param("pageSize") != null) req.params.put("pagesize", req.param("pageSize"));
                return h.handle(req);
            });
        }
        // The certificate a certificate's QR code links to (its id): who holds it, for which class
        // and when that class ran, issued when and for how many hours. Anyone may check one.
        s.route("/api/certificate/checkQTpro", req -> {
            JsonObject c = store.find("lorlevexCertificates", "id", String.valueOf(req.param("id")));
            if (c == null) return reply(false, "证书不存在", null);
            JsonObject data = new JsonObject();
            data.add("id", c.get("id"));
            data.add("certNo", c.get("id"));
            data.add("name", c.get("name"));
            data.add("tbtpName", c.get("tbtpName"));
            data.add("userName", c.get("peopleName"));
            data.add("issuedDate", c.get("issuedDate"));
            data.add("creditHour", c.get("hours"));
            data.add("result", c.get("certificateType"));
            JsonObject tbtp = store.find("lhLorlevexClasses", "tbtpName", c.get("tbtpName").getAsString());
            if (tbtp != null) data.addProperty("traineeDate", tbtp.get("startDate").getAsString() + "至" + tbtp.get("endDate").getAsString());
            return reply(true, "success", data);
        });
        // My ideas, newest first, a page of pagesize from pagenum 0.
        s.route("/api/portal/suggest/queryMySuggest", req -> {
            JsonObject trainee = trainee(store, req);
            List<JsonObject> of = new ArrayList<>();
            for (JsonElement e : store.list("lorlevexSuggestions")) {
                JsonObject o = e.getAsJsonObject();
                if (trainee != null && o.get("ssoAccount").getAsString().equals(trainee.get("ssoAccount").getAsString())) of.add(0, o);
            }
            return page(of, req.param("pagenum"), req.param("pagesize"));
        });
        // Stores an idea of the trainee; it needs a title and a content.
        s.route("/api/portal/suggest/createSuggest", req -> {
            JsonObject trainee = trainee(store, req);
            if (trainee == null) return reply(false, "未找到学员信息", null);
            if (req.param("title") == null || req.param("title").isEmpty() || req.param("content") == null || req.param("content").isEmpty()) {
                return reply(false, "请填写标题和内容", null);
            }
            JsonObject idea = new JsonObject();
            idea.addProperty("id", "sg-" + (store.list("lorlevexSuggestions").size() + 1));
            idea.addProperty("ssoAccount", trainee.get("ssoAccount").getAsString());
            for (String field : new String[] {"title", "content", "phone", "email", "suggestType", "userHash"}) idea.addProperty(field, req.param(field));
            idea.addProperty("createDatetime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            idea.addProperty("status", "0");
            idea.addProperty("del", false);
            store.add("lorlevexSuggestions", idea);
            return reply(true, "提交成功", null);
        });
        // Whether the trainee has an account at the partner college (cela, "lorlevexCelaUsers"):
        // isCela, with the name and hash that the college's login takes.
        s.route("/api/cela/checkUser", req -> {
            JsonObject cela = celaUser(store, trainee(store, req));
            JsonObject data = new JsonObject();
            data.addProperty("isCela", cela != null);
            if (cela != null) {
                data.add("realName", cela.get("realName"));
                data.add("hash", cela.get("hash"));
            }
            return reply(true, "success", data);
        });
        // The trainee's hours earned at the partner college ("lorlevex2OuterHours" of source cela),
        // as text.
        s.route("/api/cela/queryTotalHours", req -> {
            JsonObject trainee = trainee(store, req);
            double hours = 0;
            for (JsonObject o : objects(store.list("lorlevex2OuterHours"))) {
                if (trainee != null && "cela".equals(o.get("source").getAsString())
                        && o.get("ssoAccount").getAsString().equals(trainee.get("ssoAccount").getAsString())) hours += o.get("hours").getAsDouble();
            }
            return reply(true, "success", new com.google.gson.JsonPrimitive(String.valueOf(hours)));
        });
        // Logs a partner-college user (userId: his hash, userName: his name) in: the login is
        // stored ("lorlevexCelaLogins") and the reply's url opens the college with its ticket.
        s.route("/api/cela/applogin", req -> {
            JsonObject cela = store.find("lorlevexCelaUsers", "hash", String.valueOf(req.param("userId")));
            JsonObject reply = new JsonObject();
            if (cela == null || !cela.get("realName").getAsString().equals(req.param("userName"))) {
                reply.addProperty("code", "fail");
                reply.addProperty("message", "中网院用户不存在");
                return reply;
            }
            JsonObject login = new JsonObject();
            login.addProperty("ticket", java.util.UUID.randomUUID().toString());
            login.add("hash", cela.get("hash"));
            login.add("userName", cela.get("realName"));
            login.addProperty("time", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            store.add("lorlevexCelaLogins", login);
            reply.addProperty("code", "success");
            reply.addProperty("message", "登录成功");
            reply.addProperty("url", cela.get("loginUrl").getAsString() + "?ticket=" + login.get("ticket").getAsString());
            return reply;
        });
        // My certificates, newest first (of one class where completionId names it, with that
        // class's id as completionId), a page of pagesize from pagenum 0 (all without paging).
        s.route("/api/certificate/queryByUser", req -> {
            List<JsonObject> of = new ArrayList<>();
            for (JsonObject c : certificatesOf(store, trainee(store, req), null)) {
                JsonObject tbtp = store.find("lhLorlevexClasses", "tbtpName", c.get("tbtpName").getAsString());
                String completion = tbtp == null ? "" : tbtp.get("id").getAsString();
                if (req.param("completionId") != null && !req.param("completionId").equals(completion)) continue;
                JsonObject row = c.deepCopy();
                row.addProperty("completionId", completion);
                of.add(row);
            }
            return page(of, req.param("pagenum"), req.param("pagesize") == null ? String.valueOf(Math.max(1, of.size())) : req.param("pagesize"));
        });
        // Makes the picture of one of the trainee's certificates (id) under his real name: the
        // name must be his, an ID number must be given; the certificate keeps its picture
        // (certUrl), which the reply lists.
        s.route("/api/certificate/createCollegeCertificate", req -> {
            JsonObject trainee = trainee(store, req);
            JsonObject cert = null;
            for (JsonObject c : certificatesOf(store, trainee, null)) if (c.get("id").getAsString().equals(req.param("id"))) cert = c;
            if (cert == null) return reply(false, "证书不存在", null);
            if (!trainee.get("realName").getAsString().equals(req.param("realName"))) return reply(false, "姓名与学员信息不符", null);
            if (req.param("idCard") == null || req.param("idCard").trim().isEmpty()) return reply(false, "请输入身份证号", null);
            if (cert.get("certUrl").getAsString().isEmpty()) cert.addProperty("certUrl", "http://127.0.0.1/lorlevex/certificates/" + cert.get("id").getAsString() + ".png");
            List<JsonObject> of = new ArrayList<>();
            of.add(cert);
            return page(of, "0", "1");
        });
        // My handed-in exams (the classes' graduation exams, "lorlevex2ExamResults"), newest first,
        // with the class's name, a page of pagesize from pagenum 0.
        s.route("/api/myExam/web/getMyTestByHashNew", req -> {
            JsonObject trainee = trainee(store, req);
            List<JsonObject> of = new ArrayList<>();
            for (JsonObject r : objects(store.list("lorlevex2ExamResults"))) {
                if (trainee == null || !r.get("ssoAccount").getAsString().equals(trainee.get("ssoAccount").getAsString())) continue;
                JsonObject exam = store.find("lorlevex2Exams", "examId", r.get("examId").getAsString());
                JsonObject tbtp = exam == null ? null : store.find("lhLorlevexClasses", "id", exam.get("tbtpId").getAsString());
                JsonObject row = new JsonObject();
                row.add("subTime", r.get("time"));
                row.addProperty("className", tbtp == null ? "" : tbtp.get("tbtpName").getAsString());
                row.addProperty("showClassName", exam == null ? "" : exam.get("name").getAsString());
                row.add("score", r.get("score"));
                row.addProperty("useTime", r.has("useTime") ? r.get("useTime").getAsInt() : 0);
                of.add(row);
            }
            of.sort((a, b) -> b.get("subTime").getAsString().compareTo(a.get("subTime").getAsString()));
            return page(of, req.param("pagenum"), req.param("pagesize"));
        });
    }

    /** The trainee's partner-college account, or null. */
    private static JsonObject celaUser(Store store, JsonObject trainee) {
        return trainee == null ? null : store.find("lorlevexCelaUsers", "ssoAccount", trainee.get("ssoAccount").getAsString());
    }

    /** The classes of a year (by start date) the trainee signed up for, with their sign-ups' results. */
    static List<JsonObject> classesOf(Store store, JsonObject trainee, String year) {
        List<JsonObject> out = new ArrayList<>();
        if (trainee == null) return out;
        for (JsonElement e : store.list("lorlevexEnrollments")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject c = store.find("lhLorlevexClasses", "id", o.get("tbtpId").getAsString());
            if (c == null || !o.get("ssoAccount").getAsString().equals(trainee.get("ssoAccount").getAsString())
                    || (year != null && !c.get("startDate").getAsString().startsWith(year))) continue;
            JsonObject mine = forTrainee(store, c, trainee);
            // Whether the class has a completion and an excellence rule (shown as badges): the class's
            // own setting, both by default.
            mine.addProperty("isGraduationCondition", c.has("isGraduationCondition") ? c.get("isGraduationCondition").getAsString() : "1");
            mine.addProperty("isGoodCondition", c.has("isGoodCondition") ? c.get("isGoodCondition").getAsString() : "1");
            mine.addProperty("completeSf", o.has("complete") && o.get("complete").getAsBoolean() ? "1" : "0");
            mine.addProperty("excellentSf", o.has("excellent") && o.get("excellent").getAsBoolean() ? "1" : "0");
            out.add(mine);
        }
        return out;
    }

    /** The trainee's certificates issued in a year (by issue date), newest first. */
    private static List<JsonObject> certificatesOf(Store store, JsonObject trainee, String year) {
        List<JsonObject> out = new ArrayList<>();
        if (trainee == null) return out;
        for (JsonElement e : store.list("lorlevexCertificates")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("ssoAccount").getAsString().equals(trainee.get("ssoAccount").getAsString())
                    && (year == null || c.get("issuedDate").getAsString().startsWith(year))) out.add(c);
        }
        out.sort((a, b) -> b.get("issuedDate").getAsString().compareTo(a.get("issuedDate").getAsString()));
        return out;
    }

    /** The trainee's course records of a year (by their start date), in stored order. */
    static List<JsonObject> recordsOf(Store store, JsonObject trainee, String year) {
        List<JsonObject> out = new ArrayList<>();
        if (trainee == null) return out;
        for (JsonElement e : store.list("lorlevexStudyRecords")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("ssoAccount").getAsString().equals(trainee.get("ssoAccount").getAsString())
                    && (year == null || r.get("startDate").getAsString().startsWith(year))) out.add(r);
        }
        return out;
    }

    /** The signed-in trainee: the stored one whose account holds the session token sent as FS-CK. */
    static JsonObject trainee(Store store, StandInServer.Request req) {
        String token = req.headers.get("fs-ck");
        if (token == null) token = req.headers.get("FS-CK");
        JsonObject session = token == null || token.isEmpty() ? null : store.find("tokens", "access_token", token);
        return session == null ? null : store.find("lhLorlevexTrainees", "ssoAccount", session.get("username").getAsString());
    }

    static boolean enrolled(Store store, JsonObject c, JsonObject trainee) {
        if (trainee == null) return false;
        for (JsonElement e : store.list("lorlevexEnrollments")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("tbtpId").getAsString().equals(c.get("id").getAsString())
                    && o.get("ssoAccount").getAsString().equals(trainee.get("ssoAccount").getAsString())) return true;
        }
        return false;
    }

    /**
     * A copy of the class with the trainee's sign-up state (registStatus 1 signed up) and the
     * detail page's sign-up label: 0 coming soon, 1 signed up, 2 open for sign-up, 3 ended.
     */
    static JsonObject forTrainee(Store store, JsonObject c, JsonObject trainee) {
        JsonObject copy = c.deepCopy();
        copy.remove("passCode");
        boolean in = enrolled(store, c, trainee) || (c.has("registStatus") && c.get("registStatus").getAsInt() == 1);
        copy.addProperty("registStatus", in ? 1 : 0);
        String status = c.get("status").getAsString();
        int label = in ? 1 : "2".equals(status) ? 0 : "3".equals(status) ? 3 : 2;
        copy.addProperty("labelCode", label);
        copy.addProperty("labelMsg", new String[] {"即将开班", "已报名", "立即报名", "已结束"}[label]);
        // The class's share image (its QR code), where one is stored ("lorlevex2ClassShares").
        JsonObject share = store.find("lorlevex2ClassShares", "tbtpId", c.get("id").getAsString());
        if (share != null) copy.add("qtCodeUrl", share.get("qtCodeUrl"));
        // A class with a graduation exam ("lorlevex2Exams") shows its exam entry (examCondition 1).
        if (store.find("lorlevex2Exams", "tbtpId", c.get("id").getAsString()) != null) copy.addProperty("examCondition", "1");
        return copy;
    }

    private static long clicks(JsonObject course) {
        return course.has("courseVisitor") ? Long.parseLong(course.get("courseVisitor").getAsString()) : 0;
    }

    /**
     * A copy of the special column with its courses' count (courseCount, courseNum) and hours
     * (courseHour), and, for a trainee, the hours of those he finished (hourSum).
     */
    private static JsonObject withHours(Store store, JsonObject special, JsonObject trainee) {
        JsonObject row = special.deepCopy();
        int count = 0;
        double hours = 0, finished = 0;
        for (JsonElement id : special.getAsJsonArray("courseIds")) {
            JsonObject course = store.find("lorlevexCourses", "id", id.getAsString());
            if (course == null) continue;
            count++;
            hours += course.get("courseHour").getAsDouble();
            for (JsonObject r : recordsOf(store, trainee, null)) {
                if (r.get("courseId").getAsString().equals(id.getAsString()) && "2".equals(r.get("studyStatus").getAsString())) finished += course.get("courseHour").getAsDouble();
            }
        }
        row.addProperty("courseCount", String.valueOf(count));
        row.addProperty("courseNum", String.valueOf(count));
        row.addProperty("courseHour", String.valueOf(hours));
        if (trainee != null) row.addProperty("hourSum", String.valueOf(finished));
        return row;
    }

    /** A course's publish date as its content gives it, "" without one. */
    private static String published(Store store, JsonObject course) {
        JsonObject content = store.find("lorlevex2CourseContents", "courseId", course.get("id").getAsString());
        return content == null || !content.has("publishDate") ? "" : content.get("publishDate").getAsString();
    }

    /** The children of the group of that name in groups, a new group at the end where there is none. */
    private static JsonArray group(JsonArray groups, String name) {
        for (JsonObject g : objects(groups)) if (g.get("name").getAsString().equals(name)) return g.getAsJsonArray("children");
        JsonObject g = new JsonObject();
        g.addProperty("name", name);
        g.add("children", new JsonArray());
        groups.add(g);
        return g.getAsJsonArray("children");
    }

    /** Stored groups ({name, courseIds} or {name, groups}) as the list replies give them: {name, children}. */
    private static List<JsonObject> grouped(Store store, JsonObject trainee, JsonArray stored) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : objects(stored)) {
            JsonArray children = new JsonArray();
            if (g.has("groups")) for (JsonObject sub : grouped(store, trainee, g.getAsJsonArray("groups"))) children.add(sub);
            else for (JsonElement id : g.getAsJsonArray("courseIds")) {
                JsonObject course = store.find("lorlevexCourses", "id", id.getAsString());
                if (course != null) children.add(withProgress(store, trainee, course));
            }
            JsonObject o = new JsonObject();
            o.add("name", g.get("name"));
            o.add("children", children);
            out.add(o);
        }
        return out;
    }

    /**
     * A copy of the course with its length as every course row gives it (showCourseDuration): its
     * content's courseDuration (seconds) in minutes, "" without one.
     */
    static JsonObject withDuration(Store store, JsonObject course) {
        JsonObject out = course.deepCopy();
        JsonObject content = store.find("lorlevex2CourseContents", "courseId", course.get("id").getAsString());
        out.addProperty("showCourseDuration", content == null || !content.has("courseDuration") ? "" : Math.round(content.get("courseDuration").getAsDouble() / 60) + "分钟");
        return out;
    }

    /** The course with the trainee's studyStatus and percentage from his record of it, where he has one (else 0 percent). */
    private static JsonObject withProgress(Store store, JsonObject trainee, JsonObject course) {
        JsonObject out = withDuration(store, course);
        out.addProperty("percentage", "0");
        for (JsonObject r : recordsOf(store, trainee, null)) {
            if (!r.get("courseId").getAsString().equals(course.get("id").getAsString())) continue;
            out.add("studyStatus", r.get("studyStatus"));
            out.add("percentage", r.get("percentage"));
        }
        return out;
    }

    static List<JsonObject> objects(JsonArray items) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : items) out.add(e.getAsJsonObject());
        return out;
    }

    /** One page of the items as the college's list reply: {success, message, pagenum, ..., datalist}. */
    static JsonObject page(List<JsonObject> of, String pagenum, String pagesize) {
        int size = pagesize == null ? 10 : Integer.parseInt(pagesize);
        int num = pagenum == null ? 0 : Integer.parseInt(pagenum);
        JsonArray list = new JsonArray();
        for (int i = num * size; i < Math.min(of.size(), (num + 1) * size); i++) list.add(of.get(i));
        JsonObject reply = reply(true, "success", null);
        reply.remove("data");
        reply.addProperty("pagenum", num);
        reply.addProperty("pagesize", size);
        reply.addProperty("pagerealsize", list.size());
        reply.addProperty("totalelements", of.size());
        reply.addProperty("totalpages", (of.size() + size - 1) / size);
        reply.add("datalist", list);
        return reply;
    }

    /** The college's reply envelope: {success, message, data}. */
    static JsonObject reply(boolean success, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success);
        reply.addProperty("message", message);
        reply.add("data", data);
        return reply;
    }
}
