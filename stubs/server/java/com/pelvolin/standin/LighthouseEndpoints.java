/*
 * Part of the server stand-in: the lighthouse part's endpoints (the service tab's grouped service
 * list of the app-rest service), answering from the store's "lhServiceGroups" collection.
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
