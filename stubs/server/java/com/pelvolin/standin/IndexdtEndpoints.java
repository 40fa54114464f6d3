/*
 * Part of the server stand-in: the main screen's list pages of com.pelvivel.appindexdt (the
 * notice list behind the home tab's "more"), answering from the store's "notices" collection.
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class IndexdtEndpoints {
    private static final String GATHER = "/gwapi/gather/api";

    private IndexdtEndpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        // All notices, newest stored first as kept, one page (page from 0) as {list_data, next_page}.
        s.route(GATHER + "/index/v1/app/notice/list", req -> pageOf(store.list("notices"),
                req.param("page"), req.param("pageSize")));
    }

    /** One page (from 0, 10 items unless asked otherwise) as {list_data, next_page}; next_page is -1 on the last. */
    private static JsonObject pageOf(JsonArray items, String page, String pageSize) {
        int p = page == null || page.isEmpty() ? 0 : Integer.parseInt(page);
        int size = pageSize == null || pageSize.isEmpty() ? 10 : Integer.parseInt(pageSize);
        JsonArray list = new JsonArray();
        for (int i = p * size; i < Math.min(items.size(), (p + 1) * size); i++) {
            list.add(items.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list_data", list);
        data.addProperty("next_page", (p + 1) * size < items.size() ? p + 1 : -1);
        return StandInServer.ok(data);
    }
}
