/*
 * Part of the server stand-in: the lighthouse part's endpoints (the service tab's grouped service
 * list of the app-rest service, the digital library's reading ranking, its recommendations by tab
 * and category ("lhReaderRecommends") and a category's books, the cadre-study module's
 * user registration and notices, the cadre network college's access check, trainee, organisations
 * and topic classes), answering from the store's "lhServiceGroups", "lhReaderBooks", "lhGbxxUsers",
 * "lhGbxxNotices", "lhLorlevexConfig", "lhLorlevexTrainees", "lhLorlevexOrgs" and
 * "lhLorlevexClasses" collections, and the village work teams' members ("lhPelrirexMembers").
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class LighthouseEndpoints {
    private static final String APPREST = "/apprest/";

    private LighthouseEndpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        // The service groups with their items, as {success, data: [...]}; an area code keeps the
        // items of that area and those stored for every area (no orgCode).
        s.route(APPREST + "serviceManage/selectServiceManageApp", req ->
                StandInServer.ok(servicesOf(store.list("lhServiceGroups"), req.param("areaCode"))));
        // The digital library's reading ranking: the stored books of the asked resource type, most
        // viewed first, ten a page (page from 1), as {code, list_data, next_page ("-1" at the end)}.
        s.route("/app/topbooks.jspx", req -> ranking(store.list("lhReaderBooks"), req.param("resourceType"), req.param("page")));
        // The library's recommendations of a tab (number: 1 期刊, 3 图书, 2 报纸, 5 听书): its stored
        // categories ("lhReaderRecommends"), each with its books, as {code, list_data}.
        s.route("/app/recbooks.jspx", req -> {
            JsonArray categories = new JsonArray();
            for (JsonElement e : store.list("lhReaderRecommends")) {
                JsonObject c = e.getAsJsonObject();
                if (!c.get("number").getAsString().equals(req.param("number"))) continue;
                JsonObject category = new JsonObject();
                category.add("id", c.get("id"));
                category.add("name", c.get("name"));
                category.add("category_cover", c.get("category_cover"));
                category.add("data", booksOf(store, c));
                categories.add(category);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 200);
            reply.addProperty("message", "success");
            reply.add("list_data", categories);
            return reply;
        });
        // The library's category tree: the stored categories of the 图书 (3) and 期刊 (1) tabs as the
        // sub-levels of "book" and "magazine", as {code, data}.
        s.route("/app/typelist.jspx", req -> {
            JsonObject data = new JsonObject();
            data.add("book", categoryTree(store, 3, "图书"));
            data.add("magazine", categoryTree(store, 1, "期刊"));
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 200);
            reply.addProperty("message", "success");
            reply.add("data", data);
            return reply;
        });
        // One category's books (the tab's resource type and the category's id), most viewed first, ten a page.
        s.route("/app/v2/booklist.jspx", req -> {
            JsonObject c = store.find("lhReaderRecommends", "id", req.param("categoryId"));
            JsonArray books = c == null || !c.get("number").getAsString().equals(req.param("resourceType")) ? new JsonArray() : booksOf(store, c);
            return ranking(books, null, req.param("page"));
        });
        // Cadre study: the first visit registers the user (kept by userId); the reply says whether
        // an old archive account is bound to it ("1") or not ("0").
        s.route("/native/app/login/newUser", req -> {
            String userId = req.param("userId");
            JsonObject user = userId == null ? null : store.find("lhGbxxUsers", "userId", userId);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("userId", userId == null ? "" : userId);
                user.addProperty("nickname", req.param("nickname"));
                user.addProperty("account", req.param("account"));
                user.addProperty("bindFlag", "0");
                store.add("lhGbxxUsers", user);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("bindFlag", user.get("bindFlag").getAsString());
            reply.addProperty("message", "success");
            return reply;
        });
        // Cadre study notices, newest first, a page of pageSize from pageNo 1, as {count, data}.
        s.route("/native/app/notice/list", req -> {
            java.util.List<JsonObject> notices = new java.util.ArrayList<>();
            store.list("lhGbxxNotices").forEach(e -> notices.add(e.getAsJsonObject()));
            notices.sort((a, b) -> Long.compare(b.get("publishTime").getAsLong(), a.get("publishTime").getAsLong()));
            int size = req.param("pageSize") == null ? 20 : Integer.parseInt(req.param("pageSize"));
            int no = req.param("pageNo") == null ? 1 : Math.max(1, Integer.parseInt(req.param("pageNo")));
            JsonArray data = new JsonArray();
            for (int i = (no - 1) * size; i < Math.min(notices.size(), no * size); i++) data.add(notices.get(i));
            JsonObject reply = new JsonObject();
            reply.addProperty("count", notices.size());
            reply.add("data", data);
            return reply;
        });
        // Cadre network college. The signed-in app user (its session token comes as FS-CK) must
        // be a stored trainee (by ssoAccount) to enter.
        s.route("/api/portal/user/isCheckUser", req -> {
            JsonObject trainee = trainee(store, req);
            if (trainee == null) return college(false, "您还不是网络学院学员", null);
            JsonObject data = new JsonObject();
            data.add("helpUrl", store.object("lhLorlevexConfig").get("helpUrl"));
            return college(true, "success", data);
        });
        s.route("/api/getTrainee", req -> {
            JsonObject trainee = trainee(store, req);
            return trainee == null ? college(false, "未找到学员信息", null) : college(true, "success", trainee);
        });
        s.route("/api/portal/tbtp/queryOrgList", req -> {
            JsonObject reply = new JsonObject();
            reply.add("datalist", store.list("lhLorlevexOrgs"));
            return reply;
        });
        // Topic classes of an organisation (orgCode prefix), level (tabType), hold status and
        // keyword as the signed-in trainee sees them, a page of pagesize from pagenum 0.
        s.route("/api/portal/tbtp/search", req -> {
            java.util.List<JsonObject> of = new java.util.ArrayList<>();
            for (JsonElement e : store.list("lhLorlevexClasses")) {
                JsonObject c = e.getAsJsonObject();
                if (matches(c, "tabType", req.param("tabType")) && matches(c, "status", req.param("status"))
                        && (req.param("orgCode") == null || c.get("orgCode").getAsString().startsWith(req.param("orgCode")))
                        && (req.param("keyWord") == null || c.get("tbtpName").getAsString().contains(req.param("keyWord")))) of.add(LorlevexEndpoints.forTrainee(store, c, trainee(store, req)));
            }
            int size = req.param("pagesize") == null ? 10 : Integer.parseInt(req.param("pagesize"));
            int num = req.param("pagenum") == null ? 0 : Integer.parseInt(req.param("pagenum"));
            JsonArray list = new JsonArray();
            for (int i = num * size; i < Math.min(of.size(), (num + 1) * size); i++) list.add(of.get(i));
            JsonObject reply = college(true, "success", null);
            reply.remove("data");
            reply.addProperty("pagenum", num);
            reply.addProperty("pagesize", size);
            reply.addProperty("pagerealsize", list.size());
            reply.addProperty("totalelements", of.size());
            reply.addProperty("totalpages", (of.size() + size - 1) / size);
            reply.add("datalist", list);
            return reply;
        });
        // Village work teams: the teams (roles) of the member with that idCardHash; someone who is
        // in no team gets an empty role list.
        s.route("/__api/api/getUserInfo", req -> {
            String hash = req.param("idCardHash");
            JsonObject member = hash == null || hash.isEmpty() ? null : store.find("lhPelrirexMembers", "idCardHash", hash);
            JsonObject data = new JsonObject();
            data.addProperty("idCardHash", hash);
            data.add("name", member == null ? null : member.get("name"));
            data.add("roleList", member == null ? new JsonArray() : member.get("roleList"));
            return college(true, "success", data);
        });
    }

    private static boolean matches(JsonObject item, String field, String value) {
        return value == null || value.isEmpty() || value.equals(item.get(field).getAsString());
    }

    /** The stored trainee of the app user whose session token the request carries as FS-CK. */
    private static JsonObject trainee(Store store, StandInServer.Request req) {
        String token = req.headers.get("fs-ck");
        if (token == null) token = req.headers.get("FS-CK");
        JsonObject session = token == null || token.isEmpty() ? null : store.find("tokens", "access_token", token);
        return session == null ? null : store.find("lhLorlevexTrainees", "ssoAccount", session.get("username").getAsString());
    }

    private static JsonObject college(boolean success, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success);
        reply.addProperty("message", message);
        reply.add("data", data);
        return reply;
    }

    private static final int READER_PAGE_SIZE = 10;

    private static JsonObject ranking(JsonArray books, String resourceType, String page) {
        java.util.List<JsonObject> of = new java.util.ArrayList<>();
        for (JsonElement e : books) {
            JsonObject b = e.getAsJsonObject();
            if (resourceType == null || resourceType.isEmpty() || resourceType.equals(b.get("resourceType").getAsString())) of.add(b);
        }
        of.sort((a, b) -> Long.compare(Long.parseLong(b.get("viewCount").getAsString()), Long.parseLong(a.get("viewCount").getAsString())));
        int n = page == null || page.isEmpty() ? 1 : Math.max(1, Integer.parseInt(page));
        JsonArray list = new JsonArray();
        for (int i = (n - 1) * READER_PAGE_SIZE; i < Math.min(of.size(), n * READER_PAGE_SIZE); i++) list.add(of.get(i));
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("message", "success");
        reply.add("list_data", list);
        reply.addProperty("next_page", n * READER_PAGE_SIZE < of.size() ? String.valueOf(n + 1) : "-1");
        return reply;
    }

    private static JsonObject categoryTree(Store store, int number, String name) {
        JsonArray sublevels = new JsonArray();
        for (JsonElement e : store.list("lhReaderRecommends")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("number").getAsInt() != number) continue;
            JsonObject level = new JsonObject();
            level.add("id", c.get("id"));
            level.add("name", c.get("name"));
            level.add("category_cover", c.get("category_cover"));
            sublevels.add(level);
        }
        JsonObject tree = new JsonObject();
        tree.addProperty("id", number);
        tree.addProperty("name", name);
        tree.add("sublevels", sublevels);
        return tree;
    }

    /** The stored books ("lhReaderBooks") that the recommendation category names by id. */
    private static JsonArray booksOf(Store store, JsonObject category) {
        JsonArray books = new JsonArray();
        for (JsonElement id : category.getAsJsonArray("bookIds")) {
            JsonObject book = store.find("lhReaderBooks", "id", id.getAsString());
            if (book != null) books.add(book);
        }
        return books;
    }

    private static JsonArray servicesOf(JsonArray groups, String areaCode) {
        if (areaCode == null || areaCode.isEmpty()) {
            return groups;
        }
        JsonArray out = new JsonArray();
        for (JsonElement g : groups) {
            JsonObject group = g.getAsJsonObject().deepCopy();
            JsonArray items = new JsonArray();
            for (JsonElement i : group.getAsJsonArray("serviceItems")) {
                JsonObject item = i.getAsJsonObject();
                if (!item.has("orgCode") || item.get("orgCode").isJsonNull() || areaCode.startsWith(item.get("orgCode").getAsString())) {
                    items.add(item);
                }
            }
            group.add("serviceItems", items);
            out.add(group);
        }
        return out;
    }
}
