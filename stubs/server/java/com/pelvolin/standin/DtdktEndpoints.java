/*
 * Part of the server stand-in: the big classroom's (dtdkt, under "dkt/") detail pages.
 *
 * An assignment of the class homework ("lhDtdktAssignments", which Edu2Endpoints lists) opens by
 * its id. A post of the exchange garden ("lhDtdktPosts") opens by its id, and counts the view; its
 * comments ("lhDtdktPostComments": id, postId, commentContent, userName, createUserId, orgId,
 * orgName, orgCode, createDatetime) list newest first with their like count and whether the
 * asking user liked them ("lhDtdktCommentLikes": commentId, userId); a comment is stored, a like
 * stored and taken back. A practice test's questions ("lhDtdktQuestions") are given in their order
 * and a handed-in paper is marked and stored ("lhDtdktExamResults"). Its seed data is in dtdkt.json.
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

final class DtdktEndpoints {
    private static final String DKT = "/dkt/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private DtdktEndpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        // A published assignment by its id.
        s.route(DKT + "assignment/findById", req -> {
            JsonObject a = req.param("id") == null ? null : store.find("lhDtdktAssignments", "id", req.param("id"));
            if (a == null || !"1".equals(a.get("publishFlag").getAsString())) return fail("作业不存在");
            return dkt(a);
        });
        // A post that is not deleted by its id; each opening counts one view.
        s.route(DKT + "web/post/findPostById", req -> {
            JsonObject p = req.param("id") == null ? null : store.find("lhDtdktPosts", "id", req.param("id"));
            if (p == null || !"0".equals(p.get("delFlag").getAsString())) return fail("帖子不存在");
            synchronized (store) {
                p.addProperty("pageView", String.valueOf(Integer.parseInt(p.get("pageView").getAsString()) + 1));
            }
            return dkt(p);
        });
        // The post's comments, newest first, a page of pagesize from pagenum 0, each with its like
        // count and the asking user's like ("1") or not ("0").
        s.route(DKT + "web/postComment/findPostComment", req -> {
            String postId = req.param("postId");
            String userId = req.param("userId");
            List<JsonObject> of = new ArrayList<>();
            for (JsonElement e : store.list("lhDtdktPostComments")) {
                if (e.getAsJsonObject().get("postId").getAsString().equals(postId)) of.add(e.getAsJsonObject());
            }
            of.sort((a, b) -> b.get("createDatetime").getAsString().compareTo(a.get("createDatetime").getAsString()));
            int size = req.param("pagesize") == null ? 10 : Integer.parseInt(req.param("pagesize"));
            int num = req.param("pagenum") == null ? 0 : Integer.parseInt(req.param("pagenum"));
            JsonArray data = new JsonArray();
            for (int i = num * size; i < Math.min(of.size(), (num + 1) * size); i++) {
                JsonObject c = of.get(i).deepCopy();
                int likes = 0;
                boolean mine = false;
                for (JsonElement e : store.list("lhDtdktCommentLikes")) {
                    JsonObject l = e.getAsJsonObject();
                    if (!l.get("commentId").getAsString().equals(c.get("id").getAsString())) continue;
                    likes++;
                    mine |= l.get("userId").getAsString().equals(userId);
                }
                c.addProperty("likeCount", String.valueOf(likes));
                c.addProperty("isLike", mine ? "1" : "0");
                data.add(c);
            }
            JsonObject reply = dkt(data);
            reply.addProperty("pagenum", num);
            reply.addProperty("pagesize", size);
            reply.addProperty("pagerealsize", data.size());
            reply.addProperty("totalelements", String.valueOf(of.size()));
            reply.addProperty("totalpages", Math.max(1, (of.size() + size - 1) / size));
            return reply;
        });
        // A comment of a user on a post that is not deleted, stored with its time.
        s.route(DKT + "web/postComment/add", req -> {
            String postId = req.param("postId");
            String text = req.param("commentContent");
            JsonObject p = postId == null ? null : store.find("lhDtdktPosts", "id", postId);
            if (p == null || !"0".equals(p.get("delFlag").getAsString())) return fail("帖子不存在");
            if (text == null || text.trim().isEmpty() || req.param("createUserId") == null) return fail("评论内容不能为空");
            JsonObject c = new JsonObject();
            c.addProperty("id", "pc-" + System.nanoTime());
            c.addProperty("postId", postId);
            c.addProperty("commentContent", text.trim());
            for (String k : new String[]{"userName", "createUserId", "orgId", "orgName", "orgCode"}) {
                c.addProperty(k, req.param(k));
            }
            c.addProperty("createDatetime", LocalDateTime.now().format(TIME));
            store.add("lhDtdktPostComments", c);
            return dkt(new JsonArray());
        });
        // A user's like of a stored comment (once), and its taking back.
        s.route(DKT + "web/like/add", req -> {
            String commentId = req.param("commentId");
            String userId = req.param("userId");
            if (commentId == null || userId == null || store.find("lhDtdktPostComments", "id", commentId) == null) {
                return fail("评论不存在");
            }
            synchronized (store) {
                if (like(store, commentId, userId) == null) {
                    JsonObject l = new JsonObject();
                    l.addProperty("commentId", commentId);
                    l.addProperty("userId", userId);
                    store.add("lhDtdktCommentLikes", l);
                }
            }
            return dkt(null);
        });
        s.route(DKT + "web/like/deleteByUserIdAndCommentId", req -> {
            synchronized (store) {
                JsonObject l = like(store, req.param("commentId"), req.param("userId"));
                if (l != null) store.list("lhDtdktCommentLikes").remove(l);
            }
            return dkt(null);
        });
        registerTests(s);
    }

    /** The practice tests: a test's questions and the marking of a handed-in paper. */
    private static void registerTests(StandInServer s) {
        Store store = s.store;
        // The questions of a published test ("lhDtdktQuestions": examId, sort, type 1 single / 2
        // multiple / 3 true-false, content, options as a JSON text of {optionName, optionContent},
        // answer as the option names joined by ","), in their order, as {code, msg, data}; each
        // option is sent with checked, true when the answer names it.
        s.route(DKT + "questionBank/queryByExam/*", req -> {
            String examId = req.path.substring(req.path.lastIndexOf('/') + 1);
            JsonObject exam = store.find("lhDtdktExams", "id", examId);
            if (exam == null || !"1".equals(exam.get("publishFlag").getAsString())) return StandInServer.fail(404, "测试不存在");
            List<JsonObject> of = questions(store, examId);
            JsonArray data = new JsonArray();
            for (JsonObject q : of) {
                List<String> answer = java.util.Arrays.asList(sorted(q.get("answer").getAsString()).split(","));
                JsonArray options = com.google.gson.JsonParser.parseString(q.get("options").getAsString()).getAsJsonArray();
                for (JsonElement o : options) {
                    o.getAsJsonObject().addProperty("checked", answer.contains(o.getAsJsonObject().get("optionName").getAsString()));
                }
                JsonObject c = q.deepCopy();
                c.addProperty("options", options.toString());
                data.add(c);
            }
            return StandInServer.ok(data);
        });
        // Marks the user's answers against the stored ones (a question scores when the chosen
        // options are exactly its answer), stores the result ("lhDtdktExamResults") and gives the
        // score, the right and wrong counts and each question with the user's answer.
        s.route(DKT + "examination/postExamination", req -> {
            String examId = req.param("examId");
            String userId = req.param("userId");
            if (examId == null || userId == null || req.json == null || !req.json.has("questionList")) return fail("参数错误");
            List<JsonObject> of = questions(store, examId);
            if (of.isEmpty()) return fail("测试不存在");
            JsonObject given = new JsonObject();
            for (JsonElement e : req.json.getAsJsonArray("questionList")) {
                JsonObject a = e.getAsJsonObject();
                given.addProperty(a.get("id").getAsString(), a.has("answer") && !a.get("answer").isJsonNull() ? a.get("answer").getAsString() : "");
            }
            int score = 0;
            int right = 0;
            JsonArray review = new JsonArray();
            for (JsonObject q : of) {
                String answer = given.has(q.get("id").getAsString()) ? given.get(q.get("id").getAsString()).getAsString() : "";
                boolean ok = sorted(answer).equals(sorted(q.get("answer").getAsString()));
                if (ok) {
                    right++;
                    score += Integer.parseInt(q.get("score").getAsString());
                }
                JsonObject r = q.deepCopy();
                r.addProperty("userAnswer", answer);
                r.addProperty("rightFlag", ok ? "1" : "0");
                review.add(r);
            }
            JsonObject result = new JsonObject();
            result.addProperty("id", "er-" + System.nanoTime());
            result.addProperty("userId", userId);
            result.addProperty("examId", examId);
            result.addProperty("useTime", req.param("useTime"));
            result.addProperty("totalScore", score);
            result.addProperty("rightCount", right);
            result.addProperty("wrongCount", of.size() - right);
            result.addProperty("submitTime", LocalDateTime.now().format(TIME));
            store.add("lhDtdktExamResults", result);
            JsonObject data = new JsonObject();
            data.addProperty("totalScore", score);
            data.addProperty("rightCount", right);
            data.addProperty("wrongCount", of.size() - right);
            data.add("reminisceQuestionList", review);
            return dkt(data);
        });
        // The user's (userId) handed-in practice tests, newest first, each with its test's name and
        // the score, a page of pagesize from pagenum 0, as {data: {count, data}}.
        s.route(DKT + "mySelfTest/queryPageByUser", req -> {
            List<JsonObject> of = new ArrayList<>();
            for (JsonElement e : store.list("lhDtdktExamResults")) {
                JsonObject r = e.getAsJsonObject();
                if (!r.get("userId").getAsString().equals(req.param("userId"))) continue;
                JsonObject exam = store.find("lhDtdktExams", "id", r.get("examId").getAsString());
                JsonObject row = r.deepCopy();
                row.addProperty("examName", exam == null ? "" : exam.get("examName").getAsString());
                row.add("userScore", r.get("totalScore"));
                row.add("createDatetime", r.get("submitTime"));
                of.add(row);
            }
            of.sort((a, b) -> b.get("createDatetime").getAsString().compareTo(a.get("createDatetime").getAsString()));
            int size = req.param("pagesize") == null ? 10 : Integer.parseInt(req.param("pagesize"));
            int num = req.param("pagenum") == null ? 0 : Integer.parseInt(req.param("pagenum"));
            JsonArray list = new JsonArray();
            for (int i = num * size; i < Math.min(of.size(), (num + 1) * size); i++) list.add(of.get(i));
            JsonObject data = new JsonObject();
            data.addProperty("count", of.size());
            data.add("data", list);
            return dkt(data);
        });
    }

    private static List<JsonObject> questions(Store store, String examId) {
        List<JsonObject> of = new ArrayList<>();
        for (JsonElement e : store.list("lhDtdktQuestions")) {
            if (e.getAsJsonObject().get("examId").getAsString().equals(examId)) of.add(e.getAsJsonObject());
        }
        of.sort((a, b) -> Integer.compare(Integer.parseInt(a.get("sort").getAsString()), Integer.parseInt(b.get("sort").getAsString())));
        return of;
    }

    /** The option names of an answer in order ("C,A" and "A,C" are the same answer). */
    private static String sorted(String answer) {
        String[] names = answer.replace(" ", "").split(",");
        java.util.Arrays.sort(names);
        return String.join(",", names);
    }

    private static JsonObject like(Store store, String commentId, String userId) {
        for (JsonElement e : store.list("lhDtdktCommentLikes")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("commentId").getAsString().equals(commentId) && l.get("userId").getAsString().equals(userId)) return l;
        }
        return null;
    }

    /** The big classroom's envelope: {success, message, data}. */
    private static JsonObject dkt(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.addProperty("message", "success");
        reply.add("data", data);
        return reply;
    }

    private static JsonObject fail(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", false);
        reply.addProperty("message", message);
        return reply;
    }
}
