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
            JsonArray modules = where(store.list("idxcoreLibraryModules"), "category", category).deepCopy();
            // A signed-in reader sees his own collect state (LhEduEndpoints' "lhReaderCollects").
            String user = LhEduEndpoints.sessionUser(store, req);
            for (JsonElement m : user == null ? new JsonArray() : modules) {
                for (JsonElement b : m.getAsJsonObject().getAsJsonArray("list_data")) {
                    boolean mine = false;
                    for (JsonElement c : store.list("lhReaderCollects")) {
                        mine |= user.equals(c.getAsJsonObject().get("username").getAsString())
                                && b.getAsJsonObject().get("id").getAsString().equals(c.getAsJsonObject().get("id").getAsString());
                    }
                    b.getAsJsonObject().addProperty("isCollection", mine ? 1 : 0);
                }
            }
            return StandInServer.ok(wrap("sublevels", modules));
        });
    }

    /** Whether a book of that id is in one of the library's categories. */
    static boolean isBook(Store store, String id) {
        for (JsonElement m : store.list("idxcoreLibraryModules")) {
            for (JsonElement b : m.getAsJsonObject().getAsJsonArray("list_data")) {
                if (id.equals(b.getAsJsonObject().get("id").getAsString())) return true;
            }
        }
        return false;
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
