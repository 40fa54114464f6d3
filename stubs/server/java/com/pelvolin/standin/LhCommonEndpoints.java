/*
 * Part of the server stand-in: the older app's shared screens (issue #12). The role-model form's
 * photo, video and screenshot uploads (/oss/clues/upload: one file; /oss/clues/multiupload: every
 * "file" part), read from their multipart forms: each file's bytes are stored in "lhcFiles" under
 * the form's subDir with its name, size and url, and the reply gives those records.
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

final class LhCommonEndpoints {

    private LhCommonEndpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        // One file: {success, message, data: {storePath, fileName, fileSize, url}}.
        s.route("/oss/clues/upload", req -> {
            List<StandInServer.FilePart> parts = req.files.getOrDefault("file", new ArrayList<>());
            if (parts.isEmpty()) return reply(false, "请选择上传的文件");
            JsonObject reply = reply(true, "success");
            reply.add("data", storeFile(s, req.param("subDir"), parts.get(0)));
            return reply;
        });
        // Several files under the one part name "file": {success, message, datalist: [...]}.
        s.route("/oss/clues/multiupload", req -> {
            List<StandInServer.FilePart> parts = req.files.getOrDefault("file", new ArrayList<>());
            if (parts.isEmpty()) return reply(false, "请选择上传的文件");
            JsonArray stored = new JsonArray();
            for (StandInServer.FilePart part : parts) stored.add(storeFile(s, req.param("subDir"), part));
            JsonObject reply = reply(true, "success");
            reply.add("datalist", stored);
            return reply;
        });
    }

    /** Stores the file's bytes and gives its record without them (storePath, fileName, fileSize, url). */
    private static JsonObject storeFile(StandInServer s, String subDir, StandInServer.FilePart part) {
        Store store = s.store;
        String dir = subDir == null || subDir.isEmpty() ? "files" : subDir;
        String storePath = dir + "/" + (store.list("lhcFiles").size() + 1) + "-" + part.fileName;
        JsonObject file = new JsonObject();
        file.addProperty("storePath", storePath);
        file.addProperty("fileName", part.fileName);
        file.addProperty("fileSize", String.valueOf(part.bytes.length));
        file.addProperty("url", s.baseUrl() + "/oss/" + storePath);
        JsonObject record = file.deepCopy();
        record.addProperty("contentType", part.contentType);
        record.addProperty("bytes", Base64.getEncoder().encodeToString(part.bytes));
        store.add("lhcFiles", record);
        return file;
    }

    private static JsonObject reply(boolean success, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success);
        reply.addProperty("message", message);
        return reply;
    }
}
