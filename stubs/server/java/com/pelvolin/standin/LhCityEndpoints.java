/*
 * Part of the server stand-in: the older app's regional city tab (枣庄, lighthouse master
 * ZaoZhuangNewsFragment). The city's own channel (/app/ownchannel.jspx: the stored city news
 * "lhcityNews", newest first, as list_data), its newest messages of the asked channels
 * (/zaozhuang-xczx/news/msgList: a bare array of news, count of them), its recommended courses for
 * the banner (/zaozhuang-xczx/course/courseList: "lhcityCourses" by isRecommend, pageSize of them,
 * as data.dataList) and its course columns (/zaozhuang-xczx/columnType/listAll: "lhcityColumns").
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
                if (list.size() < size && (recommend == null || recommend.equals(text(e.getAsJsonObject(), "isRecommend")))) list.add(e);
            }
            JsonObject data = new JsonObject();
            data.addProperty("pageNumber", 1);
            data.addProperty("pageSize", size);
            data.addProperty("total", list.size());
            data.add("dataList", list);
            return StandInServer.ok(data);
        });
        s.route("/zaozhuang-xczx/columnType/listAll", req -> StandInServer.ok(store.list("lhcityColumns")));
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

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
