/*
 * Part of the server stand-in: the online branch ("ezb") of the app: the member's inflow-branch
 * status, the meeting categories, the branch meetings by type, year, branch or attendee, and one
 * meeting's detail, the branch's open status (forum group, suggestion box) and its unread study
 * materials, answering from the store's "ezbFlows", "ezbMeetingCategories", "ezbMeetings",
 * "ezbBranches" and "ezbLearningResources" collections. The 001 screens call these under /gwapi/ezb/api/v1/inter, the 002
 * ones under /grzq/api/v1/inter; both prefixes answer alike.
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class EzbEndpoints {
    private static final String[] INTER = {"/gwapi/ezb/api/v1/inter", "/grzq/api/v1/inter"};

    private EzbEndpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        // Whether the member (by id-card hash) has moved to another branch, and which one.
        s.route("/flowapp/api/members/getInManageStatus", req -> {
            JsonObject flow = store.find("ezbFlows", "idcardHash", req.param("idcardHash"));
            if (flow == null) {
                flow = new JsonObject();
                flow.addProperty("flow", false);
            }
            return StandInServer.ok(flow);
        });
        for (String inter : INTER) {
            // The categories come as {success, datalist} without the usual envelope.
            s.route(inter + "/meeting/getMeetingCategory", req -> {
                JsonObject reply = new JsonObject();
                reply.addProperty("success", true);
                reply.add("datalist", store.list("ezbMeetingCategories"));
                return reply;
            });
            s.route(inter + "/meeting/queryPage", req -> meetings(store, req));
            // The branch's profile with its open status, forum group (imId) and suggestion box.
            s.route(inter + "/branchInfo/getIndexBranchInfo", req -> {
                JsonObject branch = store.find("ezbBranches", "branchId", req.param("branchId"));
                return branch == null ? StandInServer.fail(404, "支部未开通") : StandInServer.ok(branch);
            });
            // Whether the suggestion box of the asked branch (any branch when none is asked) is open.
            s.route(inter + "/suggestionBox/querySuggestionBoxStatus", req -> {
                String id = req.param("branchId");
                boolean open = false;
                for (JsonElement e : store.list("ezbBranches")) {
                    JsonObject b = e.getAsJsonObject();
                    if ((empty(id) || id.equals(str(b, "branchId"))) && b.has("suggestionBoxStatus")) {
                        open |= b.get("suggestionBoxStatus").getAsBoolean();
                    }
                }
                return StandInServer.ok(open);
            });
            // How many study materials of the branch are still unread.
            s.route(inter + "/learningInfo/getNoReadLearningResourceCount", req -> {
                int unread = 0;
                for (JsonElement e : store.list("ezbLearningResources")) {
                    JsonObject r = e.getAsJsonObject();
                    if (String.valueOf(req.param("branchId")).equals(str(r, "branchId"))
                            && !(r.has("read") && r.get("read").getAsBoolean())) {
                        unread++;
                    }
                }
                return StandInServer.ok(unread);
            });
            s.route(inter + "/meeting/get", req -> {
                JsonObject meeting = store.find("ezbMeetings", "id", req.param("id"));
                String year = req.param("year");
                if (meeting == null || (year != null && !year.isEmpty() && !year.equals(str(meeting, "year")))) {
                    return StandInServer.fail(404, "活动不存在");
                }
                return StandInServer.ok(meeting);
            });
        }
    }

    /**
     * One page (pageNum from 0) of the meetings of a branch and year, of the asked category and
     * sub-categories ("className"), and, with an idCardHash, only those the member attended; as
     * {success, message, total, datalist} with the list's field names.
     */
    private static JsonObject meetings(Store store, StandInServer.Request req) {
        String branchId = req.param("branchId");
        String year = req.param("year");
        String category = req.param("classificationId");
        String hash = req.param("idCardHash");
        JsonArray sub = req.json != null && req.json.has("className") && req.json.get("className").isJsonArray()
                ? req.json.getAsJsonArray("className") : null;
        JsonArray hits = new JsonArray();
        for (JsonElement e : store.list("ezbMeetings")) {
            JsonObject m = e.getAsJsonObject();
            if (!empty(branchId) && !branchId.equals(str(m, "branchId"))) continue;
            if (!empty(year) && !year.equals(str(m, "year"))) continue;
            if (!empty(category) && !category.equals(str(m, "category"))) continue;
            if (sub != null && sub.size() > 0 && !sub.contains(m.get("subCategory"))) continue;
            if (!empty(hash) && !(m.has("attendHashes") && m.getAsJsonArray("attendHashes").contains(new com.google.gson.JsonPrimitive(hash)))) continue;
            hits.add(m);
        }
        int page = empty(req.param("pageNum")) ? 0 : Integer.parseInt(req.param("pageNum"));
        int size = empty(req.param("pageSize")) ? 10 : Integer.parseInt(req.param("pageSize"));
        JsonArray list = new JsonArray();
        for (int i = page * size; i < Math.min(hits.size(), (page + 1) * size); i++) {
            JsonObject m = hits.get(i).getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("meeting_id", str(m, "id"));
            row.addProperty("meeting_name", str(m, "meetingName"));
            row.addProperty("meeting_content", str(m, "meetingContent"));
            row.addProperty("publish_time", str(m, "publishTime"));
            row.addProperty("start_time", str(m, "startTime"));
            row.addProperty("year", str(m, "year"));
            row.addProperty("show_classification", str(m, "showClassification"));
            list.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.addProperty("message", hits.size() == 0 ? "暂无数据" : "success");
        reply.addProperty("total", String.valueOf(hits.size()));
        reply.add("datalist", list);
        return reply;
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
