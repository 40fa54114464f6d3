/*
 * Part of the server stand-in: the regional tab (DtFragmentRegionAct) and the region picker. A
 * city's carousel ("regionBanners"), news feed ("regionNews"), the city tabs' lists ("regionViews",
 * by view one/two/three) and its apps by category ("regionApps"); the app categories are navigation
 * entries of level v2/region/cate ("regionNavigation", answered by StartEndpoints). Items belong to a
 * city and, when they name one, to a county. The picker's choice is stored per user in
 * "regionSelections", its nodes taken from LocalEndpoints' "localRegions". Seed data: region.json.
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class RegionEndpoints {
    private static final String CITY = "/gwapi/gather/api/city/county/v1/temp/";

    private RegionEndpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        for (JsonElement e : store.list("regionNavigation")) {
            store.add("navigation", e);
        }
        s.route(CITY + "view/carousel", req -> StandInServer.ok(wrap("result", page(ofCity(store.list("regionBanners"), req, null), req))));
        s.route(CITY + "news/feed", req -> StandInServer.ok(wrap("list_data", page(ofCity(store.list("regionNews"), req, null), req))));
        for (String view : new String[]{"one", "two", "three"}) {
            s.route(CITY + "view/" + view, req -> StandInServer.ok(wrap("list_data", page(ofCity(store.list("regionViews"), req, view), req))));
        }
        // The apps of one category of the city, as {data: [...]}.
        s.route("/gwapi/workbench/api/workbench/v2/region/single/app", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : ofCity(store.list("regionApps"), req, null)) {
                if (text(e.getAsJsonObject(), "parentId").equals(req.param("parentId"))) out.add(e);
            }
            return StandInServer.ok(wrap("data", out));
        });
        // Stores the user's pick (city required; region and street optional) and answers it with the stored nodes.
        s.route("/gwapi/gather/api/workbench/saveSelectedAdm", req -> {
            JsonObject saved = new JsonObject();
            saved.addProperty("userId", req.param("userId") == null ? "" : req.param("userId"));
            for (String level : new String[]{"city", "region", "street"}) {
                JsonElement picked = req.json == null ? null : req.json.get(level);
                JsonObject node = picked != null && picked.isJsonObject()
                        ? store.find("localRegions", "admId", text(picked.getAsJsonObject(), "admId")) : null;
                if (picked != null && picked.isJsonObject() && node == null) return StandInServer.fail(404, "区域不存在");
                if (node == null && level.equals("city")) return StandInServer.fail(400, "请选择地域");
                saved.add(level, node);
            }
            synchronized (store) {
                JsonArray all = store.list("regionSelections");
                JsonObject old = store.find("regionSelections", "userId", saved.get("userId").getAsString());
                if (old != null) all.remove(old);
                all.add(saved);
            }
            return StandInServer.ok(saved);
        });
    }

    /** The items of the asked city (and county, for items of one county), of the view when given. */
    private static JsonArray ofCity(JsonArray items, StandInServer.Request req, String view) {
        String city = req.param("city") == null ? "" : req.param("city");
        String county = req.param("county") == null ? "" : req.param("county");
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (!city.equals(text(o, "city"))) continue;
            if (!text(o, "county").isEmpty() && !county.equals(text(o, "county"))) continue;
            if (view != null && !view.equals(text(o, "view"))) continue;
            out.add(o);
        }
        return out;
    }

    /** Page "page" (from 1) of ten items. */
    private static JsonArray page(JsonArray items, StandInServer.Request req) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(req.param("page")));
        } catch (RuntimeException ignored) {
            // no page asked: the first
        }
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(items.size(), page * 10); i++) out.add(items.get(i));
        return out;
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private static JsonObject wrap(String name, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(name, value);
        return o;
    }
}
