/*
 * Part of the server stand-in: the e-branch's communication (com.pelvolin.lighthouse.newebranch
 * chat) and the main platform's token login it rests on:
 * - the master login ("/member/dtapp/loginDecrypt") that re-reads the signed-in user by the login
 *   token the app sends in its "token" header (name and phone RSA-encrypted with the private half of
 *   the key pair in data/lighthouse-rsa-private.txt, as the app decrypts them with its public key);
 * - the e-branch token ("ezb/getTime", kept in "nebEzbTokens") and the branch's contact list that
 *   asks for it back RSA-encrypted in the X-EZB-TOKEN header (from "nebMembers" by orgId);
 * - the chat: the conversation overview ("chat/init"), one conversation's messages ("chat/query")
 *   and sending one ("chat/save"), all on the store's "nebChats" (msgType 0 private between two
 *   users, 1 the branch forum whose receiveId is the branch id; ids are the users' login names);
 * - a member's meetings of a year and the share attended ("nebMeetingAttendance": meetingId of
 *   "nebMeetings", the member's id-card hash, personalStatus "1" present / "2" absent).
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;

final class Pelrirex3Endpoints {
    private static final String API = "/app-brisanix/native/app";

    private Pelrirex3Endpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        // The signed-in user once more, by the login token: the app's "auto login" before branch pages.
        s.route("/member/dtapp/loginDecrypt", req -> {
            String token = req.headers.getOrDefault("token", "");
            JsonObject issued = store.find("tokens", "access_token", token);
            JsonObject account = issued == null ? null : store.find("accounts", "username", issued.get("username").getAsString());
            if (account == null) {
                JsonObject o = new JsonObject();
                o.addProperty("code", 403);
                o.addProperty("message", "登录已失效，请重新登录");
                return o;
            }
            JsonObject user = new JsonObject();
            user.addProperty("code", 200);
            user.addProperty("message", "success");
            user.addProperty("user_id", PelrirexEndpoints.text(account, "userId"));
            user.addProperty("username", PelrirexEndpoints.text(account, "username"));
            user.addProperty("name", encrypt(PelrirexEndpoints.text(account, "name")));
            user.addProperty("phone", encrypt(PelrirexEndpoints.text(account, "username")));
            user.addProperty("hash", PelrirexEndpoints.text(account, "idCardHash"));
            user.addProperty("idCardHash", PelrirexEndpoints.text(account, "idCardHash"));
            user.addProperty("org_id", PelrirexEndpoints.text(account, "orgId"));
            JsonObject branch = store.find("nebBranches", "branchId", PelrirexEndpoints.text(account, "orgId"));
            if (branch != null) {
                user.addProperty("org_name", PelrirexEndpoints.text(branch, "branchName"));
                user.addProperty("branch", PelrirexEndpoints.text(branch, "branchName"));
                user.addProperty("org_code", PelrirexEndpoints.text(branch, "orgCode"));
            }
            String identity = PelrirexEndpoints.text(account, "identity");
            user.addProperty("isdomain", identity.contains("PARTY") ? "1" : "2");
            user.addProperty("is_cadre", identity.contains("CADRE") ? "1" : "0");
            user.addProperty("token", token);
            String sso = req.headers.getOrDefault("fs-ck", "");
            user.addProperty("token_sso_access", sso.isEmpty() ? token : sso);
            user.add("roles", account.has("roles") ? account.get("roles") : new JsonArray());
            user.add("token_sso_refresh", issued.get("refresh_token"));
            return user;
        });
        // A one-time e-branch token (the server's time), to come back encrypted with the contact list request.
        s.route(API + "/ezb/getTime", req -> {
            String time = String.valueOf(System.currentTimeMillis());
            JsonObject issued = new JsonObject();
            issued.addProperty("token", time);
            store.add("nebEzbTokens", issued);
            return new JsonPrimitive(time);
        });
        // The branch's party members (the body is the branch id), for a valid X-EZB-TOKEN.
        s.route(API + "/user/simpledata/queryUserCountsByOrgIdDecrypt", req -> {
            String token = decrypt(req.headers.get("x-ezb-token"));
            if (token == null || store.find("nebEzbTokens", "token", token.replace("\"", "")) == null) {
                return StandInServer.fail(401, "token无效");
            }
            String orgId = req.body.trim().replace("\"", "");
            JsonArray users = new JsonArray();
            for (JsonElement e : PelrirexEndpoints.select(store.list("nebMembers"), m -> orgId.equals(PelrirexEndpoints.text(m, "orgId")))) {
                JsonObject m = e.getAsJsonObject();
                JsonObject u = new JsonObject();
                u.addProperty("orgId", orgId);
                u.add("userId", m.get("userId"));
                u.add("userName", m.get("interName"));
                u.add("telephone", m.get("userName"));
                u.add("hash", m.get("hash"));
                u.add("sex", m.get("sex"));
                u.add("political", m.get("political"));
                u.add("status", m.get("status"));
                u.addProperty("isRegister", "1");
                users.add(u);
            }
            JsonObject reply = new JsonObject();
            reply.add("users", users);
            return reply;
        });
        // The user's conversations: the forum's and the assistant's last words, then one row per
        // person talked with (their last message), newest first.
        s.route(API + "/online/chat/init", req -> {
            String me = String.valueOf(req.param("userId"));
            String branchId = String.valueOf(req.param("branchId"));
            JsonObject data = new JsonObject();
            JsonObject forum = null;
            Map<String, JsonObject> lastWith = new LinkedHashMap<>();
            for (JsonObject c : byTime(store.list("nebChats"))) {
                if (isForum(c)) {
                    if (branchId.equals(PelrirexEndpoints.text(c, "receiveId"))) forum = c;
                } else if (me.equals(PelrirexEndpoints.text(c, "sendId")) || me.equals(PelrirexEndpoints.text(c, "receiveId"))) {
                    String other = me.equals(PelrirexEndpoints.text(c, "sendId")) ? PelrirexEndpoints.text(c, "receiveId") : PelrirexEndpoints.text(c, "sendId");
                    lastWith.remove(other);
                    lastWith.put(other, c);
                }
            }
            if (forum != null) {
                data.addProperty("group", PelrirexEndpoints.text(forum, "sendName") + "：" + PelrirexEndpoints.text(forum, "msg"));
                data.addProperty("groupTime", PelrirexEndpoints.text(forum, "createTime"));
            }
            JsonObject note = null;
            for (JsonElement e : store.list("nebAssistantNotes")) {
                JsonObject n = e.getAsJsonObject();
                if (note == null || Long.parseLong(PelrirexEndpoints.text(n, "publishTime")) > Long.parseLong(PelrirexEndpoints.text(note, "publishTime"))) note = n;
            }
            if (note != null) {
                data.addProperty("assistant", PelrirexEndpoints.text(note, "announcementTitle"));
                data.addProperty("assistantTime", PelrirexEndpoints.text(note, "publishTime"));
            }
            List<JsonObject> rows = new ArrayList<>(lastWith.values());
            JsonArray history = new JsonArray();
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject c = rows.get(i);
                String other = me.equals(PelrirexEndpoints.text(c, "sendId")) ? PelrirexEndpoints.text(c, "receiveId") : PelrirexEndpoints.text(c, "sendId");
                JsonObject member = store.find("nebMembers", "userName", other);
                JsonObject row = new JsonObject();
                row.addProperty("userId", other);
                row.addProperty("userName", member == null ? other : PelrirexEndpoints.text(member, "interName"));
                row.addProperty("hash", member == null ? "" : PelrirexEndpoints.text(member, "hash"));
                row.addProperty("createTime", PelrirexEndpoints.text(c, "createTime"));
                row.add("msg", c.get("msg"));
                row.add("msgType", c.get("msgType"));
                history.add(row);
            }
            data.add("historyList", history);
            JsonObject reply = new JsonObject();
            reply.add("data", data);
            return reply;
        });
        // One conversation's messages from lastTime on (to the second; the app drops ones it has),
        // oldest first, the newest pageSize of them.
        s.route(API + "/online/chat/query", req -> {
            boolean forum = "1".equals(req.param("msgType"));
            String me = String.valueOf(req.param("sendId"));
            String other = String.valueOf(req.param("receiveId"));
            long from = since(req.param("lastTime"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : byTime(store.list("nebChats"))) {
                boolean mine = forum ? isForum(c) && other.equals(PelrirexEndpoints.text(c, "receiveId"))
                        : !isForum(c) && (me.equals(PelrirexEndpoints.text(c, "sendId")) && other.equals(PelrirexEndpoints.text(c, "receiveId"))
                            || other.equals(PelrirexEndpoints.text(c, "sendId")) && me.equals(PelrirexEndpoints.text(c, "receiveId")));
                if (mine && c.get("createTime").getAsLong() >= from) found.add(c);
            }
            int size = req.param("pageSize") == null ? 30 : Integer.parseInt(req.param("pageSize"));
            JsonArray data = new JsonArray();
            found.subList(Math.max(0, found.size() - size), found.size()).forEach(data::add);
            JsonObject reply = new JsonObject();
            reply.addProperty("count", found.size());
            reply.addProperty("pageNo", 1);
            reply.addProperty("pageSize", size);
            reply.add("data", data);
            return reply;
        });
        // A member's meetings of a year: how many, and the share attended ("50.0%").
        s.route("/native/app/user/personalMeetingRate", req -> {
            List<JsonObject> due = attended(store, req);
            long present = due.stream().filter(r -> "1".equals(PelrirexEndpoints.text(r, "personalStatus"))).count();
            JsonObject data = new JsonObject();
            data.addProperty("meetingCount", due.size());
            data.addProperty("rate", due.isEmpty() ? "0" : String.format(Locale.ROOT, "%.1f%%", present * 100.0 / due.size()));
            JsonObject reply = StandInServer.ok(null);
            reply.add("data", data);
            return reply;
        });
        // The member's meetings of the year, of one attendance ("" all), 20 a page from pageNo 1.
        s.route("/native/app/user/personalMeetingList", req -> {
            String status = req.param("personalStatus");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : attended(store, req)) {
                if (status == null || status.isEmpty() || status.equals(PelrirexEndpoints.text(r, "personalStatus"))) rows.add(r);
            }
            int no = req.param("pageNo") == null ? 1 : Integer.parseInt(req.param("pageNo"));
            int size = req.param("pageSize") == null ? 20 : Integer.parseInt(req.param("pageSize"));
            JsonArray data = new JsonArray();
            rows.subList(Math.min(rows.size(), (no - 1) * size), Math.min(rows.size(), no * size)).forEach(data::add);
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 200);
            reply.addProperty("message", "success");
            reply.addProperty("pageNo", no);
            reply.addProperty("pageSize", size);
            reply.addProperty("count", rows.size());
            reply.add("data", data);
            return reply;
        });
        // Sends a message (text, or a picture in its attachment list): stored with the server's time; "true" when stored.
        s.route(API + "/online/chat/save", req -> {
            JsonObject m = req.json;
            if (m == null || PelrirexEndpoints.text(m, "sendId").isEmpty() || PelrirexEndpoints.text(m, "receiveId").isEmpty()
                    || PelrirexEndpoints.text(m, "msg").isEmpty() && !(m.has("attachmentList") && m.get("attachmentList").isJsonArray())) {
                return new JsonPrimitive(false);
            }
            JsonObject c = new JsonObject();
            c.addProperty("chatId", PelrirexEndpoints.text(m, "chatId").isEmpty() ? UUID.randomUUID().toString() : PelrirexEndpoints.text(m, "chatId"));
            for (String f : new String[] {"sendId", "sendName", "receiveId", "receiveName", "msg", "msgSendtype"}) {
                c.addProperty(f, PelrirexEndpoints.text(m, f));
            }
            c.addProperty("msgType", m.has("msgType") ? m.get("msgType").getAsInt() : 0);
            c.addProperty("createTime", System.currentTimeMillis());
            c.add("attachmentList", m.has("attachmentList") && m.get("attachmentList").isJsonArray() ? m.get("attachmentList") : new JsonArray());
            store.add("nebChats", c);
            return new JsonPrimitive(true);
        });
    }

    /** The branch's meetings of that year the member (by id-card hash) was due at, newest first, each with their attendance ("1" present, "2" absent). */
    private static List<JsonObject> attended(Store store, StandInServer.Request req) {
        String hash = String.valueOf(req.param("personalHash"));
        String branchId = String.valueOf(req.param("branchId"));
        String year = String.valueOf(req.param("year"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("nebMeetingAttendance")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject m = store.find("nebMeetings", "meetingId", PelrirexEndpoints.text(a, "meetingId"));
            if (m == null || !hash.equals(PelrirexEndpoints.text(a, "hash")) || !branchId.equals(PelrirexEndpoints.text(m, "branchId"))) continue;
            java.util.Calendar at = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("GMT+8"));
            at.setTimeInMillis(m.get("startTime").getAsLong());
            if (!year.equals(String.valueOf(at.get(java.util.Calendar.YEAR)))) continue;
            JsonObject row = new JsonObject();
            for (String f : new String[] {"meetingId", "meetingName", "meetingAddress", "startTime", "endTime"}) row.add(f, m.get(f));
            row.add("meetingStatus", m.get("stauts"));
            row.add("personalStatus", a.get("personalStatus"));
            out.add(row);
        }
        out.sort((x, y) -> Long.compare(y.get("startTime").getAsLong(), x.get("startTime").getAsLong()));
        return out;
    }

    private static boolean isForum(JsonObject chat) {
        return chat.has("msgType") && chat.get("msgType").getAsInt() == 1;
    }

    private static List<JsonObject> byTime(JsonArray chats) {
        List<JsonObject> list = new ArrayList<>();
        chats.forEach(e -> list.add(e.getAsJsonObject()));
        list.sort((a, b) -> Long.compare(a.get("createTime").getAsLong(), b.get("createTime").getAsLong()));
        return list;
    }

    /** The app's "yyyy-MM-dd'T'HH:mm:ss.SSSZ" time, to the second; 0 without one. */
    private static long since(String time) {
        if (time == null || time.isEmpty()) return 0;
        try {
            String zone = time.substring(time.length() - 5);
            String second = time.substring(0, time.indexOf('.'));
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ROOT).parse(second + zone).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    private static PrivateKey key() throws Exception {
        StringBuilder base64 = new StringBuilder();
        for (String line : Files.readAllLines(Paths.get("stubs/server/data/lighthouse-rsa-private.txt"), StandardCharsets.UTF_8)) {
            if (!line.startsWith("#")) base64.append(line.trim());
        }
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(base64.toString())));
    }

    /** The text encrypted with the private key, Base64 (the app decrypts it with its public key). */
    private static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key());
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's Base64 RSA text (encrypted with the public key) in clear, or null when it is none. */
    private static String decrypt(String base64) {
        if (base64 == null || base64.isEmpty()) return null;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key());
            byte[] data = Base64.getMimeDecoder().decode(base64);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            for (int i = 0; i < data.length; i += 128) {
                out.write(cipher.doFinal(data, i, Math.min(128, data.length - i)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
