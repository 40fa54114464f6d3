/*
 * Part of the server stand-in: the older app's regional city tab (枣庄, lighthouse master
 * ZaoZhuangNewsFragment). The city's own channel (/app/ownchannel.jspx: the stored city news
 * "lhcityNews", newest first, as list_data), its newest messages of the asked channels
 * (/zaozhuang-xczx/news/msgList: a bare array of news, count of them), its recommended courses for
 * the banner (/zaozhuang-xczx/course/courseList: "lhcityCourses" by isRecommend and columnId, pageSize of them,
 * as data.dataList) and its course columns (/zaozhuang-xczx/columnType/listAll: "lhcityColumns").
 * The rural classroom (dyjy DYJYZaoZhuang*) of the same service: a column's banner courses and its
 * special topics ("lhcityTopics"), a course's detail with its specialist ("lhcitySpecialists"), its
 * comments ("lhcityComments", likes "lhcityCommentLikes"), and a user's new comment, which is stored
 * for review.
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class LhCityEndpoints {
    private LhCityEndpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        s.route("/app/ownchannel.jspx", req -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 200);
            reply.addProperty("message", "success");
            reply.add("list_data", newest(store, null, Integer.MAX_VALUE));
            reply.addProperty("next_page", "-1");
            return reply;
        });
        s.route("/zaozhuang-xczx/news/msgList", req -> {
            List<String> channels = Arrays.asList(text(req.param("channelIds")).split(","));
            return newest(store, channels, req.param("count") == null ? 5 : Integer.parseInt(req.param("count")));
        });
        s.route("/zaozhuang-xczx/course/courseList", req -> {
            int size = req.param("pageSize") == null ? 10 : Integer.parseInt(req.param("pageSize"));
            JsonArray list = new JsonArray();
            for (JsonElement e : store.list("lhcityCourses")) {
                String recommend = req.param("recommend");
                String column = req.param("columnId");
                if (list.size() < size && (recommend == null || recommend.equals(text(e.getAsJsonObject(), "isRecommend")))
                        && (text(column).isEmpty() || column.equals(text(e.getAsJsonObject(), "columnId")))) list.add(e);
            }
            JsonObject data = new JsonObject();
            data.addProperty("pageNumber", 1);
            data.addProperty("pageSize", size);
            data.addProperty("total", list.size());
            data.add("dataList", list);
            return StandInServer.ok(data);
        });
        s.route("/zaozhuang-xczx/columnType/listAll", req -> StandInServer.ok(store.list("lhcityColumns")));
        // A column's banner: its recommended courses ("lhcityCourses" by columnId, isRecommend "1").
        s.route("/zaozhuang-xczx/course/bannerList", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.list("lhcityCourses")) {
                JsonObject c = e.getAsJsonObject();
                if (text(req.param("columnId")).equals(text(c, "columnId")) && "1".equals(text(c, "isRecommend"))) list.add(c);
            }
            return StandInServer.ok(list);
        });
        // A column's special topics ("lhcityTopics" by columnId, in their sort order), one page from pageNum 1.
        s.route("/zaozhuang-xczx/special_topic/list", req -> {
            List<JsonObject> topics = new ArrayList<>();
            for (JsonElement e : store.list("lhcityTopics")) {
                if (text(req.param("columnId")).equals(text(e.getAsJsonObject(), "columnId"))) topics.add(e.getAsJsonObject());
            }
            topics.sort((a, b) -> Integer.compare(a.get("sort").getAsInt(), b.get("sort").getAsInt()));
            return StandInServer.ok(page(topics, req.param("pageNum")));
        });
        // One course by its id, with its specialist's name ("lhcitySpecialists").
        s.route("/zaozhuang-xczx/course/courseInfo", req -> {
            JsonObject course = find(store, "lhcityCourses", "id", req.param("id"));
            if (course == null) return StandInServer.fail(404, "课程不存在");
            JsonObject detail = course.deepCopy();
            JsonObject specialist = find(store, "lhcitySpecialists", "id", text(course, "specialist"));
            if (specialist != null) detail.add("specialistName", specialist.get("specialistName"));
            return StandInServer.ok(detail);
        });
        // One specialist by id.
        s.route("/zaozhuang-xczx/specialist/specialistInfo", req -> {
            JsonObject specialist = find(store, "lhcitySpecialists", "id", req.param("specialistId"));
            return specialist == null ? StandInServer.fail(404, "专家不存在") : StandInServer.ok(specialist);
        });
        // A course's reviewed comments ("lhcityComments"), newest first, one page from pageNum 1; isLike says
        // whether the asking user liked it ("lhcityCommentLikes": userId, commentId).
        s.route("/zaozhuang-xczx/comment/commentList", req -> {
            List<JsonObject> comments = new ArrayList<>();
            for (JsonElement e : store.list("lhcityComments")) {
                JsonObject c = e.getAsJsonObject();
                if (!text(req.param("courseId")).equals(text(c, "courseId")) || "0".equals(text(c, "status"))) continue;
                JsonObject row = c.deepCopy();
                int likes = 0;
                boolean mine = false;
                for (JsonElement l : store.list("lhcityCommentLikes")) {
                    if (!text(c, "id").equals(text(l.getAsJsonObject(), "commentId"))) continue;
                    likes++;
                    mine |= text(req.param("userId")).equals(text(l.getAsJsonObject(), "userId"));
                }
                row.addProperty("likeNum", likes);
                row.addProperty("isLike", mine ? "1" : "0");
                comments.add(row);
            }
            comments.sort((a, b) -> text(b, "createTime").compareTo(text(a, "createTime")));
            return StandInServer.ok(page(comments, req.param("pageNum")));
        });
        // A user's comment on a course: stored with the time it came, waiting for review (status "0",
        // not listed until reviewed, as the app tells the user).
        s.route("/zaozhuang-xczx/comment/addComment", req -> {
            if (text(req.param("comment")).trim().isEmpty() || find(store, "lhcityCourses", "id", req.param("courseId")) == null) {
                return StandInServer.fail(400, "评论内容不能为空");
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", "lhc-cm-" + java.util.UUID.randomUUID());
            c.addProperty("courseId", req.param("courseId"));
            c.addProperty("comment", req.param("comment"));
            c.addProperty("commentUserId", req.param("userId"));
            c.addProperty("commentUserName", req.param("userName"));
            c.addProperty("sex", "");
            c.addProperty("status", "0");
            c.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            store.add("lhcityComments", c);
            return StandInServer.ok(c);
        });
        // A user's like of a comment, stored once ("lhcityCommentLikes": userId, commentId).
        s.route("/zaozhuang-xczx/like/addLike", req -> {
            String user = text(req.param("userId")), comment = text(req.param("commentId"));
            if (user.isEmpty() || find(store, "lhcityComments", "id", comment) == null) return StandInServer.fail(400, "评论不存在");
            for (JsonElement l : store.list("lhcityCommentLikes")) {
                if (user.equals(text(l.getAsJsonObject(), "userId")) && comment.equals(text(l.getAsJsonObject(), "commentId"))) return StandInServer.fail(400, "您已点过赞");
            }
            JsonObject like = new JsonObject();
            like.addProperty("userId", user);
            like.addProperty("commentId", comment);
            store.add("lhcityCommentLikes", like);
            return StandInServer.ok(like);
        });
        // A user's (userId) comments, of a review status (status "0" in review, "1" published, "2"
        // refused; all when empty; a stored comment without status is published) and of a column's
        // courses (columnId, all when empty), each with its course's name and likes, newest first,
        // one page from pageNum 1.
        s.route("/zaozhuang-xczx/comment/myCommentList", req -> {
            List<JsonObject> comments = new ArrayList<>();
            for (JsonElement e : store.list("lhcityComments")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject course = find(store, "lhcityCourses", "id", text(c, "courseId"));
                String status = text(c, "status").isEmpty() ? "1" : text(c, "status");
                if (text(req.param("userId")).isEmpty() || !text(req.param("userId")).equals(text(c, "commentUserId"))) continue;
                if (!text(req.param("status")).isEmpty() && !text(req.param("status")).equals(status)) continue;
                if (!text(req.param("columnId")).isEmpty() && (course == null || !text(req.param("columnId")).equals(text(course, "columnId")))) continue;
                JsonObject row = c.deepCopy();
                int likes = 0;
                for (JsonElement l : store.list("lhcityCommentLikes")) if (text(c, "id").equals(text(l.getAsJsonObject(), "commentId"))) likes++;
                row.addProperty("status", status);
                row.addProperty("likeNum", String.valueOf(likes));
                row.addProperty("courseName", course == null ? "" : text(course, "courseName"));
                comments.add(row);
            }
            comments.sort((a, b) -> text(b, "createTime").compareTo(text(a, "createTime")));
            return StandInServer.ok(page(comments, req.param("pageNum")));
        });
        // The search's program types ("lhcityProgramTypes", of the column when columnId is sent)
        // and its producers ("lhcityManufactures"), in stored order.
        s.route("/zaozhuang-xczx/programType/programTypeList", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.list("lhcityProgramTypes")) {
                if (text(req.param("columnId")).isEmpty() || text(req.param("columnId")).equals(text(e.getAsJsonObject(), "columnId"))) list.add(e);
            }
            return StandInServer.ok(list);
        });
        s.route("/zaozhuang-xczx/manufacture/manufactureList", req -> StandInServer.ok(store.list("lhcityManufactures")));
    }

    /** The stored city news (of the channels, when given), newest first, at most count of them. */
    private static JsonArray newest(Store store, List<String> channels, int count) {
        List<JsonObject> news = new ArrayList<>();
        for (JsonElement e : store.list("lhcityNews")) {
            if (channels == null || channels.contains(text(e.getAsJsonObject(), "channel_id"))) news.add(e.getAsJsonObject());
        }
        news.sort((a, b) -> text(b, "date_time").compareTo(text(a, "date_time")));
        JsonArray list = new JsonArray();
        for (JsonObject n : news.subList(0, Math.min(count, news.size()))) list.add(n);
        return list;
    }

    private static JsonObject find(Store store, String key, String field, String value) {
        return value == null ? null : store.find(key, field, value);
    }

    /** One page of 10 (pageNum from 1) as {total, totalPages, pageSize, pageNumber, dataList}. */
    private static JsonObject page(List<JsonObject> items, String pageNum) {
        int size = 10;
        int no = pageNum == null || pageNum.isEmpty() ? 1 : Math.max(1, Integer.parseInt(pageNum));
        JsonArray list = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(items.size(), no * size); i++) list.add(items.get(i));
        JsonObject data = new JsonObject();
        data.addProperty("total", items.size());
        data.addProperty("totalPages", (items.size() + size - 1) / size);
        data.addProperty("pageSize", size);
        data.addProperty("pageNumber", no);
        data.add("dataList", list);
        return data;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
