/*
 * Part of the server stand-in: the core pages of com.pelvivel.appindexdt that no other file
 * serves - the digital library's columns and each column's categories with their books -
 * answering from the store's "idxcoreLibraryColumns" and "idxcoreLibraryModules" collections.
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class IdxCoreEndpoints {
    private static final String GATHER = "/gwapi/gather/api";

    private IdxCoreEndpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        // The library's columns (its tabs) in stored order, as {result: [{category, name, categoryId}]}.
        s.route(GATHER + "/edu/v1/app/library/column/list", req ->
                StandInServer.ok(wrap("result", store.list("idxcoreLibraryColumns"))));
        // The categories of one column, each with its books, as {sublevels: [{id, name, category_cover, list_data}]}.
        s.route(GATHER + "/edu/v2/app/library/category/module/list", req -> {
            String category = req.param("category");
            if (category == null || category.isEmpty()) {
                return StandInServer.fail(400, "category is required");
            }
            return StandInServer.ok(wrap("sublevels", where(store.list("idxcoreLibraryModules"), "category", category)));
        });
    }

    private static JsonArray where(JsonArray items, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                out.add(e);
            }
        }
        return out;
    }

    private static JsonObject wrap(String key, JsonArray items) {
        JsonObject o = new JsonObject();
        o.add(key, items);
        return o;
    }
}
