/*
 * Part of the server stand-in: more of the lighthouse education modules' endpoints (the second
 * round of party-member education, cadre study, the big classroom and the digital library).
 *
 * Party-member education's library search ("native/app/course/special/findByCondition") reads the
 * specials and courses that LhEduEndpoints serves ("lhEduSpecials", "lhEduCourses",
 * "lhEduClassifications"); its seed data of this round is in edu2.json.
 *
 * Cadre study's course archive of the partner college ("api/cela/...", by the user's id-card hash
 * as vendorId) lists the passed courses ("lhCelaCourses") and topic classes ("lhCelaTopics").
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class Edu2Endpoints {
    private static final String NATIVE = "/native/app/";

    private Edu2Endpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        // Specials (scope other than "1") or courses (scope "1") of a classification and its
        // sub-classifications (a blank classificationId: of all), whose name holds title, only the
        // recommended ones when isRecommend is "1"; a page of pageSize from pageNo 1 as
        // {count, pageNo, pageSize, specialList | courseList}.
        s.route(NATIVE + "course/special/findByCondition", req -> {
            Set<String> types = classifications(store, req.param("classificationId"));
            String title = req.param("title") == null ? "" : req.param("title");
            boolean recommended = "1".equals(req.param("isRecommend"));
            boolean courses = "1".equals(req.param("scope"));
            List<JsonObject> of = new ArrayList<>();
            if (courses) {
                for (JsonElement e : store.list("lhEduCourses")) {
                    JsonObject c = e.getAsJsonObject();
                    if (types != null && !types.contains(c.get("classificationId").getAsString())) continue;
                    if (!c.get("courseName").getAsString().contains(title)) continue;
                    JsonObject row = new JsonObject();
                    for (String k : new String[]{"courseId", "courseName", "classificationName", "screenShotPath",
                            "publishTime", "courseDuration", "compulsoryFlag", "siteClicks", "studyStatus"}) {
                        row.add(k, c.get(k));
                    }
                    row.addProperty("courseHours", c.get("courseHour").getAsString());
                    of.add(row);
                }
                of.sort((a, b) -> Long.compare(b.get("publishTime").getAsLong(), a.get("publishTime").getAsLong()));
            } else {
                for (JsonElement e : store.list("lhEduSpecials")) {
                    JsonObject sp = e.getAsJsonObject();
                    if (types != null && !types.contains(sp.get("classificationId").getAsString())) continue;
                    if (!sp.get("specialName").getAsString().contains(title)) continue;
                    if (recommended && !"1".equals(sp.get("recommendFlag").getAsString())) continue;
                    of.add(sp);
                }
                of.sort((a, b) -> a.get("sort").getAsInt() - b.get("sort").getAsInt());
            }
            return page(of, req, courses ? "courseList" : "specialList");
        });
        s.route("/api/cela/queryCoursePageList", req -> celaPage(store, "lhCelaCourses", req));
        s.route("/api/cela/queryTopicPageList", req -> celaPage(store, "lhCelaTopics", req));
    }

    /** The records of that collection whose vendorId is the body's, a page of pagesize from pagenum 1, as the college's {pagenum, pagesize, pagerealsize, totalpages, totalelements, datalist}. */
    private static JsonObject celaPage(Store store, String collection, StandInServer.Request req) {
        String vendor = req.param("vendorId");
        List<JsonObject> of = new ArrayList<>();
        for (JsonElement e : store.list(collection)) {
            if (e.getAsJsonObject().get("vendorId").getAsString().equals(vendor)) of.add(e.getAsJsonObject());
        }
        int size = req.param("pagesize") == null ? 20 : Integer.parseInt(req.param("pagesize"));
        int no = req.param("pagenum") == null ? 1 : Math.max(1, Integer.parseInt(req.param("pagenum")));
        JsonArray data = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(of.size(), no * size); i++) data.add(of.get(i));
        JsonObject reply = new JsonObject();
        reply.addProperty("pagenum", no);
        reply.addProperty("pagesize", size);
        reply.addProperty("pagerealsize", data.size());
        reply.addProperty("totalpages", (of.size() + size - 1) / size);
        reply.addProperty("totalelements", of.size());
        reply.add("datalist", data);
        return reply;
    }

    /** That classification's id with its sub-classifications' ids, or null (all) for a blank id. */
    private static Set<String> classifications(Store store, String id) {
        if (id == null || id.trim().isEmpty()) return null;
        Set<String> ids = new HashSet<>();
        ids.add(id.trim());
        for (boolean grown = true; grown; ) {
            grown = false;
            for (JsonElement e : store.list("lhEduClassifications")) {
                JsonObject t = e.getAsJsonObject();
                if (ids.contains(t.get("parentId").getAsString()) && ids.add(t.get("classificationId").getAsString())) grown = true;
            }
        }
        return ids;
    }

    private static JsonObject page(List<JsonObject> of, StandInServer.Request req, String key) {
        int size = req.param("pageSize") == null ? 20 : Integer.parseInt(req.param("pageSize"));
        int no = req.param("pageNo") == null ? 1 : Math.max(1, Integer.parseInt(req.param("pageNo")));
        JsonArray data = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(of.size(), no * size); i++) data.add(of.get(i));
        JsonObject reply = new JsonObject();
        reply.addProperty("count", of.size());
        reply.addProperty("pageNo", no);
        reply.addProperty("pageSize", size);
        reply.add(key, data);
        return reply;
    }
}
