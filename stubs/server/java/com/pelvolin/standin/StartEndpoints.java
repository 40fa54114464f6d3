/*
 * Part of the server stand-in: the endpoints of the app's start (start-up configuration, city
 * list, navigation), answering from the store's "config", "coredCityCatalogue" and "navigation" collections.
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class StartEndpoints {
    private StartEndpoints() {
    }

    static void register(StandInServer s) {
        StandInServer.Handler init = req -> StandInServer.ok(s.store.object("config"));
        s.route("/gwapi/workbench/api/workbench/init", init);
        s.route("/gwapi/workbench/api/mine/v1/app/init", init);
        // The city catalogue (province, its cities, their districts) is cored.json's.
        s.route("/gwapi/gather/api/index/v1/app/city/json", req -> StandInServer.ok(s.store.object("coredCityCatalogue")));
        for (String level : new String[]{"navgation", "navigationtop", "v2/region/cate"}) {
            s.route("/gwapi/workbench/api/workbench/" + level, req -> navigation(s.store, level, req.param("parentId")));
        }
    }

    /** The stored entries of one navigation level under the parent id (all of them when it is empty). */
    private static JsonObject navigation(Store store, String level, String parentId) {
        JsonArray entries = new JsonArray();
        for (JsonElement e : store.list("navigation")) {
            JsonObject entry = e.getAsJsonObject();
            boolean sameParent = parentId == null || parentId.isEmpty()
                    || parentId.equals(entry.get("parentId").getAsString());
            if (level.equals(entry.get("level").getAsString()) && sameParent) {
                entries.add(entry);
            }
        }
        JsonObject data = new JsonObject();
        data.add("data", entries);
        return StandInServer.ok(data);
    }
}
