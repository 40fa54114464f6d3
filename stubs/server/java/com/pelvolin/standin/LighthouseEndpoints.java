/*
 * Part of the server stand-in: the lighthouse part's endpoints (the service tab's grouped service
 * list of the app-rest service, the digital library's reading ranking), answering from the store's
 * "lhServiceGroups" and "lhReaderBooks" collections.
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class LighthouseEndpoints {
    private static final String APPREST = "/apprest/";

    private LighthouseEndpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        // The service groups with their items, as {success, data: [...]}; an area code keeps the
        // items of that area and those stored for every area (no orgCode).
        s.route(APPREST + "serviceManage/selectServiceManageApp", req ->
                StandInServer.ok(servicesOf(store.list("lhServiceGroups"), req.param("areaCode"))));
        // The digital library's reading ranking: the stored books of the asked resource type, most
        // viewed first, ten a page (page from 1), as {code, list_data, next_page ("-1" at the end)}.
        s.route("/app/topbooks.jspx", req -> ranking(store.list("lhReaderBooks"), req.param("resourceType"), req.param("page")));
    }

    private static final int READER_PAGE_SIZE = 10;

    private static JsonObject ranking(JsonArray books, String resourceType, String page) {
        java.util.List<JsonObject> of = new java.util.ArrayList<>();
        for (JsonElement e : books) {
            JsonObject b = e.getAsJsonObject();
            if (resourceType == null || resourceType.isEmpty() || resourceType.equals(b.get("resourceType").getAsString())) of.add(b);
        }
        of.sort((a, b) -> Long.compare(Long.parseLong(b.get("viewCount").getAsString()), Long.parseLong(a.get("viewCount").getAsString())));
        int n = page == null || page.isEmpty() ? 1 : Math.max(1, Integer.parseInt(page));
        JsonArray list = new JsonArray();
        for (int i = (n - 1) * READER_PAGE_SIZE; i < Math.min(of.size(), n * READER_PAGE_SIZE); i++) list.add(of.get(i));
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("message", "success");
        reply.add("list_data", list);
        reply.addProperty("next_page", n * READER_PAGE_SIZE < of.size() ? String.valueOf(n + 1) : "-1");
        return reply;
    }

    private static JsonArray servicesOf(JsonArray groups, String areaCode) {
        if (areaCode == null || areaCode.isEmpty()) {
            return groups;
        }
        JsonArray out = new JsonArray();
        for (JsonElement g : groups) {
            JsonObject group = g.getAsJsonObject().deepCopy();
            JsonArray items = new JsonArray();
            for (JsonElement i : group.getAsJsonArray("serviceItems")) {
                JsonObject item = i.getAsJsonObject();
                if (!item.has("orgCode") || item.get("orgCode").isJsonNull() || areaCode.startsWith(item.get("orgCode").getAsString())) {
                    items.add(item);
                }
            }
            group.add("serviceItems", items);
            out.add(group);
        }
        return out;
    }
}
