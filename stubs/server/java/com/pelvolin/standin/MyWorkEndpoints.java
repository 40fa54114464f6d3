/*
 * Part of the server stand-in: the personal centre's own lists (area MyWork). The collections of
 * a user ("myWorkCollects": books, videos, articles, each of one account "username" and one
 * "collectType"), searched by title a page at a time; and the user's meeting schedule
 * ("myWorkMeetings", each with the attending "userIds" and its "startTime"/"endTime" as
 * "yyyy-MM-dd HH:mm:ss"): the days of a range that hold meetings, the meetings of one day, and
 * one meeting's details. Times travel as epoch milliseconds of the server's time zone. And the
 * workbench's app lists of the personal space and the all-apps screens: the groups of all apps
 * ("myWorkAppGroups") and each user's picked apps ("myWorkMyApps": "userId" and the "appIds" in
 * their order).
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

final class MyWorkEndpoints {
    private static final String MEETING = "/grzq/api/v1/inter/meeting";
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final String WORKBENCH = "/gwapi/workbench/api/workbench";

    private MyWorkEndpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        // One page (pageNum from 0) of the user's collections of the type whose title holds the
        // search text, newest first.
        s.route("/gwapi/personal/api/v1/personal/collect/search", req -> {
            String user = user(store, req);
            if (user == null) return page(false, "登录失效，请重新登录", new JsonArray(), 1, 0);
            String type = req.param("collectType");
            String title = req.param("title") == null ? "" : req.param("title").trim();
            JsonArray mine = new JsonArray();
            JsonArray all = store.list("myWorkCollects");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject o = all.get(i).getAsJsonObject();
                if (!user.equals(text(o, "username"))) continue;
                if (type != null && !type.equals(text(o, "collectType"))) continue;
                if (!title.isEmpty() && !String.valueOf(text(o, "title")).contains(title)) continue;
                mine.add(o);
            }
            // Pages count from 0, as the app's paged lists do.
            int page = number(req.param("pageNum"), 0);
            int size = number(req.param("pageSize"), 20);
            JsonArray list = new JsonArray();
            for (int i = page * size; i >= 0 && i < Math.min(mine.size(), (page + 1) * size); i++) {
                list.add(mine.get(i));
            }
            JsonObject o = page(true, "success", list, page, mine.size());
            o.addProperty("pagesize", size);
            o.addProperty("totalpages", (mine.size() + size - 1) / size);
            return o;
        });
        // The days ("yyyy-MM-dd") between startTime and endTime on which the user has a meeting.
        s.route(MEETING + "/getConferenceDate", req -> {
            String userId = req.param("userId");
            long from = number(req.param("startTime"), 0L);
            long to = number(req.param("endTime"), Long.MAX_VALUE);
            if (userId == null || userId.isEmpty()) return page(false, "用户不能为空", new JsonArray(), 1, 0);
            Set<String> days = new TreeSet<>();
            for (JsonObject m : meetingsOf(store, userId)) {
                long start = millis(text(m, "startTime"));
                if (start >= from && start <= to) days.add(text(m, "startTime").substring(0, 10));
            }
            JsonArray list = new JsonArray();
            days.forEach(list::add);
            return page(true, "success", list, 1, list.size());
        });
        // The user's (uuid) meetings that start on the day beginning at startTime, by start time.
        s.route(MEETING + "/getConferenceInfo", req -> {
            String uuid = req.param("uuid");
            long from = number(req.param("startTime"), -1L);
            if (uuid == null || uuid.isEmpty() || from < 0) return page(false, "参数错误", new JsonArray(), 1, 0);
            JsonArray list = new JsonArray();
            for (JsonObject m : meetingsOf(store, uuid)) {
                long start = millis(text(m, "startTime"));
                if (start < from || start >= from + DAY) continue;
                JsonObject row = new JsonObject();
                for (String k : new String[]{"id", "name", "description", "startTime", "endTime", "emeeingJoinurl", "status"}) {
                    row.add(k, m.get(k));
                }
                list.add(row);
            }
            return page(true, "success", list, 1, list.size());
        });
        // One meeting: its texts, its times in milliseconds and its participants.
        s.route(MEETING + "/conferenceDetail", req -> {
            JsonObject m = store.find("myWorkMeetings", "id", req.param("conferenceId"));
            if (m == null) return StandInServer.fail(404, "会议不存在");
            JsonObject data = m.deepCopy();
            data.remove("userIds");
            data.addProperty("startTime", millis(text(m, "startTime")));
            data.addProperty("endTime", millis(text(m, "endTime")));
            return StandInServer.ok(data);
        });
        registerApps(s);
    }

    /** The workbench's app lists; each request names the user by userId. */
    private static void registerApps(StandInServer s) {
        Store store = s.store;
        // "My and all": the user's apps as the first group, then every group of all apps, each app
        // marked enable when the user picked it.
        s.route(WORKBENCH + "/v2/myandall", req -> {
            String userId = req.param("userId");
            if (userId == null || userId.isEmpty()) return StandInServer.fail(400, "用户不能为空");
            JsonArray picked = picked(store, userId);
            JsonObject mine = new JsonObject();
            mine.addProperty("id", "my");
            mine.addProperty("name", "我的应用");
            mine.addProperty("enable", true);
            JsonArray apps = new JsonArray();
            for (JsonElement id : picked) {
                JsonObject app = app(store, id.getAsString());
                if (app != null) apps.add(app);
            }
            mine.add("data", apps);
            JsonArray groups = new JsonArray();
            groups.add(mine);
            groups.addAll(groups(store, picked));
            JsonObject data = new JsonObject();
            data.add("data", groups);
            return StandInServer.ok(data);
        });
        // All groups for editing, each app marked enable when the user picked it.
        s.route(WORKBENCH + "/v2/myapp/edit/all", req -> {
            String userId = req.param("userId");
            if (userId == null || userId.isEmpty()) return StandInServer.fail(400, "用户不能为空");
            JsonObject data = new JsonObject();
            data.add("data", groups(store, picked(store, userId)));
            return StandInServer.ok(data);
        });
        // The user's picked apps in their order, as app entries (type 5).
        s.route(WORKBENCH + "/select/my/app", req -> {
            String userId = req.param("userId");
            if (userId == null || userId.isEmpty()) return StandInServer.fail(400, "用户不能为空");
            JsonArray entries = new JsonArray();
            for (JsonElement id : picked(store, userId)) {
                JsonObject app = app(store, id.getAsString());
                if (app == null) continue;
                JsonObject entry = new JsonObject();
                entry.addProperty("type", 5);
                entry.add("mBean", app);
                entries.add(entry);
            }
            JsonObject data = new JsonObject();
            data.add("data", entries);
            return StandInServer.ok(data);
        });
    }

    private static JsonArray picked(Store store, String userId) {
        JsonObject mine = store.find("myWorkMyApps", "userId", userId);
        return mine == null ? new JsonArray() : mine.getAsJsonArray("appIds");
    }

    private static JsonObject app(Store store, String id) {
        for (JsonElement g : store.list("myWorkAppGroups")) {
            for (JsonElement a : g.getAsJsonObject().getAsJsonArray("data")) {
                if (id.equals(text(a.getAsJsonObject(), "id"))) return a.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    private static JsonArray groups(Store store, JsonArray picked) {
        JsonArray out = new JsonArray();
        for (JsonElement g : store.list("myWorkAppGroups")) {
            JsonObject group = g.getAsJsonObject().deepCopy();
            for (JsonElement a : group.getAsJsonArray("data")) {
                JsonObject app = a.getAsJsonObject();
                app.addProperty("enable", picked.contains(app.get("id")));
            }
            out.add(group);
        }
        return out;
    }

    private static Iterable<JsonObject> meetingsOf(Store store, String userId) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : store.list("myWorkMeetings")) {
            JsonObject m = e.getAsJsonObject();
            if (m.has("userIds") && m.getAsJsonArray("userIds").contains(new com.google.gson.JsonPrimitive(userId))) out.add(m);
        }
        out.sort((a, b) -> text(a, "startTime").compareTo(text(b, "startTime")));
        return out;
    }

    /** The list envelope of these services: success, message and the page's datalist. */
    private static JsonObject page(boolean success, String message, JsonArray list, int page, int total) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message);
        o.addProperty("pagenum", page);
        o.addProperty("totalelements", total);
        o.addProperty("pagerealsize", list.size());
        o.add("datalist", list);
        return o;
    }

    /** The account (username) of the idCardHash the request names, else of its bearer token. */
    private static String user(Store store, StandInServer.Request req) {
        String hash = req.param("idCardHash");
        if (hash != null && !hash.isEmpty()) {
            JsonObject account = store.find("accounts", "idcard", hash);
            if (account != null) return account.get("username").getAsString();
        }
        String auth = req.headers.get("authorization");
        if (auth == null) return null;
        JsonObject issued = store.find("tokens", "access_token", auth.replaceFirst("(?i)^bearer\\s+", "").trim());
        return issued == null ? null : issued.get("username").getAsString();
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static int number(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException | NullPointerException e) {
            return fallback;
        }
    }

    private static long number(String value, long fallback) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException | NullPointerException e) {
            return fallback;
        }
    }
}
