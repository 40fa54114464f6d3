/*
 * Part of the server stand-in: the personal centre's study medals (the medal page's hour total,
 * medal count and which of the five medals are won, from the store's "corebMedals", one item per
 * member by uuid) and the study-centre panel's hours of the year (from "corebHoursCounts", one
 * item per member by id-card hash and year), the learning centre's training counts
 * ("corebTrainingCounts") and study hours per source system, per year and record by record, all
 * summed from the member's study records ("corebStudyRecords": id-card hash, year, source system,
 * course, way (online/offline), hours, completion time); the work states a member can pick
 * ("corebJobStates") and each member's chosen one ("corebUserStates"); the personal page's hours of
 * the year and of today (from the study records); the personal centre's
 * profile extras ("corebProfiles"); the political birthday's greeting, same-day members, gifts and
 * blessings (/gwapi/pbservice).
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.MonthDay;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CoreBEndpoints {
    private static final String STUDY_CENTER = "/gwapi/personal/api/v1/personal/studyCenter";
    private static final String US = "/gwapi/us/api/study/statistic";
    private static final String[] TRAINING = {"classNum", "gradeNum", "excellentNum", "jyzsCount", "yxxyCount", "finishedCourseNum", "totalHours"};
    private static final String[] HOURS = {"mySiteStudyHoursInfo", "mySiteStudyNumInfo", "jitixueshi", "myStudyHoursInfo"};
    private static final String PB = "/gwapi/pbservice/api/pb/v1/app";
    private static final String[] MEDALS = {"xiaoyoucaiqi", "xunxujianjin", "haoxuebujuan", "xuefuwuche", "bowenqiangshi"};

    private CoreBEndpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        // The member's (uuid) medals: {hourMap: {hour, count}, medal: {<name>: won}, newMedal}; count
        // is null while no medal is won. A stored newMedal (a medal not yet announced) is given
        // once, with its rank only when hasRank is "true".
        s.route(STUDY_CENTER + "/medal/queryCount", req -> {
            String uuid = req.param("uuid");
            if (uuid == null || uuid.isEmpty()) return StandInServer.fail(400, "uuid不能为空");
            JsonObject stored = store.find("corebMedals", "uuid", uuid);
            JsonObject medal = new JsonObject();
            int won = 0;
            for (String name : MEDALS) {
                boolean has = stored != null && stored.has("won") && contains(stored.get("won"), name);
                medal.addProperty(name, has);
                if (has) won++;
            }
            JsonObject hours = new JsonObject();
            hours.addProperty("hour", stored == null ? "0" : stored.get("hour").getAsString());
            hours.addProperty("count", won == 0 ? null : String.valueOf(won));
            JsonObject out = new JsonObject();
            out.add("hourMap", hours);
            out.add("medal", medal);
            JsonElement fresh = stored == null ? null : stored.remove("newMedal");
            if (fresh != null && fresh.isJsonObject() && !"true".equals(req.param("hasRank"))) fresh.getAsJsonObject().remove("rank");
            out.add("newMedal", fresh != null && fresh.isJsonObject() ? fresh : null);
            return StandInServer.ok(out);
        });
        // The signed-in member's hours of one year for the study-centre panel (site course hours
        // and course count, collective hours, online hours), zero while none are stored.
        s.route(STUDY_CENTER + "/indexHoursCount", req -> {
            JsonObject account = signedIn(store, req.headers.get("authorization"));
            if (account == null) return StandInServer.fail(401, "请先登录");
            JsonObject out = new JsonObject();
            for (String field : HOURS) out.addProperty(field, 0.0);
            for (JsonElement e : store.list("corebHoursCounts")) {
                JsonObject h = e.getAsJsonObject();
                if (text(h, "idCardHash").equals(text(account, "idCardHash")) && text(h, "year").equals(req.param("year"))) {
                    for (String field : HOURS) out.addProperty(field, h.has(field) ? h.get(field).getAsDouble() : 0.0);
                }
            }
            return StandInServer.ok(out);
        });
        // The signed-in member's hours of the year (totalHour) and of today (currentDayHour), summed
        // from the study records, with the hours' explanation page (remarkUrl, "corebClassHourRemark").
        s.route("/gwapi/gather/api/mine/v1/app/class/hour", req -> {
            JsonObject account = signedIn(store, req.headers.get("authorization"));
            if (account == null) return StandInServer.fail(401, "请先登录");
            double total = 0, today = 0;
            for (JsonObject r : records(store, text(account, "idCardHash"), req.param("year"), "")) {
                total += r.get("studyHour").getAsDouble();
                if (text(r, "completeTime").startsWith(LocalDate.now().toString())) today += r.get("studyHour").getAsDouble();
            }
            JsonObject result = new JsonObject();
            result.addProperty("totalHour", String.valueOf(total));
            result.addProperty("currentDayHour", String.valueOf(today));
            result.addProperty("remarkUrl", text(store.object("corebClassHourRemark"), "remarkUrl"));
            JsonObject out = new JsonObject();
            out.add("result", result);
            return StandInServer.ok(out);
        });
        // The work states a member can pick (from "corebJobStates"), the member's stored one checked; the
        // "custom" entry shows the member's own text once one is stored.
        s.route("/gwapi/gather/api/mine/v1/app/state/list", req -> {
            JsonObject account = signedIn(store, req.headers.get("authorization"));
            if (account == null) return StandInServer.fail(401, "请先登录");
            JsonObject mine = store.find("corebUserStates", "username", text(account, "username"));
            JsonArray list = new JsonArray();
            for (JsonElement e : store.list("corebJobStates")) {
                JsonObject state = e.getAsJsonObject().deepCopy();
                if ("custom".equals(text(state, "type")) && mine != null && !text(mine, "customState").isEmpty()) {
                    state.addProperty("name", text(mine, "customState"));
                }
                state.addProperty("checked", mine != null && text(mine, "state").equals(text(state, "name")));
                list.add(state);
            }
            JsonObject out = new JsonObject();
            out.add("result", list);
            return StandInServer.ok(out);
        });
        // Stores the signed-in member's work state (one of the listed names or the custom text).
        s.route("/sso/api/v2/userext/update-user-ext", req -> {
            JsonObject account = signedIn(store, req.headers.get("authorization"));
            if (account == null) return StandInServer.fail(401, "请先登录");
            String state = req.param("state");
            String custom = req.param("customState") == null ? "" : req.param("customState");
            boolean known = state != null && (state.equals(custom) || store.find("corebJobStates", "name", state) != null);
            if (!known) return StandInServer.fail(400, "状态不存在");
            JsonObject mine = store.find("corebUserStates", "username", text(account, "username"));
            if (mine == null) {
                mine = new JsonObject();
                mine.addProperty("username", text(account, "username"));
                store.add("corebUserStates", mine);
            }
            mine.addProperty("state", state);
            mine.addProperty("customState", custom);
            JsonObject reply = StandInServer.ok(null);
            reply.addProperty("msg", "状态已更新");
            return reply;
        });
        // The personal centre's profile extras of the signed-in member: avatar, join date, badge
        // logos (from "corebProfiles"), the party-birthday greeting on the day the member joined
        // (empty on other days) and the stored work state.
        s.route("/gwapi/gather/api/mine/v1/app/personal/info", req -> {
            JsonObject account = signedIn(store, req.headers.get("authorization"));
            if (account == null) return StandInServer.fail(401, "请先登录");
            JsonObject profile = store.find("corebProfiles", "username", text(account, "username"));
            JsonObject mine = store.find("corebUserStates", "username", text(account, "username"));
            JsonObject result = new JsonObject();
            result.addProperty("interName", text(account, "name"));
            result.addProperty("logo", profile == null ? "" : text(profile, "logo"));
            result.addProperty("joinPartyDate", profile == null ? "" : text(profile, "joinPartyDate"));
            result.addProperty("pbMessage", profile == null ? "" : partyBirthday(text(profile, "joinPartyDate")));
            result.add("pbLogos", profile != null && profile.has("pbLogos") ? profile.get("pbLogos") : new JsonArray());
            result.addProperty("state", mine == null ? "" : text(mine, "state"));
            result.addProperty("customState", mine == null ? "" : text(mine, "customState"));
            JsonObject out = new JsonObject();
            out.add("result", result);
            return StandInServer.ok(out);
        });
        // The learning centre's training counts of the signed-in member for the year (classes,
        // grades, excellent marks, certificates, finished courses and their hours), zero while none are stored.
        s.route(STUDY_CENTER + "/trainingCourse", req -> {
            JsonObject account = signedIn(store, req.headers.get("authorization"));
            if (account == null) return StandInServer.fail(401, "请先登录");
            JsonObject out = new JsonObject();
            for (String field : TRAINING) out.addProperty(field, 0);
            JsonObject stored = null;
            for (JsonElement e : store.list("corebTrainingCounts")) {
                JsonObject t = e.getAsJsonObject();
                if (text(t, "idCardHash").equals(text(account, "idCardHash")) && text(t, "year").equals(req.param("year"))) stored = t;
            }
            if (stored != null) for (String field : TRAINING) if (stored.has(field)) out.add(field, stored.get(field));
            return StandInServer.ok(out);
        });
        // The member's (idCardHash) hours of the year per source system, summed from the stored study
        // records ("corebStudyRecords"), only the asked systems when systemList names any, as
        // {success, datalist: [{sourceCode, sourceName, sysStudyHour, sysPercent, onlineStudyHour, ...}]}.
        s.route(US + "/system", req -> {
            List<String> systems = strings(req.json, "systemList");
            Map<String, JsonObject> bySystem = new LinkedHashMap<>();
            double all = 0;
            for (JsonObject r : records(store, req.param("idCardHash"), req.param("year"), "")) {
                if (!systems.isEmpty() && !systems.contains(text(r, "sourceCode"))) continue;
                JsonObject sys = bySystem.computeIfAbsent(text(r, "sourceCode"), code -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("sourceCode", code);
                    o.addProperty("sourceName", text(r, "sourceName"));
                    o.addProperty("idcardHash", text(r, "idCardHash"));
                    o.addProperty("sysStudyHour", 0.0);
                    o.addProperty("onlineStudyHour", 0.0);
                    o.addProperty("offlineFocusStudyHour", 0.0);
                    return o;
                });
                double hour = r.get("studyHour").getAsDouble();
                String way = "online".equals(text(r, "way")) ? "onlineStudyHour" : "offlineFocusStudyHour";
                sys.addProperty("sysStudyHour", sys.get("sysStudyHour").getAsDouble() + hour);
                sys.addProperty(way, sys.get(way).getAsDouble() + hour);
                all += hour;
            }
            JsonArray list = new JsonArray();
            for (JsonObject sys : bySystem.values()) {
                sys.addProperty("sysPercent", all == 0 ? 0 : sys.get("sysStudyHour").getAsDouble() / all);
                list.add(sys);
            }
            JsonObject reply = StandInServer.ok(null);
            reply.addProperty("message", "success");
            reply.add("datalist", list);
            return reply;
        });
        // The member's (userId = idCardHash) total hours of the year, summed from the study records.
        s.route(US + "/year", req -> {
            double total = 0;
            for (JsonObject r : records(store, req.param("userId"), req.param("year"), "")) total += r.get("studyHour").getAsDouble();
            JsonObject out = new JsonObject();
            out.addProperty("totalHour", total);
            return StandInServer.ok(out);
        });
        // One page (pageNo from 1) of the member's study records of the year, of one source system
        // (systemCode, all when empty), newest first, as {success, datalist, totalelements, totalpages}.
        s.route(US + "/record", req -> {
            String system = req.param("systemCode") != null ? req.param("systemCode") : req.param("actionCode");
            List<JsonObject> hits = records(store, req.param("userId"), req.param("year"), system == null ? "" : system);
            hits.sort((a, b) -> text(b, "completeTime").compareTo(text(a, "completeTime")));
            int page = Math.max(1, number(req.param("pageNo"), 1));
            int size = Math.max(1, number(req.param("pageSize"), 10));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) {
                JsonObject r = hits.get(i);
                JsonObject item = new JsonObject();
                item.addProperty("courseName", text(r, "courseName"));
                item.addProperty("completeTime", text(r, "completeTime"));
                item.addProperty("actionName", text(r, "actionName"));
                item.addProperty("systemName", text(r, "sourceName"));
                item.add("studyHour", r.get("studyHour"));
                list.add(item);
            }
            JsonObject reply = StandInServer.ok(null);
            reply.addProperty("message", "success");
            reply.addProperty("pagenum", page);
            reply.addProperty("pagesize", size);
            reply.addProperty("pagerealsize", list.size());
            reply.addProperty("totalelements", hits.size());
            reply.addProperty("totalpages", (hits.size() + size - 1) / size);
            reply.add("datalist", list);
            return reply;
        });
        registerPoliticalBirthday(s);
    }

    /**
     * The political birthday (pbservice): the greeting page's template ("corebPbWishTemplates", by
     * templateCode), the branch members whose join date falls on the signed-in member's day
     * ("corebPbMembers"), the gifts ("corebPbGifts", by category), and the blessings sent
     * ("corebPbBlessings": one per receiver, of the year sent), listed as received or given by the
     * member, by year, and the years he has of each.
     */
    private static void registerPoliticalBirthday(StandInServer s) {
        Store store = s.store;
        s.route(PB + "/year/wish", req -> {
            JsonObject template = store.find("corebPbWishTemplates", "templateCode", String.valueOf(req.param("templateCode")));
            if (template == null) return StandInServer.fail(404, "暂无祝福");
            JsonObject out = new JsonObject();
            out.add("result", template.deepCopy());
            return StandInServer.ok(out);
        });
        s.route(PB + "/org/member/identical/list", req -> {
            JsonObject account = signedIn(store, req.headers.get("authorization"));
            if (account == null) return StandInServer.fail(401, "请先登录");
            JsonObject profile = store.find("corebProfiles", "username", text(account, "username"));
            JsonArray same = new JsonArray();
            for (JsonElement e : store.list("corebPbMembers")) {
                JsonObject m = e.getAsJsonObject();
                if (profile != null && !text(m, "userId").equals(text(account, "userId"))
                        && sameDay(text(m, "joinPartyDate"), text(profile, "joinPartyDate"))) same.add(m.deepCopy());
            }
            JsonObject out = new JsonObject();
            out.add("result", same);
            return StandInServer.ok(out);
        });
        s.route(PB + "/gift/search", req -> {
            List<JsonObject> gifts = new ArrayList<>();
            for (JsonElement e : store.list("corebPbGifts")) {
                JsonObject g = e.getAsJsonObject();
                if (req.param("category") == null || req.param("category").equals(text(g, "category"))) gifts.add(g);
            }
            gifts.sort((a, b) -> Integer.compare(Integer.parseInt(text(a, "sortOrder")), Integer.parseInt(text(b, "sortOrder"))));
            return StandInServer.ok(pbPage(gifts, req));
        });
        // Sends the checked gift with the blessing to each checked member (one stored blessing each).
        s.route(PB + "/year/send", req -> {
            JsonObject account = signedIn(store, req.headers.get("authorization"));
            if (account == null) return StandInServer.fail(401, "请先登录");
            JsonObject gift = store.find("corebPbGifts", "id", String.valueOf(req.param("giftId")));
            JsonArray receivers = req.json != null && req.json.has("receivers") && req.json.get("receivers").isJsonArray()
                    ? req.json.getAsJsonArray("receivers") : new JsonArray();
            String words = req.param("congratulation");
            if (receivers.size() == 0) return StandInServer.fail(400, "请选择人员");
            if (gift == null) return StandInServer.fail(400, "请选择礼物");
            if (words == null || words.trim().isEmpty()) return StandInServer.fail(400, "请填写祝福语");
            JsonObject profile = store.find("corebPbMembers", "userId", text(account, "userId"));
            for (JsonElement e : receivers) {
                JsonObject to = e.getAsJsonObject();
                JsonObject b = new JsonObject();
                b.addProperty("id", "pb-" + (store.list("corebPbBlessings").size() + 1));
                b.addProperty("particularYear", String.valueOf(LocalDate.now().getYear()));
                b.addProperty("giftId", Double.parseDouble(text(gift, "id")));
                b.addProperty("giftName", text(gift, "giftName"));
                b.addProperty("giftUrl", text(gift, "giftUrl"));
                b.addProperty("giftCode", text(gift, "giftCode"));
                b.addProperty("congratulation", words.trim());
                b.addProperty("receiverId", text(to, "userId"));
                b.addProperty("receiverName", text(to, "interName"));
                b.addProperty("receiverOrgId", text(to, "orgId"));
                b.addProperty("receiverOrgCode", text(to, "orgCode"));
                b.addProperty("giverId", text(account, "userId"));
                b.addProperty("giverName", text(account, "name"));
                b.addProperty("giverOrgId", profile == null ? text(account, "orgId") : text(profile, "orgId"));
                b.addProperty("giverOrgCode", profile == null ? "" : text(profile, "orgCode"));
                b.addProperty("del", false);
                b.addProperty("createDatetime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                b.addProperty("readStatus", false);
                store.add("corebPbBlessings", b);
            }
            JsonObject out = new JsonObject();
            out.addProperty("result", true);
            return StandInServer.ok(out);
        });
        s.route(PB + "/year/receive/search", req -> blessings(store, req, "receiverId"));
        s.route(PB + "/year/give/search", req -> blessings(store, req, "giverId"));
        // The years in which the member received (PB_BLESS_RECEIVE) or gave (PB_BLESS_GIVE) blessings, newest first.
        s.route(PB + "/year/list", req -> {
            JsonObject account = signedIn(store, req.headers.get("authorization"));
            if (account == null) return StandInServer.fail(401, "请先登录");
            String category = String.valueOf(req.param("category"));
            String side = "PB_BLESS_RECEIVE".equals(category) ? "receiverId" : "giverId";
            java.util.TreeSet<String> years = new java.util.TreeSet<>(java.util.Comparator.reverseOrder());
            for (JsonElement e : store.list("corebPbBlessings")) {
                if (text(e.getAsJsonObject(), side).equals(text(account, "userId"))) years.add(text(e.getAsJsonObject(), "particularYear"));
            }
            JsonArray result = new JsonArray();
            for (String year : years) {
                JsonObject row = new JsonObject();
                row.addProperty("id", category + "-" + year);
                row.addProperty("category", category);
                row.addProperty("categoryName", "PB_BLESS_RECEIVE".equals(category) ? "我的政治生日" : "我送出的祝福");
                row.addProperty("particularYear", year);
                row.addProperty("del", false);
                result.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("result", result);
            return StandInServer.ok(out);
        });
    }

    /** The member's blessings of the year (particularYear) on that side (receiverId / giverId), newest first, a page. */
    private static JsonObject blessings(Store store, StandInServer.Request req, String side) {
        JsonObject account = signedIn(store, req.headers.get("authorization"));
        if (account == null) return StandInServer.fail(401, "请先登录");
        List<JsonObject> of = new ArrayList<>();
        for (JsonElement e : store.list("corebPbBlessings")) {
            JsonObject b = e.getAsJsonObject();
            if (text(b, side).equals(text(account, "userId")) && text(b, "particularYear").equals(String.valueOf(req.param("particularYear")))) of.add(b);
        }
        of.sort((a, b) -> text(b, "createDatetime").compareTo(text(a, "createDatetime")));
        return StandInServer.ok(pbPage(of, req));
    }

    /** A page (page from 1, limit items) as {total, list}. */
    private static JsonObject pbPage(List<JsonObject> items, StandInServer.Request req) {
        int page = req.param("page") == null ? 1 : Math.max(1, Integer.parseInt(req.param("page")));
        int limit = req.param("limit") == null ? 20 : Math.max(1, Integer.parseInt(req.param("limit")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(items.size(), page * limit); i++) list.add(items.get(i).deepCopy());
        JsonObject out = new JsonObject();
        out.addProperty("total", items.size());
        out.add("list", list);
        return out;
    }

    /** Whether two join dates (yyyy-MM-dd) fall on the same day of the year. */
    private static boolean sameDay(String a, String b) {
        try {
            return MonthDay.from(LocalDate.parse(a)).equals(MonthDay.from(LocalDate.parse(b)));
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The account whose token is in the Authorization header ("Bearer <token>" or the bare token). */
    private static JsonObject signedIn(Store store, String authorization) {
        if (authorization == null) return null;
        JsonObject issued = store.find("tokens", "access_token", authorization.replaceFirst("(?i)^bearer\\s+", "").trim());
        return issued == null ? null : store.find("accounts", "username", issued.get("username").getAsString());
    }

    /** "今天是您的政治生日，入党N周年" when today is the join date's day of the year, else "". */
    private static String partyBirthday(String joined) {
        try {
            LocalDate date = LocalDate.parse(joined);
            LocalDate today = LocalDate.now();
            int years = today.getYear() - date.getYear();
            return years > 0 && MonthDay.from(date).equals(MonthDay.from(today)) ? "今天是您的政治生日，入党" + years + "周年" : "";
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The stored study records of the member (by id-card hash) in the year, of one source system (all when empty). */
    private static List<JsonObject> records(Store store, String idCardHash, String year, String system) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("corebStudyRecords")) {
            JsonObject r = e.getAsJsonObject();
            if (text(r, "idCardHash").equals(idCardHash) && text(r, "year").equals(year)
                    && (system.isEmpty() || system.equals(text(r, "sourceCode")))) out.add(r);
        }
        return out;
    }

    private static List<String> strings(JsonObject json, String name) {
        List<String> out = new ArrayList<>();
        if (json != null && json.has(name) && json.get(name).isJsonArray()) {
            for (JsonElement e : json.getAsJsonArray(name)) if (!e.isJsonNull()) out.add(e.getAsString());
        }
        return out;
    }

    private static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private static boolean contains(JsonElement list, String name) {
        if (!list.isJsonArray()) return false;
        for (JsonElement e : list.getAsJsonArray()) {
            if (name.equals(e.getAsString())) return true;
        }
        return false;
    }
}
