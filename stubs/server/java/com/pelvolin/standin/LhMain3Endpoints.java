/*
 * Part of the server stand-in: the CMS news search (over the lighthouse parts' stored articles
 * and videos), the old app square's other apps ("lhm3OtherApps", of no region or of one region's
 * org code) that a user adds per region ("lhm3AddedApps"), the short videos ("lhm3SmallVideos",
 * newest first, with their play counts), the topic sites' home pages ("lhm3TopicPages", e.g. the
 * role models' one), the notice shown before a role model is recommended ("lhm3BangYangNotice"),
 * the online college's members ("lhm3CollegeMembers", by ID card hash), and the knowledge contest's practice paper and rankings (under
 * "/quiz-api", in the {code, success, msg, data} envelope). The question bank "lhm3QuizSubjects"
 * (each question with its options and which are right, and its chapter) gives a chapter's questions and a practice paper of questions drawn
 * at random ("lhm3QuizImitate": how many and the score of each). The rounds "lhm3QuizRounds" list
 * as past rounds, newest first. The answered rounds "lhm3QuizScores" (per round and participant:
 * score, time, organisation) rank the participants; the organisations "lhm3QuizOrgs" (member count
 * and the names of their areas, one per area level) rank by average score, the organisation's
 * total score over its members, and the areas rank the same way by the organisations they hold.
 * A list is a page of ten from page 0; the signed-in user (the session token sent as FS-CK) gets
 * his own rank and score.
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LhMain3Endpoints {
    private static final int PAGE_SIZE = 10;

    private LhMain3Endpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        // A practice paper: questions drawn at random from the bank.
        s.route("/quiz-api/subject_info/randomList", req -> {
            JsonObject setting = store.object("lhm3QuizImitate");
            List<JsonElement> bank = new ArrayList<>();
            store.list("lhm3QuizSubjects").forEach(bank::add);
            Collections.shuffle(bank);
            JsonArray paper = new JsonArray();
            for (JsonElement q : bank.subList(0, Math.min(bank.size(), setting.get("count").getAsInt()))) paper.add(q.deepCopy());
            JsonObject data = new JsonObject();
            data.addProperty("totalSubject", paper.size());
            data.add("subjectScore", setting.get("subjectScore"));
            data.add("subjectInfoList", paper);
            return StandInServer.ok(data);
        });
        // A chapter's practice (章节练习): the bank's questions of that chapter.
        s.route("/quiz-api/subject_info/list", req -> {
            JsonArray paper = new JsonArray();
            for (JsonElement q : store.list("lhm3QuizSubjects")) {
                if (str(q.getAsJsonObject(), "chapterId").equals(req.param("chapterId"))) paper.add(q.deepCopy());
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalSubject", paper.size());
            data.add("subjectScore", store.object("lhm3QuizImitate").get("subjectScore"));
            data.add("subjectInfoList", paper);
            return StandInServer.ok(data);
        });
        // A dictionary entry by its code ("lhm3QuizDictionary"; the study page's area asks with none: the first one), whose value is a special topic's id.
        s.route("/quiz-api/dictionary/getByCode", req -> {
            JsonArray entries = store.list("lhm3QuizDictionary");
            JsonObject entry = req.param("code") == null ? (entries.size() == 0 ? null : entries.get(0).getAsJsonObject())
                    : store.find("lhm3QuizDictionary", "code", req.param("code"));
            return entry == null ? StandInServer.fail(404, "字典项不存在") : StandInServer.ok(entry);
        });
        // The CMS search: the articles (mode 6: the videos) whose title holds the search text, newest first.
        s.route("/app/search_new.jspx", req -> {
            String text = req.param("search_text");
            boolean videos = "6".equals(req.param("modeId"));
            List<JsonObject> hits = new ArrayList<>();
            for (String key : videos ? new String[]{"lhm2Videos"} : new String[]{"lhm2SiteNews", "lhmTopicNews", "lhmZcfgkNews"}) {
                for (JsonElement e : store.list(key)) {
                    JsonObject n = e.getAsJsonObject();
                    if (text != null && !text.isEmpty() && str(n, "title").contains(text)) hits.add(n);
                }
            }
            hits.sort((a, b) -> str(b, "date_time").compareTo(str(a, "date_time")));
            return cmsPage(hits, req.param("page"));
        });
        // The region's other apps (those of no region and those of the asked one), each ticked when the user has added it.
        s.route("/apprest/appmanage/select_other_app", req -> {
            String area = req.param("areaCode") == null ? "" : req.param("areaCode");
            JsonObject mine = addedApps(store, req.param("userId"), area);
            JsonArray apps = new JsonArray();
            for (JsonElement e : store.list("lhm3OtherApps")) {
                JsonObject app = e.getAsJsonObject();
                if (!str(app, "orgCode").isEmpty() && !str(app, "orgCode").equals(area)) continue;
                JsonObject row = app.deepCopy();
                row.addProperty("checked", mine != null && mine.getAsJsonArray("appIds").contains(app.get("id")) ? "1" : "0");
                apps.add(row);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("success", true);
            reply.addProperty("message", "success");
            reply.add("datalist", apps);
            return reply;
        });
        // Keeps the apps the user ticked in the region (comma-separated ids), replacing the ones kept before.
        s.route("/apprest/appmanage/save_other_app", req -> {
            String user = req.param("userId");
            JsonObject reply = new JsonObject();
            if (user == null || user.isEmpty() || "null".equals(user)) {
                reply.addProperty("success", false);
                reply.addProperty("message", "用户未登录");
                return reply;
            }
            String area = req.param("areaCode") == null ? "" : req.param("areaCode");
            JsonArray ids = new JsonArray();
            String asked = req.param("appIds");
            if (asked != null) {
                for (String id : asked.split(",")) {
                    if (!id.trim().isEmpty() && store.find("lhm3OtherApps", "id", id.trim()) != null) ids.add(id.trim());
                }
            }
            JsonObject mine = addedApps(store, user, area);
            if (mine == null) {
                mine = new JsonObject();
                mine.addProperty("userId", user);
                mine.addProperty("areaCode", area);
                mine.add("appIds", ids);
                store.add("lhm3AddedApps", mine);
            } else {
                mine.add("appIds", ids);
            }
            reply.addProperty("success", true);
            reply.addProperty("message", "保存成功");
            return reply;
        });
        // The short videos, newest first, a page of the asked size from page 0; a search text
        // (search_queryParam) keeps the videos whose name or description holds it, its pages
        // asked from 1 as the search screen counts them; the reply's pagenum counts the page
        // served from 0 either way, as the list and the player read it. isLike and
        // isCollect say whether the asking user (search_userId: his id or user name) liked or
        // collected each.
        s.route("/wsapi/coursemanage/app_query", req -> {
            String query = req.param("search_queryParam");
            JsonObject user = videoUser(store, req.param("search_userId"));
            List<JsonObject> videos = new ArrayList<>();
            for (JsonElement e : store.list("lhm3SmallVideos")) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                if (query != null && !str(v, "name").contains(query) && !str(v, "description").contains(query)) continue;
                v.addProperty("isLike", user != null && videoAct(store, "lhm3VideoLikes", user, str(v, "id")) != null ? 1 : 0);
                v.addProperty("isCollect", user != null && videoAct(store, "lhmineVideoCollects", user, str(v, "id")) != null ? 1 : 0);
                videos.add(v);
            }
            videos.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
            int size = req.param("pagesize") == null ? 20 : Math.max(1, Integer.parseInt(req.param("pagesize")));
            int p = req.param("pagenum") == null ? 0 : Math.max(0, Integer.parseInt(req.param("pagenum")) - (query != null ? 1 : 0));
            JsonArray list = new JsonArray();
            for (int i = p * size; i < Math.min(videos.size(), (p + 1) * size); i++) list.add(videos.get(i));
            JsonObject reply = new JsonObject();
            reply.addProperty("success", true);
            reply.addProperty("message", "success");
            reply.addProperty("totalelements", String.valueOf(videos.size()));
            reply.addProperty("pagesize", size);
            reply.addProperty("pagenum", p);
            reply.addProperty("totalpages", (videos.size() + size - 1) / size);
            reply.add("datalist", list);
            return reply;
        });
        // The user's (userId) like (flag 1) or its withdrawal (flag 0) of a video (courseId),
        // stored in "lhm3VideoLikes" and counted in the video's likeSum.
        s.route("/wsapi/userlike/like", req -> videoOperate(store, req, "lhm3VideoLikes", "likeSum"));
        // The same for a favourite: stored in the member's favourite videos ("lhmineVideoCollects",
        // which the favourites' video tab lists) and counted in collectSum.
        s.route("/wsapi/usercollect/collect", req -> videoOperate(store, req, "lhmineVideoCollects", "collectSum"));
        // A finished share (flag 1) of a video: stored in "lhm3VideoShares", counted in shareSum.
        s.route("/wsapi/usershare/share", req -> videoOperate(store, req, "lhm3VideoShares", "shareSum"));
        // Counts one more play for each of the videos (comma-separated ids).
        s.route("/wsapi/coursemanage/recordPlayNum", req -> {
            String ids = req.param("ids");
            if (ids != null) {
                for (String id : ids.split(",")) {
                    JsonObject v = store.find("lhm3SmallVideos", "id", id.trim());
                    if (v != null) v.addProperty("playNum", v.get("playNum").getAsInt() + 1);
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("success", true);
            reply.addProperty("message", "success");
            return reply;
        });
        // A topic site's home page ("discover role models"): its header video, the role-model
        // stories by category and the study articles, as the CMS composes it.
        s.route("/app/topicsList.jspx", req -> {
            JsonObject page = store.find("lhm3TopicPages", "siteId", req.param("siteId"));
            if (page == null) {
                JsonObject reply = new JsonObject();
                reply.addProperty("code", 404);
                reply.addProperty("message", "站点不存在");
                return reply;
            }
            JsonObject reply = page.deepCopy();
            reply.remove("siteId");
            reply.addProperty("code", 200);
            reply.addProperty("message", "success");
            return reply;
        });
        // A topic site's channel (e.g. the role models' stories): the articles of the channel
        // (channelId) that the stored topic pages hold, newest first, ten a page from page 1.
        s.route("/app/channelpageList.jspx", req -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement page : store.list("lhm3TopicPages")) channelItems(page, req.param("channelId") == null ? "" : req.param("channelId"), items);
            items.sort((a, b) -> str(b, "date_time").compareTo(str(a, "date_time")));
            return cmsPage(items, req.param("page"));
        });
        // The notice shown before a role model is recommended ("lhm3BangYangNotice": id and HTML content).
        s.route("/wsapi/recommendednotice/notice", req -> {
            JsonObject notice = store.object("lhm3BangYangNotice");
            JsonObject reply = new JsonObject();
            reply.addProperty("success", notice != null);
            reply.addProperty("message", notice != null ? "success" : "暂无推荐须知");
            if (notice != null) reply.add("data", notice.deepCopy());
            return reply;
        });
        // Whether the user (by ID card hash) is a member of the party-member online college.
        s.route("/dywlxy/api/isMember", req -> {
            String hash = req.param("idCardHash");
            boolean member = hash != null && !hash.isEmpty() && store.find("lhm3CollegeMembers", "idCardHash", hash) != null;
            JsonObject reply = new JsonObject();
            reply.addProperty("success", member);
            reply.addProperty("message", member ? "success" : "您还不是党员网络学院学员");
            return reply;
        });
        // Every round, newest first.
        s.route("/quiz-api/game_round_info/listAll", req -> {
            List<JsonObject> rounds = new ArrayList<>();
            for (JsonElement e : store.list("lhm3QuizRounds")) rounds.add(e.getAsJsonObject());
            rounds.sort((a, b) -> Long.compare(b.get("startTime").getAsLong(), a.get("startTime").getAsLong()));
            return StandInServer.ok(rounds);
        });
        // The participants of the round by total score.
        s.route("/quiz-api/personal_rank/list", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject score : scores(store, round(store, req.param("gameRoundId")))) {
                JsonObject row = score.deepCopy();
                row.addProperty("id", str(score, "participantName"));
                rows.add(row);
            }
            rows.sort((a, b) -> Double.compare(num(b, "totalScore"), num(a, "totalScore")));
            String self = account(store, req);
            return ranked(rows, req.param("page"), row -> self != null && self.equals(str(row, "participantId")), "totalScore");
        });
        // The organisations by their members' total score over their member count.
        s.route("/quiz-api/branch_rank/list", req -> {
            String round = round(store, req.param("gameRoundId"));
            Map<String, List<JsonObject>> byOrg = new LinkedHashMap<>();
            for (JsonElement e : store.list("lhm3QuizOrgs")) byOrg.put(str(e.getAsJsonObject(), "orgId"), new ArrayList<>());
            for (JsonObject score : scores(store, round)) {
                if (byOrg.containsKey(str(score, "orgId"))) byOrg.get(str(score, "orgId")).add(score);
            }
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> e : byOrg.entrySet()) {
                JsonObject org = store.find("lhm3QuizOrgs", "orgId", e.getKey());
                rows.add(row(round, e.getKey(), str(org, "orgName"), org.get("totalOrgMember").getAsInt(), e.getValue()));
            }
            return byAverage(store, req, rows, false);
        });
        // The areas of one level (areaType 0, 1 or 2) by the total score of their organisations over their members.
        s.route("/quiz-api/city_rank/list", req -> {
            String round = round(store, req.param("gameRoundId"));
            String areaType = req.param("areaType");
            int level = areaType == null || areaType.isEmpty() ? 0 : Integer.parseInt(areaType);
            Map<String, Integer> members = new LinkedHashMap<>();
            Map<String, String> areaOf = new LinkedHashMap<>();
            for (JsonElement e : store.list("lhm3QuizOrgs")) {
                JsonObject org = e.getAsJsonObject();
                JsonArray areas = org.getAsJsonArray("areaNames");
                if (areas.size() <= level) continue;
                String area = areas.get(level).getAsString();
                areaOf.put(str(org, "orgId"), area);
                members.merge(area, org.get("totalOrgMember").getAsInt(), Integer::sum);
            }
            Map<String, List<JsonObject>> byArea = new LinkedHashMap<>();
            for (String area : members.keySet()) byArea.put(area, new ArrayList<>());
            for (JsonObject score : scores(store, round)) {
                String area = areaOf.get(str(score, "orgId"));
                if (area != null) byArea.get(area).add(score);
            }
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> e : byArea.entrySet()) {
                rows.add(row(round, e.getKey(), e.getKey(), members.get(e.getKey()), e.getValue()));
            }
            return byAverage(store, req, rows, true);
        });
    }

    private interface Mine {
        boolean is(JsonObject row);
    }

    /** The apps the user has added in the region, or null. */
    private static JsonObject addedApps(Store store, String user, String area) {
        for (JsonElement e : store.list("lhm3AddedApps")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "userId").equals(user) && str(o, "areaCode").equals(area)) return o;
        }
        return null;
    }

    /** The asked round, or the newest one when none is asked. */
    private static String round(Store store, String asked) {
        if (asked != null && !asked.trim().isEmpty()) return asked.trim();
        JsonObject newest = null;
        for (JsonElement e : store.list("lhm3QuizRounds")) {
            JsonObject r = e.getAsJsonObject();
            if (newest == null || r.get("startTime").getAsLong() > newest.get("startTime").getAsLong()) newest = r;
        }
        return newest == null ? "" : str(newest, "id");
    }

    private static List<JsonObject> scores(Store store, String round) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : store.list("lhm3QuizScores")) {
            if (str(e.getAsJsonObject(), "gameRoundId").equals(round)) hits.add(e.getAsJsonObject());
        }
        return hits;
    }

    /** One ranked group: its answered rounds' total and the average over its members. */
    private static JsonObject row(String round, String id, String name, int memberCount, List<JsonObject> scores) {
        double total = 0;
        for (JsonObject score : scores) total += num(score, "totalScore");
        JsonObject row = new JsonObject();
        row.addProperty("gameRoundId", round);
        row.addProperty("orgId", id);
        row.addProperty("orgName", name);
        row.addProperty("totalOrgMember", String.valueOf(memberCount));
        row.addProperty("totalParticipateMember", String.valueOf(scores.size()));
        row.addProperty("totalScore", format(total));
        row.addProperty("avgScore", format(memberCount == 0 ? 0 : total / memberCount));
        row.addProperty("participationRatio", memberCount == 0 ? "0%" : Math.round(100.0 * scores.size() / memberCount) + "%");
        return row;
    }

    private static JsonObject byAverage(Store store, StandInServer.Request req, List<JsonObject> rows, boolean areas) {
        rows.sort((a, b) -> Double.compare(num(b, "avgScore"), num(a, "avgScore")));
        String self = account(store, req);
        JsonObject mine = null;
        for (JsonObject score : scores(store, round(store, req.param("gameRoundId")))) {
            if (self != null && self.equals(str(score, "participantId"))) mine = score;
        }
        String myOrg = mine == null ? null : str(mine, "orgId");
        String myArea = null;
        if (areas && myOrg != null) {
            JsonObject org = store.find("lhm3QuizOrgs", "orgId", myOrg);
            String level = req.param("areaType");
            int l = level == null || level.isEmpty() ? 0 : Integer.parseInt(level);
            if (org != null && org.getAsJsonArray("areaNames").size() > l) myArea = org.getAsJsonArray("areaNames").get(l).getAsString();
        }
        String mineId = areas ? myArea : myOrg;
        return ranked(rows, req.param("page"), row -> mineId != null && mineId.equals(str(row, "orgId")), "avgScore");
    }

    /** A page of the ranked rows (each with its rank), with the own rank and score. */
    private static JsonObject ranked(List<JsonObject> rows, String page, Mine mine, String scoreField) {
        String selfRank = "";
        String selfScore = "";
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("myRank", String.valueOf(i + 1));
            if (mine.is(rows.get(i))) {
                selfRank = String.valueOf(i + 1);
                selfScore = str(rows.get(i), scoreField);
            }
        }
        int p = page == null || page.isEmpty() ? 0 : Math.max(0, Integer.parseInt(page));
        JsonArray list = new JsonArray();
        for (int i = p * PAGE_SIZE; i < Math.min(rows.size(), (p + 1) * PAGE_SIZE); i++) list.add(rows.get(i));
        JsonObject data = new JsonObject();
        data.addProperty("selfRank", selfRank);
        data.addProperty("selfScore", selfScore);
        data.addProperty("nowTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        data.add("rankList", list);
        return StandInServer.ok(data);
    }

    /** A CMS list page: {code, message, list_data, next_page}, ten a page from page 1, next_page "-1" on the last page. */
    /** Collects the articles (items with a title) of the channel found anywhere in the element. */
    private static void channelItems(JsonElement e, String channel, List<JsonObject> into) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) channelItems(x, channel, into);
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("title") && channel.equals(str(o, "channel_id"))) into.add(o);
            for (Map.Entry<String, JsonElement> f : o.entrySet()) channelItems(f.getValue(), channel, into);
        }
    }

    private static JsonObject cmsPage(List<JsonObject> items, String page) {
        int p = page == null || page.isEmpty() ? 1 : Math.max(1, Integer.parseInt(page));
        JsonArray list = new JsonArray();
        for (int i = (p - 1) * PAGE_SIZE; i < Math.min(items.size(), p * PAGE_SIZE); i++) list.add(items.get(i));
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("message", "success");
        reply.add("list_data", list);
        reply.addProperty("next_page", p * PAGE_SIZE < items.size() ? String.valueOf(p + 1) : "-1");
        return reply;
    }

    /** The account name of the app user whose session token the request carries as FS-CK, or null. */
    private static String account(Store store, StandInServer.Request req) {
        String token = req.headers.get("fs-ck");
        JsonObject session = token == null || token.isEmpty() ? null : store.find("tokens", "access_token", token);
        return session == null ? null : str(session, "username");
    }

    private static String format(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.2f", v);
    }

    private static double num(JsonObject o, String key) {
        String v = str(o, key);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    /** The account of a short-video request's user, by his user id or user name. */
    private static JsonObject videoUser(Store store, String id) {
        if (id == null || id.isEmpty()) return null;
        JsonObject account = store.find("accounts", "userId", id);
        return account != null ? account : store.find("accounts", "username", id);
    }

    /** The user's stored like / favourite / share (in list) of the video, or null. */
    private static JsonObject videoAct(Store store, String list, JsonObject user, String videoId) {
        for (JsonElement e : store.list(list)) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "username").equals(str(user, "username")) && str(a.getAsJsonObject("video"), "id").equals(videoId)) return a;
        }
        return null;
    }

    /**
     * Stores (flag 1) or takes back (flag 0) the user's act on a video in list, keeping the
     * video's count (sum) in step; a share is only added, one for each share.
     */
    private static JsonObject videoOperate(Store store, StandInServer.Request req, String list, String sum) {
        JsonObject user = videoUser(store, req.param("userId"));
        JsonObject video = store.find("lhm3SmallVideos", "id", String.valueOf(req.param("courseId")));
        JsonObject reply = new JsonObject();
        if (user == null || video == null) {
            reply.addProperty("success", false);
            reply.addProperty("message", user == null ? "请先登录" : "视频不存在");
            return reply;
        }
        boolean add = "1".equals(req.param("flag"));
        JsonObject mine = videoAct(store, list, user, str(video, "id"));
        if (add && (mine == null || list.equals("lhm3VideoShares"))) {
            video.addProperty(sum, (int) num(video, sum) + 1);
            JsonObject act = new JsonObject();
            act.addProperty("username", str(user, "username"));
            JsonObject copy = video.deepCopy();
            if (list.equals("lhmineVideoCollects")) copy.addProperty("isCollect", 1);
            act.add("video", copy);
            store.add(list, act);
        } else if (!add && mine != null) {
            video.addProperty(sum, Math.max(0, (int) num(video, sum) - 1));
            store.list(list).remove(mine);
        }
        reply.addProperty("success", true);
        reply.addProperty("message", "success");
        return reply;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
