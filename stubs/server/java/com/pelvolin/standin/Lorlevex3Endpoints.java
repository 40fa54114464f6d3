/*
 * Part of the server stand-in: the cadre network college's ("lorlevex") training exams, from the
 * store's "lorlevex3Papers" (the papers by examId: name, kind ("final" for the training class's
 * final exam, "consolidate" for its formal consolidation test, "simular" for the practice papers
 * of the consolidation test, "course" for a course's in-class test), pass score, attempts, duration, the time they open and close and their questions
 * with options and answers), "lorlevex3StartRecords" (when each trainee started answering the
 * formal consolidation test or the final exam: kind "consolidate" / "final") and
 * "lorlevex3FinalResults" (the trainees' handed-in final exams and formal consolidation tests)
 * collections, and "lorlevex3PracticeResults" (handed-in practice papers and fun quizzes, see
 * registerHandIns), and "lorlevex3CourseResults" (the courses' handed-in in-class tests). The trainee is the
 * one of the request's FS-CK token (see LorlevexEndpoints).
 */
package com.pelvolin.standin;

import static com.pelvolin.standin.LorlevexEndpoints.reply;
import static com.pelvolin.standin.LorlevexEndpoints.trainee;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

final class Lorlevex3Endpoints {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private Lorlevex3Endpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        // A paper to answer: its questions with their options (a JSON list as text), without the
        // answers, and the seconds left until the paper closes.
        s.route("/api/myExam/web/getExam", req -> {
            JsonObject paper = store.find("lorlevex3Papers", "examId", String.valueOf(req.param("examId")));
            if (paper == null) return reply(false, "试卷不存在", null);
            JsonObject data = new JsonObject();
            for (String field : new String[] {"examId", "name", "examType", "passScore", "end"}) data.add(field, paper.get(field));
            long rest = Duration.between(LocalDateTime.now(), LocalDateTime.parse(paper.get("end").getAsString(), TIME)).getSeconds();
            data.addProperty("rest", Math.max(0, rest));
            JsonArray questions = new JsonArray();
            for (JsonElement e : paper.getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject().deepCopy();
                q.remove("answer");
                q.addProperty("options", q.get("options").toString());
                questions.add(q);
            }
            if (rest <= 0) {
                data.addProperty("msg", "答题时间已超过有效期。");
            } else {
                data.add("dataList", questions);
                data.add("listQuestion", questions);
            }
            return reply(true, "success", data);
        });
        // A course's in-class test handed in: each answer (peopleRecordList, answer a JSON list of
        // the chosen options' letters) marked against the stored paper, the result stored in
        // "lorlevex3CourseResults", and each question with its right answer and whether it was met.
        s.route("/api/myExam/web/submitExam", req -> {
            JsonObject trainee = trainee(store, req);
            if (trainee == null) return reply(false, "未找到学员信息", null);
            JsonObject paper = store.find("lorlevex3Papers", "examId", String.valueOf(req.param("examId")));
            if (paper == null) return reply(false, "试卷不存在", null);
            JsonArray given = req.json != null && req.json.has("peopleRecordList") ? req.json.getAsJsonArray("peopleRecordList") : new JsonArray();
            JsonArray marked = new JsonArray();
            int right = 0;
            double score = 0;
            for (JsonElement qe : paper.getAsJsonArray("questions")) {
                JsonObject q = qe.getAsJsonObject();
                JsonArray theirs = q.getAsJsonArray("answer");
                JsonArray mine = new JsonArray();
                for (JsonElement ae : given) {
                    JsonObject a = ae.getAsJsonObject();
                    if (a.has("answer") && q.get("questionId").getAsString().equals(a.get("questionId").getAsString())) {
                        mine = com.google.gson.JsonParser.parseString(a.get("answer").getAsString()).getAsJsonArray();
                    }
                }
                java.util.Set<String> chosen = new java.util.TreeSet<>(), rightOnes = new java.util.TreeSet<>();
                for (JsonElement x : mine) chosen.add(x.getAsString());
                for (JsonElement x : theirs) rightOnes.add(x.getAsString());
                boolean ok = chosen.equals(rightOnes);
                if (ok) {
                    right++;
                    score += q.get("score").getAsDouble();
                }
                JsonObject m = new JsonObject();
                for (String field : new String[] {"questionId", "content", "type", "score"}) m.add(field, q.get(field));
                m.addProperty("answer", theirs.toString());
                m.addProperty("userAnswer", mine.toString());
                m.addProperty("correct", ok);
                marked.add(m);
            }
            JsonObject result = new JsonObject();
            result.add("examId", paper.get("examId"));
            result.addProperty("courseId", req.param("courseId"));
            result.add("ssoAccount", trainee.get("ssoAccount"));
            result.addProperty("score", score);
            result.addProperty("rightCount", right);
            result.addProperty("time", LocalDateTime.now().format(TIME));
            store.add("lorlevex3CourseResults", result);
            JsonObject data = new JsonObject();
            data.addProperty("msg", score >= paper.get("passScore").getAsDouble() ? "恭喜您通过随堂测试" : "很遗憾，您未通过随堂测试");
            data.addProperty("rightCount", right);
            data.addProperty("wrongCount", marked.size() - right);
            data.addProperty("totalScore", (int) score);
            data.add("examAnswerRecordList", marked);
            return reply(true, "success", data);
        });
        // The trainee starts answering the formal consolidation test: the first start is kept,
        // and its time is the reply.
        s.route("/api/exam/consolidate/formal/startRecord", req -> {
            JsonObject trainee = trainee(store, req);
            if (trainee == null) return reply(false, "未找到学员信息", null);
            String account = trainee.get("ssoAccount").getAsString();
            JsonObject data = new JsonObject();
            data.add("time", startRecord(store, account, "consolidate").get("time"));
            return reply(true, "success", data);
        });
        // Whether the trainee may take the training class's final exam; each check's flag and,
        // where it fails, why: 4001 the exam is open now, 1001 signed up for an ongoing class,
        // 1002 has studied its courses, 4002 attempts left, 4003 not passed yet.
        s.route("/api/exam/general/verfiyFinal", req -> {
            JsonObject trainee = trainee(store, req);
            if (trainee == null) return reply(false, "未找到学员信息", null);
            JsonObject paper = store.find("lorlevex3Papers", "kind", "final");
            LocalDateTime now = LocalDateTime.now();
            boolean open = paper != null && !now.isBefore(LocalDateTime.parse(paper.get("start").getAsString(), TIME))
                    && now.isBefore(LocalDateTime.parse(paper.get("end").getAsString(), TIME));
            int tries = 0;
            boolean passed = false;
            for (JsonElement e : store.list("lorlevex3FinalResults")) {
                JsonObject r = e.getAsJsonObject();
                if (paper == null || !r.get("ssoAccount").equals(trainee.get("ssoAccount")) || !r.get("examId").equals(paper.get("examId"))) continue;
                tries++;
                passed |= r.get("score").getAsDouble() >= paper.get("passScore").getAsDouble();
            }
            boolean inClass = false;
            for (JsonObject c : LorlevexEndpoints.classesOf(store, trainee, null)) inClass |= "1".equals(c.get("status").getAsString());
            JsonObject data = new JsonObject();
            data.add("4001", check(open, "不在培训考试时间内"));
            data.add("1001", check(inClass, "您未报名培训班"));
            data.add("1002", check(!LorlevexEndpoints.recordsOf(store, trainee, null).isEmpty(), "请先学习培训课程"));
            data.add("4002", check(paper != null && tries < paper.get("maxNum").getAsInt(), "考试次数已用完"));
            data.add("4003", check(!passed, "您已通过培训考试"));
            return reply(true, "success", data);
        });
        // Whether the trainee may take the consolidation test: 2001 it is open now, 1001 signed up
        // for an ongoing class, 2002 simulated papers to practise on, 2003 the formal test not
        // handed in yet.
        s.route("/api/exam/general/verfiyConsolidate", req -> {
            JsonObject trainee = trainee(store, req);
            if (trainee == null) return reply(false, "未找到学员信息", null);
            JsonObject formal = store.find("lorlevex3Papers", "kind", "consolidate");
            LocalDateTime now = LocalDateTime.now();
            boolean open = formal != null && !now.isBefore(LocalDateTime.parse(formal.get("start").getAsString(), TIME))
                    && now.isBefore(LocalDateTime.parse(formal.get("end").getAsString(), TIME));
            boolean inClass = false;
            for (JsonObject c : LorlevexEndpoints.classesOf(store, trainee, null)) inClass |= "1".equals(c.get("status").getAsString());
            boolean done = false;
            for (JsonElement e : store.list("lorlevex3FinalResults")) {
                JsonObject r = e.getAsJsonObject();
                done |= formal != null && r.get("ssoAccount").equals(trainee.get("ssoAccount")) && r.get("examId").equals(formal.get("examId"));
            }
            JsonObject data = new JsonObject();
            data.add("2001", check(open, "不在巩固提升时间内"));
            data.add("1001", check(inClass, "您未报名培训班"));
            data.add("2002", check(!simulated(store).isEmpty(), "暂无模拟答题"));
            data.add("2003", check(!done, "您已完成正式答题"));
            return reply(true, "success", data);
        });
        // The simulated papers to practise on, in stored order.
        s.route("/api/exam/consolidate/simular/listExam", req -> {
            JsonArray list = new JsonArray();
            int order = 0;
            for (JsonObject paper : simulated(store)) {
                JsonObject o = new JsonObject();
                o.add("id", paper.get("examId"));
                o.add("name", paper.get("name"));
                o.addProperty("orderId", String.valueOf(++order));
                list.add(o);
            }
            return reply(true, "success", list);
        });
        // The final exam that is open now: its id.
        s.route("/api/exam/final/listExam", req -> {
            JsonObject paper = store.find("lorlevex3Papers", "kind", "final");
            if (paper == null) return reply(false, "暂无培训考试", null);
            JsonObject data = new JsonObject();
            data.add("id", paper.get("examId"));
            return reply(true, "success", data);
        });
        // The final exam's paper (its id ends the path): its questions without the answers.
        s.route("/api/exam/final/getExam/*", req -> {
            String id = req.path.substring(req.path.lastIndexOf('/') + 1);
            JsonObject paper = store.find("lorlevex3Papers", "examId", id);
            if (paper == null) return reply(false, "试卷不存在", null);
            JsonObject data = new JsonObject();
            for (String field : new String[] {"examId", "name", "passScore"}) data.add(field, paper.get(field));
            data.addProperty("examType", "pxks");
            data.addProperty("longTime", paper.get("duration").getAsLong());
            JsonArray questions = new JsonArray();
            for (JsonElement e : paper.getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject().deepCopy();
                q.remove("answer");
                q.addProperty("options", q.get("options").toString());
                questions.add(q);
            }
            data.add("dataList", questions);
            return reply(true, "success", data);
        });
        // The trainee starts answering the final exam.
        s.route("/api/exam/final/startRecord", req -> {
            JsonObject trainee = trainee(store, req);
            if (trainee == null) return reply(false, "未找到学员信息", null);
            JsonObject data = new JsonObject();
            data.add("time", startRecord(store, trainee.get("ssoAccount").getAsString(), "final").get("time"));
            return reply(true, "success", data);
        });
        registerHandIns(s);
    }

    /**
     * The hand-ins, the fun quiz's checks and paper, and the formal consolidation test's and
     * practice papers' own papers: "lorlevex3Papers" of kind "interest" is the fun quiz;
     * "lorlevex3PracticeResults" holds the handed-in practice papers and fun quizzes (kind
     * "simular" / "interest"), scored by the app against the answers their papers carry.
     */
    static void registerHandIns(StandInServer s) {
        Store store = s.store;
        // The final exam / formal consolidation test handed in: each answer (outQuestionDTO,
        // userAnswer a JSON list of option letters) marked against the stored paper, the result
        // stored, and the marks in the order handed in.
        s.route("/api/exam/final/save", req -> saveMarked(store, req, "final", "培训考试"));
        s.route("/api/exam/consolidate/formal/save", req -> saveMarked(store, req, "consolidate", "巩固提升正式答题"));
        // A practice paper / fun quiz handed in with the score the app worked out: stored.
        s.route("/api/exam/consolidate/simular/save", req -> saveScored(store, req, "simular"));
        s.route("/api/exam/interest/save", req -> saveScored(store, req, "interest"));
        // The formal consolidation test / fun quiz that is open now: its id.
        s.route("/api/exam/consolidate/formal/listExam", req -> openId(store, "consolidate", "暂无正式答题"));
        s.route("/api/exam/interest/listExam", req -> openId(store, "interest", "暂无趣味答题"));
        // Their papers (the id ends the path): the formal test without its answers; a practice
        // paper and the fun quiz with them (as the JSON list text the app compares its choice to).
        s.route("/api/exam/consolidate/formal/getExam/*", req -> paperOf(store, req, "ggts-zsdt", false));
        s.route("/api/exam/consolidate/simular/getExam/*", req -> paperOf(store, req, "ggts-mndt", true));
        s.route("/api/exam/interest/getExam/*", req -> paperOf(store, req, "qwdt", true));
        // Whether the trainee may take the fun quiz: 3001 it is open now, 1002 has studied the
        // training courses, 3002 attempts left.
        s.route("/api/exam/general/verfiyInterest", req -> {
            JsonObject trainee = trainee(store, req);
            if (trainee == null) return reply(false, "未找到学员信息", null);
            JsonObject paper = store.find("lorlevex3Papers", "kind", "interest");
            int tries = paper == null ? 0 : resultsOf(store, "lorlevex3PracticeResults", trainee, paper).size();
            JsonObject data = new JsonObject();
            data.add("3001", check(isOpen(paper), "不在趣味答题时间内"));
            data.add("1002", check(!LorlevexEndpoints.recordsOf(store, trainee, null).isEmpty(), "请先学习培训课程"));
            data.add("3002", check(paper != null && tries < paper.get("maxNum").getAsInt(), "答题次数已用完"));
            return reply(true, "success", data);
        });
    }

    private static boolean isOpen(JsonObject paper) {
        LocalDateTime now = LocalDateTime.now();
        return paper != null && !now.isBefore(LocalDateTime.parse(paper.get("start").getAsString(), TIME))
                && now.isBefore(LocalDateTime.parse(paper.get("end").getAsString(), TIME));
    }

    private static JsonObject openId(Store store, String kind, String none) {
        JsonObject paper = store.find("lorlevex3Papers", "kind", kind);
        if (!isOpen(paper)) return reply(false, none, null);
        JsonObject data = new JsonObject();
        data.add("id", paper.get("examId"));
        return reply(true, "success", data);
    }

    private static JsonObject paperOf(Store store, StandInServer.Request req, String examType, boolean withAnswers) {
        JsonObject paper = store.find("lorlevex3Papers", "examId", req.path.substring(req.path.lastIndexOf('/') + 1));
        if (paper == null) return reply(false, "试卷不存在", null);
        JsonObject data = new JsonObject();
        for (String field : new String[] {"examId", "name", "passScore"}) data.add(field, paper.get(field));
        data.addProperty("examType", examType);
        data.addProperty("longTime", paper.get("duration").getAsLong());
        JsonArray questions = new JsonArray();
        for (JsonElement e : paper.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            if (withAnswers) q.addProperty("answer", q.get("answer").toString());
            else q.remove("answer");
            q.addProperty("options", q.get("options").toString());
            questions.add(q);
        }
        data.add("dataList", questions);
        return reply(true, "success", data);
    }

    private static java.util.List<JsonObject> resultsOf(Store store, String collection, JsonObject trainee, JsonObject paper) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : store.list(collection)) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("ssoAccount").equals(trainee.get("ssoAccount")) && r.get("examId").equals(paper.get("examId"))) out.add(r);
        }
        return out;
    }

    private static JsonObject saveMarked(Store store, StandInServer.Request req, String kind, String title) {
        JsonObject trainee = trainee(store, req);
        if (trainee == null) return reply(false, "未找到学员信息", null);
        JsonObject paper = req.json == null || !req.json.has("examId") ? null : store.find("lorlevex3Papers", "examId", req.json.get("examId").getAsString());
        if (paper == null || !paper.has("kind") || !kind.equals(paper.get("kind").getAsString())) return reply(false, "试卷不存在", null);
        if (!isOpen(paper)) return reply(false, "不在考试时间内", null);
        if (resultsOf(store, "lorlevex3FinalResults", trainee, paper).size() >= paper.get("maxNum").getAsInt()) return reply(false, "考试次数已用完", null);
        JsonArray marked = new JsonArray();
        int right = 0;
        double score = 0;
        JsonArray given = req.json.has("outQuestionDTO") ? req.json.getAsJsonArray("outQuestionDTO") : new JsonArray();
        for (JsonElement e : given) {
            JsonObject a = e.getAsJsonObject();
            JsonObject q = null;
            for (JsonElement qe : paper.getAsJsonArray("questions")) {
                if (qe.getAsJsonObject().get("questionId").getAsString().equals(a.get("questionId").getAsString())) q = qe.getAsJsonObject();
            }
            if (q == null) continue;
            java.util.Set<String> mine = new java.util.TreeSet<>();
            if (a.has("userAnswer")) {
                for (JsonElement x : com.google.gson.JsonParser.parseString(a.get("userAnswer").getAsString()).getAsJsonArray()) mine.add(x.getAsString());
            }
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
        result.add("examId", paper.get("examId"));
        result.addProperty("kind", kind);
        result.add("ssoAccount", trainee.get("ssoAccount"));
        result.addProperty("score", score);
        result.addProperty("rightCount", right);
        for (String field : new String[] {"useTime", "start", "end"}) if (req.json.has(field)) result.add(field, req.json.get(field));
        result.addProperty("time", LocalDateTime.now().format(TIME));
        store.add("lorlevex3FinalResults", result);
        boolean passed = score >= paper.get("passScore").getAsDouble();
        JsonObject data = new JsonObject();
        data.add("examId", paper.get("examId"));
        data.addProperty("msg", passed ? "恭喜您通过" + title : "很遗憾，您未通过" + title);
        data.addProperty("rightCount", right);
        data.addProperty("wrongCount", given.size() - right);
        data.addProperty("totalScore", score);
        data.add("dataList", marked);
        return reply(true, "success", data);
    }

    private static JsonObject saveScored(Store store, StandInServer.Request req, String kind) {
        JsonObject trainee = trainee(store, req);
        if (trainee == null) return reply(false, "未找到学员信息", null);
        JsonObject paper = req.json == null || !req.json.has("examId") ? null : store.find("lorlevex3Papers", "examId", req.json.get("examId").getAsString());
        if (paper == null || !paper.has("kind") || !kind.equals(paper.get("kind").getAsString())) return reply(false, "试卷不存在", null);
        double full = 0;
        for (JsonElement e : paper.getAsJsonArray("questions")) full += e.getAsJsonObject().get("score").getAsDouble();
        double score = req.json.has("score") ? req.json.get("score").getAsDouble() : 0;
        if (score < 0 || score > full) return reply(false, "成绩有误", null);
        if ("interest".equals(kind) && resultsOf(store, "lorlevex3PracticeResults", trainee, paper).size() >= paper.get("maxNum").getAsInt()) {
            return reply(false, "答题次数已用完", null);
        }
        JsonObject result = new JsonObject();
        result.add("examId", paper.get("examId"));
        result.addProperty("kind", kind);
        result.add("ssoAccount", trainee.get("ssoAccount"));
        result.addProperty("score", score);
        for (String field : new String[] {"useTime", "start", "end"}) if (req.json.has(field)) result.add(field, req.json.get(field));
        result.addProperty("time", LocalDateTime.now().format(TIME));
        store.add("lorlevex3PracticeResults", result);
        JsonObject data = new JsonObject();
        data.addProperty("msg", score >= paper.get("passScore").getAsDouble() ? "恭喜您完成答题" : "继续加油");
        data.addProperty("totalScore", (int) score);
        return reply(true, "success", data);
    }

    private static java.util.List<JsonObject> simulated(Store store) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : store.list("lorlevex3Papers")) {
            if ("simular".equals(e.getAsJsonObject().has("kind") ? e.getAsJsonObject().get("kind").getAsString() : null)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject check(boolean flag, String why) {
        JsonObject o = new JsonObject();
        o.addProperty("flag", flag);
        o.addProperty("msg", flag ? "" : why);
        return o;
    }

    /** The trainee's first start of that kind of exam, stored now when there is none. */
    private static JsonObject startRecord(Store store, String account, String kind) {
        for (JsonElement e : store.list("lorlevex3StartRecords")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("ssoAccount").getAsString().equals(account) && r.get("kind").getAsString().equals(kind)) return r;
        }
        JsonObject record = new JsonObject();
        record.addProperty("ssoAccount", account);
        record.addProperty("kind", kind);
        record.addProperty("time", LocalDateTime.now().format(TIME));
        store.add("lorlevex3StartRecords", record);
        return record;
    }
}
