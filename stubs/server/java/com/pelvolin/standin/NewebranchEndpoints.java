/*
 * Part of the server stand-in: the online party branch ("e-branch", com.pelvolin.lighthouse
 * .newebranch and .beijing): whether a branch is opened, its announcements and public notices, its
 * brief, its members and its honour roll, answering from the store's "nebBranches",
 * "nebAnnouncements", "nebMembers" (also the sign-on server's user records the roster asks for) and
 * "nebHonors" collections, all kept by branchId (the user's
 * orgId). Lists reply as the module's beans read them: {code, success, msg, count, pageNo,
 * pageSize, data: [...]}, pages counted from 1.
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class NewebranchEndpoints {
    private static final String API = "/app-brisanix/native/app";

    private NewebranchEndpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        // Plain "true" when the stored branch is opened, "false" otherwise (the app reads the text).
        s.route(API + "/branch/status", req -> {
            JsonObject branch = store.find("nebBranches", "branchId", req.param("branchId"));
            return new JsonPrimitive(branch != null && branch.has("opened") && branch.get("opened").getAsBoolean());
        });
        // The branch's announcements of one type ("0" internal notices), top ones first, then newest.
        s.route(API + "/announcement/list", req -> page(announcements(store, req.param("branchId"), req.param("type"), null),
                req.param("pageNo"), req.param("pageSize")));
        // The branch's public notices (type "1"), searched by title ("null" or "" for all).
        s.route(API + "/announcement/publicity/list", req -> page(announcements(store, req.param("branchId"), "1", req.param("title")),
                req.param("pageNo"), req.param("pageSize")));
        // The branch brief: name, introduction, changeover time, photos.
        s.route("/native/app/user/branchInfo", req -> {
            JsonObject branch = store.find("nebBranches", "branchId", req.param("branchId"));
            return branch == null ? StandInServer.fail(404, "支部不存在") : StandInServer.ok(branch);
        });
        // The branch's leaders (those with a duty) and members, in their sort order.
        s.route("/native/app/user/branchPersonnelList", req -> {
            JsonArray leaders = new JsonArray();
            JsonArray members = new JsonArray();
            for (JsonElement e : PelrirexEndpoints.select(store.list("nebMembers"), m -> matches(m, "orgId", req.param("branchId")))) {
                (PelrirexEndpoints.text(e.getAsJsonObject(), "dutyName").isEmpty() ? members : leaders).add(e);
            }
            JsonObject data = new JsonObject();
            JsonObject branch = store.find("nebBranches", "branchId", req.param("branchId"));
            data.add("changeTerm", branch == null ? null : branch.get("changeTerm"));
            data.add("leaders", leaders);
            data.add("members", members);
            return StandInServer.ok(data);
        });
        // The sign-on server's user records (logo and contact fields) of the asked idCardHashes, as a bare array.
        s.route("/sso/user/usersinfo/query", req -> {
            JsonArray hashes = req.json != null && req.json.has("hashs") && req.json.get("hashs").isJsonArray()
                    ? req.json.getAsJsonArray("hashs") : new JsonArray();
            return PelrirexEndpoints.select(store.list("nebMembers"), m -> hashes.contains(m.get("hash")));
        });
        // The branch's honour roll entries, in their sort order.
        s.route("/native/app/honorroll/list", req -> page(PelrirexEndpoints.select(store.list("nebHonors"),
                h -> matches(h, "branchId", req.param("branchId"))), req.param("pageNo"), req.param("pageSize")));
    }

    private static boolean matches(JsonObject item, String field, String value) {
        return value != null && value.equals(PelrirexEndpoints.text(item, field));
    }

    private static JsonArray announcements(Store store, String branch, String type, String title) {
        java.util.List<JsonElement> list = new java.util.ArrayList<>();
        for (JsonElement e : store.list("nebAnnouncements")) {
            JsonObject a = e.getAsJsonObject();
            if (!matches(a, "branchId", branch) || (type != null && !matches(a, "type", type))) continue;
            if (title != null && !title.isEmpty() && !"null".equals(title)
                    && !PelrirexEndpoints.text(a, "announcementTitle").contains(title)) continue;
            list.add(a);
        }
        list.sort((x, y) -> {
            int top = Integer.compare(y.getAsJsonObject().get("isTop").getAsInt(), x.getAsJsonObject().get("isTop").getAsInt());
            return top != 0 ? top : Long.compare(y.getAsJsonObject().get("publishTime").getAsLong(), x.getAsJsonObject().get("publishTime").getAsLong());
        });
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** One page (from 1; 20 items when no size is asked) in the e-branch's list reply. */
    private static JsonObject page(JsonArray items, String pageNo, String pageSize) {
        int size = pageSize == null || pageSize.isEmpty() ? 20 : Math.max(1, Integer.parseInt(pageSize.trim()));
        int no = pageNo == null || pageNo.isEmpty() ? 1 : Math.max(1, Integer.parseInt(pageNo.trim()));
        JsonArray slice = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(items.size(), no * size); i++) slice.add(items.get(i));
        JsonObject reply = StandInServer.ok(slice);
        reply.addProperty("count", items.size());
        reply.addProperty("pageNo", no);
        reply.addProperty("pageSize", size);
        return reply;
    }
}
