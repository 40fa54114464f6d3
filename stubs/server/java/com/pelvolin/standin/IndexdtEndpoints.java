/*
 * Part of the server stand-in: the main screen's list pages of com.pelvivel.appindexdt (the
 * notice list behind the home tab's "more"), answering from the store's "notices" collection, and
 * the audio-visual section's parts: micro videos, audio courses, the video columns' videos and the
 * party school's quality courses ("dtListenMicroVideos", "dtListenAudios", "dtListenVideos" by
 * column, "dtListenCourses" by classification; stubs/server/data/indexdt.json), and 政策法规's
 * 其他 list of the policy library's articles ("lhmZcfgkNews").
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
        // 学习资源 → 政策法规 → 其他: the policy library's articles ("lhmZcfgkNews"), newest first, one page (pageNum from 0) as the bare {code, list_data, next_page}.
        s.route(GATHER + "/index/v1/app/zcfgkNewsList", req -> {
            java.util.List<JsonElement> rows = new java.util.ArrayList<>(store.list("lhmZcfgkNews").asList());
            rows.sort(java.util.Comparator.comparing((JsonElement e) -> e.getAsJsonObject().has("date_time") ? e.getAsJsonObject().get("date_time").getAsString() : "").reversed());
            JsonArray newest = new JsonArray();
            rows.forEach(newest::add);
            JsonObject reply = pageOf(newest, req.param("pageNum"), null).getAsJsonObject("data");
            reply.addProperty("code", "200");
            return reply;
        });
        // The audio-visual section (DtFragmentDjstAct). 灯塔微视: the micro videos, "limit" a page
        // from page 1, as {total, list}.
        s.route(GATHER + "/index/v1/app/micro/vision", req -> {
            JsonArray all = store.list("dtListenMicroVideos");
            JsonObject data = new JsonObject();
            data.addProperty("total", all.size());
            data.add("list", slice(all, number(req.param("page"), 1) - 1, number(req.param("limit"), 10)));
            return StandInServer.ok(data);
        });
        // 灯塔有声: the recommended audio courses of the asked type ("0": all), a batch of three for
        // each page from 1, the batches going round (the part asks for the next one on each visit
        // and on 换一批), as {result}.
        s.route(GATHER + "/index/v1/app/sound/recommend", req -> {
            String type = req.param("type");
            JsonArray of = new JsonArray();
            for (JsonElement e : store.list("dtListenAudios")) {
                if (type == null || type.isEmpty() || "0".equals(type) || type.equals(e.getAsJsonObject().get("courseType").getAsString())) of.add(e);
            }
            JsonArray batch = new JsonArray();
            for (int i = 0, start = (number(req.param("page"), 1) - 1) * 3; i < Math.min(3, of.size()); i++) {
                batch.add(of.get(Math.floorMod(start + i, of.size())));
            }
            JsonObject data = new JsonObject();
            data.add("result", batch);
            return StandInServer.ok(data);
        });
        // The video columns (共产党员, 齐鲁先锋): the column's recommended videos, pageSize a page from pageNo 0, as {result}.
        for (String column : new String[] {"member", "qiluPioneer"}) {
            s.route(GATHER + "/index/v1/app/video/recommend/" + column, req -> {
                JsonArray of = new JsonArray();
                for (JsonElement e : store.list("dtListenVideos")) {
                    if (column.equals(e.getAsJsonObject().get("column").getAsString())) of.add(e);
                }
                JsonObject data = new JsonObject();
                data.add("result", slice(of, number(req.param("pageNo"), 0), number(req.param("pageSize"), 10)));
                return StandInServer.ok(data);
            });
        }
        // The party-school's courses of a classification (精品课程: QUALITY_COURSE), pageSize a page from pageNum 0, as {success, datalist}.
        s.route("/api/web/courseResourceLibrary/queryByClassification", req -> {
            JsonArray of = new JsonArray();
            for (JsonElement e : store.list("dtListenCourses")) {
                if (e.getAsJsonObject().get("classificationType").getAsString().equals(req.param("classificationType"))) of.add(e);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("success", true);
            reply.addProperty("code", "200");
            reply.addProperty("message", "success");
            reply.add("datalist", slice(of, number(req.param("pageNum"), 0), number(req.param("pageSize"), 10)));
            return reply;
        });
    }

    /** Page p (from 0) of the items, size a page. */
    private static JsonArray slice(JsonArray items, int p, int size) {
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, p) * size; i < Math.min(items.size(), (Math.max(0, p) + 1) * size); i++) list.add(items.get(i));
        return list;
    }

    private static int number(String value, int otherwise) {
        return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value);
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
