/*
 * Part of the server stand-in: the home tab's lists (banners, topics, notices, news by channel,
 * library resources by category, hot-news channels, headlines, the app tiles of the home page,
 * the recommend page's award-winning works), answering from the store's "banners", "topics",
 * "notices", "news", "library", "hotspotTypes", "headlines", "homeApps" and "estudyWorks" collections
 * (and a 动态 channel's rows from "hometabsOrgChannels").
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class HomeEndpoints {
    private static final String GATHER = "/gwapi/gather/api";
    private static final String WORKBENCH = "/gwapi/workbench/api";

    private HomeEndpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        s.route(GATHER + "/index/v1/app/carousel", req -> StandInServer.ok(wrap("result", store.list("banners"))));
        s.route(GATHER + "/index/v1/app/fixed/topic", req -> StandInServer.ok(store.list("topics")));
        s.route(GATHER + "/index/v1/app/notice", req -> {
            JsonObject group = wrap("list", store.list("notices"));
            JsonArray groups = new JsonArray();
            groups.add(group);
            return StandInServer.ok(wrap("result", groups));
        });
        s.route(GATHER + "/index/v1/app/cmsAndVideo/list", req ->
                StandInServer.ok(wrap("result", where(store.list("news"), "channel_id", req.param("channelId")))));
        // A channel's news, and the rows a 动态 channel ("hometabsOrgChannels") holds.
        s.route(GATHER + "/index/v1/app/hotspot", req -> {
            JsonArray rows = where(store.list("news"), "channel_id", req.param("channelId"));
            JsonObject org = store.find("hometabsOrgChannels", "channelId", req.param("channelId"));
            if (org != null) rows.addAll(org.getAsJsonArray("result"));
            return pageOf(rows, req.param("page"), req.param("pageSize"));
        });
        // Headlines in stored order, one page (page from 0, "limit" items) as {result: [...]}.
        s.route(GATHER + "/index/v2/app/headlines", req -> StandInServer.ok(wrap("result",
                slice(store.list("headlines"), req.param("page"), req.param("limit")))));
        // The recommend page's award-winning works ("estudyWorks", of the asked category if any), one
        // page (page from 0) as {code, success, msg, total, rows}.
        s.route(GATHER + "/index/v1/app/estudy/list", req -> {
            JsonArray works = where(store.list("estudyWorks"), "category", req.param("category"));
            JsonObject reply = StandInServer.ok(null);
            reply.remove("data");
            reply.addProperty("total", works.size());
            reply.add("rows", slice(works, req.param("page"), req.param("pageSize")));
            return reply;
        });
        s.route(GATHER + "/index/v1/app/hotspot/type", req -> StandInServer.ok(wrap("result", store.list("hotspotTypes"))));
        StandInServer.Handler library = req -> pageOf(where(store.list("library"), "categoryId", req.param("categoryId")),
                req.param("page"), req.param("pageSize"));
        s.route(GATHER + "/index/v1/app/voice/list", library);
        s.route(GATHER + "/edu/v1/app/library/resource/list", library);
        // The signed-in user's first-level app tiles on the home page, as {data: [...]}.
        s.route(WORKBENCH + "/workbench/v2/search/first", req -> StandInServer.ok(wrap("data", store.list("homeApps"))));
    }

    private static JsonObject wrap(String name, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(name, value);
        return o;
    }

    /** The items whose field equals the value; all of them when no value is asked for. */
    private static JsonArray where(JsonArray items, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (value == null || value.isEmpty() || (o.has(field) && value.equals(o.get(field).getAsString()))) {
                out.add(o);
            }
        }
        return out;
    }

    /** The items of one page (from 0, 10 items unless asked otherwise). */
    private static JsonArray slice(JsonArray items, String page, String pageSize) {
        int p = page == null || page.isEmpty() ? 0 : Integer.parseInt(page);
        int size = pageSize == null || pageSize.isEmpty() ? 10 : Integer.parseInt(pageSize);
        JsonArray list = new JsonArray();
        for (int i = p * size; i < Math.min(items.size(), (p + 1) * size); i++) {
            list.add(items.get(i));
        }
        return list;
    }

    /** One page (from 0, 10 items unless asked otherwise) as {list_data, next_page}; next_page is -1 on the last. */
    private static JsonObject pageOf(JsonArray items, String page, String pageSize) {
        int p = page == null || page.isEmpty() ? 0 : Integer.parseInt(page);
        int size = pageSize == null || pageSize.isEmpty() ? 10 : Integer.parseInt(pageSize);
        JsonObject data = wrap("list_data", slice(items, page, pageSize));
        data.addProperty("next_page", (p + 1) * size < items.size() ? p + 1 : -1);
        return StandInServer.ok(data);
    }
}
