/*
 * Part of the server stand-in: the older app's "mine" tab and its personal screens. The member's
 * messages ("lhmineMessages": personal ones and announcements, each with its read mark, which
 * reading its detail sets); the unread count the tab shows counts the unread personal ones. The
 * honour badge is shown for the user hashes in "lhmineHonours". The favourite videos and contents,
 * and the notebook (a note's detail, deletion and photos).
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class LhMineEndpoints {

    private LhMineEndpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        s.route("/member/dtapp/getImsCount", req -> {
            int unread = 0;
            for (JsonElement e : store.list("lhmineMessages")) {
                JsonObject m = e.getAsJsonObject();
                if ("personal".equals(m.get("kind").getAsString()) && !m.get("read").getAsBoolean()) unread++;
            }
            return StandInServer.ok(String.valueOf(unread));
        });
        s.route("/dkt/api/rankInfo/checkPeopleHonor", req -> {
            String hash = req.param("hash");
            boolean honoured = false;
            for (JsonElement e : store.list("lhmineHonours")) {
                if (e.getAsString().equals(hash)) honoured = true;
            }
            return StandInServer.ok(honoured);
        });
        s.route("/member/dtapp/getMyAllIms", req -> messages(store, req, "personal"));
        s.route("/member/dtapp/getQueueMsg", req -> messages(store, req, "announcement"));
        // A message's detail; reading it marks it read.
        s.route("/member/dtapp/getMyImsDetail", req -> {
            JsonObject m = store.find("lhmineMessages", "id", req.param("infoId"));
            if (m == null) return StandInServer.fail(404, "消息不存在");
            m.addProperty("read", true);
            JsonObject info = new JsonObject();
            info.add("subject", m.get("title"));
            info.add("content", m.get("content"));
            info.add("clientName", m.get("from"));
            info.add("clientId", m.get("clientId"));
            info.add("createTime", m.get("time"));
            JsonObject data = new JsonObject();
            data.add("info", info);
            return StandInServer.ok(data);
        });
        // The member's favourite videos ("lhmineVideoCollects": the user name and the video), a page
        // (pagenum, pagesize) of them in the small-video list reply.
        s.route("/wsapi/coursemanage/queryByUser", req -> {
            String user = req.param("search_userId");
            List<JsonObject> of = new ArrayList<>();
            for (JsonElement e : store.list("lhmineVideoCollects")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("username").getAsString().equals(user)) of.add(c.getAsJsonObject("video"));
            }
            int page = number(req.param("pagenum"), 1);
            int size = number(req.param("pagesize"), 20);
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(of.size(), page * size); i++) rows.add(of.get(i).deepCopy());
            JsonObject reply = new JsonObject();
            reply.addProperty("success", true);
            reply.addProperty("message", "success");
            reply.addProperty("pagenum", page);
            reply.addProperty("pagesize", size);
            reply.addProperty("totalelements", String.valueOf(of.size()));
            reply.addProperty("totalpages", (of.size() + size - 1) / size);
            reply.add("datalist", rows);
            return reply;
        });
        // Removes the member's favourites of those videos (ids joined by ";").
        s.route("/wsapi/usercollect/del_collect", req -> {
            String user = req.param("userId");
            String ids = req.param("courseIds");
            if (user == null || ids == null || ids.isEmpty()) return StandInServer.fail(400, "缺少视频");
            List<String> gone = java.util.Arrays.asList(ids.split(";"));
            JsonArray collects = store.list("lhmineVideoCollects");
            for (int i = collects.size() - 1; i >= 0; i--) {
                JsonObject c = collects.get(i).getAsJsonObject();
                if (c.get("username").getAsString().equals(user) && gone.contains(c.getAsJsonObject("video").get("id").getAsString())) collects.remove(i);
            }
            JsonObject reply = StandInServer.ok(null);
            reply.addProperty("collect_state", 0);
            return reply;
        });
        // The member's notebook ("lhmineNotes"): a page (pagenum from 0, pagesize) of the notes of
        // search_addUserId, last changed first; a saved note (JSON) is stored, or replaces the
        // note of its id; its content must have two characters or more.
        s.route("/apprest/appnotebook/query", req -> {
            String user = req.param("search_addUserId");
            List<JsonObject> of = new ArrayList<>();
            for (JsonElement e : store.list("lhmineNotes")) {
                if (e.getAsJsonObject().get("addUserId").getAsString().equals(user)) of.add(e.getAsJsonObject());
            }
            of.sort((a, b) -> b.get("lastUpdateDatetime").getAsString().compareTo(a.get("lastUpdateDatetime").getAsString()));
            int page = number(req.param("pagenum"), 0);
            int size = number(req.param("pagesize"), 10);
            JsonArray rows = new JsonArray();
            for (int i = page * size; i < Math.min(of.size(), (page + 1) * size); i++) rows.add(of.get(i).deepCopy());
            JsonObject reply = StandInServer.ok(null);
            reply.remove("data");
            reply.addProperty("pagenum", page);
            reply.addProperty("pagesize", size);
            reply.addProperty("totalpages", Math.max(1, (of.size() + size - 1) / size));
            reply.addProperty("totalelements", String.valueOf(of.size()));
            reply.add("datalist", rows);
            return reply;
        });
        s.route("/apprest/appnotebook/save", req -> {
            String content = req.param("content");
            if (content == null || content.trim().length() < 2 || req.param("addUserId") == null) return StandInServer.fail(400, "内容不得少于2个字");
            JsonObject note = req.json.deepCopy();
            String id = req.param("id");
            JsonObject old = id == null ? null : store.find("lhmineNotes", "id", id);
            if (old != null) store.list("lhmineNotes").remove(old);
            if (id == null || id.isEmpty()) id = "lhmine-n" + System.nanoTime();
            note.addProperty("id", id);
            String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
            note.addProperty("createDatetime", old == null ? now : old.get("createDatetime").getAsString());
            note.addProperty("lastUpdateDatetime", now);
            note.addProperty("del", false);
            // The notebook's list reads the attachments as JSON text.
            JsonElement attachments = note.get("appAttachments");
            note.addProperty("appAttachments", attachments == null || attachments.isJsonNull() ? "[]"
                    : attachments.isJsonPrimitive() ? attachments.getAsString() : attachments.toString());
            store.add("lhmineNotes", note);
            return StandInServer.ok(null);
        });
        // One note by its id, its attachments as a list.
        s.route("/apprest/appnotebook/get", req -> {
            JsonObject note = store.find("lhmineNotes", "id", String.valueOf(req.param("id")));
            if (note == null) return StandInServer.fail(404, "记事不存在");
            JsonObject data = note.deepCopy();
            data.add("appAttachments", com.google.gson.JsonParser.parseString(note.get("appAttachments").getAsString()));
            return StandInServer.ok(data);
        });
        // Deletes the notes of the ids (joined by "," or ";").
        s.route("/apprest/appnotebook/delete", req -> {
            String ids = req.param("ids");
            if (ids == null || ids.isEmpty()) return StandInServer.fail(400, "缺少记事");
            for (String id : ids.split("[,;]")) {
                JsonObject note = store.find("lhmineNotes", "id", id.trim());
                if (note != null) store.list("lhmineNotes").remove(note);
            }
            return StandInServer.ok(null);
        });
        // A note's photos (every file part of the form): each is stored like the other uploads
        // (LhCommonEndpoints) and given back as an attachment that the saved note then holds.
        s.route("/apprest/appnotebook/multiUpload", req -> {
            JsonArray attachments = new JsonArray();
            for (List<StandInServer.FilePart> parts : req.files.values()) {
                for (StandInServer.FilePart part : parts) {
                    JsonObject file = LhCommonEndpoints.storeFile(s, "notes", part);
                    JsonObject a = new JsonObject();
                    a.add("id", file.get("storePath"));
                    a.addProperty("originName", part.fileName);
                    a.add("storageName", file.get("storePath"));
                    a.addProperty("extension", part.fileName.contains(".") ? part.fileName.substring(part.fileName.lastIndexOf('.') + 1) : "");
                    a.add("size", file.get("fileSize"));
                    a.addProperty("type", part.contentType);
                    a.addProperty("downloadPath", "/lhcfiles/" + file.get("storePath").getAsString());
                    attachments.add(a);
                }
            }
            if (attachments.size() == 0) return StandInServer.fail(400, "请选择上传的文件");
            JsonObject reply = StandInServer.ok(null);
            reply.remove("data");
            reply.add("datalist", attachments);
            return reply;
        });
        // The signed-in member's (the Fs-Ck session) favourite contents ("lhmineNewsCollects": the
        // user name and the content), ten a page from "1", next_page "-1" on the last.
        s.route("/app/listcollection.jspx", req -> {
            String user = LhEduEndpoints.sessionUser(store, req);
            JsonObject reply = new JsonObject();
            if (user == null) {
                reply.addProperty("code", 401);
                reply.addProperty("message", "请先登录");
                return reply;
            }
            List<JsonObject> of = new ArrayList<>();
            for (JsonElement e : store.list("lhmineNewsCollects")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("username").getAsString().equals(user)) of.add(c.getAsJsonObject("news"));
            }
            int page = Math.max(1, number(req.param("page"), 1));
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * 10; i < Math.min(of.size(), page * 10); i++) rows.add(of.get(i).deepCopy());
            reply.addProperty("code", 200);
            reply.addProperty("message", "success");
            reply.add("list_data", rows);
            reply.addProperty("next_page", page * 10 < of.size() ? String.valueOf(page + 1) : "-1");
            return reply;
        });
    }

    /** One page (pageNo, pageSize) of the messages of that kind, newest first, with next_page -1 on the last page. */
    private static JsonObject messages(Store store, StandInServer.Request req, String kind) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : store.list("lhmineMessages")) {
            if (kind.equals(e.getAsJsonObject().get("kind").getAsString())) all.add(e.getAsJsonObject());
        }
        all.sort((a, b) -> b.get("time").getAsString().compareTo(a.get("time").getAsString()));
        int page = number(req.param("pageNo"), 1);
        int size = number(req.param("pageSize"), 20);
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            JsonObject m = all.get(i);
            JsonObject row = new JsonObject();
            row.add("infoId", m.get("id"));
            row.add("subject", m.get("title"));
            row.add("content", m.get("content"));
            row.add("clientName", m.get("from"));
            row.add("clientId", m.get("clientId"));
            row.add("createTime", m.get("time"));
            row.addProperty("infoType", "personal".equals(kind) ? "1" : "0");
            row.addProperty("state", m.get("read").getAsBoolean() ? "1" : "0");
            rows.add(row);
        }
        JsonObject reply = StandInServer.ok(rows);
        reply.addProperty("next_page", page * size < all.size() ? page + 1 : -1);
        return reply;
    }

    private static int number(String text, int otherwise) {
        try {
            return text == null ? otherwise : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
