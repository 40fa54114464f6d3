/*
 * Part of the server stand-in: the party members' ideas that the bundled feedback page
 * (zzbapp/feedback.html) sends to /app/addAppIdeas.jspx, stored in "lhm4Ideas" with the sender's
 * user name, contact and the time received; an empty idea is refused. The places a recommended
 * role model may come from ("lhm4BangYangPlaces": a tree of provinces, cities, districts and
 * streets, each with its label, value, parentId, path and children) for the recommendation form.
 */
package com.pelvolin.standin;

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
    }
}
