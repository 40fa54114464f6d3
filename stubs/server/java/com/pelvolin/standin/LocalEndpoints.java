/*
 * Part of the server stand-in: the home tab's local page (the local page's top tabs, a city's
 * carousel, its news columns and regional apps) and the region switch screen's administrative
 * tree, answering from the store's "localNavigation", "localBanners", "localColumns",
 * "localApps" and "localRegions" collections (a district's city from "coredCityCatalogue").
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

final class LocalEndpoints {
    private static final String GATHER = "/gwapi/gather/api";
    private static final String WORKBENCH = "/gwapi/workbench/api";

    private LocalEndpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        // The local page's tabs are navigation entries of their own parent (answered by the
        // navigation endpoint of StartEndpoints).
        for (JsonElement e : store.list("localNavigation")) {
            store.add("navigation", e);
        }
        // A city's carousel (optionally of one channel) as {result: [...]}; channel 0 is none (the
        // app sends a district's absent bannercode, an int in its catalogue, as "0").
        s.route(GATHER + "/city/county/v1/temp/view/carousel/new", req -> {
            JsonArray out = new JsonArray();
            String channel = req.param("channelId");
            for (JsonElement e : ofCity(store, "localBanners", req.param("city"))) {
                if (channel == null || channel.isEmpty() || channel.equals("0") || channel.equals(text(e.getAsJsonObject(), "channel_id"))) {
                    out.add(e);
                }
            }
            return StandInServer.ok(wrap("result", out));
        });
        // A city's news columns (only the asked ones when columnIds is given) as
        // {list_data: [{name, list: [...]}]}.
        s.route(GATHER + "/city/county/v1/local/column", req -> {
            Set<String> ids = new HashSet<>();
            if (req.json != null && req.json.has("columnIds") && req.json.get("columnIds").isJsonArray()) {
                for (JsonElement id : req.json.getAsJsonArray("columnIds")) {
                    if (!id.getAsString().isEmpty()) ids.add(id.getAsString());
                }
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : ofCity(store, "localColumns", req.param("city"))) {
                JsonObject column = e.getAsJsonObject();
                if (ids.isEmpty() || ids.contains(text(column, "id"))) {
                    JsonObject c = new JsonObject();
                    c.addProperty("name", text(column, "name"));
                    c.add("list", column.get("list"));
                    out.add(c);
                }
            }
            return StandInServer.ok(wrap("list_data", out));
        });
        // A city's regional app groups as {data: [{name, data: [apps]}]}.
        s.route(WORKBENCH + "/workbench/v2/regionalapp", req ->
                StandInServer.ok(wrap("data", ofCity(store, "localApps", req.param("city")))));
        // One level of the administrative tree: the node asked for and its children.
        s.route(GATHER + "/workbench/querySelectedAdm", req -> {
            String amdId = req.param("amdId");
            JsonObject root = store.find("localRegions", "admId", amdId);
            if (root == null) {
                return StandInServer.fail(404, "区域不存在");
            }
            JsonObject data = new JsonObject();
            data.add("root", root);
            data.add("tree", where(store.list("localRegions"), "parentId", amdId));
            return StandInServer.ok(data);
        });
    }

    /**
     * The items of a city: the asked name starts with the item's city ("济南市本级" and
     * "济南市-历下区" are 济南市) or the asked district lies in it in the city catalogue ("市南区" is
     * 青岛市's); all of them when no city is asked for.
     */
    private static JsonArray ofCity(Store store, String key, String city) {
        JsonArray out = new JsonArray();
        String parent = city == null ? "" : parentOf(store.object("coredCityCatalogue"), city);
        for (JsonElement e : store.list(key)) {
            String itemCity = text(e.getAsJsonObject(), "city");
            if (city == null || city.isEmpty() || (!itemCity.isEmpty() && (city.startsWith(itemCity) || itemCity.equals(parent)))) {
                out.add(e);
            }
        }
        return out;
    }

    /** The name of the catalogue node that holds the named one among its children, or "". */
    private static String parentOf(JsonObject node, String name) {
        for (JsonElement c : node.has("children") ? node.getAsJsonArray("children") : new JsonArray()) {
            String found = name.equals(text(c.getAsJsonObject(), "name")) ? text(node, "name") : parentOf(c.getAsJsonObject(), name);
            if (!found.isEmpty()) return found;
        }
        return "";
    }

    private static JsonArray where(JsonArray items, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            if (value != null && value.equals(text(e.getAsJsonObject(), field))) out.add(e);
        }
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
