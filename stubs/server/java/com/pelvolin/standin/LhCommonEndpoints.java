/*
 * Part of the server stand-in: the older app's shared screens. The role-model form's
 * photo, video and screenshot uploads (/oss/clues/upload: one file; /oss/clues/multiupload: every
 * "file" part), read from their multipart forms: each file's bytes are stored in "lhcFiles" under
 * the form's subDir with its name, size and url (/lhcfiles/<storePath>, where any stored file,
 * e.g. a course's PDF attachment, is served), and the reply gives those records. The online
 * college's exams and in-class tests ("lhcExams", by id: questions with their options and answers)
 * for the answer screen, the handed-in papers ("lhcExamPapers": the member's idCardHash, the exam,
 * each question's answer, the score and whether it passed) and the member's last paper of an exam.
 * The flowing party members' records ("lhcFlowMembers", by the member's idcardHash).
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

final class LhCommonEndpoints {

    private LhCommonEndpoints() {
    }

    static void register(StandInServer s, HttpServer server) {
        Store store = s.store;
        // A stored file's bytes at its url (attachments such as a course's PDF, and the uploads).
        server.createContext("/lhcfiles/", ex -> {
            ex.getRequestBody().readAllBytes();
            JsonObject file = store.find("lhcFiles", "storePath", ex.getRequestURI().getPath().substring("/lhcfiles/".length()));
            byte[] out = file == null ? new byte[0] : Base64.getDecoder().decode(file.get("bytes").getAsString());
            if (file != null) ex.getResponseHeaders().set("Content-Type", file.get("contentType").getAsString());
            ex.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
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
        // The signed-in member's flowing-party-member record (member, flow, home and host branch).
        s.route("/flowapp/api/app/getFlowInfo", req -> flowInfo(store, req.param("idcardHash")));
        // An exam or test without its answers: {success, message, data}; the member's attempts counted.
        s.route("/dywlxy/api/unifiedExam/get/*", req -> {
            String id = req.path.substring("/dywlxy/api/unifiedExam/get/".length());
            JsonObject exam = store.find("lhcExams", "id", id);
            if (exam == null) return reply(false, "考试不存在");
            JsonObject data = exam.deepCopy();
            int attempts = 0;
            for (JsonElement e : store.list("lhcExamPapers")) {
                JsonObject p = e.getAsJsonObject();
                if (id.equals(p.get("unifiedId").getAsString()) && p.get("idCardHash").getAsString().equals(req.param("idCardHash"))) attempts++;
            }
            data.addProperty("examedNum", attempts);
            for (JsonElement q : data.getAsJsonArray("examinationsList")) q.getAsJsonObject().remove("answer");
            JsonObject reply = reply(true, "success");
            reply.add("data", data);
            return reply;
        });
        // A handed-in paper: each answer is marked against the stored one and the paper stored with its score.
        s.route("/dywlxy/api/unifiedExamUser/save", req -> {
            JsonObject exam = store.find("lhcExams", "id", req.param("unifiedId"));
            if (exam == null) return reply(false, "考试不存在");
            if (isEmpty(req.param("idCardHash"))) return reply(false, "请先登录");
            JsonObject paper = req.json.deepCopy();
            double score = 0;
            int rights = 0;
            for (JsonElement e : paper.getAsJsonArray("examUserDetailList")) {
                JsonObject answer = e.getAsJsonObject();
                JsonObject q = question(exam, answer.get("unifiedItemId").getAsString());
                boolean right = q != null && q.get("answer").getAsString().equals(answer.get("optionsIds").getAsString());
                answer.addProperty("rightFlag", right ? "1" : "0");
                if (right) score += q.get("score").getAsDouble();
                if (right) rights++;
            }
            paper.addProperty("rightNum", String.valueOf(rights));
            paper.addProperty("errNum", String.valueOf(paper.getAsJsonArray("examUserDetailList").size() - rights));
            paper.addProperty("userScore", String.valueOf(score));
            paper.addProperty("passFlag", score >= exam.get("passScore").getAsDouble() ? "1" : "0");
            store.add("lhcExamPapers", paper);
            JsonObject reply = reply(true, "success");
            reply.add("data", paper.deepCopy());
            return reply;
        });
        // The member's last paper of an exam, with the exam and its answers, for the look-back.
        s.route("/dywlxy/api/unifiedExamUser/queryLastExamRecord/*", req -> {
            String id = req.path.substring("/dywlxy/api/unifiedExamUser/queryLastExamRecord/".length());
            JsonObject exam = store.find("lhcExams", "id", id);
            JsonObject last = null;
            for (JsonElement e : store.list("lhcExamPapers")) {
                JsonObject p = e.getAsJsonObject();
                if (id.equals(p.get("unifiedId").getAsString()) && p.get("idCardHash").getAsString().equals(req.param("idCardHash"))) last = p;
            }
            if (exam == null || last == null) return reply(false, "暂无考试记录");
            JsonObject data = new JsonObject();
            data.add("unifiedExamDto", exam.deepCopy());
            data.add("lastExamRecord", last.deepCopy());
            JsonObject reply = reply(true, "success");
            reply.add("data", data);
            return reply;
        });
    }

    /** A member's flowing-party-member record by the member's idcardHash; data is null without one. */
    static JsonObject flowInfo(Store store, String idcardHash) {
        JsonObject reply = reply(true, "success");
        JsonObject member = isEmpty(idcardHash) ? null : store.find("lhcFlowMembers", "idcardHash", idcardHash);
        reply.add("data", member == null ? null : member.deepCopy());
        return reply;
    }

    private static JsonObject question(JsonObject exam, String id) {
        for (JsonElement e : exam.getAsJsonArray("examinationsList")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** Stores the file's bytes and gives its record without them (storePath, fileName, fileSize, url). */
    static JsonObject storeFile(StandInServer s, String subDir, StandInServer.FilePart part) {
        Store store = s.store;
        String dir = subDir == null || subDir.isEmpty() ? "files" : subDir;
        String storePath = dir + "/" + (store.list("lhcFiles").size() + 1) + "-" + part.fileName;
        JsonObject file = new JsonObject();
        file.addProperty("storePath", storePath);
        file.addProperty("fileName", part.fileName);
        file.addProperty("fileSize", String.valueOf(part.bytes.length));
        file.addProperty("url", s.baseUrl() + "/lhcfiles/" + storePath);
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
