/*
 * Part of the server stand-in: the lighthouse master part's CMS endpoints that the old app-square
 * screens call: the policy library's sites with their channels and its searchable article list
 * ("lhmZcfgkSites", "lhmZcfgkNews"), and a special topic's channels and news
 * ("lhmTopics", "lhmTopicNews"). Lists answer as the CMS does: {code, message, list_data,
 * next_page}, ten a page from page 1, next_page "-1" on the last page.
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class LhMainEndpoints {
    private static final int PAGE_SIZE = 10;

    private LhMainEndpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        // The policy library's sites, each with its channels.
        s.route("/app/zcfgkChannelList.jspx", req -> {
            JsonObject reply = cms();
            reply.add("list_data", store.list("lhmZcfgkSites"));
            return reply;
        });
        // Its articles: those of the asked channel or site (all without one), whose title holds
        // the search text, newest first.
        s.route("/app/zcfgkNewsList.jspx", req -> {
            String channel = req.param("channel_id");
            String text = req.param("search_text");
            JsonArray hits = new JsonArray();
            for (JsonElement e : store.list("lhmZcfgkNews")) {
                JsonObject n = e.getAsJsonObject();
                boolean inChannel = channel == null || channel.isEmpty()
                        || channel.equals(str(n, "channel_id")) || channel.equals(str(n, "site_id"));
                boolean matches = text == null || text.isEmpty() || str(n, "title").contains(text);
                if (inChannel && matches) hits.add(n);
            }
            return page(newestFirst(hits), req.param("page"));
        });
        // A special topic's title, picture and channels (each with its sub-channels).
        s.route("/app/channelbytopicspecial.jspx", req -> {
            JsonObject topic = store.find("lhmTopics", "topicId", req.param("topicId"));
            JsonObject reply = cms();
            if (topic == null) {
                reply.addProperty("code", 404);
                reply.addProperty("message", "专题不存在");
                return reply;
            }
            reply.add("title", topic.get("title"));
            reply.add("img_url", topic.get("img_url"));
            reply.add("list_data", topic.get("list_data"));
            return reply;
        });
        // The same topic as the older special-subject page asks for it.
        s.route("/app/channelbytopic.jspx", req -> {
            JsonObject topic = store.find("lhmTopics", "topicId", req.param("topicId"));
            JsonObject reply = cms();
            if (topic == null) {
                reply.addProperty("code", 404);
                reply.addProperty("message", "专题不存在");
                return reply;
            }
            reply.add("title", topic.get("title"));
            reply.add("img_url", topic.get("img_url"));
            reply.add("list_data", topic.get("list_data"));
            return reply;
        });
        // The news of a topic's channel, newest first.
        s.route("/app/contentsbytopic.jspx", req -> {
            JsonArray hits = new JsonArray();
            for (JsonElement e : store.list("lhmTopicNews")) {
                JsonObject n = e.getAsJsonObject();
                if (str(n, "topicId").equals(req.param("topicId")) && str(n, "channelId").equals(req.param("channelId"))) {
                    hits.add(n);
                }
            }
            return page(newestFirst(hits), req.param("page"));
        });
    }

    private static JsonObject cms() {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("message", "success");
        return reply;
    }

    private static JsonObject page(JsonArray items, String page) {
        int p = page == null || page.isEmpty() ? 1 : Math.max(1, Integer.parseInt(page));
        JsonArray list = new JsonArray();
        for (int i = (p - 1) * PAGE_SIZE; i < Math.min(items.size(), p * PAGE_SIZE); i++) list.add(items.get(i));
        JsonObject reply = cms();
        reply.add("list_data", list);
        reply.addProperty("next_page", p * PAGE_SIZE < items.size() ? String.valueOf(p + 1) : "-1");
        return reply;
    }

    private static JsonArray newestFirst(JsonArray items) {
        java.util.List<JsonElement> sorted = new java.util.ArrayList<>(items.asList());
        sorted.sort((a, b) -> str(b.getAsJsonObject(), "date_time").compareTo(str(a.getAsJsonObject(), "date_time")));
        JsonArray out = new JsonArray();
        sorted.forEach(out::add);
        return out;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
