/*
 * Part of the server stand-in: the shared learning records ("my shares") of the online branch:
 * a member's or a branch's shares page by page, making one private or public, deleting one, one
 * share's detail, its like/collect/browse counts with liking and collecting, and saving a new
 * share (the my-share publish form and the learning-record share form). Answers from the store's
 * "ezbShares" collection; the 001 screens call the share paths under /gwapi/ezb/api/v1/inter, the
 * 002 ones under /grzq/api/v1/inter, the learning-record form under the gather base. Also the
 * 学习动态 screen's 支部分享 page under the gather base: its filter dictionary (the store's
 * "ezbBranchDicts" by type) and the signed-in member's branch's shares by the chosen data type;
 * its other pages: the notices of the branch that the member received ("ezbNotices", by orgId
 * and receiver, top ones first), the branch's disclosed articles ("ezbSwgkArticles", by ezbOrgId,
 * top ones first) and 最新, the information dynamics of the signed-in member's branch (those
 * notices, articles and public shares, newest first). The workbench's upload address is the file server's upload (see MyEndpoints), where the
 * share form's pictures are kept; a saved share keeps their addresses in its filePath.
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;

final class EzbShareEndpoints {
    private static final String[] INTER = {"/gwapi/ezb/api/v1/inter", "/grzq/api/v1/inter"};
    private static final String PERSONAL = "/gwapi/personal/api/v1/personal";
    private static final String GATHER = "/gwapi/gather/api/mine/v1/app";

    private EzbShareEndpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        for (String inter : INTER) {
            s.route(inter + "/learningInfo/queryLearningRecordShare", req -> page(store, req));
            s.route(inter + "/learningInfo/isPrivate", req -> {
                JsonObject share = store.find("ezbShares", "id", req.param("id"));
                if (share == null) return StandInServer.fail(404, "分享不存在");
                share.addProperty("isPrivate", Boolean.parseBoolean(req.param("isPrivate")));
                return StandInServer.ok(null);
            });
            s.route(inter + "/learningInfo/deleteLearningRecordShare", req -> {
                JsonObject share = store.find("ezbShares", "id", req.param("id"));
                if (share == null) return StandInServer.fail(404, "分享不存在");
                store.list("ezbShares").remove(share);
                return StandInServer.ok(null);
            });
            // A viewed share counts one more browse.
            s.route(inter + "/learningInfo/getLearningRecordShare", req -> {
                JsonObject share = store.find("ezbShares", "id", req.param("id"));
                if (share == null) return StandInServer.fail(404, "分享不存在");
                share.addProperty("browseCount", count(share, "browseCount") + 1);
                return StandInServer.ok(share);
            });
            s.route(inter + "/learningInfo/recordShareSave", req -> save(store, req));
        }
        s.route("/gwapi/gather/api/mine/v1/app/learningInfo/recordShareSave", req -> {
            JsonObject reply = save(store, req);
            if (reply.get("success").getAsBoolean()) reply.add("data", result(true));
            return reply;
        });
        // The entries (name, value) of a dictionary type; BRANCH_SHARE is the branch shares' filter.
        s.route(GATHER + "/branch/dict", req -> {
            JsonArray result = new JsonArray();
            for (JsonElement e : store.list("ezbBranchDicts")) {
                JsonObject o = e.getAsJsonObject();
                if (!String.valueOf(req.param("type")).equals(str(o, "type"))) continue;
                JsonObject entry = new JsonObject();
                entry.addProperty("name", str(o, "name"));
                entry.addProperty("value", str(o, "value"));
                result.add(entry);
            }
            JsonObject data = new JsonObject();
            data.add("result", result);
            return StandInServer.ok(data);
        });
        // One page (page from 1, limit rows) of the signed-in member's branch's public shares, or
        // with dataType 3 the member's own, private ones too, each with its title and branch's name.
        s.route(GATHER + "/getLearningRecordShare", req -> {
            String token = req.headers.get("authorization");
            JsonObject issued = token == null ? null : store.find("tokens", "access_token", token.replaceFirst("(?i)^bearer\\s+", "").trim());
            JsonObject account = issued == null ? null : store.find("accounts", "username", str(issued, "username"));
            if (account == null) return StandInServer.fail(401, "请先登录");
            JsonArray hits = shares(store, str(account, "orgId"), str(account, "idCardHash"), "3".equals(req.param("dataType")));
            int num = empty(req.param("page")) ? 1 : Math.max(1, Integer.parseInt(req.param("page")));
            int size = empty(req.param("limit")) ? 10 : Integer.parseInt(req.param("limit"));
            JsonArray list = new JsonArray();
            for (int i = (num - 1) * size; i < Math.min(hits.size(), num * size); i++) list.add(shareRow(store, hits.get(i).getAsJsonObject()));
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.addProperty("total", String.valueOf(hits.size()));
            return StandInServer.ok(data);
        });
        // 最新: the member's branch's notices (sourceFlag 1), disclosed articles (2) and public shares
        // (3) as {result: [...]}, newest first; flag 1 is a top one, 2 a recommended share, 3 plain.
        s.route(GATHER + "/getInformationDynamics", req -> {
            JsonObject account = account(store, req);
            if (account == null) return StandInServer.fail(401, "请先登录");
            String orgId = String.valueOf(str(account, "orgId"));
            JsonArray result = new JsonArray();
            for (JsonElement e : store.list("ezbNotices")) {
                JsonObject o = e.getAsJsonObject();
                if (orgId.equals(str(o, "orgId")) && received(o, str(account, "idCardHash"))) result.add(dynamic(1, o.get("id"), str(o, "title"), str(o, "createTime"), count(o, "topFlag") == 1 ? 1 : 3, str(o, "appUrl"), null));
            }
            for (JsonElement e : store.list("ezbSwgkArticles")) {
                JsonObject o = e.getAsJsonObject();
                if (orgId.equals(str(o, "ezbOrgId"))) result.add(dynamic(2, o.get("id"), str(o, "articleTitle"), str(o, "ezbPublishTime"), bool(o, "topFlag") ? 1 : 3, str(o, "appUrl"), null));
            }
            for (JsonElement e : shares(store, orgId, null, false)) {
                JsonObject o = e.getAsJsonObject();
                result.add(dynamic(3, o.get("id"), str(o, "title") == null ? str(o, "content") : str(o, "title"), str(o, "createDatetime"), bool(o, "isRecommend") ? 2 : 3, null, o.get("filePath")));
            }
            List<JsonElement> rows = new ArrayList<>();
            result.forEach(rows::add);
            rows.sort(Comparator.comparing((JsonElement r) -> String.valueOf(str(r.getAsJsonObject(), "releaseDate"))).reversed());
            JsonArray sorted = new JsonArray();
            rows.forEach(sorted::add);
            JsonObject data = new JsonObject();
            data.add("result", sorted);
            return StandInServer.ok(data);
        });
        // 通知公告: one page (page from 1, limit rows) of the branch's (orgId) notices that the member
        // (receiveUserId) received, top ones first.
        s.route(GATHER + "/notice/announcement/list", req -> pageOf(store.list("ezbNotices"), "orgId", req.param("orgId"), req,
                o -> received(o, req.param("receiveUserId")), o -> count(o, "topFlag") == 1, "createTime"));
        // 党务公开: one page (page from 1, limit rows) of the branch's (orgId) disclosed articles, top ones first.
        s.route(GATHER + "/swgkArticleInfo/querySwgkArticle", req -> pageOf(store.list("ezbSwgkArticles"), "ezbOrgId", req.param("orgId"), req,
                o -> true, o -> bool(o, "topFlag"), "ezbPublishTime"));
        // The workbench's upload address: the file server's upload, which keeps the file.
        s.route("/gwapi/gather/api/workbench/getUploadPath", req -> {
            JsonObject data = new JsonObject();
            data.addProperty("url", s.baseUrl() + "/gwapi/file/api/file/upload");
            return StandInServer.ok(data);
        });
        s.route(PERSONAL + "/favourCollectBrowse/getCountAndStatus", req -> {
            JsonObject share = store.find("ezbShares", "id", req.param("contentId"));
            if (share == null) return StandInServer.fail(404, "分享不存在");
            return StandInServer.ok(counts(share));
        });
        // flag 1 likes, 0 takes the like back.
        s.route(PERSONAL + "/favourCollectBrowse/like", req -> {
            JsonObject share = store.find("ezbShares", "id", req.param("contentId"));
            if (share == null) return StandInServer.fail(404, "分享不存在");
            boolean like = "1".equals(req.param("flag"));
            if (like != bool(share, "favourStatus")) {
                share.addProperty("favourStatus", like);
                share.addProperty("favourCount", Math.max(0, count(share, "favourCount") + (like ? 1 : -1)));
            }
            return StandInServer.ok(null);
        });
        s.route(PERSONAL + "/collect/add", req -> collect(store, req.param("contentId"), true));
        s.route(PERSONAL + "/collect/cancel", req -> collect(store, req.param("contentId"), false));
    }

    /** The account whose token comes with the request, or null. */
    private static JsonObject account(Store store, StandInServer.Request req) {
        String token = req.headers.get("authorization");
        JsonObject issued = token == null ? null : store.find("tokens", "access_token", token.replaceFirst("(?i)^bearer\\s+", "").trim());
        return issued == null ? null : store.find("accounts", "username", str(issued, "username"));
    }

    /** Whether the notice's receivers hold the member's id-card hash. */
    private static boolean received(JsonObject notice, String hash) {
        return notice.has("receiveUserIds") && notice.getAsJsonArray("receiveUserIds").contains(new com.google.gson.JsonPrimitive(String.valueOf(hash)));
    }

    /** One row of 最新 with the fields its list reads. */
    private static JsonObject dynamic(int sourceFlag, JsonElement id, String title, String date, int flag, String appUrl, JsonElement files) {
        JsonObject row = new JsonObject();
        row.addProperty("sourceFlag", sourceFlag);
        row.add("contentId", id);
        row.addProperty("title", title);
        row.addProperty("releaseDate", date);
        row.addProperty("flag", flag);
        row.addProperty("appUrl", appUrl);
        row.add("filePath", files == null ? new JsonArray() : files);
        return row;
    }

    /** A share as 支部分享's rows read it: its text as the title when it has none, and its branch's name. */
    private static JsonObject shareRow(Store store, JsonObject share) {
        JsonObject row = share.deepCopy();
        if (str(row, "title") == null) row.addProperty("title", str(row, "content"));
        JsonObject branch = store.find("nebBranches", "branchId", str(row, "branchId"));
        if (branch != null) row.add("branchName", branch.get("branchName"));
        return row;
    }

    /** {list, total}: one page (page from 1, limit rows) of the kept rows whose field is the value, top ones first, then newest. */
    private static JsonObject pageOf(JsonArray all, String field, String value, StandInServer.Request req,
                                     java.util.function.Predicate<JsonObject> keep, java.util.function.Predicate<JsonObject> top, String dateField) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            if (value != null && value.equals(str(o, field)) && keep.test(o)) hits.add(o);
        }
        hits.sort(Comparator.comparing((JsonObject o) -> !top.test(o)).thenComparing((JsonObject o) -> String.valueOf(str(o, dateField)), Comparator.reverseOrder()));
        int num = empty(req.param("page")) ? 1 : Math.max(1, Integer.parseInt(req.param("page")));
        int size = empty(req.param("limit")) ? 10 : Integer.parseInt(req.param("limit"));
        JsonArray list = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(hits.size(), num * size); i++) list.add(hits.get(i));
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", String.valueOf(hits.size()));
        return StandInServer.ok(data);
    }

    /** One page (pageNum from 1) of the branch's shares, or the member's own with dataType 3. */
    private static JsonObject page(Store store, StandInServer.Request req) {
        String branchId = req.param("branchId");
        String hash = req.param("personnelIdCardHash");
        boolean mine = "3".equals(req.param("dataType"));
        JsonArray hits = shares(store, branchId, hash, mine);
        int num = empty(req.param("pageNum")) ? 1 : Math.max(1, Integer.parseInt(req.param("pageNum")));
        int size = empty(req.param("pageSize")) ? 10 : Integer.parseInt(req.param("pageSize"));
        JsonArray list = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(hits.size(), num * size); i++) list.add(hits.get(i));
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.addProperty("pagenum", String.valueOf(num));
        reply.addProperty("pagesize", String.valueOf(size));
        reply.addProperty("pagerealsize", String.valueOf(list.size()));
        reply.addProperty("totalelements", String.valueOf(hits.size()));
        reply.addProperty("totalpages", String.valueOf((hits.size() + size - 1) / size));
        reply.add("datalist", list);
        return reply;
    }

    /** The branch's public shares, or the member's own (private ones too) when mine. */
    private static JsonArray shares(Store store, String branchId, String hash, boolean mine) {
        JsonArray hits = new JsonArray();
        for (JsonElement e : store.list("ezbShares")) {
            JsonObject o = e.getAsJsonObject();
            if (!empty(branchId) && !branchId.equals(str(o, "branchId"))) continue;
            if (mine && !empty(hash) && !hash.equals(str(o, "personnelIdCardHash"))) continue;
            if (!mine && bool(o, "isPrivate")) continue;
            hits.add(o);
        }
        return hits;
    }

    /** Stores a new share from the form's JSON; its text must not be blank. */
    private static JsonObject save(Store store, StandInServer.Request req) {
        if (req.json == null || empty(str(req.json, "content")) || str(req.json, "content").trim().isEmpty()) {
            return StandInServer.fail(400, "分享内容不能为空");
        }
        JsonObject share = req.json.deepCopy();
        share.addProperty("id", UUID.randomUUID().toString());
        share.addProperty("createDatetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        if (!share.has("isPrivate") || share.get("isPrivate").isJsonNull()) share.addProperty("isPrivate", false);
        share.addProperty("isRecommend", false);
        if (!share.has("filePath") || !share.get("filePath").isJsonArray()) share.add("filePath", new JsonArray());
        store.add("ezbShares", share);
        return StandInServer.ok(share.get("id").getAsString());
    }

    private static JsonObject collect(Store store, String id, boolean on) {
        JsonObject share = store.find("ezbShares", "id", id);
        if (share == null) return StandInServer.fail(404, "分享不存在");
        if (on != bool(share, "collectStatus")) {
            share.addProperty("collectStatus", on);
            share.addProperty("collectCount", Math.max(0, count(share, "collectCount") + (on ? 1 : -1)));
        }
        return StandInServer.ok(null);
    }

    private static JsonObject counts(JsonObject share) {
        JsonObject c = new JsonObject();
        c.addProperty("collectCount", count(share, "collectCount"));
        c.addProperty("favourCount", count(share, "favourCount"));
        c.addProperty("browseCount", count(share, "browseCount"));
        c.addProperty("favourStatus", bool(share, "favourStatus"));
        c.addProperty("collectStatus", bool(share, "collectStatus"));
        return c;
    }

    private static JsonObject result(boolean ok) {
        JsonObject r = new JsonObject();
        r.addProperty("result", ok);
        return r;
    }

    private static int count(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsInt() : 0;
    }

    private static boolean bool(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsBoolean();
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
