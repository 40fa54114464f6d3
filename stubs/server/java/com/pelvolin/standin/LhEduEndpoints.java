/*
 * Part of the server stand-in: the lighthouse education modules' endpoints.
 *
 * Party-member education (dyjy) and cadre study (gbxx) are two deployments of one course service
 * under the same paths ("native/app/..."), so one set of routes answers both: the specials
 * ("lhEduSpecials") with their courses, the course classifications with their courses
 * ("lhEduClassifications", "lhEduCourses"), the course and study-time rankings ("lhEduLearners"),
 * the online classes ("lhEduClasses", "lhEduClassMembers"), the unified exams with the users'
 * records ("lhEduExams", "lhEduExamUsers"; a paper's questions "lhEduExamQuestions", the hand-ins
 * "lhEduExamHandIns"), the cadre notices' texts
 * ("lhGbxxNoticeTexts") and the cadre's organisation (CoreB's "corebPbMembers", by ID-card hash).
 *
 * The big classroom (dtdkt, under "dkt/") registers its users ("lhDtdktUsers"), gives the monthly
 * main courses ("lhDtdktCourses"), keeps its likes ("lhDtdktLikes": userId, courseId), its
 * sub-courses ("lhDtdktSubCourses"), the users' study records of them ("lhDtdktStudy"), the image-text materials
 * ("lhDtdktImageTexts") and the
 * monthly honour rolls ("lhDtdktPeopleRanks", "lhDtdktBranchRanks").
 *
 * The digital library's featured page and search read "lhReaderBooks" and "lhReaderSubjects";
 * its bookshelf keeps the users' collected books ("lhReaderCollects"), and the video players'
 * favourite videos and courses ("lhVideoCollects"). The reader's content
 * service (an outside service, "/index.php") gives an issue's pages and catalogue and a title's
 * back issues by year ("lhReaderIssues").
 *
 * The party members' roles and identities ("lhEduRoles", by username) are put on the stored
 * accounts, so the login profile carries them (ROLE_PARTYER opens party-member education and the
 * big classroom; a CADRE identity unlocks cadre study's pages).
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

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
            if (account == null) continue;
            account.add("roles", r.get("roles"));
            if (r.has("identity")) account.add("identity", r.get("identity"));
        }
        // The cadre's organisation (orgId, orgCode, orgName) by the ID-card hash sent as the bare body,
        // from the stored party members ("corebPbMembers").
        s.route(NATIVE + "user/getUserOrgInfoByHash", req -> {
            JsonObject member = store.find("corebPbMembers", "idcardHash", req.body.trim());
            if (member == null) return StandInServer.fail(404, "用户不存在");
            JsonObject reply = new JsonObject();
            for (String k : new String[] {"orgId", "orgCode", "orgName"}) reply.add(k, member.get(k));
            return reply;
        });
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
        // One special, and its courses (by their "specialIds"), newest first, a page from pageNo 1.
        s.route(NATIVE + "course/special/queryBySpecialId", req -> {
            JsonObject sp = req.param("specialId") == null ? null : store.find("lhEduSpecials", "specialId", req.param("specialId"));
            return sp == null ? StandInServer.fail(404, "专题不存在") : sp;
        });
        s.route(NATIVE + "course/special/findCourseBySpecialId", req -> {
            String id = req.param("specialId");
            List<JsonObject> of = new ArrayList<>();
            for (JsonElement e : store.list("lhEduCourses")) {
                JsonObject c = e.getAsJsonObject();
                if (id != null && c.getAsJsonArray("specialIds").contains(new com.google.gson.JsonPrimitive(id))) {
                    JsonObject row = c.deepCopy();
                    row.addProperty("specialId", id);
                    of.add(row);
                }
            }
            of.sort((a, b) -> Long.compare(b.get("publishTime").getAsLong(), a.get("publishTime").getAsLong()));
            return page(of, req, "data");
        });
        // The classifications (each with its courses, newest first) as a bare array, as both
        // modules' ApiMgr read it; a course row leaves out its classification id (a number in
        // their beans).
        s.route(NATIVE + "course/classificationsWithCourses", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.list("lhEduClassifications")) {
                JsonObject type = e.getAsJsonObject().deepCopy();
                JsonArray courses = new JsonArray();
                for (JsonObject c : coursesOf(store, type.get("classificationId").getAsString())) {
                    JsonObject row = c.deepCopy();
                    row.remove("classificationId");
                    courses.add(row);
                }
                type.add("outCourceRe", courses);
                list.add(type);
            }
            return list;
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
        // Learners by their study hours of the asked year (no year or 0: of all years), most first.
        s.route(NATIVE + "rank/timeRank", req -> {
            String year = req.param("year");
            boolean allYears = year == null || "0".equals(year);
            List<JsonObject> of = new ArrayList<>();
            for (JsonElement e : store.list("lhEduLearners")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject hours = l.getAsJsonObject("hours");
                if (!allYears && !hours.has(year)) continue;
                double sum = 0;
                for (String y : hours.keySet()) if (allYears || y.equals(year)) sum += hours.get(y).getAsDouble();
                JsonObject row = new JsonObject();
                row.add("nickName", l.get("nickName"));
                row.add("userName", l.get("userName"));
                row.addProperty("hours", sum);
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
        // Online classes ("lhEduClasses") with the user's relation to each ("lhEduClassMembers":
        // relStatus "0" a member, "1" applied, "2" turned down). All of them with the user's
        // relation; the user's ongoing (endFlag "0", classStatus 1) or ended (endFlag "1",
        // classStatus 2) classes; the classes open to apply to (those the user is no member of, with
        // any application). A className filters by name.
        s.route(NATIVE + "onlineClass/getMyAllClassList", req -> classes(store, req, r -> true));
        s.route(NATIVE + "onlineClass/getClassList", req -> classes(store, req, c -> "0".equals(relation(c))
                && c.get("classStatus").getAsInt() == ("1".equals(req.param("endFlag")) ? 2 : 1)));
        s.route(NATIVE + "onlineClass/getAllClassList", req -> classes(store, req, c -> !"0".equals(relation(c))));
        // Unified exams ("lhEduExams"), newest first, each with the user's record ("lhEduExamUsers");
        // userFlag "0" keeps only the exams the user has taken.
        s.route(NATIVE + "unifiedExam/getUnifiedExamList", req -> {
            String userId = req.param("userId");
            boolean mine = "0".equals(req.param("userFlag"));
            List<JsonObject> of = new ArrayList<>();
            for (JsonElement e : store.list("lhEduExams")) {
                JsonObject exam = e.getAsJsonObject().deepCopy();
                JsonObject record = null;
                for (JsonElement r : store.list("lhEduExamUsers")) {
                    JsonObject ro = r.getAsJsonObject();
                    if (ro.get("userId").getAsString().equals(userId) && ro.get("unifiedId").equals(exam.get("unifiedId"))) record = ro;
                }
                if (mine && record == null) continue;
                exam.addProperty("examFlag", record == null ? "0" : record.get("examFlag").getAsString());
                exam.addProperty("userScore", record == null ? -1 : record.get("userScore").getAsDouble());
                exam.addProperty("examNo", record == null ? 0 : record.get("examNo").getAsInt());
                exam.addProperty("versionUnifiedUserRel", record == null ? -1 : record.get("versionUnifiedUserRel").getAsInt());
                of.add(exam);
            }
            of.sort((a, b) -> Long.compare(b.get("startTime").getAsLong(), a.get("startTime").getAsLong()));
            return page(of, req, "data");
        });
        // A unified exam's paper ("lhEduExamQuestions" by unifiedId, in their sort order, the right
        // answers kept back); refused (tranFlag) once the user has used all the exam's attempts.
        s.route(NATIVE + "unifiedExam/getUnifiedExamQuest", req -> {
            JsonObject exam = unifiedExam(store, req.param("unifiedId"));
            JsonObject reply = new JsonObject();
            if (exam == null) {
                reply.addProperty("tranFlag", true);
                reply.addProperty("message", "考试不存在");
                return reply;
            }
            JsonObject record = examRecord(store, req.param("userId"), exam);
            if (record != null && record.get("examNo").getAsInt() >= exam.get("examNum").getAsInt()) {
                reply.addProperty("tranFlag", true);
                reply.addProperty("message", "考试次数已用完");
                return reply;
            }
            JsonArray list = new JsonArray();
            double total = 0;
            for (JsonObject q : examQuestions(store, exam)) {
                JsonObject item = q.deepCopy();
                item.remove("answer");
                item.remove("unifiedId");
                item.add("unifiedItemId", q.get("examinationId"));
                item.addProperty("optionIds", "");
                total += q.get("score").getAsDouble();
                list.add(item);
            }
            reply.addProperty("tranFlag", false);
            reply.add("unifiedId", exam.get("unifiedId"));
            reply.add("unifiedName", exam.get("unifiedName"));
            reply.add("examLength", exam.get("examLength"));
            reply.add("remarks", exam.get("remarks"));
            reply.addProperty("totalScore", total);
            reply.addProperty("userId", req.param("userId"));
            reply.addProperty("examFlag", record == null ? "0" : record.get("examFlag").getAsString());
            reply.addProperty("versionUnifiedUserRel", record == null ? 0 : record.get("versionUnifiedUserRel").getAsInt());
            reply.add("examinationList", list);
            return reply;
        });
        // A hand-in: a question scores when the options marked chosen ("1") are exactly its answer;
        // the sums by type (1 single, 2 multiple, else judgement), the pass at the exam's passScore,
        // and the user's record (one more attempt, "lhEduExamUsers") are stored with the answers
        // ("lhEduExamHandIns").
        s.route(NATIVE + "unifiedExam/postUnifiedExam", req -> {
            JsonObject exam = unifiedExam(store, req.param("unifiedId"));
            JsonObject reply = new JsonObject();
            if (exam == null || req.json == null) {
                reply.addProperty("tranFlag", true);
                reply.addProperty("message", "考试不存在");
                return reply;
            }
            JsonObject chosen = new JsonObject();
            if (req.json.has("examinationList") && req.json.get("examinationList").isJsonArray()) {
                for (JsonElement e : req.json.getAsJsonArray("examinationList")) {
                    JsonObject q = e.getAsJsonObject();
                    List<String> names = new ArrayList<>();
                    if (q.has("options") && q.get("options").isJsonArray()) {
                        for (JsonElement o : q.getAsJsonArray("options")) {
                            if ("1".equals(PelrirexEndpoints.text(o.getAsJsonObject(), "chosen"))) names.add(PelrirexEndpoints.text(o.getAsJsonObject(), "optionName"));
                        }
                    }
                    names.sort(null);
                    chosen.addProperty(PelrirexEndpoints.text(q, "examinationId"), String.join(",", names));
                }
            }
            int[] scores = new int[3];
            for (JsonObject q : examQuestions(store, exam)) {
                String id = PelrirexEndpoints.text(q, "examinationId");
                List<String> answer = new ArrayList<>(List.of(PelrirexEndpoints.text(q, "answer").split(",")));
                answer.sort(null);
                if (!chosen.has(id) || !chosen.get(id).getAsString().equals(String.join(",", answer))) continue;
                int type = q.get("examType").getAsInt();
                scores[type == 1 ? 0 : type == 2 ? 1 : 2] += q.get("score").getAsInt();
            }
            int score = scores[0] + scores[1] + scores[2];
            boolean pass = score >= exam.get("passScore").getAsInt();
            JsonObject record = examRecord(store, req.param("userId"), exam);
            if (record == null) {
                record = new JsonObject();
                record.addProperty("userId", req.param("userId"));
                record.add("unifiedId", exam.get("unifiedId"));
                record.addProperty("examNo", 0);
                record.addProperty("versionUnifiedUserRel", 0);
                store.add("lhEduExamUsers", record);
            }
            record.addProperty("examFlag", "2");
            record.addProperty("userScore", score);
            record.addProperty("examNo", record.get("examNo").getAsInt() + 1);
            record.addProperty("versionUnifiedUserRel", record.get("versionUnifiedUserRel").getAsInt() + 1);
            store.add("lhEduExamHandIns", req.json.deepCopy());
            reply.addProperty("tranFlag", false);
            reply.addProperty("radioScore", scores[0]);
            reply.addProperty("checkBoxScore", scores[1]);
            reply.addProperty("judgeScore", scores[2]);
            reply.addProperty("score", score);
            reply.addProperty("passFlag", pass ? "1" : "0");
            return reply;
        });
        // An application to join a class: kept as the user's relation "1" (waiting for review).
        s.route(NATIVE + "onlineClass/apply", req -> {
            String userId = req.param("userId");
            String classId = req.param("classId");
            JsonObject reply = new JsonObject();
            JsonObject c = classId == null ? null : store.find("lhEduClasses", "classId", classId);
            JsonObject rel = null;
            for (JsonElement m : store.list("lhEduClassMembers")) {
                JsonObject mo = m.getAsJsonObject();
                if (mo.get("userId").getAsString().equals(userId) && mo.get("classId").getAsString().equals(classId)) rel = mo;
            }
            if (userId == null || userId.isEmpty() || c == null) {
                reply.addProperty("success", false);
                reply.addProperty("message", "班级不存在");
            } else if (rel != null && "0".equals(rel.get("relStatus").getAsString())) {
                reply.addProperty("success", false);
                reply.addProperty("message", "您已是该班级成员");
            } else {
                if (rel == null) {
                    rel = new JsonObject();
                    rel.addProperty("userId", userId);
                    rel.add("classId", c.get("classId"));
                    store.add("lhEduClassMembers", rel);
                }
                rel.addProperty("relStatus", "1");
                reply.addProperty("success", true);
                reply.addProperty("message", "申请成功，等待审核");
            }
            return reply;
        });
        registerDtdkt(s);
        registerDtdktStudy(s);
        // The digital library's featured page: the most read journals (type 2) and books (type 1)
        // of the stored ones ("lhReaderBooks"), six each, and the special-subject banners
        // ("lhReaderSubjects").
        s.route("/book/app/featured.jspx", req -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 200);
            reply.addProperty("message", "success");
            reply.add("journa_list_1", mostRead(store, "2", 6));
            reply.add("mon_list_2", store.list("lhReaderSubjects"));
            reply.add("book_list_3", mostRead(store, "1", 6));
            return reply;
        });
        // The reader's content service (an outside service; its request code under the empty key):
        // 40002 an issue's pages, 20003 an issue's catalogue, 20004 the years of a title's issues
        // with their counts, 20005 a title's issues of a year, newest first, 20009 one article of an
        // issue's catalogue by its id ("lhReaderIssues").
        s.route("/index.php", req -> {
            String code = req.params.getOrDefault("", "");
            JsonObject reply = new JsonObject();
            reply.addProperty("status", 0);
            if ("40002".equals(code) || "20003".equals(code)) {
                String issueId = "40002".equals(code) ? req.param("issueId") : req.param("categoryId");
                JsonObject issue = null;
                for (JsonElement e : store.list("lhReaderIssues")) {
                    JsonObject i = e.getAsJsonObject();
                    if (i.get("issueId").getAsString().equals(issueId) && i.get("resourceType").getAsString().equals(req.param("resourceType"))) issue = i;
                }
                if (issue == null) {
                    reply.addProperty("status", 1);
                    reply.addProperty("errorCode", "期刊不存在");
                } else if ("20003".equals(code)) {
                    reply.add("data", issue.get("catalogue"));
                } else {
                    JsonArray pages = new JsonArray();
                    int start = req.param("start") == null ? 1 : Integer.parseInt(req.param("start"));
                    int end = req.param("end") == null ? Integer.MAX_VALUE : Integer.parseInt(req.param("end"));
                    for (JsonElement p : issue.getAsJsonArray("paperUrls")) {
                        int page = p.getAsJsonObject().get("page").getAsInt();
                        if (page >= start && page <= end) pages.add(p);
                    }
                    JsonObject data = new JsonObject();
                    data.add("paperUrls", pages);
                    data.add("originalCover", issue.get("originalCover"));
                    reply.add("data", data);
                }
                return reply;
            }
            if ("20009".equals(code)) {
                JsonObject article = null;
                for (JsonElement e : store.list("lhReaderIssues")) {
                    if (!e.getAsJsonObject().get("resourceType").getAsString().equals(req.param("resourceType"))) continue;
                    for (JsonElement c : e.getAsJsonObject().getAsJsonArray("catalogue")) {
                        for (JsonElement a : c.getAsJsonObject().getAsJsonArray("sublevels")) {
                            if (a.getAsJsonObject().get("id").getAsString().equals(req.param("articleId"))) article = a.getAsJsonObject();
                        }
                    }
                }
                if (article == null) {
                    reply.addProperty("status", 1);
                    reply.addProperty("errorCode", "文章不存在");
                    return reply;
                }
                JsonObject data = new JsonObject();
                data.add("id", article.get("id"));
                data.add("title", article.get("name"));
                data.add("text", article.get("text"));
                data.add("contentUrl", article.get("contentUrl"));
                // The article's own pictures (url, title), none when it has none.
                data.add("imgs", article.has("imgs") ? article.get("imgs") : new JsonArray());
                reply.add("data", data);
                return reply;
            }
            List<JsonObject> issues = new ArrayList<>();
            for (JsonElement e : store.list("lhReaderIssues")) {
                JsonObject i = e.getAsJsonObject();
                if (i.get("resourceId").getAsString().equals(req.param("resourceId"))
                        && i.get("resourceType").getAsString().equals(req.param("resourceType"))) issues.add(i);
            }
            issues.sort((a, b) -> Long.compare(b.get("issueId").getAsLong(), a.get("issueId").getAsLong()));
            JsonArray data = new JsonArray();
            if ("20004".equals(code)) {
                java.util.Map<Integer, Integer> years = new java.util.TreeMap<>(Comparator.reverseOrder());
                for (JsonObject i : issues) years.merge(i.get("year").getAsInt(), 1, Integer::sum);
                years.forEach((year, count) -> {
                    JsonObject y = new JsonObject();
                    y.addProperty("year", year);
                    y.addProperty("count", count);
                    data.add(y);
                });
            } else if ("20005".equals(code)) {
                for (JsonObject i : issues) {
                    if (!i.get("year").getAsString().equals(req.param("year"))) continue;
                    JsonObject info = i.deepCopy();
                    info.remove("paperUrls");
                    info.remove("catalogue");
                    info.addProperty("count", i.getAsJsonArray("paperUrls").size());
                    // The issue's own page offset (catalogue page + start = pager page), 0 unless stored.
                    if (!info.has("start")) info.addProperty("start", 0);
                    data.add(info);
                }
            } else {
                reply.addProperty("status", 1);
                reply.addProperty("errorCode", "不支持的请求");
                return reply;
            }
            reply.add("data", data);
            return reply;
        });
        // The digital library's bookshelf: the signed-in user's (by the Fs-Ck session token)
        // collected books ("lhReaderCollects": username, id), ten a page from "1"; operate 1
        // collects the books of the ids (comma-separated), 0 takes them off the shelf.
        s.route("/app/v2/listcolbook.jspx", req -> {
            String user = sessionUser(store, req);
            if (user == null) return readerReply(401, "请先登录");
            List<JsonObject> of = new ArrayList<>();
            for (JsonElement e : store.list("lhReaderCollects")) {
                JsonObject c = e.getAsJsonObject();
                if (!user.equals(c.get("username").getAsString())) continue;
                JsonObject book = store.find("lhReaderBooks", "id", c.get("id").getAsString());
                if (book != null) of.add(book);
            }
            int n = req.param("page") == null || req.param("page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(req.param("page")));
            JsonArray list = new JsonArray();
            for (int i = (n - 1) * READER_SEARCH_PAGE; i < Math.min(of.size(), n * READER_SEARCH_PAGE); i++) list.add(of.get(i));
            JsonObject reply = readerReply(200, "success");
            reply.add("list_data", list);
            reply.addProperty("next_page", n * READER_SEARCH_PAGE < of.size() ? String.valueOf(n + 1) : "-1");
            return reply;
        });
        // DtLibraryPresenter.collectV2 (two/dtLibrary SZLibraryCommonFragment) posts the same as source (operate)
        // and bSource (id), signed in by its Bearer token; the digital library's books are also those of its
        // categories (IdxCoreEndpoints). The video players post here too: a stored video (clientId
        // MIRCO_VIDEO) or a course classification (the course player sends its classificationId)
        // is kept among the member's favourite videos and courses ("lhVideoCollects": username,
        // kind "video" or "course", id), which the video's detail reports as is_collect.
        s.route("/app/v2/addcolbook.jspx", req -> {
            String user = sessionUser(store, req);
            if (user == null) return readerReply(401, "请先登录");
            String ids = req.param("id") != null ? req.param("id") : req.param("bSource");
            if (ids == null || ids.isEmpty()) return readerReply(400, "缺少图书");
            boolean add = "1".equals(req.param("operate") != null ? req.param("operate") : req.param("source"));
            for (String id : ids.split(",")) {
                if (id.trim().isEmpty()) continue;
                String kind = favouriteKind(store, req.param("clientId"), id.trim());
                if (kind != null) {
                    keepFavourite(store, user, kind, id.trim(), add);
                    continue;
                }
                if (store.find("lhReaderBooks", "id", id.trim()) == null && !IdxCoreEndpoints.isBook(store, id.trim())) continue;
                JsonObject mine = null;
                for (JsonElement e : store.list("lhReaderCollects")) {
                    JsonObject c = e.getAsJsonObject();
                    if (user.equals(c.get("username").getAsString()) && id.trim().equals(c.get("id").getAsString())) mine = c;
                }
                if (add && mine == null) {
                    mine = new JsonObject();
                    mine.addProperty("username", user);
                    mine.addProperty("id", Long.parseLong(id.trim()));
                    store.add("lhReaderCollects", mine);
                } else if (!add && mine != null) {
                    store.list("lhReaderCollects").remove(mine);
                }
            }
            JsonObject reply = readerReply(200, "success");
            reply.addProperty("collect_state", add ? 1 : 0);
            return reply;
        });
        // Whether the signed-in user has the book (id) on the shelf: collect_state 1, else 0.
        s.route("/app/v2/colbook_exist.jspx", req -> {
            String user = sessionUser(store, req);
            if (user == null) return readerReply(401, "请先登录");
            String id = req.param("id");
            if (id == null || id.isEmpty()) return readerReply(400, "缺少图书");
            boolean mine = false;
            for (JsonElement e : store.list("lhReaderCollects")) {
                JsonObject c = e.getAsJsonObject();
                mine |= user.equals(c.get("username").getAsString()) && id.equals(c.get("id").getAsString());
            }
            JsonObject reply = readerReply(200, "success");
            reply.addProperty("collect_state", mine ? 1 : 0);
            return reply;
        });
        // The digital library's search.
        s.route("/gwapi/gather/api/edu/v1/app/library/searchbooks", req -> search(store, req));
    }

    private static final int READER_SEARCH_PAGE = 10;

    /** "video" for a stored video sent with clientId MIRCO_VIDEO, "course" for a stored course's classificationId sent without it, else null. */
    private static String favouriteKind(Store store, String clientId, String id) {
        if ("MIRCO_VIDEO".equals(clientId)) return store.find("lhm2Videos", "id", id) != null ? "video" : null;
        return clientId == null && store.find("lhEduCourses", "classificationId", id) != null ? "course" : null;
    }

    /** Adds the member's favourite (kind, id) to "lhVideoCollects" once, or takes it off. */
    private static void keepFavourite(Store store, String user, String kind, String id, boolean add) {
        JsonObject mine = favourite(store, user, kind, id);
        if (add && mine == null) {
            mine = new JsonObject();
            mine.addProperty("username", user);
            mine.addProperty("kind", kind);
            mine.addProperty("id", id);
            store.add("lhVideoCollects", mine);
        } else if (!add && mine != null) {
            store.list("lhVideoCollects").remove(mine);
        }
    }

    /** The member's stored favourite of the kind ("video", "course") and id, or null. */
    static JsonObject favourite(Store store, String user, String kind, String id) {
        if (user == null) return null;
        for (JsonElement e : store.list("lhVideoCollects")) {
            JsonObject c = e.getAsJsonObject();
            if (user.equals(c.get("username").getAsString()) && kind.equals(c.get("kind").getAsString()) && id.equals(c.get("id").getAsString())) return c;
        }
        return null;
    }

    private static JsonObject readerReply(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        return reply;
    }

    /** The username of the app session whose token the request carries as Fs-Ck, or null. */
    static String sessionUser(Store store, StandInServer.Request req) {
        String token = req.headers.get("fs-ck");
        if (token == null && req.headers.get("authorization") != null) token = req.headers.get("authorization").replaceFirst("(?i)^bearer\\s+", "").trim();
        JsonObject session = token == null || token.isEmpty() ? null : store.find("tokens", "access_token", token);
        return session == null ? null : session.get("username").getAsString();
    }

    /** The stored books and journals whose name or issue holds the keyword (of one type if asked), ten a page from "1". */
    private static JsonObject search(Store store, StandInServer.Request req) {
        String keyword = req.param("keyword");
        String type = req.param("resourceType");
        if (keyword == null || keyword.trim().isEmpty()) return StandInServer.fail(400, "请输入搜索内容");
        List<JsonObject> of = new ArrayList<>();
        for (JsonElement e : store.list("lhReaderBooks")) {
            JsonObject b = e.getAsJsonObject();
            boolean hit = b.get("resourceName").getAsString().contains(keyword.trim())
                    || b.get("issueName").getAsString().contains(keyword.trim());
            if (hit && (type == null || type.isEmpty() || "0".equals(type) || type.equals(b.get("resourceType").getAsString()))) of.add(b);
        }
        int n = req.param("page") == null || req.param("page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(req.param("page")));
        JsonArray list = new JsonArray();
        for (int i = (n - 1) * READER_SEARCH_PAGE; i < Math.min(of.size(), n * READER_SEARCH_PAGE); i++) list.add(of.get(i));
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("message", "success");
        reply.add("list_data", list);
        reply.addProperty("next_page", n * READER_SEARCH_PAGE < of.size() ? String.valueOf(n + 1) : "-1");
        return reply;
    }

    private static JsonArray mostRead(Store store, String resourceType, int n) {
        List<JsonObject> of = new ArrayList<>();
        for (JsonElement e : store.list("lhReaderBooks")) {
            JsonObject b = e.getAsJsonObject();
            if (resourceType.equals(b.get("resourceType").getAsString())) of.add(b);
        }
        of.sort((a, b) -> Long.compare(b.get("viewCount").getAsLong(), a.get("viewCount").getAsLong()));
        JsonArray out = new JsonArray();
        of.stream().limit(n).forEach(out::add);
        return out;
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
        // each with its count of likes. The training college's screens ask its own host, without /dkt.
        for (String at : new String[] {DKT, "/"}) s.route(at + "course/findByPublishMonth", req -> {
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
        // The months that have published main courses, newest first.
        s.route(DKT + "course/findPublishMonth", req -> {
            java.util.TreeSet<String> months = new java.util.TreeSet<>(java.util.Collections.reverseOrder());
            for (JsonElement e : store.list("lhDtdktCourses")) months.add(e.getAsJsonObject().get("publishMonth").getAsString());
            JsonArray data = new JsonArray();
            months.forEach(data::add);
            return dkt(true, "success", data);
        });
        // Whether the user likes the course: "1" or "0".
        s.route(DKT + "course/findLikeCourse", req ->
                dkt(true, "success", new com.google.gson.JsonPrimitive(like(store, req.param("userId"), req.param("courseId")) == null ? "0" : "1")));
        // isLike is the user's state before the tap: "0" likes the course, anything else takes the
        // like back.
        for (String at : new String[] {DKT, "/"}) s.route(at + "course/likeCourse", req -> {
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

    private static void registerDtdktStudy(StandInServer s) {
        Store store = s.store;
        // The sub-courses of a month in their sort order, a page (pagenum from 0) of pagesize.
        s.route(DKT + "subcourse/subCoursePage", req -> {
            String month = req.param("publishMonth");
            List<JsonObject> of = new ArrayList<>();
            for (JsonElement e : store.list("lhDtdktSubCourses")) {
                JsonObject c = e.getAsJsonObject();
                if (month == null || c.get("publishMonth").getAsString().equals(month)) of.add(c);
            }
            of.sort(Comparator.comparingInt(o -> o.get("sort").getAsInt()));
            int size = req.param("pagesize") == null ? 20 : Integer.parseInt(req.param("pagesize"));
            int num = req.param("pagenum") == null ? 0 : Integer.parseInt(req.param("pagenum"));
            JsonArray data = new JsonArray();
            for (int i = num * size; i < Math.min(of.size(), (num + 1) * size); i++) data.add(of.get(i));
            JsonObject reply = dkt(true, "success", data);
            reply.addProperty("pagenum", num);
            reply.addProperty("pagesize", size);
            reply.addProperty("pagerealsize", data.size());
            reply.addProperty("totalelements", of.size());
            reply.addProperty("totalpages", (of.size() + size - 1) / size);
            return reply;
        });
        // Whether a course (id, "lhDtdktCourses") or a sub-course ("lhDtdktSubCourses") is still
        // stored, before the class-hour record opens it.
        s.route(DKT + "course/isExist", req -> dkt(true, "success", new JsonPrimitive(store.find("lhDtdktCourses", "id", String.valueOf(req.param("id"))) != null)));
        s.route(DKT + "subcourse/isExist", req -> dkt(true, "success", new JsonPrimitive(store.find("lhDtdktSubCourses", "id", String.valueOf(req.param("id"))) != null)));
        // One sub-course by its id (the player's header and course).
        s.route(DKT + "subcourse/findCourseById", req -> {
            JsonObject course = store.find("lhDtdktSubCourses", "id", String.valueOf(req.param("id")));
            return course == null ? dkt(false, "课程不存在", null) : dkt(true, "success", course);
        });
        // The month's learning pioneers ("lhDtdktPeopleRanks") by score, then hours, and the
        // learning branches ("lhDtdktBranchRanks") by average score, then average hours.
        s.route(DKT + "peopleRank/findPage", req -> monthRank(store.list("lhDtdktPeopleRanks"), req, "scores", "hours"));
        s.route(DKT + "branchRank/findPage", req -> monthRank(store.list("lhDtdktBranchRanks"), req, "aveScores", "aveHours"));
        // The asking member's (peopleId: his ID card hash, "accounts") places in the months' people
        // ranking (by scores, then hours), newest month first, a page of pagesize from pagenum 0.
        s.route(DKT + "peopleRank/getHonor", req -> {
            JsonObject account = req.param("peopleId") == null ? null : store.find("accounts", "idCardHash", req.param("peopleId"));
            List<JsonObject> of = new ArrayList<>();
            for (JsonElement e : store.list("lhDtdktPeopleRanks")) {
                JsonObject r = e.getAsJsonObject();
                if (account == null || !r.get("peopleId").getAsString().equals(account.get("userId").getAsString())) continue;
                int rank = 1;
                for (JsonElement o : store.list("lhDtdktPeopleRanks")) {
                    JsonObject other = o.getAsJsonObject();
                    if (other.get("publishMonth").getAsString().equals(r.get("publishMonth").getAsString())
                            && (other.get("scores").getAsDouble() > r.get("scores").getAsDouble()
                            || other.get("scores").getAsDouble() == r.get("scores").getAsDouble() && other.get("hours").getAsDouble() > r.get("hours").getAsDouble())) rank++;
                }
                JsonObject row = r.deepCopy();
                row.addProperty("userRank", String.valueOf(rank));
                of.add(row);
            }
            of.sort((a, b) -> b.get("publishMonth").getAsString().compareTo(a.get("publishMonth").getAsString()));
            int size = req.param("pagesize") == null ? 20 : Integer.parseInt(req.param("pagesize"));
            int num = req.param("pagenum") == null ? 0 : Integer.parseInt(req.param("pagenum"));
            JsonArray data = new JsonArray();
            for (int i = num * size; i < Math.min(of.size(), (num + 1) * size); i++) data.add(of.get(i));
            JsonObject reply = dkt(true, "success", data);
            reply.addProperty("pagenum", num);
            reply.addProperty("pagesize", size);
            reply.addProperty("totalelements", of.size());
            return reply;
        });
        // The month's image-text materials ("lhDtdktImageTexts") in their sort order, a page
        // (pageNo from 1) of pageSize, as {data: {count, pageNo, pageSize, data}}.
        s.route(DKT + "resource/imageTextPage", req -> {
            String month = req.param("publishMonth");
            List<JsonObject> of = new ArrayList<>();
            for (JsonElement e : store.list("lhDtdktImageTexts")) {
                JsonObject r = e.getAsJsonObject();
                if (month == null || r.get("publishMonth").getAsString().equals(month)) of.add(r);
            }
            of.sort(Comparator.comparingInt(o -> o.get("sort").getAsInt()));
            return dkt(true, "success", page(of, req, "data"));
        });
        // The user's study records ("lhDtdktStudy") of the asked courses.
        s.route(DKT + "userHours/haveRead", req -> {
            String userId = req.param("userId");
            JsonArray ids = req.json == null || !req.json.has("courseIds") ? new JsonArray() : req.json.getAsJsonArray("courseIds");
            JsonArray data = new JsonArray();
            for (JsonElement e : store.list("lhDtdktStudy")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("userId").getAsString().equals(userId) && ids.contains(r.get("courseId"))) data.add(r);
            }
            return dkt(true, "success", data);
        });
    }

    private static JsonObject monthRank(JsonArray rows, StandInServer.Request req, String first, String second) {
        String month = req.param("publishMonth");
        List<JsonObject> of = new ArrayList<>();
        for (JsonElement e : rows) {
            JsonObject r = e.getAsJsonObject();
            if (month == null || r.get("publishMonth").getAsString().equals(month)) of.add(r);
        }
        of.sort(Comparator.comparingDouble((JsonObject o) -> -o.get(first).getAsDouble())
                .thenComparingDouble(o -> -o.get(second).getAsDouble()));
        int size = req.param("pagesize") == null ? 20 : Integer.parseInt(req.param("pagesize"));
        int num = req.param("pagenum") == null ? 0 : Integer.parseInt(req.param("pagenum"));
        JsonArray data = new JsonArray();
        for (int i = num * size; i < Math.min(of.size(), (num + 1) * size); i++) data.add(of.get(i));
        JsonObject reply = dkt(true, "success", data);
        reply.addProperty("pagenum", num);
        reply.addProperty("pagesize", size);
        reply.addProperty("pagerealsize", data.size());
        reply.addProperty("totalelements", of.size());
        reply.addProperty("totalpages", (of.size() + size - 1) / size);
        return reply;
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

    private static String relation(JsonObject c) {
        return c.get("relStatus").isJsonNull() ? null : c.get("relStatus").getAsString();
    }

    private static JsonObject classes(Store store, StandInServer.Request req, java.util.function.Predicate<JsonObject> keep) {
        String userId = req.param("userId");
        String name = req.param("className");
        List<JsonObject> of = new ArrayList<>();
        for (JsonElement e : store.list("lhEduClasses")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            if (name != null && !name.isEmpty() && !c.get("className").getAsString().contains(name)) continue;
            JsonObject rel = null;
            for (JsonElement m : store.list("lhEduClassMembers")) {
                JsonObject mo = m.getAsJsonObject();
                if (mo.get("userId").getAsString().equals(userId) && mo.get("classId").equals(c.get("classId"))) rel = mo;
            }
            c.add("relStatus", rel == null ? com.google.gson.JsonNull.INSTANCE : rel.get("relStatus"));
            if (keep.test(c)) of.add(c);
        }
        of.sort((a, b) -> Long.compare(b.get("publishTime").getAsLong(), a.get("publishTime").getAsLong()));
        JsonObject reply = page(of, req, "data");
        reply.addProperty("success", true);
        reply.addProperty("message", "success");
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
    private static JsonObject unifiedExam(Store store, String unifiedId) {
        for (JsonElement e : store.list("lhEduExams")) {
            if (e.getAsJsonObject().get("unifiedId").getAsString().equals(unifiedId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The user's record of the exam ("lhEduExamUsers"), or null. */
    private static JsonObject examRecord(Store store, String userId, JsonObject exam) {
        for (JsonElement e : store.list("lhEduExamUsers")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("userId").getAsString().equals(userId) && r.get("unifiedId").getAsString().equals(exam.get("unifiedId").getAsString())) return r;
        }
        return null;
    }

    /** The exam's questions in their sort order. */
    private static List<JsonObject> examQuestions(Store store, JsonObject exam) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.list("lhEduExamQuestions")) {
            if (e.getAsJsonObject().get("unifiedId").getAsString().equals(exam.get("unifiedId").getAsString())) list.add(e.getAsJsonObject());
        }
        list.sort(Comparator.comparingInt(q -> q.get("sort").getAsInt()));
        return list;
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
