/*
 * Part of the server stand-in: the older app's five-tab shell (lighthouse master MainActivity).
 * The portal home page (/app/homepage_new.jspx: the site's banners "lhshellBanners" as header_img
 * and the newest news of the asked channels as list_data, the marquee), the channel news pages
 * (/app/channelpage.jspx: the topics "hometabsTopics" and the channel news "lhshellChannelNews" of
 * one channel, ten a page from page 1; page 0 is taken as the first page, as the newer home tab
 * asks for it), and the app square of the apps tab and the portal's quick-app row
 * (/apprest/appmanage/select_app: all apps are the offline H5 apps "zipH5Apps" and "lhshellApps",
 * the user's own are the order stored by save_my_app in "lhshellMyApps", else the apps marked
 * "mine"), and the update check (/app/checkapp.jspx: the newest release of "lhshellAppReleases"
 * when it is newer than the asking app), and one article of the portal by its content id
 * (/app/contentdetail.jspx, as the app's article page and the special subject's page ask for it: the
 * stored news of the home and channel lists, notices, topics and their sub-articles, 动态 and 本地 rows, the searched and policy articles, whose id, or whose link's file name, is the content id,
 * with its body "txt" and, for a video, "media_path"). Registered last, it takes over /app/channelpage.jspx from
 * HomeTabsEndpoints and select_app from ZipAppEndpoints, answering the same items and more.
 * CMS lists answer {code, message, list_data, next_page}; the app square answers {success,
 * message, data}.
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class LhShellEndpoints {
    private static final int PAGE_SIZE = 10;

    private LhShellEndpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        // The site's banners and the newest news (five) of the asked channels.
        s.route("/app/homepage_new.jspx", req -> {
            JsonArray banners = new JsonArray();
            for (JsonElement e : store.list("lhshellBanners")) {
                if (str(e.getAsJsonObject(), "site_id").equals(req.param("siteId") == null ? "" : req.param("siteId"))) banners.add(e);
            }
            List<String> channels = Arrays.asList((req.param("channelIds") == null ? "" : req.param("channelIds")).split(","));
            List<JsonObject> news = new ArrayList<>();
            for (JsonElement e : store.list("lhshellChannelNews")) {
                if (channels.contains(str(e.getAsJsonObject(), "channel_id"))) news.add(e.getAsJsonObject());
            }
            news.sort((a, b) -> str(b, "date_time").compareTo(str(a, "date_time")));
            JsonObject reply = page(news.subList(0, Math.min(5, news.size())), "1");
            reply.add("header_img", banners);
            return reply;
        });
        // One page of a channel: its topics and its news, newest news first.
        s.route("/app/channelpage.jspx", req -> {
            String channel = req.param("channelId");
            if (channel == null || channel.isEmpty()) return StandInServer.fail(400, "channelId is required");
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : store.list("hometabsTopics")) {
                if (channel.equals(str(e.getAsJsonObject(), "channel_id"))) items.add(e.getAsJsonObject());
            }
            List<JsonObject> news = new ArrayList<>();
            for (JsonElement e : store.list("lhshellChannelNews")) {
                if (channel.equals(str(e.getAsJsonObject(), "channel_id"))) news.add(e.getAsJsonObject());
            }
            news.sort((a, b) -> str(b, "date_time").compareTo(str(a, "date_time")));
            items.addAll(news);
            return page(items, req.param("page"));
        });
        // The search of a channel (the notices' one): its stored news whose title holds the
        // searchTitle, newest first, ten a page from page 1.
        s.route("/app/contentsbytopicSearch.jspx", req -> {
            String channel = req.param("channelId"), text = req.param("searchTitle");
            List<JsonObject> news = new ArrayList<>();
            for (JsonElement e : store.list("lhshellChannelNews")) {
                JsonObject n = e.getAsJsonObject();
                if (str(n, "channel_id").equals(channel) && text != null && !text.isEmpty() && str(n, "title").contains(text)) news.add(n);
            }
            news.sort((a, b) -> str(b, "date_time").compareTo(str(a, "date_time")));
            return page(news, req.param("page"));
        });
        // All apps and the user's own, in the user's stored order.
        s.route("/apprest/appmanage/select_app", req -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : store.list("zipH5Apps")) {
                JsonObject app = e.getAsJsonObject().deepCopy();
                app.remove("files");
                all.add(app);
            }
            for (JsonElement e : store.list("lhshellApps")) all.add(e.getAsJsonObject().deepCopy());
            JsonArray mine = new JsonArray();
            JsonObject saved = store.find("lhshellMyApps", "userId", req.param("userId") == null ? "" : req.param("userId"));
            if (saved != null) {
                for (String id : str(saved, "appIds").split(",")) {
                    for (JsonElement e : all) {
                        if (id.equals(str(e.getAsJsonObject(), "id"))) mine.add(e);
                    }
                }
            } else {
                for (JsonElement e : all) {
                    if ("1".equals(str(e.getAsJsonObject(), "mine"))) mine.add(e);
                }
            }
            JsonObject data = new JsonObject();
            data.add("dt", all);
            data.add("my", mine);
            data.add("other", new JsonArray());
            return square(true, "success", data);
        });
        // One app's state (appId): whether it is under maintenance ("maintain" "1", with the
        // notice maintainContent), as stored with the app.
        s.route("/apprest/appmanage/getAppOne", req -> {
            for (String key : new String[]{"lhshellApps", "zipH5Apps"}) {
                JsonObject app = store.find(key, "id", req.param("appId") == null ? "" : req.param("appId"));
                if (app == null) continue;
                JsonObject data = new JsonObject();
                data.add("id", app.get("id"));
                for (String f : new String[]{"maintain", "advance", "maintainContent", "maintainDate"}) data.addProperty(f, str(app, f));
                return square(true, "success", data);
            }
            return square(false, "应用不存在", null);
        });
        // The update check: whether a newer release than the asking app's is stored, and that release.
        s.route("/app/checkapp.jspx", req -> update(store, req.param("version_code")));
        // One stored article by its content id: the id, or the file name of its link ("/12345.html").
        s.route("/app/contentdetail.jspx", req -> {
            String id = req.param("contentId") == null ? "" : req.param("contentId");
            for (String list : new String[]{"lhshellChannelNews", "lhshellBanners", "banners", "news", "headlines",
                    "lhm2SiteNews", "lhmTopicNews", "lhmZcfgkNews", // the searches' and the policy library's articles
                    "notices", "topics", "hometabsTopics", "hometabsOrgChannels", "localColumns", "localBanners"}) {
                // With each stored item, the articles it holds: a topic's sub-articles, a 动态 channel's news, a 本地 column's items.
                List<JsonObject> items = new ArrayList<>();
                for (JsonElement e : store.list(list)) {
                    items.add(e.getAsJsonObject());
                    for (String inner : new String[]{"subContentList", "result", "list"}) {
                        JsonElement held = e.getAsJsonObject().get(inner);
                        if (held != null && held.isJsonArray()) held.getAsJsonArray().forEach(i -> items.add(i.getAsJsonObject()));
                    }
                }
                for (JsonObject n : items) {
                    String link = str(n, "link_url");
                    String file = link.substring(link.lastIndexOf('/') + 1);
                    if (file.contains(".")) file = file.substring(0, file.lastIndexOf('.'));
                    if (id.equals(str(n, "id")) || (!file.isEmpty() && id.equals(file))) {
                        JsonObject reply = n.deepCopy();
                        reply.addProperty("code", 200);
                        reply.addProperty("message", "success");
                        return reply;
                    }
                }
            }
            return StandInServer.fail(404, "文章不存在");
        });
        // Stores the order of the user's own apps (their ids joined by commas).
        s.route("/apprest/appmanage/save_my_app", req -> {
            String user = req.param("userId");
            if (user == null || user.isEmpty()) return square(false, "userId is required", null);
            JsonObject saved = store.find("lhshellMyApps", "userId", user);
            if (saved == null) {
                saved = new JsonObject();
                saved.addProperty("userId", user);
                store.add("lhshellMyApps", saved);
            }
            saved.addProperty("appIds", req.param("appIds") == null ? "" : req.param("appIds"));
            return square(true, "保存成功", null);
        });
    }

    /** The newest stored release of the app ("lhshellAppReleases"), offered when its code is above the asking app's version_code. */
    private static JsonObject update(Store store, String asked) {
        int current = asked == null || asked.isEmpty() ? 0 : Integer.parseInt(asked);
        JsonObject newest = null;
        for (JsonElement e : store.list("lhshellAppReleases")) {
            JsonObject r = e.getAsJsonObject();
            if (newest == null || Integer.parseInt(str(r, "version_code")) > Integer.parseInt(str(newest, "version_code"))) newest = r;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("message", "success");
        boolean newer = newest != null && Integer.parseInt(str(newest, "version_code")) > current;
        reply.addProperty("is_update", newer ? "1" : "0");
        if (newer) {
            for (String k : new String[]{"version_code", "version_name", "update_meg", "download_url", "is_forceupdate"}) reply.addProperty(k, str(newest, k));
        }
        return reply;
    }

    private static JsonObject square(boolean success, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success);
        reply.addProperty("message", message);
        reply.add("data", data);
        return reply;
    }

    private static JsonObject page(List<JsonObject> items, String page) {
        int p = page == null || page.isEmpty() ? 1 : Math.max(1, Integer.parseInt(page));
        JsonArray list = new JsonArray();
        for (int i = (p - 1) * PAGE_SIZE; i < Math.min(items.size(), p * PAGE_SIZE); i++) list.add(items.get(i));
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("message", "success");
        reply.add("list_data", list);
        reply.addProperty("next_page", p * PAGE_SIZE < items.size() ? String.valueOf(p + 1) : "-1");
        return reply;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
