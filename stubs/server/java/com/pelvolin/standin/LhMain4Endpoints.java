/*
 * Part of the server stand-in: the party members' ideas that the bundled feedback page
 * (zzbapp/feedback.html) sends to /app/addAppIdeas.jspx, stored in "lhm4Ideas" with the sender's
 * user name, contact and the time received; an empty idea is refused. The places a recommended
 * role model may come from ("lhm4BangYangPlaces": a tree of provinces, cities, districts and
 * streets, each with its label, value, parentId, path and children) for the recommendation form;
 * the recommendations it submits ("lhm4Clues": the form's fields, an id and the place's name, its
 * labels from the province down joined by spaces), each read back by its id.
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class LhMain4Endpoints {

    private LhMain4Endpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        s.route("/app/addAppIdeas.jspx", req -> {
            String content = req.param("content");
            if (content == null || content.isEmpty()) return StandInServer.fail(400, "内容不能为空");
            JsonObject idea = new JsonObject();
            idea.addProperty("content", content);
            idea.addProperty("username", req.param("username"));
            idea.addProperty("contact", req.param("contact"));
            idea.addProperty("time", System.currentTimeMillis());
            store.add("lhm4Ideas", idea);
            return StandInServer.ok(null);
        });
        // The place tree of the role-model recommendation, in the {success, message, datalist} reply.
        s.route("/wsapi/recommendedlocation/treelist", req -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("success", true);
            reply.addProperty("message", "success");
            reply.add("datalist", store.list("lhm4BangYangPlaces").deepCopy());
            return reply;
        });
        // A recommendation: the role model's name, place and reason and the recommender's phone are required.
        s.route("/wsapi/foundclues/save", req -> {
            JsonObject clue = req.json == null ? new JsonObject() : req.json.deepCopy();
            String place = placeName(store.list("lhm4BangYangPlaces"), req.param("locationId"));
            if (isEmpty(req.param("recommendedName")) || isEmpty(req.param("reason")) || isEmpty(req.param("referrerTelphone"))) {
                return reply(false, "请填写完整的推荐信息", null);
            }
            if (place == null) return reply(false, "推荐党员所在地无效", null);
            String id = "lhm4-clue-" + (store.list("lhm4Clues").size() + 1);
            clue.addProperty("id", id);
            clue.addProperty("locationName", place);
            store.add("lhm4Clues", clue);
            JsonObject data = new JsonObject();
            data.addProperty("id", id);
            return reply(true, "success", data);
        });
        s.route("/wsapi/foundclues/get/*", req -> {
            String id = req.path.substring("/wsapi/foundclues/get/".length());
            JsonObject clue = store.find("lhm4Clues", "id", id);
            return clue == null ? reply(false, "推荐信息不存在", null) : reply(true, "success", clue.deepCopy());
        });
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** The labels from the province down to the place of that value, joined by spaces; null if no place has it. */
    private static String placeName(JsonArray places, String value) {
        if (places == null || value == null) return null;
        for (JsonElement e : places) {
            JsonObject p = e.getAsJsonObject();
            String label = p.get("label").getAsString();
            if (value.equals(p.get("value").getAsString())) return label;
            String below = placeName(p.has("children") && p.get("children").isJsonArray() ? p.getAsJsonArray("children") : null, value);
            if (below != null) return label + " " + below;
        }
        return null;
    }

    private static JsonObject reply(boolean success, String message, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success);
        reply.addProperty("message", message);
        if (data != null) reply.add("data", data);
        return reply;
    }
}
