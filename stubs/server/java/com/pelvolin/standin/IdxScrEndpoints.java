/*
 * Part of the server stand-in: the learning tab's 教育精选 page (open books, open classes, red
 * exhibition halls, lecturers, education positions, academy courses, resource rankings). The
 * resources are stored in "idxscrEducation", each with its excitingType (OPEN_BOOK, OPEN_CLASS,
 * RED_PAVILION, LECTURER_STYLE, EDUCATIONAL_POSITION ...) and, where it has one, its label; the
 * academy courses in "idxscrEduCourses" (kind member or cadre); the rankings in "idxscrEduRanks".
 * The older 优选 education page lists the same open books, lecturers, rankings, open classes and
 * education positions, and the academy courses under their kinds' titles ("idxscrCourseGroups").
 * Also a branch's honour roll ("idxscrHonors", by branchId), newest award first (also as a bare list,
 * the branch page's), and one honour's detail; and the signed-in member's own suggestions
 * to the branch ("idxscrSuggestions", by username), by replayStatus (REPLAY / NOT_REPLAY, all when empty);
 * a submitted one is stored for the signed-in member, not yet replied to.
 * The cadre academy home's specials (the shown ones of LorlevexEndpoints' "lorlevexSpecials") and
 * its course categories ("idxscrCourseCategories", whose codes are the courses' categoryCode).
 * Its seed data is in idxscr.json.
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class IdxScrEndpoints {
    private static final String QUERY = "/gwapi/gather/api/edu/v2/app/query";

    private IdxScrEndpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        // One page (page from 0, "limit" items) of the resources of the type (and label, when asked), as {list, total}.
        s.route(QUERY, req -> {
            String type = req.param("excitingType");
            if (type == null || type.isEmpty()) return StandInServer.fail(400, "excitingType is required");
            String label = req.param("label");
            JsonArray of = new JsonArray();
            for (JsonElement e : store.list("idxscrEducation")) {
                JsonObject r = e.getAsJsonObject();
                if (!type.equals(r.get("excitingType").getAsString())) continue;
                if (label != null && !label.isEmpty() && r.has("label") && !label.equals(r.get("label").getAsString())) continue;
                of.add(r);
            }
            JsonObject data = new JsonObject();
            data.add("list", page(of, req.param("page"), req.param("limit")));
            data.addProperty("total", String.valueOf(of.size()));
            return StandInServer.ok(data);
        });
        // The academy courses, as {member: [...], cadre: [...]}, "limit" of each.
        s.route(QUERY + "/course", req -> {
            JsonObject data = new JsonObject();
            for (String kind : new String[] {"member", "cadre"}) {
                JsonArray of = new JsonArray();
                for (JsonElement e : store.list("idxscrEduCourses")) {
                    if (kind.equals(e.getAsJsonObject().get("kind").getAsString())) of.add(e);
                }
                data.add(kind, page(of, "0", req.param("limit")));
            }
            return StandInServer.ok(data);
        });
        // The older education page's open books (the OPEN_BOOK resources), one page (from 1), as {result: [...]}.
        s.route("/gwapi/gather/api/edu/v1/app/open/book/beneficial", req -> {
            JsonArray of = new JsonArray();
            for (JsonElement e : store.list("idxscrEducation")) {
                if ("OPEN_BOOK".equals(e.getAsJsonObject().get("excitingType").getAsString())) of.add(e);
            }
            int p = req.param("page") == null ? 1 : Integer.parseInt(req.param("page"));
            JsonObject data = new JsonObject();
            data.add("result", page(of, String.valueOf(Math.max(0, p - 1)), req.param("limit")));
            return StandInServer.ok(data);
        });
        // The older education page's lecturers (the LECTURER_STYLE resources), one page (from 1), as {list, total}.
        s.route("/gwapi/gather/api/edu/v1/app/teachers/show", req -> {
            JsonArray of = ofType(store, "LECTURER_STYLE");
            int p = req.param("page") == null ? 1 : Integer.parseInt(req.param("page"));
            JsonObject data = new JsonObject();
            data.add("list", page(of, String.valueOf(Math.max(0, p - 1)), req.param("limit")));
            data.addProperty("total", of.size());
            return StandInServer.ok(data);
        });
        // Its rankings (by title: VIDEO, AUDIO, IMAGE), "limit" courses of each, as {result: [{title, list}]}.
        s.route("/gwapi/gather/api/edu/v1/app/rank/selected", req -> {
            JsonArray result = new JsonArray();
            for (JsonElement e : store.list("idxscrEduRanks")) {
                JsonObject group = new JsonObject();
                group.add("title", e.getAsJsonObject().get("title"));
                group.add("list", page(older(e.getAsJsonObject().getAsJsonArray("list")), "0", req.param("limit")));
                result.add(group);
            }
            JsonObject data = new JsonObject();
            data.add("result", result);
            return StandInServer.ok(data);
        });
        // Its academy courses, one group a kind (member, cadre) under the kind's stored title, as {result: [{title, list}]}.
        s.route("/gwapi/gather/api/edu/v1/app/class/selected", req -> {
            JsonArray result = new JsonArray();
            for (JsonElement g : store.list("idxscrCourseGroups")) {
                String kind = g.getAsJsonObject().get("kind").getAsString();
                JsonArray of = new JsonArray();
                for (JsonElement e : store.list("idxscrEduCourses")) {
                    if (kind.equals(e.getAsJsonObject().get("kind").getAsString())) of.add(e);
                }
                JsonObject group = new JsonObject();
                group.add("title", g.getAsJsonObject().get("title"));
                group.add("list", older(of));
                result.add(group);
            }
            JsonObject data = new JsonObject();
            data.add("result", result);
            return StandInServer.ok(data);
        });
        // Its education positions (the EDUCATIONAL_POSITION resources), "limit" of them, as {result: [...]}.
        s.route("/gwapi/gather/api/edu/v1/app/educational/resource", req -> {
            JsonObject data = new JsonObject();
            data.add("result", page(ofType(store, "EDUCATIONAL_POSITION"), "0", req.param("limit")));
            return StandInServer.ok(data);
        });
        // Its open classes (the OPEN_CLASS resources), one page (from 1), as {result: [...]}.
        s.route("/gwapi/gather/api/edu/v1/app/open/class/recommend", req -> {
            int p = req.param("page") == null ? 1 : Integer.parseInt(req.param("page"));
            JsonObject data = new JsonObject();
            data.add("result", page(older(ofType(store, "OPEN_CLASS")), String.valueOf(Math.max(0, p - 1)), req.param("limit")));
            return StandInServer.ok(data);
        });
        // A branch's honour roll (the JSON body's branchId) as a bare list, newest award first.
        s.route("/grzq/api/v1/inter/honorRoll/getInfo", req -> {
            String branch = req.param("branchId");
            if (branch == null || branch.isEmpty()) return StandInServer.fail(400, "branchId is required");
            java.util.List<JsonObject> of = new java.util.ArrayList<>();
            for (JsonElement e : store.list("idxscrHonors")) {
                if (branch.equals(e.getAsJsonObject().get("branchId").getAsString())) of.add(e.getAsJsonObject());
            }
            of.sort((a, b) -> b.get("awardTime").getAsString().compareTo(a.get("awardTime").getAsString()));
            JsonArray result = new JsonArray();
            of.forEach(result::add);
            return StandInServer.ok(result);
        });
        s.route("/gwapi/gather/api/mine/v1/app/honorRoll/getInfo", req -> {
            String branch = req.param("branchId");
            if (branch == null || branch.isEmpty()) return StandInServer.fail(400, "branchId is required");
            java.util.List<JsonObject> of = new java.util.ArrayList<>();
            for (JsonElement e : store.list("idxscrHonors")) {
                if (branch.equals(e.getAsJsonObject().get("branchId").getAsString())) of.add(e.getAsJsonObject());
            }
            of.sort((a, b) -> b.get("awardTime").getAsString().compareTo(a.get("awardTime").getAsString()));
            JsonArray result = new JsonArray();
            of.forEach(result::add);
            JsonObject data = new JsonObject();
            data.add("result", result);
            return StandInServer.ok(data);
        });
        // One honour of the roll by its id.
        s.route("/gwapi/gather/api/mine/v1/app/honorRoll/getInfoDetail", req -> {
            JsonObject honour = store.find("idxscrHonors", "id", String.valueOf(req.param("id")));
            if (honour == null) return StandInServer.fail(404, "荣誉不存在");
            JsonObject data = new JsonObject();
            data.add("result", honour.deepCopy());
            return StandInServer.ok(data);
        });
        // The member's suggestions, one page (pageNum from 1), as {success, datalist} without the usual envelope.
        s.route("/grzq/api/v1/inter/suggestionBox/queryMySuggestion", req -> {
            JsonObject token = signedIn(store, req);
            JsonObject reply = new JsonObject();
            reply.addProperty("success", token != null);
            if (token == null) return reply;
            String status = req.param("replayStatus");
            JsonArray of = new JsonArray();
            for (JsonElement e : store.list("idxscrSuggestions")) {
                JsonObject r = e.getAsJsonObject();
                if (!r.get("username").getAsString().equals(token.get("username").getAsString())) continue;
                if (status != null && !status.isEmpty() && !status.equals(r.get("replayStatus").getAsString())) continue;
                of.add(r);
            }
            int p = req.param("pageNum") == null ? 1 : Integer.parseInt(req.param("pageNum"));
            reply.add("datalist", page(of, String.valueOf(Math.max(0, p - 1)), req.param("pageSize")));
            return reply;
        });
        s.route("/gwapi/ezb/api/v1/inter/suggestionBox/saveSuggestion", req -> {
            JsonObject token = signedIn(store, req);
            if (token == null) return StandInServer.fail(401, "请先登录");
            String title = req.param("title");
            String description = req.param("description");
            if (title == null || title.trim().isEmpty() || description == null || description.trim().isEmpty()) {
                return StandInServer.fail(400, "请填写意见主题和描述");
            }
            JsonObject r = new JsonObject();
            r.addProperty("id", java.util.UUID.randomUUID().toString());
            r.addProperty("username", token.get("username").getAsString());
            r.addProperty("title", title);
            r.addProperty("description", description);
            r.addProperty("idcardHash", req.param("idcardHash"));
            r.addProperty("feedbackOrg", req.param("feedbackOrg"));
            r.addProperty("imgUrl", req.param("imgUrl"));
            r.addProperty("feedbackTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            r.addProperty("replayStatus", "NOT_REPLAY");
            r.addProperty("processStatus", "UNPROCESSED");
            store.list("idxscrSuggestions").add(r);
            JsonObject reply = StandInServer.ok(null);
            reply.addProperty("msg", "提交成功");
            return reply;
        });
        s.route(QUERY + "/resourceRank", req -> {
            JsonObject data = new JsonObject();
            data.add("result", page(store.list("idxscrEduRanks"), req.param("page"), req.param("limit")));
            return StandInServer.ok(data);
        });
        // The specials shown on the academy home (isShow "1"), a page of pagesize from pagenum 0.
        s.route("/api/subject/queryIndex", req -> {
            java.util.List<JsonObject> of = new java.util.ArrayList<>();
            for (JsonObject r : LorlevexEndpoints.objects(store.list("lorlevexSpecials"))) if ("1".equals(r.get("isShow").getAsString())) of.add(r);
            return LorlevexEndpoints.page(of, req.param("pagenum"), req.param("pagesize"));
        });
        s.route("/api/portal/course/getCategory", req -> LorlevexEndpoints.reply(true, "success", store.list("idxscrCourseCategories")));
    }

    /** The issued token (with its username) of the Authorization header ("Bearer <token>"), or null. */
    private static JsonObject signedIn(Store store, StandInServer.Request req) {
        String auth = req.headers.get("authorization");
        return auth == null ? null : store.find("tokens", "access_token", auth.replaceFirst("(?i)^bearer\\s+", "").trim());
    }

    /** The stored resources of one excitingType. */
    private static JsonArray ofType(Store store, String type) {
        JsonArray of = new JsonArray();
        for (JsonElement e : store.list("idxscrEducation")) {
            if (type.equals(e.getAsJsonObject().get("excitingType").getAsString())) of.add(e);
        }
        return of;
    }

    /** The rows with the names the older education page reads: name, pictureUrl, joinNum (and type, appUrl). */
    private static JsonArray older(JsonArray rows) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            for (String[] n : new String[][] {{"name", "courseName"}, {"name", "className"}, {"pictureUrl", "courseCover"},
                    {"joinNum", "clickNum"}, {"joinNum", "studiedNum"}, {"type", "kind"}, {"appUrl", "applyUrl"}}) {
                if (!r.has(n[0]) && r.has(n[1])) r.add(n[0], r.get(n[1]));
            }
            out.add(r);
        }
        return out;
    }

    private static JsonArray page(JsonArray items, String page, String limit) {
        int p = page == null || page.isEmpty() ? 0 : Integer.parseInt(page);
        int size = limit == null || limit.isEmpty() ? 10 : Integer.parseInt(limit);
        JsonArray out = new JsonArray();
        for (int i = p * size; i < Math.min(items.size(), (p + 1) * size); i++) out.add(items.get(i));
        return out;
    }
}
