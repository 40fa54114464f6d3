/*
 * Part of the server stand-in: the pages of the home tab's sub-tabs that no other file serves -
 * the recommend page's module configuration, the organisation-work types and their channels with
 * news, the special-subject (topic) list and the search screen's recommended words - answering from
 * the store's "hometabsPageModules", "hometabsOrgTypes", "hometabsOrgChannels", "hometabsTopics" and
 * "hometabsHotWords" collections.
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class HomeTabsEndpoints {
    private static final String GATHER = "/gwapi/gather/api";
    private static final String WORKBENCH = "/gwapi/workbench/api";

    private HomeTabsEndpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        // The modules of one page of one app, in their sort order, as the bare {success, message, datalist}.
        s.route(WORKBENCH + "/workbench/getPageConfig", req -> {
            JsonArray modules = where(where(store.list("hometabsPageModules"), "appId", req.param("appId")),
                    "pageId", req.param("pageId"));
            JsonArray sorted = new JsonArray();
            java.util.List<JsonElement> items = new java.util.ArrayList<>();
            modules.forEach(items::add);
            items.sort(java.util.Comparator.comparingInt(e -> Integer.parseInt(e.getAsJsonObject().get("sort").getAsString())));
            items.forEach(sorted::add);
            JsonObject reply = new JsonObject();
            reply.addProperty("success", true);
            reply.addProperty("message", "success");
            reply.add("datalist", sorted);
            return reply;
        });
        // The organisation-work types (the crew page's tabs) as {result: [...]}.
        s.route(GATHER + "/index/v1/app/org/type", req -> StandInServer.ok(wrap("result", store.list("hometabsOrgTypes"))));
        // The channels of one type with their news, as {result: [...]}.
        s.route(GATHER + "/index/v1/app/org/channel/list", req -> {
            String type = req.param("channelId");
            if (type == null || type.isEmpty()) {
                return StandInServer.fail(400, "channelId is required");
            }
            return StandInServer.ok(wrap("result", where(store.list("hometabsOrgChannels"), "typeId", type)));
        });
        // The search screen's recommended words ("hometabsHotWords"), the first "limit" of them, as {result: [...]}.
        s.route(GATHER + "/index/v1/app/org/channel/list/hx", req -> {
            JsonArray words = store.list("hometabsHotWords");
            String limit = req.param("limit");
            int n = limit == null || limit.isEmpty() ? words.size() : Math.min(words.size(), Integer.parseInt(limit));
            JsonArray out = new JsonArray();
            for (int i = 0; i < n; i++) {
                out.add(words.get(i));
            }
            return StandInServer.ok(wrap("result", out));
        });
        // The special subjects of one channel, one page (from 0, 10 items) as the CMS reply
        // {code, message, next_page, list_data}; next_page is -1 on the last page.
        s.route("/app/channelpage.jspx", req -> {
            JsonArray topics = where(store.list("hometabsTopics"), "channel_id", req.param("channelId"));
            String page = req.param("page");
            int p = page == null || page.isEmpty() ? 0 : Integer.parseInt(page);
            JsonArray list = new JsonArray();
            for (int i = p * 10; i < Math.min(topics.size(), (p + 1) * 10); i++) {
                list.add(topics.get(i));
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 200);
            reply.addProperty("message", "success");
            reply.addProperty("next_page", (p + 1) * 10 < topics.size() ? String.valueOf(p + 1) : "-1");
            reply.add("list_data", list);
            return reply;
        });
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
}
