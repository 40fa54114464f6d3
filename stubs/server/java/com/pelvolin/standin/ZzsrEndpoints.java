/*
 * Part of the server stand-in: the political birthday's gifts (com.pelvivel.appzzsr's send-a-greeting
 * screen), one page of the stored gifts of the asked category ("zzsrGifts": id, category, giftCode,
 * giftName, giftUrl, sortOrder) in their sort order, as {total, list}.
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ZzsrEndpoints {
    private static final String PB = "/gwapi/pbservice/api/pb/v1/app";

    private ZzsrEndpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        // The gifts of one category, page "page" (from 1) of "limit".
        s.route(PB + "/gift/search", req -> {
            String category = req.param("category");
            List<JsonObject> of = new ArrayList<>();
            for (JsonElement e : store.list("zzsrGifts")) {
                JsonObject g = e.getAsJsonObject();
                if (category == null || category.isEmpty() || category.equals(g.get("category").getAsString())) of.add(g);
            }
            of.sort((a, b) -> Integer.parseInt(a.get("sortOrder").getAsString()) - Integer.parseInt(b.get("sortOrder").getAsString()));
            int page = number(req.param("page"), 1);
            int limit = number(req.param("limit"), 10);
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * limit; i >= 0 && i < Math.min(of.size(), page * limit); i++) list.add(of.get(i));
            JsonObject data = new JsonObject();
            data.addProperty("total", String.valueOf(of.size()));
            data.add("list", list);
            return StandInServer.ok(data);
        });
    }

    private static int number(String value, int otherwise) {
        try {
            return value == null || value.isEmpty() ? otherwise : Math.max(1, Integer.parseInt(value));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
