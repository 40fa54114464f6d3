/*
 * Part of the server stand-in: the online branch ("ezb") of the app: the member's inflow-branch
 * status, the meeting categories, the branch meetings by type, year, branch or attendee, and one
 * meeting's detail with its attendance (from the branch's roster), the branch's profile and open status (forum group, suggestion box) and its unread study
 * materials, answering from the store's "ezbFlows", "ezbMeetingCategories", "ezbMeetings",
 * "ezbBranches", "ezbBranchProfiles" and "ezbLearningResources" collections; the member's own uploaded
 * resources ("ezbMyResources") and one of them by id; the branch's study tests ("ezbExamPapers": questions,
 * options and the right option ids), their starts ("ezbExamStarts") and handed-in papers, marked
 * ("ezbExamResults"); the branch's party members (from the e-branch roster "nebMembers"). The 001 screens call these under /gwapi/ezb/api/v1/inter, the 002
 * ones under /grzq/api/v1/inter; both prefixes answer alike. The branch's notices ("ezbNotices": orgId,
 * receiveUserIds, title, content, customCode, createTime, sendTime, extra) list and open under /gwapi/personal.
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class EzbEndpoints {
    private static final String[] INTER = {"/gwapi/ezb/api/v1/inter", "/grzq/api/v1/inter"};

    private EzbEndpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        // Whether the member (by id-card hash) has moved to another branch, and which one.
        s.route("/flowapp/api/members/getInManageStatus", req -> {
            JsonObject flow = store.find("ezbFlows", "idcardHash", req.param("idcardHash"));
            if (flow == null) {
                flow = new JsonObject();
                flow.addProperty("flow", false);
            }
            return StandInServer.ok(flow);
        });
        // The branch's notices ("ezbNotices") that the member (receiveUserId, his id-card hash) of the
        // organisation (orgId) received, newest first, a page as {success, datalist}; one of them by id.
        s.route("/gwapi/personal/api/v1/personal/ums/busi/user/querypage", req -> {
            java.util.List<JsonObject> of = new java.util.ArrayList<>();
            for (JsonElement e : store.list("ezbNotices")) {
                JsonObject n = e.getAsJsonObject();
                if (req.param("orgId") != null && req.param("orgId").equals(str(n, "orgId")) && n.getAsJsonArray("receiveUserIds").contains(new com.google.gson.JsonPrimitive(String.valueOf(req.param("receiveUserId"))))) of.add(n);
            }
            return newestPage(of, "createTime", req);
        });
        s.route("/gwapi/personal/api/v1/personal/ums/manage/get", req -> {
            JsonObject notice = store.find("ezbNotices", "id", req.param("id"));
            return notice == null ? StandInServer.fail(404, "公告不存在") : StandInServer.ok(notice);
        });
        for (String inter : INTER) {
            // The categories come as {success, datalist} without the usual envelope.
            s.route(inter + "/meeting/getMeetingCategory", req -> {
                JsonObject reply = new JsonObject();
                reply.addProperty("success", true);
                reply.add("datalist", store.list("ezbMeetingCategories"));
                return reply;
            });
            s.route(inter + "/meeting/queryPage", req -> meetings(store, req));
            // The branch's profile with its open status, forum group (imId) and suggestion box.
            s.route(inter + "/branchInfo/getIndexBranchInfo", req -> {
                JsonObject branch = store.find("ezbBranches", "branchId", req.param("branchId"));
                return branch == null ? StandInServer.fail(404, "支部未开通") : StandInServer.ok(branch);
            });
            // The branch's profile page: name, type and member count, with its star rating, last
            // change of term and gallery (attachmentParams) from "ezbBranchProfiles".
            s.route(inter + "/branchInfo/getInfo", req -> {
                JsonObject branch = store.find("ezbBranches", "branchId", req.param("branchId"));
                if (branch == null) return StandInServer.fail(404, "支部不存在");
                JsonObject info = branch.deepCopy();
                info.add("personNum", branch.get("peopleNum"));
                JsonObject profile = store.find("ezbBranchProfiles", "branchId", req.param("branchId"));
                if (profile != null) profile.entrySet().forEach(f -> info.add(f.getKey(), f.getValue().deepCopy()));
                return StandInServer.ok(info);
            });
            // The member's (idCardHash) own uploaded resources ("ezbMyResources"), newest first, a
            // page (pageNum from 1) of pageSize, as {success, message, datalist}.
            s.route(inter + "/branchResource/queryMyResourceList", req -> {
                java.util.List<JsonObject> of = new java.util.ArrayList<>();
                for (JsonElement e : store.list("ezbMyResources")) {
                    if (String.valueOf(req.param("idCardHash")).equals(str(e.getAsJsonObject(), "idCardHash"))) of.add(e.getAsJsonObject());
                }
                of.sort((a, b) -> String.valueOf(str(b, "createTime")).compareTo(String.valueOf(str(a, "createTime"))));
                int size = req.param("pageSize") == null ? 10 : Math.max(1, Integer.parseInt(req.param("pageSize")));
                int page = req.param("pageNum") == null ? 1 : Math.max(1, Integer.parseInt(req.param("pageNum")));
                JsonArray list = new JsonArray();
                for (int i = (page - 1) * size; i < Math.min(of.size(), page * size); i++) list.add(of.get(i));
                JsonObject reply = new JsonObject();
                reply.addProperty("success", true);
                reply.addProperty("message", "success");
                reply.add("datalist", list);
                return reply;
            });
            // One of those resources by its id, as {success, message, data}.
            s.route(inter + "/branchResource/detail", req -> {
                JsonObject resource = store.find("ezbMyResources", "id", String.valueOf(req.param("id")));
                JsonObject reply = new JsonObject();
                reply.addProperty("success", resource != null);
                reply.addProperty("message", resource != null ? "success" : "资源不存在");
                if (resource != null) reply.add("data", resource.deepCopy());
                return reply;
            });
            s.route(inter + "/examPaperInfo/queryPage", req -> examPage(store, req));
            // A paper by its id with its questions and options, the right answers left out.
            s.route(inter + "/examPaperInfo/queryDetails", req -> {
                JsonObject paper = store.find("ezbExamPapers", "id", String.valueOf(req.param("id")));
                JsonObject reply = new JsonObject();
                reply.addProperty("success", paper != null);
                reply.addProperty("message", paper != null ? "success" : "试卷不存在");
                if (paper == null) return reply;
                JsonObject data = paper.deepCopy();
                for (JsonElement q : data.getAsJsonArray("questionList")) q.getAsJsonObject().remove("rightOptionIds");
                reply.add("data", data);
                return reply;
            });
            // The member's (idCardHash) start of a paper, stored.
            s.route(inter + "/examPaperInfo/setStartTime", req -> {
                if (store.find("ezbExamPapers", "id", String.valueOf(req.param("examPaperId"))) == null) return StandInServer.fail(404, "试卷不存在");
                JsonObject start = new JsonObject();
                start.addProperty("examPaperId", req.param("examPaperId"));
                start.addProperty("idCardHash", req.param("idCardHash"));
                start.addProperty("branchId", req.param("branchId"));
                start.addProperty("startTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                store.add("ezbExamStarts", start);
                return StandInServer.ok(null);
            });
            // A handed-in paper: each question is right when the chosen option ids are its right
            // ones; the score (the right questions' scores) and the paper are stored.
            s.route(inter + "/examPaperInfo/submitScore", req -> submitExam(store, req));
            // Whether the suggestion box of the asked branch (any branch when none is asked) is open.
            s.route(inter + "/suggestionBox/querySuggestionBoxStatus", req -> {
                String id = req.param("branchId");
                boolean open = false;
                for (JsonElement e : store.list("ezbBranches")) {
                    JsonObject b = e.getAsJsonObject();
                    if ((empty(id) || id.equals(str(b, "branchId"))) && b.has("suggestionBoxStatus")) {
                        open |= b.get("suggestionBoxStatus").getAsBoolean();
                    }
                }
                return StandInServer.ok(open);
            });
            // How many study materials of the branch are still unread.
            s.route(inter + "/learningInfo/getNoReadLearningResourceCount", req -> {
                int unread = 0;
                for (JsonElement e : store.list("ezbLearningResources")) {
                    JsonObject r = e.getAsJsonObject();
                    if (String.valueOf(req.param("branchId")).equals(str(r, "branchId"))
                            && !(r.has("read") && r.get("read").getAsBoolean())) {
                        unread++;
                    }
                }
                return StandInServer.ok(unread);
            });
            s.route(inter + "/meeting/get", req -> {
                JsonObject meeting = store.find("ezbMeetings", "id", req.param("id"));
                String year = req.param("year");
                if (meeting == null || (year != null && !year.isEmpty() && !year.equals(str(meeting, "year")))) {
                    return StandInServer.fail(404, "活动不存在");
                }
                return StandInServer.ok(meetingDetail(store, meeting, req.param("hash")));
            });
            // The branch's study materials ("ezbLearningResources", by branchId) and its public-affairs
            // (党务公开) articles ("ezbSwgkArticles", by orgId), newest first, a page (pageNum from 1) of
            // pageSize as {success, pagenum, totalpages, datalist}; one of either by id with its text.
            s.route(inter + "/learningInfo/queryLearningResource", req -> {
                java.util.List<JsonObject> of = new java.util.ArrayList<>();
                for (JsonElement e : store.list("ezbLearningResources")) {
                    if (String.valueOf(req.param("branchId")).equals(str(e.getAsJsonObject(), "branchId"))) {
                        JsonObject row = e.getAsJsonObject().deepCopy();
                        row.addProperty("readStatus", row.has("read") && row.get("read").getAsBoolean());
                        of.add(row);
                    }
                }
                return newestPage(of, "publishTime", req);
            });
            s.route(inter + "/learningInfo/getLearningResource", req -> {
                JsonObject resource = store.find("ezbLearningResources", "id", String.valueOf(req.param("id")));
                JsonObject reply = new JsonObject();
                reply.addProperty("success", resource != null);
                reply.addProperty("message", resource != null ? "success" : "学习资料不存在");
                if (resource != null) reply.add("data", resource.deepCopy());
                return reply;
            });
            s.route(inter + "/dwgkArticleInfo/querySwgkArticle", req -> {
                java.util.List<JsonObject> of = new java.util.ArrayList<>();
                for (JsonElement e : store.list("ezbSwgkArticles")) {
                    if (String.valueOf(req.param("orgId")).equals(str(e.getAsJsonObject(), "ezbOrgId"))) of.add(e.getAsJsonObject());
                }
                return newestPage(of, "ezbPublishTime", req);
            });
            s.route(inter + "/dwgkArticleInfo/querySwgkArticleDetails", req -> {
                JsonObject article = store.find("ezbSwgkArticles", "id", String.valueOf(req.param("id")));
                JsonObject reply = new JsonObject();
                reply.addProperty("success", article != null);
                reply.addProperty("message", article != null ? "success" : "文章不存在");
                if (article != null) reply.add("data", article.deepCopy());
                return reply;
            });
            // The branch's (orgId) party members, from the e-branch roster ("nebMembers"), as
            // {datalist: [{idCardHash, interName, userName, sex, logo}]} in the envelope.
            s.route(inter + "/simpledata/query/users", req -> {
                JsonArray members = new JsonArray();
                for (JsonElement e : PelrirexEndpoints.select(store.list("nebMembers"), m -> str(m, "orgId").equals(req.param("orgId")))) {
                    JsonObject m = e.getAsJsonObject();
                    JsonObject member = new JsonObject();
                    member.add("hash", m.get("hash"));
                    member.add("idCardHash", m.get("hash"));
                    member.add("interName", m.get("interName"));
                    member.add("userName", m.get("userName"));
                    member.add("sex", m.get("sex"));
                    member.add("logo", m.get("logo"));
                    members.add(member);
                }
                JsonObject data = new JsonObject();
                data.add("datalist", members);
                return StandInServer.ok(data);
            });
        }
    }

    /**
     * One page (pageNum from 1; the study list asks 0 for its first page, so 0 is page 1 too; pageSize
     * 10 unless asked) of the rows, newest (by the time field) first.
     */
    private static JsonObject newestPage(java.util.List<JsonObject> of, String time, StandInServer.Request req) {
        of.sort((a, b) -> String.valueOf(str(b, time)).compareTo(String.valueOf(str(a, time))));
        int page = empty(req.param("pageNum")) ? 1 : Math.max(1, Integer.parseInt(req.param("pageNum")));
        int size = empty(req.param("pageSize")) ? 10 : Math.max(1, Integer.parseInt(req.param("pageSize")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(of.size(), page * size); i++) list.add(of.get(i));
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.addProperty("pagenum", page);
        reply.addProperty("pagesize", size);
        reply.addProperty("totalelements", of.size());
        reply.addProperty("totalpages", (of.size() + size - 1) / size);
        reply.add("datalist", list);
        return reply;
    }

    /**
     * A meeting with its attendance from the branch's roster ("nebMembers" of its branchId): those
     * whose hash is in its attendHashes as userList, the others as absentUserList with their reason
     * (absentReasons by hash), and whether the asking member (hash) took part.
     */
    private static JsonObject meetingDetail(Store store, JsonObject meeting, String hash) {
        JsonObject detail = meeting.deepCopy();
        JsonArray attended = meeting.has("attendHashes") ? meeting.getAsJsonArray("attendHashes") : new JsonArray();
        JsonObject reasons = meeting.has("absentReasons") ? meeting.getAsJsonObject("absentReasons") : new JsonObject();
        JsonArray present = new JsonArray();
        JsonArray absent = new JsonArray();
        for (JsonElement e : PelrirexEndpoints.select(store.list("nebMembers"), m -> str(m, "orgId").equals(str(meeting, "branchId")))) {
            JsonObject m = e.getAsJsonObject();
            JsonObject user = new JsonObject();
            user.add("interName", m.get("interName"));
            user.add("personnelName", m.get("interName"));
            if (attended.contains(m.get("hash"))) {
                present.add(user);
            } else {
                if (reasons.has(str(m, "hash"))) user.add("reason", reasons.get(str(m, "hash")));
                absent.add(user);
            }
        }
        detail.add("userList", present);
        detail.add("absentUserList", absent);
        detail.addProperty("participation", hash != null && attended.contains(new com.google.gson.JsonPrimitive(hash)));
        return detail;
    }

    /**
     * One page (pageNum from 0) of the meetings of a branch and year, of the asked category and
     * sub-categories ("className"), and, with an idCardHash, only those the member attended; as
     * {success, message, total, datalist} with the list's field names.
     */
    private static JsonObject meetings(Store store, StandInServer.Request req) {
        String branchId = req.param("branchId");
        String year = req.param("year");
        String category = req.param("classificationId");
        String hash = req.param("idCardHash");
        JsonArray sub = req.json != null && req.json.has("className") && req.json.get("className").isJsonArray()
                ? req.json.getAsJsonArray("className") : null;
        JsonArray hits = new JsonArray();
        for (JsonElement e : store.list("ezbMeetings")) {
            JsonObject m = e.getAsJsonObject();
            if (!empty(branchId) && !branchId.equals(str(m, "branchId"))) continue;
            if (!empty(year) && !year.equals(str(m, "year"))) continue;
            if (!empty(category) && !category.equals(str(m, "category"))) continue;
            if (sub != null && sub.size() > 0 && !sub.contains(m.get("subCategory"))) continue;
            if (!empty(hash) && !(m.has("attendHashes") && m.getAsJsonArray("attendHashes").contains(new com.google.gson.JsonPrimitive(hash)))) continue;
            hits.add(m);
        }
        int page = empty(req.param("pageNum")) ? 0 : Integer.parseInt(req.param("pageNum"));
        int size = empty(req.param("pageSize")) ? 10 : Integer.parseInt(req.param("pageSize"));
        JsonArray list = new JsonArray();
        for (int i = page * size; i < Math.min(hits.size(), (page + 1) * size); i++) {
            JsonObject m = hits.get(i).getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("meeting_id", str(m, "id"));
            row.addProperty("meeting_name", str(m, "meetingName"));
            row.addProperty("meeting_content", str(m, "meetingContent"));
            row.addProperty("publish_time", str(m, "publishTime"));
            row.addProperty("start_time", str(m, "startTime"));
            row.addProperty("year", str(m, "year"));
            row.addProperty("show_classification", str(m, "showClassification"));
            list.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.addProperty("message", hits.size() == 0 ? "暂无数据" : "success");
        reply.addProperty("total", String.valueOf(hits.size()));
        reply.add("datalist", list);
        return reply;
    }

    /** One page (pageNum from 1) of the branch's papers, each with the member's (idCardHash) last result. */
    private static JsonObject examPage(Store store, StandInServer.Request req) {
        java.util.List<JsonObject> of = new java.util.ArrayList<>();
        for (JsonElement e : store.list("ezbExamPapers")) {
            if (String.valueOf(req.param("branchId")).equals(str(e.getAsJsonObject(), "branchId"))) of.add(e.getAsJsonObject());
        }
        int size = req.param("pageSize") == null ? 10 : Math.max(1, Integer.parseInt(req.param("pageSize")));
        int page = req.param("pageNum") == null ? 1 : Math.max(1, Integer.parseInt(req.param("pageNum")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(of.size(), page * size); i++) {
            JsonObject row = of.get(i).deepCopy();
            row.remove("questionList");
            int times = 0;
            for (JsonElement e : store.list("ezbExamResults")) {
                JsonObject r = e.getAsJsonObject();
                if (str(row, "id").equals(str(r, "examPaperId")) && String.valueOf(req.param("idCardHash")).equals(str(r, "idCardHash"))) {
                    times++;
                    row.add("score", r.get("score"));
                    row.add("isPass", r.get("isPass"));
                }
            }
            row.addProperty("examTimes", times);
            row.addProperty("isTakeExam", times > 0);
            row.addProperty("isCanExam", !row.has("paperTimes") || times < row.get("paperTimes").getAsInt());
            // The state by the time window, as the list reads it: "2" not begun, "3" open, "4" ended.
            String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
            row.addProperty("status", now.compareTo(str(row, "startTime")) < 0 ? "2" : now.compareTo(str(row, "endTime")) > 0 ? "4" : "3");
            list.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.addProperty("message", "success");
        reply.addProperty("pagenum", String.valueOf(page));
        reply.addProperty("pagesize", String.valueOf(size));
        reply.addProperty("pagerealsize", String.valueOf(list.size()));
        reply.addProperty("totalelements", String.valueOf(of.size()));
        reply.addProperty("totalpages", String.valueOf((of.size() + size - 1) / size));
        reply.add("datalist", list);
        return reply;
    }

    private static JsonObject submitExam(Store store, StandInServer.Request req) {
        JsonObject paper = store.find("ezbExamPapers", "id", String.valueOf(req.param("examPaperId")));
        JsonObject reply = new JsonObject();
        if (paper == null || req.json == null || !req.json.has("questionList")) {
            reply.addProperty("success", false);
            reply.addProperty("message", "试卷不存在");
            return reply;
        }
        java.util.Map<String, JsonArray> chosen = new java.util.HashMap<>();
        for (JsonElement e : req.json.getAsJsonArray("questionList")) {
            JsonObject q = e.getAsJsonObject();
            chosen.put(str(q, "id"), q.has("rightAnswerList") && q.get("rightAnswerList").isJsonArray() ? q.getAsJsonArray("rightAnswerList") : new JsonArray());
        }
        JsonArray marked = new JsonArray();
        int right = 0;
        double score = 0;
        for (JsonElement e : paper.getAsJsonArray("questionList")) {
            JsonObject q = e.getAsJsonObject();
            java.util.Set<String> want = new java.util.HashSet<>();
            for (JsonElement id : q.getAsJsonArray("rightOptionIds")) want.add(id.getAsString());
            java.util.Set<String> got = new java.util.HashSet<>();
            for (JsonElement id : chosen.getOrDefault(str(q, "id"), new JsonArray())) got.add(id.getAsString());
            boolean ok = want.equals(got);
            if (ok) {
                right++;
                score += q.get("score").getAsDouble();
            }
            JsonObject m = new JsonObject();
            m.add("id", q.get("id"));
            m.addProperty("isRight", ok);
            marked.add(m);
        }
        int total = marked.size();
        String shown = score == Math.rint(score) ? String.valueOf((long) score) : String.valueOf(score);
        JsonObject result = new JsonObject();
        result.addProperty("examPaperId", str(paper, "id"));
        result.addProperty("idCardHash", req.param("idCardHash"));
        result.addProperty("branchId", req.param("branchId"));
        result.add("answers", req.json.getAsJsonArray("questionList").deepCopy());
        result.addProperty("score", shown);
        result.addProperty("rightNum", right);
        result.addProperty("isPass", score >= paper.get("passScore").getAsDouble());
        result.addProperty("submitTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        store.add("ezbExamResults", result);
        JsonObject data = new JsonObject();
        data.add("id", paper.get("id"));
        data.add("paperName", paper.get("paperName"));
        data.addProperty("score", shown);
        data.addProperty("rightNum", right);
        data.addProperty("totalNum", total);
        data.addProperty("totalScore", (int) Double.parseDouble(str(paper, "totalScore")));
        data.add("passScore", paper.get("passScore"));
        data.add("questionList", marked);
        reply.addProperty("success", true);
        reply.addProperty("message", "success");
        reply.add("data", data);
        return reply;
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
