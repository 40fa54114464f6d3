/*
 * Part of the server stand-in: more of the lighthouse master part's CMS endpoints that the old
 * app-square screens call: the news list of one site ("lhm2SiteNews", used by the first
 * secretary's work-news tab), a video column with its videos and a video's detail with its
 * recommendations ("lhm2VideoColumns", "lhm2Videos"), and the knowledge contest's home (under
 * "/quiz-api": its articles "lhm2QuizArticles", its reminders "lhm2QuizWarns", the counts of answered rounds "lhm2QuizGames" and of
 * study visits "lhm2QuizStudies", the practice chapters "lhm2QuizChapters", the daily answering
 * chances "lhm2QuizChance" and the users' shares "lhm2QuizShares"; these answer in the {code, success, msg, data} envelope). Lists answer as the CMS does: {code, message, list_data, next_page},
 * ten a page from page 1, next_page "-1" on the last page.
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class LhMain2Endpoints {
    private static final int PAGE_SIZE = 10;

    private LhMain2Endpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        // The news of the asked site, newest first.
        s.route("/app/homepage.jspx", req -> {
            String site = req.param("siteId");
            List<JsonObject> hits = new ArrayList<>();
            for (JsonElement e : store.list("lhm2SiteNews")) {
                JsonObject n = e.getAsJsonObject();
                if (site == null || site.isEmpty() || site.equals(str(n, "site_id"))) hits.add(n);
            }
            hits.sort((a, b) -> str(b, "date_time").compareTo(str(a, "date_time")));
            return page(hits, req.param("page"));
        });
        // The home's video row: the stored video columns as channel_list (a tap opens the column)
        // with the newest videos.
        s.route("/app/homevideo.jspx", req -> {
            List<JsonObject> hits = new ArrayList<>();
            store.list("lhm2Videos").forEach(e -> hits.add(e.getAsJsonObject()));
            hits.sort((a, b) -> str(b, "date_time").compareTo(str(a, "date_time")));
            JsonObject reply = page(hits, req.param("page"));
            reply.add("channel_list", store.list("lhm2VideoColumns"));
            return reply;
        });
        // A video column's title and picture with its videos, newest first.
        s.route("/app/videoinchannel.jspx", req -> {
            String channel = req.param("channel_id");
            JsonObject column = store.find("lhm2VideoColumns", "channel_id", channel);
            if (column == null) return fail(404, "栏目不存在");
            List<JsonObject> hits = new ArrayList<>();
            for (JsonElement e : store.list("lhm2Videos")) {
                if (str(e.getAsJsonObject(), "channel_id").equals(channel)) hits.add(e.getAsJsonObject());
            }
            hits.sort((a, b) -> str(b, "date_time").compareTo(str(a, "date_time")));
            JsonObject reply = page(hits, req.param("page"));
            reply.add("title", column.get("title"));
            reply.add("img_url", column.get("img_url"));
            return reply;
        });
        // A video's detail with the other videos of its column as recommendations; is_collect "1"
        // when the signed-in member keeps it among his favourites (LhEduEndpoints), else "0".
        s.route("/app/videodetailpage.jspx", req -> {
            JsonObject video = store.find("lhm2Videos", "id", req.param("id"));
            if (video == null) return fail(404, "视频不存在");
            JsonObject reply = video.deepCopy();
            reply.addProperty("is_collect", LhEduEndpoints.favourite(store, account(store, req), "video", str(video, "id")) != null ? "1" : "0");
            reply.addProperty("code", 200);
            reply.addProperty("message", "success");
            JsonArray recommend = new JsonArray();
            for (JsonElement e : store.list("lhm2Videos")) {
                JsonObject v = e.getAsJsonObject();
                if (str(v, "channel_id").equals(str(video, "channel_id")) && !str(v, "id").equals(str(video, "id"))) recommend.add(v);
            }
            reply.add("list_recommend", recommend);
            return reply;
        });
        // The contest's reminders of the asked news type.
        s.route("/quiz-api/article/warn", req -> {
            JsonArray warns = new JsonArray();
            for (JsonElement e : store.list("lhm2QuizWarns")) {
                if (str(e.getAsJsonObject(), "newsType").equals(req.param("newsType"))) warns.add(e);
            }
            return StandInServer.ok(warns);
        });
        // The contest's articles of the asked news type (3 the rules), a page of ten from page 0.
        s.route("/quiz-api/article/list", req -> {
            List<JsonObject> hits = new ArrayList<>();
            for (JsonElement e : store.list("lhm2QuizArticles")) {
                if (str(e.getAsJsonObject(), "newsType").equals(req.param("newsType"))) hits.add(e.getAsJsonObject());
            }
            String page = req.param("page");
            int p = page == null || page.isEmpty() ? 0 : Math.max(0, Integer.parseInt(page));
            return StandInServer.ok(hits.subList(Math.min(hits.size(), p * PAGE_SIZE), Math.min(hits.size(), (p + 1) * PAGE_SIZE)));
        });
        // How many rounds have been answered, and how many study visits there were.
        s.route("/quiz-api/game_info/cumulative", req -> StandInServer.ok(store.list("lhm2QuizGames").size()));
        s.route("/quiz-api/game_info/learn_cum", req -> StandInServer.ok(store.list("lhm2QuizStudies").size()));
        // The signed-in user's answering chances left today: the daily allowance ("lhm2QuizChance"),
        // one more once he has shared the contest today ("lhm2QuizShares"), less the rounds he
        // answered today.
        s.route("/quiz-api/game_info/user_left_chance", req -> {
            String user = account(store, req);
            return user == null ? StandInServer.fail(401, "请先登录") : StandInServer.ok(chancesLeft(store, user));
        });
        // Stores a share of the contest by the signed-in user; the reply is his chances left.
        s.route("/quiz-api/game_info/share", req -> {
            String user = account(store, req);
            if (user == null) return StandInServer.fail(401, "请先登录");
            JsonObject share = new JsonObject();
            share.addProperty("userId", user);
            share.addProperty("date", java.time.LocalDate.now().toString());
            store.add("lhm2QuizShares", share);
            return StandInServer.ok(chancesLeft(store, user));
        });
        // One contest article by id.
        s.route("/quiz-api/article/get", req -> {
            JsonObject a = store.find("lhm2QuizArticles", "id", req.param("id"));
            return a == null ? StandInServer.fail(404, "文章不存在") : StandInServer.ok(a);
        });
        // The article of the asked news type (2 the winners) for a round, the newest round
        // ("lhm3QuizRounds") when none is asked.
        s.route("/quiz-api/article/getByRound", req -> {
            String round = req.param("roundId");
            if (round == null || round.isEmpty()) {
                JsonObject newest = null;
                for (JsonElement e : store.list("lhm3QuizRounds")) {
                    if (newest == null || e.getAsJsonObject().get("startTime").getAsLong() > newest.get("startTime").getAsLong()) newest = e.getAsJsonObject();
                }
                round = newest == null ? "" : str(newest, "id");
            }
            for (JsonElement e : store.list("lhm2QuizArticles")) {
                JsonObject a = e.getAsJsonObject();
                if (str(a, "newsType").equals(req.param("newsType")) && str(a, "roundId").equals(round)) return StandInServer.ok(a);
            }
            return StandInServer.fail(404, "暂无获奖名单");
        });
        // The chapters to practise ("lhm2QuizChapters"), each with its question count.
        s.route("/quiz-api/chapter_info/list", req -> StandInServer.ok(store.list("lhm2QuizChapters")));
    }

    private static int chancesLeft(Store store, String user) {
        String today = java.time.LocalDate.now().toString();
        int shared = 0;
        for (JsonElement e : store.list("lhm2QuizShares")) {
            if (str(e.getAsJsonObject(), "userId").equals(user) && str(e.getAsJsonObject(), "date").equals(today)) shared = 1;
        }
        int answered = 0;
        for (JsonElement e : store.list("lhm2QuizGames")) {
            if (str(e.getAsJsonObject(), "userId").equals(user) && str(e.getAsJsonObject(), "date").equals(today)) answered++;
        }
        return Math.max(0, store.object("lhm2QuizChance").get("perDay").getAsInt() + shared - answered);
    }

    /** The signed-in user: the account of the session token sent as Fs-Ck, or null. */
    private static String account(Store store, StandInServer.Request req) {
        String token = req.headers.get("fs-ck");
        JsonObject session = token == null || token.isEmpty() ? null : store.find("tokens", "access_token", token);
        return session == null ? null : str(session, "username");
    }

    private static JsonObject fail(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        return reply;
    }

    private static JsonObject page(List<JsonObject> items, String page) {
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

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
