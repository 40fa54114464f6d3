/*
 * Part of the server stand-in: the cadre network college's ("lorlevex") yearly learning archive,
 * counted from the store's "lorlevexStudyRecords" and "lorlevexEnrollments" (see
 * LorlevexEndpoints), "lorlevex2YearRules" (the hours each year requires) and
 * "lorlevex2OuterHours" (hours a trainee earned elsewhere in a year: the partner college "cela",
 * or "other"), "lorlevex2CourseContents" (a course's body, provider, publish date and
 * attachments, by courseId), "lorlevex2ClassShares" (a class's share QR image, read by
 * LorlevexEndpoints), "lorlevex2Questionnaires" (the classes' questionnaires, open or closed),
 * "lorlevex2QuestionnaireAnswers" (who has answered which), "lorlevex2ImTokens" (the trainees'
 * tokens for the class chat), "lorlevex2ClassCourses" (a class's courses, compulsory or elective),
 * "lorlevex2Likes" (who liked which course: see LorlevexEndpoints' toggleCollect) and
 * "lorlevex2ClassRules" (a class's hours and score for completion and for excellence, -1 where
 * the class sets none, and whether it has a final exam), "lorlevex2Exams" (the classes' graduation
 * exams with their questions and answers), "lorlevex2ExamResults" (the trainees' handed-in
 * papers), "lorlevex2Banners" (the college home page's banners) and "lorlevex2Roles" (the college's
 * role ROLE_NC_WEB, added to the stored accounts' roles so the login profile carries it; the
 * course pages open only for it), "lorlevex2Shares" (the trainees' shares of the training
 * class) and "lorlevex2Dicts" (the college's dictionaries: the course types under a parent)
 * collections; a class's members, materials and notices and the courses' ratings (see
 * registerClassAndComments).
 */
package com.pelvolin.standin;

import static com.pelvolin.standin.LorlevexEndpoints.classesOf;
import static com.pelvolin.standin.LorlevexEndpoints.recordsOf;
import static com.pelvolin.standin.LorlevexEndpoints.reply;
import static com.pelvolin.standin.LorlevexEndpoints.trainee;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Lorlevex2Endpoints {

    private Lorlevex2Endpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        for (JsonElement e : store.list("lorlevex2Roles")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject account = store.find("accounts", "username", r.get("username").getAsString());
            if (account == null) continue;
            JsonArray roles = account.has("roles") && account.get("roles").isJsonArray() ? account.getAsJsonArray("roles").deepCopy() : new JsonArray();
            JsonObject role = r.deepCopy();
            role.remove("username");
            roles.add(role);
            account.add("roles", roles);
        }
        // The year in one sentence: hours earned in the college, classes signed up for, courses
        // finished.
        s.route("/api/personal/yearTotalStatistics", req -> {
            JsonObject trainee = trainee(store, req);
            JsonObject data = finished(store, trainee, req.param("year"));
            data.addProperty("tbtpSum", String.valueOf(classesOf(store, trainee, req.param("year")).size()));
            return reply(true, "success", data);
        });
        // The year's courses: how many finished and their hours.
        s.route("/api/personal/yearCourseTotalStatistics", req ->
                reply(true, "success", finished(store, trainee(store, req), req.param("year"))));
        // The year's hours by source (the college, the partner college, other) against the hours
        // the year requires.
        s.route("/api/personal/yearHourTotalStatistics", req -> {
            JsonObject trainee = trainee(store, req);
            String year = req.param("year");
            JsonObject data = finished(store, trainee, year);
            data.remove("courseSum");
            double cela = 0;
            double other = 0;
            for (JsonElement e : store.list("lorlevex2OuterHours")) {
                JsonObject h = e.getAsJsonObject();
                if (trainee == null || !h.get("ssoAccount").getAsString().equals(trainee.get("ssoAccount").getAsString())
                        || !h.get("year").getAsString().equals(year)) continue;
                if ("cela".equals(h.get("source").getAsString())) cela += h.get("hours").getAsDouble();
                else other += h.get("hours").getAsDouble();
            }
            data.addProperty("celaHours", String.valueOf(cela));
            data.addProperty("otherHours", String.valueOf(other));
            JsonObject rule = store.find("lorlevex2YearRules", "year", String.valueOf(year));
            data.addProperty("ANALYSIS_HOURS_NUM", rule == null ? "0" : rule.get("hours").getAsString());
            return reply(true, "success", data);
        });
        // One course with its content and the signed-in trainee's progress.
        s.route("/api/course/web/get/", req -> {
            JsonObject course = course(store, trainee(store, req), req.param("courseId"));
            return course == null ? reply(false, "课程不存在", null) : reply(true, "success", course);
        });
        // Whether the class (id) has an open questionnaire the trainee has not answered yet: success
        // invites the trainee to it.
        s.route("/api/questionnaireProlem/confirm/open", req -> {
            JsonObject trainee = trainee(store, req);
            if (trainee == null) return reply(false, "未找到学员信息", null);
            for (JsonElement e : store.list("lorlevex2Questionnaires")) {
                JsonObject q = e.getAsJsonObject();
                if (!q.get("tbtpId").getAsString().equals(req.param("id")) || !q.get("open").getAsBoolean()) continue;
                boolean answered = false;
                for (JsonElement a : store.list("lorlevex2QuestionnaireAnswers")) {
                    JsonObject o = a.getAsJsonObject();
                    if (o.get("questionnaireId").getAsString().equals(q.get("id").getAsString())
                            && o.get("ssoAccount").getAsString().equals(trainee.get("ssoAccount").getAsString())) answered = true;
                }
                if (!answered) return reply(true, "success", q);
            }
            return reply(false, "暂无调研问卷", null);
        });
        // The trainee's token for the class chat: issued on the first call, the same one after.
        s.route("/api/im/getToken", req -> {
            JsonObject trainee = trainee(store, req);
            if (trainee == null) return reply(false, "未找到学员信息", null);
            JsonObject token = store.find("lorlevex2ImTokens", "ssoAccount", trainee.get("ssoAccount").getAsString());
            if (token == null) {
                token = new JsonObject();
                token.add("ssoAccount", trainee.get("ssoAccount"));
                token.addProperty("newToken", java.util.UUID.randomUUID().toString().replace("-", ""));
                token.addProperty("createTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                store.add("lorlevex2ImTokens", token);
            }
            JsonObject data = new JsonObject();
            data.add("newToken", token.get("newToken"));
            data.add("createTime", token.get("createTime"));
            return reply(true, "success", data);
        });
        // The trainee's archive of one class: the hours of its compulsory and elective courses
        // finished, against the class's completion and excellence rules.
        s.route("/api/study/times/v2/tbtp", req -> {
            JsonObject trainee = trainee(store, req);
            String tbtpId = String.valueOf(req.param("tbtpId"));
            if (trainee == null) return reply(false, "未找到学员信息", null);
            double com = 0;
            double ele = 0;
            for (JsonElement e : store.list("lorlevex2ClassCourses")) {
                JsonObject cc = e.getAsJsonObject();
                if (!cc.get("tbtpId").getAsString().equals(tbtpId)) continue;
                JsonObject r = record(store, trainee, cc.get("courseId").getAsString());
                if (r == null || !"2".equals(r.get("studyStatus").getAsString())) continue;
                if ("1".equals(cc.get("isCompulsory").getAsString())) com += r.get("creditHour").getAsDouble();
                else ele += r.get("creditHour").getAsDouble();
            }
            JsonObject data = new JsonObject();
            data.add("nickName", trainee.get("name"));
            data.addProperty("comHours", com);
            data.addProperty("eleHours", ele);
            data.addProperty("totalHours", com + ele);
            double score = 0;
            for (JsonElement e : store.list("lorlevexEnrollments")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("tbtpId").getAsString().equals(tbtpId) && o.get("ssoAccount").getAsString().equals(trainee.get("ssoAccount").getAsString())
                        && o.has("score")) score = o.get("score").getAsDouble();
            }
            data.addProperty("score", score);
            JsonObject rule = store.find("lorlevex2ClassRules", "tbtpId", tbtpId);
            for (String field : new String[] {"finishComHours", "finishEleHours", "finishScore", "goodComHours", "goodEleHours", "goodScore"}) {
                data.addProperty(field, rule == null ? -1 : rule.get(field).getAsDouble());
            }
            data.addProperty("examStatus", rule == null ? "0" : rule.get("examStatus").getAsString());
            // Whether the class issues each certificate ("1" where it sets a rule for it, else
            // "2"), and the trainee's own of this class ("lorlevexCertificates"): its id and picture.
            data.addProperty("isGraduation", data.get("finishComHours").getAsDouble() == -1 && data.get("finishEleHours").getAsDouble() == -1
                    && data.get("finishScore").getAsDouble() == -1 ? "2" : "1");
            data.addProperty("isGood", data.get("goodComHours").getAsDouble() == -1 && data.get("goodEleHours").getAsDouble() == -1
                    && data.get("goodScore").getAsDouble() == -1 ? "2" : "1");
            JsonObject tbtp = store.find("lhLorlevexClasses", "id", tbtpId);
            for (JsonElement e : store.list("lorlevexCertificates")) {
                JsonObject c = e.getAsJsonObject();
                if (tbtp == null || !c.get("ssoAccount").getAsString().equals(trainee.get("ssoAccount").getAsString())
                        || !c.get("tbtpName").getAsString().equals(tbtp.get("tbtpName").getAsString())) continue;
                boolean good = "NC_PERFECT".equals(c.get("certificateType").getAsString());
                data.add(good ? "goodCertId" : "certId", c.get("id"));
                data.add(good ? "goodUrl" : "finishUrl", c.get("certUrl"));
            }
            return reply(true, "success", data);
        });
        // The class's graduation exam as the trainee sees it: attempts used and best score so far.
        s.route("/api/tbtp/exam/getExam", req -> {
            JsonObject trainee = trainee(store, req);
            JsonObject exam = store.find("lorlevex2Exams", "tbtpId", String.valueOf(req.param("tbtpId")));
            if (trainee == null) return reply(false, "未找到学员信息", null);
            if (exam == null) return reply(false, "该专题班暂无结业考试", null);
            JsonObject data = new JsonObject();
            for (String field : new String[] {"examId", "name", "remark", "duration", "maxNum"}) data.add(field, exam.get(field));
            int num = 0;
            int best = 0;
            for (JsonObject r : resultsOf(store, trainee, exam)) {
                num++;
                best = Math.max(best, r.get("score").getAsInt());
            }
            data.addProperty("num", String.valueOf(num));
            data.addProperty("maxScore", best);
            data.addProperty("examStatus", num == 0 ? "0" : "1");
            return reply(true, "success", data);
        });
        // Whether the trainee may start the exam: signed up for its class, attempts left.
        s.route("/api/tbtp/exam/beforeExam", req -> {
            JsonObject trainee = trainee(store, req);
            JsonObject exam = store.find("lorlevex2Exams", "examId", String.valueOf(req.param("examId")));
            JsonObject c = exam == null ? null : store.find("lhLorlevexClasses", "id", exam.get("tbtpId").getAsString());
            if (trainee == null) return reply(false, "未找到学员信息", null);
            if (c == null) return reply(false, "考试不存在", null);
            if (!LorlevexEndpoints.forTrainee(store, c, trainee).get("registStatus").getAsString().equals("1")) return reply(false, "您未参加本专题班", null);
            if (resultsOf(store, trainee, exam).size() >= exam.get("maxNum").getAsInt()) return reply(false, "考试次数已用完", null);
            return reply(true, "success", null);
        });
        // The exam's paper: its questions with their options, without the answers.
        s.route("/api/tbtp/exam/getPaper", req -> {
            JsonObject exam = store.find("lorlevex2Exams", "examId", String.valueOf(req.param("examId")));
            if (exam == null) return reply(false, "考试不存在", null);
            JsonObject data = new JsonObject();
            for (String field : new String[] {"examId", "name", "passScore", "tbtpId"}) data.add(field, exam.get(field));
            data.addProperty("paperId", exam.get("examId").getAsString());
            data.addProperty("examType", "jyks");
            data.addProperty("longTime", exam.get("duration").getAsLong());
            JsonArray questions = new JsonArray();
            for (JsonElement e : exam.getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject().deepCopy();
                q.remove("answer");
                q.addProperty("options", q.get("options").toString());
                questions.add(q);
            }
            data.add("dataList", questions);
            return reply(true, "success", data);
        });
        // Hands a paper in: each answer is marked against the question's, the score stored as one
        // more attempt; the reply marks the answers in the order they came.
        s.route("/api/tbtp/exam/save", req -> {
            JsonObject trainee = trainee(store, req);
            JsonObject exam = store.find("lorlevex2Exams", "examId", String.valueOf(req.param("examId")));
            if (trainee == null) return reply(false, "未找到学员信息", null);
            if (exam == null) return reply(false, "考试不存在", null);
            if (resultsOf(store, trainee, exam).size() >= exam.get("maxNum").getAsInt()) return reply(false, "考试次数已用完", null);
            JsonArray marked = new JsonArray();
            int right = 0;
            double score = 0;
            JsonArray given = req.json != null && req.json.has("outQuestionDTO") ? req.json.getAsJsonArray("outQuestionDTO") : new JsonArray();
            for (JsonElement e : given) {
                JsonObject a = e.getAsJsonObject();
                JsonObject q = null;
                for (JsonElement qe : exam.getAsJsonArray("questions")) {
                    if (qe.getAsJsonObject().get("questionId").getAsString().equals(a.get("questionId").getAsString())) q = qe.getAsJsonObject();
                }
                if (q == null) continue;
                java.util.Set<String> mine = new java.util.TreeSet<>();
                for (JsonElement x : com.google.gson.JsonParser.parseString(a.get("userAnswer").getAsString()).getAsJsonArray()) mine.add(x.getAsString());
                java.util.Set<String> theirs = new java.util.TreeSet<>();
                for (JsonElement x : q.getAsJsonArray("answer")) theirs.add(x.getAsString());
                boolean ok = mine.equals(theirs);
                if (ok) {
                    right++;
                    score += q.get("score").getAsDouble();
                }
                JsonObject m = new JsonObject();
                m.addProperty("questionId", q.get("questionId").getAsString());
                m.addProperty("isRight", ok);
                m.addProperty("answer", q.get("answer").toString());
                marked.add(m);
            }
            JsonObject result = new JsonObject();
            result.add("examId", exam.get("examId"));
            result.add("ssoAccount", trainee.get("ssoAccount"));
            result.addProperty("score", (int) score);
            result.addProperty("time", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            store.add("lorlevex2ExamResults", result);
            JsonObject data = new JsonObject();
            data.addProperty("msg", score >= exam.get("passScore").getAsDouble() ? "恭喜您通过结业考试" : "很遗憾，您未通过结业考试");
            data.addProperty("rightCount", right);
            data.addProperty("totalScore", score);
            data.add("dataList", marked);
            return reply(true, "success", data);
        });
        // The college home page's banners, in stored order.
        s.route("/api/portal/banner", req -> {
            JsonObject reply = reply(true, "success", null);
            reply.add("datalist", store.list("lorlevex2Banners"));
            return reply;
        });
        // The trainee's ongoing classes (status 1) signed up for, the network-training home's
        // class first; pagenum/pagesize as sent.
        s.route("/api/tbtp/web/queryTbtp", req -> {
            List<JsonObject> of = new ArrayList<>();
            for (JsonObject c : classesOf(store, trainee(store, req), null)) if ("1".equals(c.get("status").getAsString())) of.add(c);
            return LorlevexEndpoints.page(of, req.param("pagenum"), req.param("pagesize"));
        });
        // Whether the trainee signed up for the class: data 1 yes, 0 no.
        s.route("/api/tbtpenrollment/web/checkEnrollment", req -> {
            JsonObject trainee = trainee(store, req);
            JsonObject c = store.find("lhLorlevexClasses", "id", String.valueOf(req.param("tbtpId")));
            boolean in = trainee != null && c != null && LorlevexEndpoints.enrolled(store, c, trainee);
            return reply(true, "success", new com.google.gson.JsonPrimitive(in ? 1 : 0));
        });
        // A class's courses of one resource type (VIDEO, ARTICLE) and course type (courseType, all
        // when empty) with the trainee's progress, in
        // the class's order, a page of pagesize from pagenum 0.
        s.route("/api/course/web/query", req -> {
            JsonObject trainee = trainee(store, req);
            List<JsonObject> of = new ArrayList<>();
            for (JsonElement e : store.list("lorlevex2ClassCourses")) {
                JsonObject cc = e.getAsJsonObject();
                if (!cc.get("tbtpId").getAsString().equals(req.param("tbtpId"))) continue;
                JsonObject course = course(store, trainee, cc.get("courseId").getAsString());
                String type = req.param("courseType");
                if (course != null && (req.param("resourceType") == null || req.param("resourceType").equals(course.get("resourceType").getAsString()))
                        && (type == null || type.isEmpty() || (course.has("courseType") && type.equals(course.get("courseType").getAsString())))) of.add(course);
            }
            return LorlevexEndpoints.page(of, req.param("pagenum"), req.param("pagesize"));
        });
        // Counts one share of the training class by the trainee.
        s.route("/api/lottery/share", req -> {
            JsonObject trainee = trainee(store, req);
            if (trainee == null) return reply(false, "未找到学员信息", null);
            JsonObject share = new JsonObject();
            share.add("ssoAccount", trainee.get("ssoAccount"));
            share.addProperty("time", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            store.add("lorlevex2Shares", share);
            return reply(true, "分享成功", null);
        });
        // The entries of a dictionary (dictCode) under a parent (parentId), in stored order.
        s.route("/api/common/get_dict", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.list("lorlevex2Dicts")) {
                JsonObject d = e.getAsJsonObject();
                if (d.get("dictCode").getAsString().equals(req.param("dictCode")) && d.get("parentId").getAsString().equals(req.param("parentId"))) list.add(d);
            }
            return reply(true, "success", list);
        });
        // The trainee's hours in a class (classId): its finished courses' credit hours.
        s.route("/api/study/times/new", req -> {
            JsonObject trainee = trainee(store, req);
            if (trainee == null) return reply(false, "未找到学员信息", null);
            double hours = 0;
            for (JsonElement e : store.list("lorlevex2ClassCourses")) {
                JsonObject cc = e.getAsJsonObject();
                JsonObject r = cc.get("tbtpId").getAsString().equals(req.param("classId")) ? record(store, trainee, cc.get("courseId").getAsString()) : null;
                if (r != null && "2".equals(r.get("studyStatus").getAsString())) hours += r.get("creditHour").getAsDouble();
            }
            JsonObject data = new JsonObject();
            data.add("userName", trainee.get("ssoAccount"));
            data.add("nickName", trainee.get("name"));
            data.addProperty("totalHours", String.valueOf(hours));
            return reply(true, "success", data);
        });
        // The trainee's course records of a study status (1 studying, 2 finished, 3 not finished),
        // of one class's courses where a class (tbtpId) is asked, in stored order, a page of
        // pagesize from pagenum 0; totalelements as text.
        s.route("/api/study/my/courses", req -> {
            List<JsonObject> of = new ArrayList<>();
            String status = req.param("studyStatus");
            for (JsonObject r : recordsOf(store, trainee(store, req), null)) {
                if (req.param("tbtpId") != null && !inClass(store, req.param("tbtpId"), r.get("courseId").getAsString())) continue;
                if (status == null || status.equals(r.get("studyStatus").getAsString())
                        || "3".equals(status) && !"2".equals(r.get("studyStatus").getAsString())) of.add(r);
            }
            JsonObject reply = LorlevexEndpoints.page(of, req.param("pagenum"), req.param("pagesize"));
            reply.addProperty("totalelements", String.valueOf(of.size()));
            return reply;
        });
        // The trainee removes a course (courseId) from his courses: his record of it leaves the store.
        s.route("/api/study/course/del", req -> {
            JsonObject trainee = trainee(store, req);
            if (trainee == null) return reply(false, "未找到学员信息", null);
            for (JsonObject r : recordsOf(store, trainee, null)) {
                if (r.get("courseId").getAsString().equals(req.param("courseId"))) {
                    store.list("lorlevexStudyRecords").remove(r);
                    return reply(true, "删除成功", null);
                }
            }
            return reply(false, "未找到该课程的学习记录", null);
        });
        // The trainee begins a course (an image-text one is read from here on): a first visit
        // stores a record in study (studyStatus 1); a course already begun keeps its record.
        s.route("/api/study/record", req -> {
            JsonObject trainee = trainee(store, req);
            JsonObject course = store.find("lorlevexCourses", "id", String.valueOf(req.param("courseId")));
            if (trainee == null) return reply(false, "未找到学员信息", null);
            if (course == null) return reply(false, "课程不存在", null);
            if (record(store, trainee, course.get("id").getAsString()) != null) return reply(true, "success", null);
            JsonObject r = new JsonObject();
            r.addProperty("recordId", "r-" + (store.list("lorlevexStudyRecords").size() + 1) + "-" + course.get("id").getAsString());
            r.add("ssoAccount", trainee.get("ssoAccount"));
            r.add("courseId", course.get("id"));
            r.add("name", course.get("name"));
            r.add("resourceType", course.get("resourceType"));
            r.addProperty("studyStatus", "1");
            r.add("creditHour", course.get("creditHour"));
            r.addProperty("startDate", java.time.LocalDate.now().toString());
            r.addProperty("finishDate", "");
            r.addProperty("percentage", "0");
            r.addProperty("recordStatus", 1);
            store.add("lorlevexStudyRecords", r);
            return reply(true, "success", null);
        });
        // The trainee starts playing a video course: a first play stores a record in study
        // (studyStatus 1) whose time is recorded (recordStatus 0); a course already begun keeps its record.
        s.route("/api/study/start", req -> {
            JsonObject trainee = trainee(store, req);
            JsonObject course = store.find("lorlevexCourses", "id", String.valueOf(req.param("courseId")));
            if (trainee == null) return reply(false, "未找到学员信息", null);
            if (course == null) return reply(false, "课程不存在", null);
            if (record(store, trainee, course.get("id").getAsString()) != null) return reply(true, "success", null);
            JsonObject r = new JsonObject();
            r.addProperty("recordId", "r-" + (store.list("lorlevexStudyRecords").size() + 1) + "-" + course.get("id").getAsString());
            r.add("ssoAccount", trainee.get("ssoAccount"));
            r.add("courseId", course.get("id"));
            r.add("name", course.get("name"));
            r.add("resourceType", course.get("resourceType"));
            r.addProperty("studyStatus", "1");
            r.add("creditHour", course.get("creditHour"));
            r.addProperty("startDate", java.time.LocalDate.now().toString());
            r.addProperty("finishDate", "");
            r.addProperty("percentage", "0");
            r.addProperty("recordStatus", 0);
            r.addProperty("studyTimes", 0);
            store.add("lorlevexStudyRecords", r);
            return reply(true, "success", null);
        });
        // The seconds played (studyTimes) of a course in study: the record keeps the furthest.
        s.route("/api/study/progress", req -> progress(store, trainee(store, req), req.param("courseId"), req.param("studyTimes")));
        s.route("/gwapi/us/api/study/progress2", req -> progress(store, trainee(store, req), req.param("courseCode"), req.param("studyTimes")));
        // The trainee has played a course to its end: its record is finished (studyStatus 2).
        s.route("/api/study/end", req -> {
            JsonObject trainee = trainee(store, req);
            JsonObject r = trainee == null ? null : record(store, trainee, String.valueOf(req.param("courseId")));
            if (r == null) return reply(false, "未找到学习记录", null);
            if (!"2".equals(r.get("studyStatus").getAsString())) {
                r.addProperty("studyStatus", "2");
                r.addProperty("finishDate", java.time.LocalDate.now().toString());
                r.addProperty("percentage", "100");
            }
            return reply(true, "success", null);
        });
        registerForum(s);
        registerClassAndComments(s);
    }

    /**
     * A class's members (the trainees signed up for it, "lorlevexEnrollments", with the hours of
     * their finished courses), its materials ("lorlevexClassMaterials": the published files of a
     * class) and notices ("lorlevexClassNotices", newest first); a course's ratings by the trainees
     * ("lorlevexCourseComments": one per trainee and course, five scores of 0-10) and the courses
     * recommended with a course (the others of its category).
     */
    private static void registerClassAndComments(StandInServer s) {
        Store store = s.store;
        s.route("/api/tbtpenrollment/web/queryTbtpMenmber", req -> {
            List<JsonObject> of = new ArrayList<>();
            for (JsonElement e : store.list("lorlevexEnrollments")) {
                JsonObject o = e.getAsJsonObject();
                JsonObject member = store.find("lhLorlevexTrainees", "ssoAccount", o.get("ssoAccount").getAsString());
                if (member == null || !o.get("tbtpId").getAsString().equals(req.param("tbtpId"))) continue;
                double hours = 0;
                for (JsonObject r : recordsOf(store, member, null)) if ("2".equals(r.get("studyStatus").getAsString())) hours += r.get("creditHour").getAsDouble();
                JsonObject row = new JsonObject();
                row.add("idCardHash", member.get("idCardHash"));
                row.add("realName", member.get("realName"));
                row.addProperty("avatar", member.has("avatar") ? member.get("avatar").getAsString() : "");
                row.addProperty("orderId", String.valueOf(of.size() + 1));
                row.addProperty("courseHours", String.valueOf(hours));
                row.add("tbtpId", o.get("tbtpId"));
                of.add(row);
            }
            return LorlevexEndpoints.page(of, req.param("pagenum"), req.param("pagesize"));
        });
        s.route("/api/tbtp/material/web/query", req -> {
            List<JsonObject> of = new ArrayList<>();
            for (JsonElement e : store.list("lorlevexClassMaterials")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("tbtpId").getAsString().equals(req.param("tbtpId")) && (req.param("status") == null || req.param("status").equals(m.get("status").getAsString()))) of.add(m);
            }
            return LorlevexEndpoints.page(of, req.param("pagenum"), req.param("pagesize"));
        });
        s.route("/api/portal/message/queryClassNotice", req -> {
            List<JsonObject> of = new ArrayList<>();
            for (JsonElement e : store.list("lorlevexClassNotices")) {
                JsonObject n = e.getAsJsonObject();
                if (n.get("classId").getAsString().equals(req.param("classId"))) of.add(n);
            }
            of.sort((a, b) -> b.get("publishTime").getAsString().compareTo(a.get("publishTime").getAsString()));
            return LorlevexEndpoints.page(of, req.param("pagenum"), req.param("pagesize"));
        });
        // The trainee's rating of the course (data null while he has not rated it).
        s.route("/api/course/web/comment/get", req -> reply(true, "success", comment(store, trainee(store, req), req.param("courseId"))));
        // Stores the trainee's rating of a course, once.
        s.route("/api/course/web/comment/save", req -> {
            JsonObject trainee = trainee(store, req);
            String courseId = req.param("courseId");
            if (trainee == null) return reply(false, "未找到学员信息", null);
            if (courseId == null || store.find("lorlevexCourses", "id", courseId) == null) return reply(false, "课程不存在", null);
            if (comment(store, trainee, courseId) != null) return reply(false, "您已评价过该课程", null);
            JsonArray ratings = new JsonArray();
            int sum = 0;
            JsonArray given = req.json != null && req.json.has("ratings") ? req.json.getAsJsonArray("ratings") : new JsonArray();
            for (JsonElement e : given) {
                JsonObject r = new JsonObject();
                r.add("name", e.getAsJsonObject().get("name"));
                r.addProperty("score", e.getAsJsonObject().get("score").getAsInt());
                sum += r.get("score").getAsInt();
                ratings.add(r);
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", "cc-" + (store.list("lorlevexCourseComments").size() + 1));
            c.addProperty("courseId", courseId);
            c.add("ssoAccount", trainee.get("ssoAccount"));
            c.addProperty("content", req.param("content"));
            c.add("ratings", ratings);
            c.addProperty("overall", ratings.size() == 0 ? 0 : sum / ratings.size());
            c.addProperty("createDatetime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            store.add("lorlevexCourseComments", c);
            return reply(true, "评价成功", null);
        });
        // A course's ratings: how many trainees rated it and their average score.
        s.route("/api/course/web/comment/getByCourseId/*", req -> {
            String courseId = req.path.substring("/api/course/web/comment/getByCourseId/".length());
            int num = 0;
            double total = 0;
            for (JsonElement e : store.list("lorlevexCourseComments")) {
                JsonObject c = e.getAsJsonObject();
                if (!c.get("courseId").getAsString().equals(courseId)) continue;
                int sum = 0;
                for (JsonElement r : c.getAsJsonArray("ratings")) sum += r.getAsJsonObject().get("score").getAsInt();
                total += c.getAsJsonArray("ratings").size() == 0 ? 0 : (double) sum / c.getAsJsonArray("ratings").size();
                num++;
            }
            JsonObject data = new JsonObject();
            data.addProperty("num", String.valueOf(num));
            data.addProperty("average", num == 0 ? "0" : String.format(java.util.Locale.ROOT, "%.1f", total / num));
            return reply(true, "success", data);
        });
        // The courses recommended with a course (courseId): the others of its category, a page of
        // pagesize from pagenum 0.
        s.route("/api/course/web/getCoursesByKeyword", req -> {
            JsonObject trainee = trainee(store, req);
            JsonObject of = store.find("lorlevexCourses", "id", String.valueOf(req.param("courseId")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : store.list("lorlevexCourses")) {
                JsonObject c = e.getAsJsonObject();
                if (of != null && c != of && c.get("categoryCode").getAsString().equals(of.get("categoryCode").getAsString())) out.add(course(store, trainee, c.get("id").getAsString()));
            }
            return LorlevexEndpoints.page(out, req.param("pagenum"), req.param("pagesize"));
        });
    }

    /** Whether the course is one of the class's courses. */
    private static boolean inClass(Store store, String tbtpId, String courseId) {
        for (JsonElement e : store.list("lorlevex2ClassCourses")) {
            JsonObject cc = e.getAsJsonObject();
            if (cc.get("tbtpId").getAsString().equals(tbtpId) && cc.get("courseId").getAsString().equals(courseId)) return true;
        }
        return false;
    }

    /** The trainee's stored rating of the course, or null. */
    private static JsonObject comment(Store store, JsonObject trainee, String courseId) {
        for (JsonElement e : store.list("lorlevexCourseComments")) {
            JsonObject c = e.getAsJsonObject();
            if (trainee != null && c.get("courseId").getAsString().equals(courseId)
                    && c.get("ssoAccount").getAsString().equals(trainee.get("ssoAccount").getAsString())) return c;
        }
        return null;
    }

    /**
     * The training class's discussion forum: "lorlevex4Posts" (id, postName, postContent,
     * publishMonth, createUserId, delFlag "0" shown / "1" deleted, pageView, createDatetime),
     * their comments "lorlevex4PostComments" (id, postId, commentContent, userName, createUserId,
     * orgId, orgName, orgCode, createDatetime) and the comments' likes "lorlevex4CommentLikes"
     * (commentId, userId). Seed data in lorlevex4.json.
     */
    private static void registerForum(StandInServer s) {
        Store store = s.store;
        // The posts that are not deleted, newest first, a page of pagesize from pagenum 0.
        s.route("/web/post/findPostPage", req -> {
            List<JsonObject> of = new ArrayList<>();
            for (JsonElement e : store.list("lorlevex4Posts")) if ("0".equals(e.getAsJsonObject().get("delFlag").getAsString())) of.add(e.getAsJsonObject());
            of.sort((a, b) -> b.get("createDatetime").getAsString().compareTo(a.get("createDatetime").getAsString()));
            return forumPage(of, req, false);
        });
        // A post that is not deleted by its id; each opening counts one view.
        s.route("/web/post/findPostById", req -> {
            JsonObject p = post(store, req.param("id"));
            if (p == null) return reply(false, "帖子不存在", null);
            synchronized (store) {
                p.addProperty("pageView", String.valueOf(Integer.parseInt(p.get("pageView").getAsString()) + 1));
            }
            return reply(true, "success", p);
        });
        // The post's comments, newest first, each with its like count and the asking user's like.
        s.route("/web/postComment/findPostComment", req -> {
            List<JsonObject> of = new ArrayList<>();
            for (JsonElement e : store.list("lorlevex4PostComments")) {
                if (e.getAsJsonObject().get("postId").getAsString().equals(req.param("postId"))) {
                    JsonObject c = e.getAsJsonObject().deepCopy();
                    int likes = 0;
                    boolean mine = false;
                    for (JsonElement l : store.list("lorlevex4CommentLikes")) {
                        if (!l.getAsJsonObject().get("commentId").equals(c.get("id"))) continue;
                        likes++;
                        mine |= l.getAsJsonObject().get("userId").getAsString().equals(req.param("userId"));
                    }
                    c.addProperty("likeCount", String.valueOf(likes));
                    c.addProperty("isLike", mine ? "1" : "0");
                    of.add(c);
                }
            }
            of.sort((a, b) -> b.get("createDatetime").getAsString().compareTo(a.get("createDatetime").getAsString()));
            return forumPage(of, req, true);
        });
        // A user's comment on a post that is not deleted, stored with its time.
        s.route("/web/postComment/add", req -> {
            String text = req.param("commentContent");
            if (post(store, req.param("postId")) == null) return reply(false, "帖子不存在", null);
            if (text == null || text.trim().isEmpty() || req.param("createUserId") == null) return reply(false, "评论内容不能为空", null);
            JsonObject c = new JsonObject();
            c.addProperty("id", "lpc-" + System.nanoTime());
            c.addProperty("postId", req.param("postId"));
            c.addProperty("commentContent", text.trim());
            for (String k : new String[] {"userName", "createUserId", "orgId", "orgName", "orgCode"}) c.addProperty(k, req.param(k));
            c.addProperty("createDatetime", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            store.add("lorlevex4PostComments", c);
            return reply(true, "success", new JsonArray());
        });
        // A user's like of a stored comment (once), and its taking back.
        s.route("/web/like/add", req -> {
            if (req.param("userId") == null || store.find("lorlevex4PostComments", "id", String.valueOf(req.param("commentId"))) == null) {
                return reply(false, "评论不存在", null);
            }
            synchronized (store) {
                if (like(store, req.param("commentId"), req.param("userId")) == null) {
                    JsonObject l = new JsonObject();
                    l.addProperty("commentId", req.param("commentId"));
                    l.addProperty("userId", req.param("userId"));
                    store.add("lorlevex4CommentLikes", l);
                }
            }
            return reply(true, "success", null);
        });
        s.route("/web/like/deleteByUserIdAndCommentId", req -> {
            synchronized (store) {
                JsonObject l = like(store, req.param("commentId"), req.param("userId"));
                if (l != null) store.list("lorlevex4CommentLikes").remove(l);
            }
            return reply(true, "success", null);
        });
    }

    private static JsonObject post(Store store, String id) {
        JsonObject p = id == null ? null : store.find("lorlevex4Posts", "id", id);
        return p == null || !"0".equals(p.get("delFlag").getAsString()) ? null : p;
    }

    private static JsonObject like(Store store, String commentId, String userId) {
        for (JsonElement e : store.list("lorlevex4CommentLikes")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("commentId").getAsString().equals(commentId) && l.get("userId").getAsString().equals(userId)) return l;
        }
        return null;
    }

    /** A page of pagesize (10 unless asked) from pagenum 0, with the paging fields the lists read. */
    private static JsonObject forumPage(List<JsonObject> of, StandInServer.Request req, boolean copied) {
        int size = req.param("pagesize") == null ? 10 : Integer.parseInt(req.param("pagesize"));
        int num = req.param("pagenum") == null ? 0 : Integer.parseInt(req.param("pagenum"));
        JsonArray data = new JsonArray();
        for (int i = num * size; i < Math.min(of.size(), (num + 1) * size); i++) data.add(copied ? of.get(i) : of.get(i).deepCopy());
        JsonObject reply = reply(true, "success", data);
        reply.addProperty("pagenum", num);
        reply.addProperty("pagesize", size);
        reply.addProperty("pagerealsize", data.size());
        reply.addProperty("totalelements", String.valueOf(of.size()));
        reply.addProperty("totalpages", Math.max(1, (of.size() + size - 1) / size));
        return reply;
    }

    /** One course as the trainee sees it: its stored fields, its content, and the trainee's progress on it. */
    private static JsonObject course(Store store, JsonObject trainee, String id) {
        JsonObject course = store.find("lorlevexCourses", "id", String.valueOf(id));
        if (course == null) return null;
        JsonObject data = LorlevexEndpoints.withDuration(store, course);
        data.add("creditHour", course.get("courseHour"));
        JsonObject content = store.find("lorlevex2CourseContents", "courseId", course.get("id").getAsString());
        if (content != null) {
            for (String field : content.keySet()) if (!"courseId".equals(field)) data.add(field, content.get(field));
        }
        if (!data.has("attachmentList")) data.add("attachmentList", new JsonArray());
        int likes = 0;
        for (JsonElement e : store.list("lorlevex2Likes")) {
            JsonObject o = e.getAsJsonObject();
            if (!o.get("courseId").getAsString().equals(course.get("id").getAsString())) continue;
            likes++;
            if (trainee != null && o.get("ssoAccount").getAsString().equals(trainee.get("ssoAccount").getAsString())) data.addProperty("isZan", true);
        }
        data.addProperty("zanNum", likes);
        if (!data.has("isZan")) data.addProperty("isZan", false);
        boolean collected = false;
        for (JsonElement e : store.list("lorlevexCollects")) {
            JsonObject o = e.getAsJsonObject();
            if (trainee != null && o.get("courseId").getAsString().equals(course.get("id").getAsString())
                    && o.get("ssoAccount").getAsString().equals(trainee.get("ssoAccount").getAsString())) collected = true;
        }
        data.addProperty("isCollected", collected);
        JsonObject record = record(store, trainee, course.get("id").getAsString());
        data.addProperty("studyStatus", record == null ? 0 : record.get("studyStatus").getAsInt());
        data.addProperty("recordStatus", record == null ? 0 : record.get("recordStatus").getAsInt());
        if (record != null && record.has("studyTimes")) data.add("studyTimes", record.get("studyTimes"));
        return data;
    }

    /** The trainee's record of a course, or null while it is not begun. */
    /** Stores the seconds played of a course in study where they go further than stored. */
    private static JsonObject progress(Store store, JsonObject trainee, String courseId, String studyTimes) {
        JsonObject r = trainee == null ? null : record(store, trainee, String.valueOf(courseId));
        if (r == null || studyTimes == null) return reply(false, "未找到学习记录", null);
        if (r.get("recordStatus").getAsInt() == 1 || "2".equals(r.get("studyStatus").getAsString())) return reply(false, "课程已学完", null);
        long times = (long) Double.parseDouble(studyTimes);
        if (!r.has("studyTimes") || r.get("studyTimes").getAsLong() < times) r.addProperty("studyTimes", times);
        return reply(true, "success", null);
    }

    private static JsonObject record(Store store, JsonObject trainee, String courseId) {
        for (JsonObject r : recordsOf(store, trainee, null)) if (r.get("courseId").getAsString().equals(courseId)) return r;
        return null;
    }

    /** The trainee's handed-in papers of an exam. */
    private static java.util.List<JsonObject> resultsOf(Store store, JsonObject trainee, JsonObject exam) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : store.list("lorlevex2ExamResults")) {
            JsonObject r = e.getAsJsonObject();
            if (trainee != null && r.get("examId").getAsString().equals(exam.get("examId").getAsString())
                    && r.get("ssoAccount").getAsString().equals(trainee.get("ssoAccount").getAsString())) out.add(r);
        }
        return out;
    }

    /** The trainee's courses finished (studyStatus 2) in a year: their count and credit hours. */
    private static JsonObject finished(Store store, JsonObject trainee, String year) {
        int courses = 0;
        double hours = 0;
        for (JsonObject r : recordsOf(store, trainee, year)) {
            if (!"2".equals(r.get("studyStatus").getAsString())) continue;
            courses++;
            hours += r.get("creditHour").getAsDouble();
        }
        JsonObject data = new JsonObject();
        data.addProperty("courseSum", String.valueOf(courses));
        data.addProperty("tbtpHourSum", String.valueOf(hours));
        return data;
    }
}
