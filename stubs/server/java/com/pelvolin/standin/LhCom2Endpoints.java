/*
 * Part of the server stand-in: the older app's shared screens, the flowing-party-member
 * report. The member's branch and whether it may take reports ("lhcom2FlowOrgs", by orgCode:
 * /flowapp/api/app/findByBranch), the provincial committees a member may report to, filtered by
 * name ("lhcom2Provinces": /flowapp/api/app/queryProvince), the administrative regions one level
 * below a region ("lhcom2Regions", by parentCode and level: /flowapp/api/app/queryCounty), and the
 * reports sent ("lhcom2FlowReports": /flowapp/api/app/remind). Replies are {success, message, data}.
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class LhCom2Endpoints {

    private LhCom2Endpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        s.route("/flowapp/api/app/findByBranch", req -> {
            JsonObject org = store.find("lhcom2FlowOrgs", "orgCode", text(req.param("orgCode")));
            return org == null ? reply(false, "未找到所在党组织", null) : reply(true, "success", org.deepCopy());
        });
        s.route("/flowapp/api/app/queryProvince", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.list("lhcom2Provinces")) {
                if (e.getAsJsonObject().get("shortName").getAsString().contains(text(req.param("pureProvince")))) list.add(e.deepCopy());
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", list.size());
            data.add("list", list);
            return reply(true, "success", data);
        });
        s.route("/flowapp/api/app/queryCounty", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.list("lhcom2Regions")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("parentCode").getAsString().equals(text(req.param("selectCode"))) && r.get("level").getAsString().equals(text(req.param("level")))) {
                    list.add(r.deepCopy());
                }
            }
            return reply(true, "success", list);
        });
        s.route("/flowapp/api/app/remind", req -> {
            for (String field : new String[] {"type", "name", "idcard", "hash", "orgCode", "provinceCode"}) {
                if (text(req.param(field)).isEmpty()) return reply(false, "报到信息不完整", null);
            }
            store.add("lhcom2FlowReports", req.json.deepCopy());
            return reply(true, "报到成功", null);
        });
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private static JsonObject reply(boolean success, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success);
        reply.addProperty("message", message);
        reply.add("data", data);
        return reply;
    }
}
