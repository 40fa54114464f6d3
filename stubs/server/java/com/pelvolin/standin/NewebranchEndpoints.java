/*
 * Part of the server stand-in: the online party branch ("e-branch", com.pelvolin.lighthouse
 * .newebranch and .beijing): whether a branch is opened, its announcements and public notices, its
 * brief, its members, its honour roll, its space (organisation log, one log entry) and its
 * organisation-life types and meetings ("nebMeetingTypes", "nebMeetings") and its study
 * materials, notes and online exams ("nebStudyMaterials", "nebStudyNotes", "nebExams") and the
 * assistant's announcements ("nebAssistantNotes") and the friend circle's posts ("nebFriendPosts"), answering
 * from the store's "nebBranches", "nebAnnouncements", "nebMembers" (also the sign-on server's user
 * records the roster asks for), "nebHonors" and "nebOrgLogs" collections, all kept by branchId (the user's
 * orgId; the sign-on records give the user id "id" and "logo" the chat reads). Lists reply as the module's beans read them: {code, success, msg, count, pageNo,
 * pageSize, data: [...]}, pages counted from 1.
 * The Beijing e-branch's opening check finds the branch by the member's hash; a notice and a meeting
 * open by their id, the month's meetings fill the calendar, an exam gives its questions
 * ("nebExamItems", answers kept back) and scores and stores a hand-in, and a pushed study note is stored
 * and opens (for its editor, with its pictures, and as a page). The e-branch home's title gives the
 * branch's name and whether it is honoured (the branch's "honour" flag).
 * The study garden's course videos ("nebStudyVideos"), a meeting's votes ("nebMeetingVotes") with the
 * members' stored choices, uploaded pictures, edited study notes and the members' logos are served as well.
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class NewebranchEndpoints {
    private static final String API = "/app-brisanix/native/app";

    private NewebranchEndpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        // Plain "true" when the stored branch is opened, "false" otherwise (the app reads the text).
        s.route(API + "/branch/status", req -> {
            JsonObject branch = store.find("nebBranches", "branchId", req.param("branchId"));
            return new JsonPrimitive(branch != null && branch.has("opened") && branch.get("opened").getAsBoolean());
        });
        // The branch's announcements of one type ("0" internal notices), top ones first, then newest.
        s.route(API + "/announcement/list", req -> page(announcements(store, req.param("branchId"), req.param("type"), null),
                req.param("pageNo"), req.param("pageSize")));
        // The branch's public notices (type "1"), searched by title ("null" or "" for all).
        s.route(API + "/announcement/publicity/list", req -> page(announcements(store, req.param("branchId"), "1", req.param("title")),
                req.param("pageNo"), req.param("pageSize")));
        // The branch brief: name, introduction, changeover time, photos.
        s.route("/native/app/user/branchInfo", req -> {
            JsonObject branch = store.find("nebBranches", "branchId", req.param("branchId"));
            return branch == null ? StandInServer.fail(404, "支部不存在") : StandInServer.ok(branch);
        });
        // The branch's leaders (those with a duty) and members, in their sort order.
        s.route("/native/app/user/branchPersonnelList", req -> {
            JsonArray leaders = new JsonArray();
            JsonArray members = new JsonArray();
            for (JsonElement e : PelrirexEndpoints.select(store.list("nebMembers"), m -> matches(m, "orgId", req.param("branchId")))) {
                (PelrirexEndpoints.text(e.getAsJsonObject(), "dutyName").isEmpty() ? members : leaders).add(e);
            }
            JsonObject data = new JsonObject();
            JsonObject branch = store.find("nebBranches", "branchId", req.param("branchId"));
            data.add("changeTerm", branch == null ? null : branch.get("changeTerm"));
            data.add("leaders", leaders);
            data.add("members", members);
            return StandInServer.ok(data);
        });
        // The sign-on server's user records (logo and contact fields) of the asked idCardHashes, as a bare array.
        s.route("/sso/user/usersinfo/query", req -> {
            JsonArray hashes = req.json != null && req.json.has("hashs") && req.json.get("hashs").isJsonArray()
                    ? req.json.getAsJsonArray("hashs") : new JsonArray();
            return PelrirexEndpoints.select(store.list("nebMembers"), m -> hashes.contains(m.get("hash")));
        });
        // The branch's honour roll entries, in their sort order.
        // The branch's space (organisation log): its notices, activities and log entries, newest first.
        s.route(API + "/user/getBranchSpaceInfoList", req -> {
            java.util.List<JsonElement> list = new java.util.ArrayList<>();
            PelrirexEndpoints.select(store.list("nebOrgLogs"), l -> matches(l, "branchId", req.param("branchId"))).forEach(list::add);
            list.sort((x, y) -> Long.compare(y.getAsJsonObject().get("time").getAsLong(), x.getAsJsonObject().get("time").getAsLong()));
            JsonArray out = new JsonArray();
            list.forEach(out::add);
            return page(out, req.param("pageNo"), req.param("pageSize"));
        });
        // One log entry (type "4"); the request's body is the entry's id as plain text.
        s.route(API + "/announcement/rizhidetail", req -> {
            String id = req.params.isEmpty() ? "" : req.params.keySet().iterator().next();
            for (JsonElement e : store.list("nebOrgLogs")) {
                JsonObject l = e.getAsJsonObject();
                if (!"4".equals(PelrirexEndpoints.text(l, "type")) || !id.equals(PelrirexEndpoints.text(l, "belongTypeId"))) continue;
                JsonObject detail = new JsonObject();
                detail.addProperty("announcementId", id);
                detail.addProperty("announcementTitle", PelrirexEndpoints.text(l, "title"));
                detail.addProperty("announcementContent", PelrirexEndpoints.text(l, "content"));
                detail.add("publishTime", l.get("time"));
                detail.add("addrList", l.has("addrList") ? l.get("addrList") : new JsonArray());
                return detail;
            }
            return StandInServer.fail(404, "日志不存在");
        });
        // The organisation-life types (a bare array; parentId "-1" marks a top type).
        s.route(API + "/user/getMeetingClassificationList", req -> store.list("nebMeetingTypes"));
        // The branch's organisation-life meetings of one type (also of the types below it; "" for
        // all), searched by name, newest first.
        s.route(API + "/user/getMeetingListCon", req -> {
            String type = req.param("classificationId");
            String name = req.param("meetingName");
            java.util.List<JsonElement> list = new java.util.ArrayList<>();
            PelrirexEndpoints.select(store.list("nebMeetings"), m -> matches(m, "branchId", req.param("branchId"))
                    && (type == null || type.isEmpty() || matches(m, "classificationId", type)
                        || type.equals(parentType(store, PelrirexEndpoints.text(m, "classificationId"))))
                    && (name == null || PelrirexEndpoints.text(m, "meetingName").contains(name))).forEach(list::add);
            list.sort((x, y) -> Long.compare(y.getAsJsonObject().get("startTime").getAsLong(), x.getAsJsonObject().get("startTime").getAsLong()));
            JsonArray out = new JsonArray();
            list.forEach(out::add);
            return page(out, req.param("pageNo"), req.param("pageSize"));
        });
        // The branch's study materials, newest first, and one of them.
        s.route("/native/app/learningResource/list", req -> {
            java.util.List<JsonElement> list = new java.util.ArrayList<>();
            PelrirexEndpoints.select(store.list("nebStudyMaterials"), m -> matches(m, "branchId", req.param("branchId"))).forEach(list::add);
            list.sort((x, y) -> Long.compare(y.getAsJsonObject().get("publishTime").getAsLong(), x.getAsJsonObject().get("publishTime").getAsLong()));
            JsonArray out = new JsonArray();
            list.forEach(out::add);
            return page(out, req.param("pageNo"), req.param("pageSize"));
        });
        s.route("/native/app/learningResource/detail", req -> {
            JsonObject m = store.find("nebStudyMaterials", "resourceId", req.param("resourceId"));
            return m == null || !matches(m, "branchId", req.param("branchId")) ? StandInServer.fail(404, "资料不存在") : StandInServer.ok(m);
        });
        // The branch's study notes (组织心得), newest first.
        s.route(API + "/study/list", req -> {
            java.util.List<JsonElement> list = new java.util.ArrayList<>();
            PelrirexEndpoints.select(store.list("nebStudyNotes"), n -> matches(n, "branchId", req.param("branchId"))).forEach(list::add);
            list.sort((x, y) -> Long.compare(Long.parseLong(PelrirexEndpoints.text(y.getAsJsonObject(), "createTime")),
                    Long.parseLong(PelrirexEndpoints.text(x.getAsJsonObject(), "createTime"))));
            JsonArray out = new JsonArray();
            list.forEach(out::add);
            return page(out, req.param("pageNo"), req.param("pageSize"));
        });
        // The branch's online exams, each with the asking user's (userId) result when he has taken it.
        s.route("/native/app/exam/list", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : PelrirexEndpoints.select(store.list("nebExams"), x -> matches(x, "branchId", req.param("branchId")))) {
                JsonObject exam = e.getAsJsonObject().deepCopy();
                JsonObject results = exam.has("results") ? exam.remove("results").getAsJsonObject() : new JsonObject();
                JsonObject mine = req.param("userId") == null || !results.has(req.param("userId")) ? null : results.getAsJsonObject(req.param("userId"));
                exam.addProperty("isExam", mine == null ? 0 : 1);
                exam.addProperty("userScore", mine == null ? 0 : mine.get("userScore").getAsInt());
                exam.addProperty("isPass", mine == null ? "" : mine.get("isPass").getAsString());
                out.add(exam);
            }
            return page(out, req.param("pageNo"), req.param("pageSize"));
        });
        // The e-branch assistant's announcements (for every branch), newest first, and one of them.
        s.route("/native/app/branchUpgrade/briefIntroduction", req -> {
            java.util.List<JsonElement> list = new java.util.ArrayList<>();
            store.list("nebAssistantNotes").forEach(list::add);
            list.sort((x, y) -> Long.compare(Long.parseLong(PelrirexEndpoints.text(y.getAsJsonObject(), "publishTime")),
                    Long.parseLong(PelrirexEndpoints.text(x.getAsJsonObject(), "publishTime"))));
            JsonArray out = new JsonArray();
            list.forEach(out::add);
            return page(out, req.param("pageNo"), req.param("pageSize"));
        });
        s.route(API + "/assistant/detail", req -> {
            JsonObject a = store.find("nebAssistantNotes", "announcementId", req.param("announcementId"));
            return a == null ? StandInServer.fail(404, "公告不存在") : StandInServer.ok(a);
        });
        s.route("/native/app/honorroll/list", req -> page(PelrirexEndpoints.select(store.list("nebHonors"),
                h -> matches(h, "branchId", req.param("branchId"))), req.param("pageNo"), req.param("pageSize")));
        // The Beijing e-branch's opening check: the branch of the member with the asked id-card
        // hash ("nebMembers" by hash, "nebBranches" by its orgId), brisanixStatus 1 when opened.
        s.route(API + "/branch/info/by/hash", req -> {
            JsonObject member = store.find("nebMembers", "hash", req.param("hash"));
            JsonObject branch = member == null ? null : store.find("nebBranches", "branchId", PelrirexEndpoints.text(member, "orgId"));
            if (branch == null) return StandInServer.fail(404, "支部不存在");
            JsonObject info = new JsonObject();
            info.add("orgId", branch.get("branchId"));
            info.add("orgName", branch.get("branchName"));
            info.add("code", branch.get("orgCode"));
            info.addProperty("type", "branch");
            info.addProperty("hasChildren", "0");
            info.addProperty("parentId", "");
            info.addProperty("brisanixStatus", branch.has("opened") && branch.get("opened").getAsBoolean() ? 1 : 0);
            return info;
        });
        // One notice of the lists above, by its id: its fields at the reply's top level (the
        // notice detail's bean), and as data (the public notice's bean).
        s.route(API + "/announcement/detail", req -> announcement(store, req.param("announcementId")));
        s.route(API + "/announcement/publicity/detail", req -> announcement(store, req.param("announcementId")));
        // One organisation-life meeting of the list, by its id, with its branch's name, at the top level,
        // and the asking member's latest choice ("nebMeetingEnrolls": type 1 enrollStatus "1", type 0
        // leaveStatus "1"); the detail sends the user id, the sign-up the user name, joined by "accounts".
        s.route(API + "/user/getMeetingOne", req -> {
            JsonObject m = store.find("nebMeetings", "meetingId", req.param("meetingId"));
            if (m == null) return StandInServer.fail(404, "会议不存在");
            JsonObject reply = StandInServer.ok(m);
            m.entrySet().forEach(e -> reply.add(e.getKey(), e.getValue()));
            JsonObject branch = store.find("nebBranches", "branchId", PelrirexEndpoints.text(m, "branchId"));
            reply.add("branchName", branch == null ? null : branch.get("branchName"));
            String person = req.param("personnelId") == null ? "" : req.param("personnelId");
            JsonObject account = store.find("accounts", "userId", person);
            String name = account == null ? person : PelrirexEndpoints.text(account, "username");
            String type = "";
            for (JsonElement e : store.list("nebMeetingEnrolls")) {
                JsonObject en = e.getAsJsonObject();
                if (matches(en, "meetingId", req.param("meetingId")) && (matches(en, "personnelId", name) || matches(en, "personnelId", person))) type = PelrirexEndpoints.text(en, "type");
            }
            reply.addProperty("enrollStatus", "1".equals(type) ? "1" : "0");
            reply.addProperty("leaveStatus", "0".equals(type) ? "1" : "0");
            return reply;
        });
        // The branch's (orgId) meetings that start in the asked month (queryMonth "yyyy-MM..."), as a bare array.
        s.route(API + "/meeting/calendar/query", req -> {
            String month = req.param("queryMonth") == null ? "" : req.param("queryMonth");
            month = month.length() >= 7 ? month.substring(0, 7) : month;
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM");
            format.setTimeZone(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
            JsonArray out = new JsonArray();
            for (JsonElement e : PelrirexEndpoints.select(store.list("nebMeetings"), m -> matches(m, "branchId", req.param("orgId")))) {
                if (format.format(new java.util.Date(e.getAsJsonObject().get("startTime").getAsLong())).equals(month)) out.add(e);
            }
            return out;
        });
        // An online exam's questions ("nebExamItems" by examId, in their sort order) without their answers.
        s.route("/native/app/exam/examDetail", req -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : examItems(store, req.param("examId"))) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.remove("answer");
                items.add(item);
            }
            JsonObject reply = StandInServer.ok(items);
            reply.addProperty("count", items.size());
            return reply;
        });
        // A hand-in: each question scores when its chosen options (optionId, "A,C") are exactly its
        // answer; the sums by type (1 single, 2 multiple, else judgement) and the pass at the exam's
        // passScore are stored as the user's result on the exam (the list shows it) and the hand-in
        // is kept ("nebExamHandIns").
        s.route("/native/app/exam/submitExamAnswers", req -> {
            JsonObject exam = store.find("nebExams", "examId", req.param("examId"));
            if (exam == null || req.json == null) return StandInServer.fail(404, "考试不存在");
            JsonObject chosen = new JsonObject();
            if (req.json.has("examItemOptions") && req.json.get("examItemOptions").isJsonArray()) {
                for (JsonElement e : req.json.getAsJsonArray("examItemOptions")) {
                    chosen.add(PelrirexEndpoints.text(e.getAsJsonObject(), "itemId"), e.getAsJsonObject().get("optionId"));
                }
            }
            int[] scores = new int[3];
            for (JsonElement e : examItems(store, req.param("examId"))) {
                JsonObject item = e.getAsJsonObject();
                String id = PelrirexEndpoints.text(item, "itemId");
                String given = chosen.has(id) && !chosen.get(id).isJsonNull() ? chosen.get(id).getAsString() : "";
                // The app sends option ids; the item's answer names its right options ("A,C").
                java.util.Set<String> right = new java.util.TreeSet<>();
                for (JsonElement o : item.getAsJsonArray("examItemOptions")) if (options(PelrirexEndpoints.text(item, "answer")).contains(PelrirexEndpoints.text(o.getAsJsonObject(), "optionName"))) right.add(PelrirexEndpoints.text(o.getAsJsonObject(), "optionId"));
                if (!options(given).equals(right)) continue;
                int type = item.get("type").getAsInt();
                scores[type == 1 ? 0 : type == 2 ? 1 : 2] += item.get("score").getAsInt();
            }
            int total = scores[0] + scores[1] + scores[2];
            boolean pass = total >= exam.get("passScore").getAsInt();
            JsonObject result = new JsonObject();
            result.addProperty("userScore", total);
            result.addProperty("isPass", pass ? "1" : "0");
            if (!exam.has("results")) exam.add("results", new JsonObject());
            exam.getAsJsonObject("results").add(req.param("userId"), result);
            store.add("nebExamHandIns", req.json.deepCopy());
            JsonObject data = new JsonObject();
            data.addProperty("sscore", scores[0]);
            data.addProperty("mscore", scores[1]);
            data.addProperty("jscore", scores[2]);
            data.addProperty("userScore", total);
            data.addProperty("passFlag", pass ? 1 : 0);
            return StandInServer.ok(data);
        });
        // A study note pushed by a member: stored with the branch's notes (the notes tab lists it).
        s.route("/native/app/study/add", req -> {
            if (req.json == null || PelrirexEndpoints.text(req.json, "experienceTitle").isEmpty()) return StandInServer.fail(400, "标题不能为空");
            JsonObject note = req.json.deepCopy();
            String now = String.valueOf(System.currentTimeMillis());
            note.addProperty("experienceId", "sn-" + java.util.UUID.randomUUID());
            note.add("createName", note.get("personnelName"));
            note.addProperty("createTime", now);
            note.addProperty("publishTime", now);
            store.add("nebStudyNotes", note);
            return StandInServer.ok(note);
        });
        // The e-branch home's title: the branch's name.
        s.route("/native/app/honorroll/data", req -> {
            JsonObject branch = store.find("nebBranches", "branchId", req.param("branchId"));
            if (branch == null) return StandInServer.fail(404, "支部不存在");
            JsonObject data = new JsonObject();
            data.add("branchName", branch.get("branchName"));
            return StandInServer.ok(data);
        });
        // Whether the branch is honoured (its "honour" flag; the home shows an icon by its name).
        s.route("/dkt/api/rankInfo/checkBranchHonor", req -> {
            JsonObject branch = store.find("nebBranches", "branchId", req.param("orgId"));
            return StandInServer.ok(branch != null && branch.has("honour") && branch.get("honour").getAsBoolean());
        });
        // A study note for its editor: its text and its pictures (the addresses it was stored with) as
        // attachments; a new note (no id yet) has none.
        s.route("/native/app/study/detail", req -> {
            String id = req.param("experienceId");
            if (id == null || id.isEmpty()) return StandInServer.ok(null);
            JsonObject note = store.find("nebStudyNotes", "experienceId", id);
            if (note == null) return StandInServer.fail(404, "心得不存在");
            JsonObject data = new JsonObject();
            for (String key : new String[] {"experienceId", "experienceTitle", "experienceContent", "branchId", "createBy", "personnelName", "personnelPicture"}) {
                data.add(key, note.get(key));
            }
            JsonArray attachments = new JsonArray();
            for (String addr : PelrirexEndpoints.text(note, "addrs").split(",")) {
                if (addr.isEmpty()) continue;
                JsonObject a = new JsonObject();
                a.addProperty("attachmentType", "0");
                a.addProperty("attachmentAddr", addr);
                a.addProperty("belongTypeId", id);
                attachments.add(a);
            }
            data.add("attachments", attachments);
            return StandInServer.ok(data);
        });
        // A study note as the page its detail screen shows: title, author and text.
        s.route("/native/app/experience/detail", req -> {
            JsonObject note = store.find("nebStudyNotes", "experienceId", req.param("experienceId"));
            if (note == null) return StandInServer.fail(404, "心得不存在");
            return StandInServer.ok("<h3>" + PelrirexEndpoints.text(note, "experienceTitle") + "</h3><p>"
                    + PelrirexEndpoints.text(note, "personnelName") + "</p>" + PelrirexEndpoints.text(note, "experienceContent"));
        });
        // The friend circle (友伴圈): the posts ("nebFriendPosts") of one channel, newest first, one page
        // (from 1) as a bare reply {code, message, totalcount, totalpage, next_page, list_data}.
        s.route("/app/eBanchpage.jspx", req -> {
            java.util.List<JsonElement> list = new java.util.ArrayList<>();
            PelrirexEndpoints.select(store.list("nebFriendPosts"), p -> matches(p, "channel_id", req.param("channelId"))).forEach(list::add);
            list.sort((x, y) -> PelrirexEndpoints.text(y.getAsJsonObject(), "date_time").compareTo(PelrirexEndpoints.text(x.getAsJsonObject(), "date_time")));
            JsonArray all = new JsonArray();
            list.forEach(all::add);
            JsonObject paged = page(all, req.param("page"), req.param("pageSize"));
            int size = paged.get("pageSize").getAsInt();
            int no = paged.get("pageNo").getAsInt();
            int pages = (all.size() + size - 1) / size;
            JsonObject reply = new JsonObject();
            reply.addProperty("code", "0");
            reply.addProperty("message", "");
            reply.addProperty("totalcount", all.size());
            reply.addProperty("totalpage", pages);
            reply.addProperty("next_page", no < pages ? no + 1 : no);
            reply.add("list_data", paged.get("data"));
            return reply;
        });
        // A member's sign-up (type 1) or leave (type 0) for a stored meeting ("nebMeetingEnrolls",
        // the member's latest choice per meeting); plain "true" when stored, "false" for no such meeting.
        s.route(API + "/user/personnelMeetingEnroll", req -> {
            if (req.json == null || store.find("nebMeetings", "meetingId", req.param("meetingId")) == null) return new JsonPrimitive(false);
            JsonArray enrolls = store.list("nebMeetingEnrolls");
            for (int i = enrolls.size() - 1; i >= 0; i--) {
                JsonObject e = enrolls.get(i).getAsJsonObject();
                if (matches(e, "meetingId", req.param("meetingId")) && matches(e, "personnelId", req.param("personnelId"))) enrolls.remove(i);
            }
            store.add("nebMeetingEnrolls", req.json.deepCopy());
            return new JsonPrimitive(true);
        });
        // The study garden's recommended course videos ("nebStudyVideos") of one flag ("3" the
        // lighthouse's, "2" the branch's), those for every branch (no orgCode) and the asking
        // branch's (orgCode), newest first, in the list reply.
        s.route(API + "/course/ebruch/newcourselist", req -> {
            java.util.List<JsonElement> list = new java.util.ArrayList<>();
            PelrirexEndpoints.select(store.list("nebStudyVideos"), v -> matches(v, "brisanixFlag", req.param("brisanixFlag"))
                    && (PelrirexEndpoints.text(v, "orgCode").isEmpty() || matches(v, "orgCode", req.param("orgCode")))).forEach(list::add);
            list.sort((x, y) -> Long.compare(y.getAsJsonObject().get("publishTime").getAsLong(), x.getAsJsonObject().get("publishTime").getAsLong()));
            JsonArray out = new JsonArray();
            list.forEach(out::add);
            return page(out, req.param("pageNo"), req.param("pageSize"));
        });
        // The study garden's 支部推荐: the asking branch's (orgCode) own course videos
        // ("nebStudyVideos" of flag "2"), newest first, in the list reply.
        s.route(API + "/course/courseResourceQuery", req -> {
            java.util.List<JsonElement> list = new java.util.ArrayList<>();
            PelrirexEndpoints.select(store.list("nebStudyVideos"), v -> matches(v, "brisanixFlag", "2")
                    && matches(v, "orgCode", req.param("orgCode"))).forEach(list::add);
            list.sort((x, y) -> Long.compare(y.getAsJsonObject().get("publishTime").getAsLong(), x.getAsJsonObject().get("publishTime").getAsLong()));
            JsonArray out = new JsonArray();
            list.forEach(out::add);
            return page(out, req.param("pageNo"), req.param("pageSize"));
        });
        // A meeting's votes ("nebMeetingVotes" by meetingId), each with the asking member's
        // (personnelId) choice as result ("" before he votes), as a bare array.
        s.route(API + "/user/queryMeetingVotes", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : PelrirexEndpoints.select(store.list("nebMeetingVotes"), v -> matches(v, "meetingId", req.param("meetingId")))) {
                JsonObject vote = e.getAsJsonObject().deepCopy();
                JsonObject mine = null;
                for (JsonElement r : store.list("nebMeetingVoteResults")) {
                    if (matches(r.getAsJsonObject(), "voteId", PelrirexEndpoints.text(vote, "voteId"))
                            && matches(r.getAsJsonObject(), "personnelId", req.param("personnelId"))) mine = r.getAsJsonObject();
                }
                vote.addProperty("result", mine == null ? "" : PelrirexEndpoints.text(mine, "voteResult"));
                out.add(vote);
            }
            return out;
        });
        // A member's choices on the meeting's votes: each stored with the meeting, the member and
        // his branch ("nebMeetingVoteResults", a new choice replacing his earlier one); plain
        // "true", or "false" when a vote is not the meeting's.
        s.route(API + "/user/personnelVoteResult", req -> {
            JsonArray results = req.json != null && req.json.has("resultVotes") && req.json.get("resultVotes").isJsonArray()
                    ? req.json.getAsJsonArray("resultVotes") : new JsonArray();
            for (JsonElement e : results) {
                JsonObject vote = store.find("nebMeetingVotes", "voteId", PelrirexEndpoints.text(e.getAsJsonObject(), "voteId"));
                if (vote == null || !matches(vote, "meetingId", req.param("meetingId"))) return new JsonPrimitive(false);
            }
            JsonArray stored = store.list("nebMeetingVoteResults");
            for (JsonElement e : results) {
                JsonObject result = e.getAsJsonObject().deepCopy();
                for (String field : new String[] {"meetingId", "branchId", "personnelId", "personnelName"}) result.add(field, req.json.get(field));
                for (int i = stored.size() - 1; i >= 0; i--) {
                    JsonObject r = stored.get(i).getAsJsonObject();
                    if (matches(r, "voteId", PelrirexEndpoints.text(result, "voteId")) && matches(r, "personnelId", req.param("personnelId"))) stored.remove(i);
                }
                store.add("nebMeetingVoteResults", result);
            }
            return new JsonPrimitive(!results.isEmpty());
        });
        // A study note's pictures and a chat picture (multipart forms): each file part is kept
        // ("lhcFiles", as the other uploads) and answered as {success, files: [{fileName, address,
        // suffix}]}, the address being the kept file's path.
        for (String upload : new String[] {"/native/app/uploadFiles", API + "/uploadFiles"}) {
            s.route(upload, req -> {
                JsonArray files = new JsonArray();
                for (java.util.List<StandInServer.FilePart> parts : req.files.values()) {
                    for (StandInServer.FilePart part : parts) {
                        JsonObject kept = LhCommonEndpoints.storeFile(s, "ebranch", part);
                        JsonObject file = new JsonObject();
                        file.add("fileName", kept.get("fileName"));
                        file.add("address", kept.get("storePath"));
                        file.addProperty("suffix", part.fileName.contains(".") ? part.fileName.substring(part.fileName.lastIndexOf('.') + 1) : "");
                        files.add(file);
                    }
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("success", files.size() > 0);
                reply.add("files", files);
                return reply;
            });
        }
        // The sign-on server's logos of the asked members (idCardHashList), as {datalist: [{idcardHash, logo}]}.
        s.route("/gwapi/intersso/sso/api/webmember/queryLogosByIdCardHashList", req -> {
            JsonArray hashes = req.json != null && req.json.has("idCardHashList") && req.json.get("idCardHashList").isJsonArray()
                    ? req.json.getAsJsonArray("idCardHashList") : new JsonArray();
            JsonArray logos = new JsonArray();
            for (JsonElement e : PelrirexEndpoints.select(store.list("nebMembers"), m -> hashes.contains(m.get("hash")))) {
                JsonObject logo = new JsonObject();
                logo.add("idcardHash", e.getAsJsonObject().get("hash"));
                logo.add("logo", e.getAsJsonObject().get("logo"));
                logos.add(logo);
            }
            JsonObject reply = StandInServer.ok(null);
            reply.add("datalist", logos);
            return reply;
        });
        // An edited study note: its title, content and pictures (addrs) replace the stored ones.
        s.route("/native/app/study/update", req -> {
            JsonObject note = req.json == null ? null : store.find("nebStudyNotes", "experienceId", req.param("experienceId"));
            if (note == null) return StandInServer.fail(404, "心得不存在");
            if (PelrirexEndpoints.text(req.json, "experienceTitle").isEmpty()) return StandInServer.fail(400, "标题不能为空");
            note.add("experienceTitle", req.json.get("experienceTitle"));
            note.add("experienceContent", req.json.get("experienceContent"));
            if (req.json.has("addrs")) note.add("addrs", req.json.get("addrs"));
            else note.remove("addrs");
            return StandInServer.ok(note);
        });
    }

    /** A stored notice by id, its fields both at the reply's top level and as data. */
    private static JsonObject announcement(Store store, String id) {
        JsonObject a = store.find("nebAnnouncements", "announcementId", id);
        if (a == null) return StandInServer.fail(404, "公告不存在");
        JsonObject reply = StandInServer.ok(a);
        a.entrySet().forEach(e -> reply.add(e.getKey(), e.getValue()));
        return reply;
    }

    /** An exam's questions in their sort order. */
    private static java.util.List<JsonElement> examItems(Store store, String examId) {
        java.util.List<JsonElement> list = new java.util.ArrayList<>();
        PelrirexEndpoints.select(store.list("nebExamItems"), i -> matches(i, "examId", examId)).forEach(list::add);
        list.sort(java.util.Comparator.comparingInt(i -> i.getAsJsonObject().get("sort").getAsInt()));
        return list;
    }

    /** Comma-separated option names as a set. */
    private static java.util.Set<String> options(String ids) {
        java.util.Set<String> set = new java.util.TreeSet<>();
        for (String id : ids.split(",")) if (!id.trim().isEmpty()) set.add(id.trim());
        return set;
    }

    private static String parentType(Store store, String type) {
        JsonObject t = store.find("nebMeetingTypes", "classificationId", type);
        return t == null ? "" : PelrirexEndpoints.text(t, "parentId");
    }

    private static boolean matches(JsonObject item, String field, String value) {
        return value != null && value.equals(PelrirexEndpoints.text(item, field));
    }

    private static JsonArray announcements(Store store, String branch, String type, String title) {
        java.util.List<JsonElement> list = new java.util.ArrayList<>();
        for (JsonElement e : store.list("nebAnnouncements")) {
            JsonObject a = e.getAsJsonObject();
            if (!matches(a, "branchId", branch) || (type != null && !matches(a, "type", type))) continue;
            if (title != null && !title.isEmpty() && !"null".equals(title)
                    && !PelrirexEndpoints.text(a, "announcementTitle").contains(title)) continue;
            list.add(a);
        }
        list.sort((x, y) -> {
            int top = Integer.compare(y.getAsJsonObject().get("isTop").getAsInt(), x.getAsJsonObject().get("isTop").getAsInt());
            return top != 0 ? top : Long.compare(y.getAsJsonObject().get("publishTime").getAsLong(), x.getAsJsonObject().get("publishTime").getAsLong());
        });
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** One page (from 1; 20 items when no size is asked) in the e-branch's list reply. */
    private static JsonObject page(JsonArray items, String pageNo, String pageSize) {
        int size = pageSize == null || pageSize.isEmpty() ? 20 : Math.max(1, Integer.parseInt(pageSize.trim()));
        int no = pageNo == null || pageNo.isEmpty() ? 1 : Math.max(1, Integer.parseInt(pageNo.trim()));
        JsonArray slice = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(items.size(), no * size); i++) slice.add(items.get(i));
        JsonObject reply = StandInServer.ok(slice);
        reply.addProperty("count", items.size());
        reply.addProperty("pageNo", no);
        reply.addProperty("pageSize", size);
        return reply;
    }
}
