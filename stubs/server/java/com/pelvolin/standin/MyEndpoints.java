/*
 * Part of the server stand-in: the personal centre's study records of the party-member school
 * (my certificates, their counts and their generation; my courses, classes and special subjects in "myCourses",
 * "myClasses" and "mySubjects"), answering from the store's "myCertificates" collection,
 * the user's fixed QR code ("myQrCodes"), the file server's upload (kept in "lhcFiles") and the
 * user's avatar (the account's "logo"), the study centre's session opened once per user ("mySessions"),
 * whether an ID-card hash is a stored teacher's ("myTeachers"), and the settings' account calls: sign-out's second call and account cancellation (which deletes
 * the account from "accounts" with its "tokens") and the password change (stored as sent, like
 * sign-in's passwords: the stand-in cannot read the RSA-encrypted text).
 * Each item belongs to one account ("username") and one year; the user is the one whose token
 * comes with the request, or the one whose "idCardHash" the request names.
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

final class MyEndpoints {
    private static final String PARTY_SCHOOL = "/gwapi/dywlxynet/api";

    private MyEndpoints() {
    }

    static void register(StandInServer s, HttpServer server) {
        Store store = s.store;
        registerSignOut(s);
        // A fixed QR code's image ("<recordId>.png"): a QR code (zxing) of the stored record's code, as a PNG.
        server.createContext("/gwapi/qrcode/image/", ex -> {
            ex.getRequestBody().readAllBytes();
            String name = ex.getRequestURI().getPath().substring("/gwapi/qrcode/image/".length());
            JsonObject record = name.endsWith(".png") ? store.find("myQrCodes", "recordId", name.substring(0, name.length() - 4)) : null;
            byte[] out = record == null ? new byte[0] : qrPng(text(record, "recordId"));
            if (record != null) ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(record == null ? 404 : 200, record == null ? -1 : out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        // A made certificate's picture ("<id>.png", the certUrl create-cert gives): a certificate drawn as a PNG.
        server.createContext("/certs/", ex -> {
            ex.getRequestBody().readAllBytes();
            String name = ex.getRequestURI().getPath().substring("/certs/".length());
            JsonObject cert = name.endsWith(".png") ? store.find("myCertificates", "id", name.substring(0, name.length() - 4)) : null;
            byte[] out = cert == null || text(cert, "certNo") == null ? null : certPng();
            if (out != null) ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
            try (OutputStream os = ex.getResponseBody()) {
                if (out != null) os.write(out);
            }
        });
        // The file server's upload (the config's ossUrl): the key must be the config's, the sign the
        // MD5 of its secret followed by the sent time; the "file" part is kept with the other
        // uploads ("lhcFiles") and its record (url, fileName, length) given back.
        s.route("/gwapi/file/api/file/upload", req -> {
            JsonObject config = store.object("config");
            if (!String.valueOf(req.param("key")).equals(text(config, "ossAccessKey"))
                    || !md5(text(config, "ossAccessSecret") + req.param("time")).equalsIgnoreCase(String.valueOf(req.param("sign")))) {
                return StandInServer.fail(403, "签名错误");
            }
            java.util.List<StandInServer.FilePart> parts = req.files.get("file");
            if (parts == null || parts.isEmpty()) return StandInServer.fail(400, "请选择上传的文件");
            JsonObject file = LhCommonEndpoints.storeFile(s, "oss", parts.get(0));
            file.addProperty("length", file.get("fileSize").getAsString());
            return StandInServer.ok(file);
        });
        // The signed-in user's avatar: the sent address is stored as the account's "logo" (which the
        // profile gives back) and as the personal centre's profile logo, where the user has one.
        s.route("/sso/api/v2/user/uploadUserAvatar", req -> {
            String user = user(store, req);
            if (user == null) return StandInServer.fail(401, "登录失效，请重新登录");
            String imageUrl = req.param("imageUrl");
            if (imageUrl == null || imageUrl.isEmpty()) return StandInServer.fail(400, "头像地址不能为空");
            store.find("accounts", "username", user).addProperty("logo", imageUrl);
            JsonObject profile = store.find("corebProfiles", "username", user);
            if (profile != null) profile.addProperty("logo", imageUrl);
            JsonObject o = StandInServer.ok(null);
            o.addProperty("msg", "头像修改成功");
            return o;
        });
        // A user's fixed QR code: the record stored for the business (id, type, system key), made
        // and stored on the first request; its image lies under the same server.
        s.route("/gwapi/qrcode/api/qr/fixed/code/get/business/generator", req -> {
            String id = req.param("businessId");
            if (id == null || id.isEmpty()) return reply(false, "业务ID不能为空");
            JsonObject record = null;
            for (JsonElement e : store.list("myQrCodes")) {
                JsonObject o = e.getAsJsonObject();
                if (id.equals(text(o, "businessId")) && same(o, "businessType", req) && same(o, "businessSysKey", req)) record = o;
            }
            if (record == null) {
                record = new JsonObject();
                record.addProperty("recordId", "QR" + (100001 + store.list("myQrCodes").size()));
                record.addProperty("businessId", id);
                record.addProperty("businessType", req.param("businessType"));
                record.addProperty("businessSysKey", req.param("businessSysKey"));
                record.addProperty("url", s.baseUrl() + "/gwapi/qrcode/image/" + record.get("recordId").getAsString() + ".png");
                store.add("myQrCodes", record);
            }
            JsonArray data = new JsonArray();
            data.add(record);
            JsonObject o = reply(true, "success");
            o.add("data", data);
            return o;
        });
        // The signed-in user's password change: both passwords must come, the new one is stored.
        s.route("/sso/api/v2/user/updateAppPwd", req -> {
            String user = user(store, req);
            if (user == null) return StandInServer.fail(401, "登录失效，请重新登录");
            String old = req.param("oldPassword");
            String changed = req.param("newPassword");
            if (old == null || old.isEmpty() || changed == null || changed.isEmpty()) return StandInServer.fail(400, "密码不能为空");
            store.find("accounts", "username", user).addProperty("password", changed);
            return StandInServer.ok(null);
        });
        // One page (pageNum from 1) of the user's certificates of the year, in stored order.
        s.route(PARTY_SCHOOL + "/cert/list", req -> {
            String user = user(store, req);
            if (user == null) return reply(false, "登录失效，请重新登录");
            JsonArray mine = mine(store.list("myCertificates"), user, req.param("year"));
            int page = number(req.param("pageNum"), 1);
            int size = number(req.param("pageSize"), 10);
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i >= 0 && i < Math.min(mine.size(), page * size); i++) {
                list.add(mine.get(i));
            }
            JsonObject o = reply(true, "success");
            o.addProperty("pagenum", page);
            o.addProperty("pagesize", size);
            o.addProperty("totalelements", mine.size());
            o.addProperty("totalpages", (mine.size() + size - 1) / size);
            o.addProperty("pagerealsize", list.size());
            o.add("datalist", list);
            return o;
        });
        // One page (pageNum from 0) of the user's courses of the year (the id-card hash comes as "userId")
        // with the asked study status, whose names hold the searched text.
        s.route(PARTY_SCHOOL + "/web/personal/queryMyCourseList", req -> {
            String user = user(store, req, "userId");
            if (user == null) return reply(false, "登录失效，请重新登录");
            return page(mine(store.list("myCourses"), user, req.param("year")), req, "pageNum",
                    "studyStatus", "courseName");
        });
        // One page of the user's classes of the year in the asked state (HOLDING, HOLDOVER; empty: all).
        s.route(PARTY_SCHOOL + "/web/personal/mineClassList", req -> {
            String user = user(store, req, "idCardHash");
            if (user == null) return reply(false, "登录失效，请重新登录");
            return page(mine(store.list("myClasses"), user, req.param("year")), req, "pageNum",
                    "classStatusEnum", "className");
        });
        // One page (pagenum from 0) of the user's special subjects, studying (status false) or done.
        s.route("/gbwlxy/api/subject/queryMySubject", req -> {
            String user = user(store, req, "idCardHash");
            if (user == null) return reply(false, "登录失效，请重新登录");
            return page(mine(store.list("mySubjects"), user, req.param("subjectYear")), req, "pagenum",
                    "status", "name");
        });
        // The personal centre's study-centre session: opened once for the signed-in user and kept in
        // "mySessions"; the reply's message stays empty, since the screen shows any message it gets.
        s.route("/gbwlxy/api/sso/userSession/init", req -> {
            String user = user(store, req);
            if (user == null) return StandInServer.fail(401, "登录失效，请重新登录");
            if (store.find("mySessions", "username", user) == null) {
                JsonObject session = new JsonObject();
                session.addProperty("username", user);
                session.addProperty("initTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                store.add("mySessions", session);
            }
            JsonObject o = StandInServer.ok(null);
            o.addProperty("msg", "");
            return o;
        });
        // Whether the user of the ID-card hash is one of the stored teachers ("myTeachers"), as a boolean.
        s.route("/gwapi/personal/api/v1/personal/course/checkIsTeacher", req -> {
            String hash = req.param("idCardHash");
            if (hash == null || hash.isEmpty()) return StandInServer.fail(400, "身份证号不能为空");
            return StandInServer.ok(store.find("myTeachers", "idCardHash", hash) != null);
        });
        // Generates the user's certificate (by its id): the name and ID number typed must be the
        // account's; the certificate gets its number and image address, stored and given back.
        s.route(PARTY_SCHOOL + "/cert/create-cert", req -> {
            String user = user(store, req);
            if (user == null) return reply(false, "登录失效，请重新登录");
            JsonObject cert = null;
            for (JsonElement e : mine(store.list("myCertificates"), user, null)) {
                if (String.valueOf(req.param("id")).equals(text(e.getAsJsonObject(), "id"))) cert = e.getAsJsonObject();
            }
            if (cert == null) return reply(false, "证书不存在");
            JsonObject account = store.find("accounts", "username", user);
            if (!String.valueOf(req.param("realName")).equals(text(account, "name"))
                    || !String.valueOf(req.param("idCard")).equalsIgnoreCase(String.valueOf(text(account, "idcard")))) {
                return reply(false, "姓名或身份证号不正确");
            }
            cert.addProperty("certNo", "CERT-" + text(cert, "id"));
            cert.addProperty("certUrl", s.baseUrl() + "/certs/" + text(cert, "id") + ".png");
            cert.addProperty("userName", text(account, "name"));
            cert.addProperty("applyTimes", number(text(cert, "applyTimes"), 0) + 1);
            JsonObject o = reply(true, "success");
            o.add("data", cert.deepCopy());
            return o;
        });
        // The counts of the year's completion (NC_CERT) and excellent-student (NC_PERFECT) certificates.
        s.route(PARTY_SCHOOL + "/cert/cert-count", req -> {
            String user = user(store, req);
            if (user == null) return reply(false, "登录失效，请重新登录");
            int finished = 0;
            int excellent = 0;
            for (JsonElement e : mine(store.list("myCertificates"), user, req.param("year"))) {
                String type = text(e.getAsJsonObject(), "certificateType");
                if ("NC_CERT".equals(type)) finished++;
                if ("NC_PERFECT".equals(type)) excellent++;
            }
            JsonObject data = new JsonObject();
            data.addProperty("jyzsCount", finished);
            data.addProperty("yxxxCount", excellent);
            JsonObject o = reply(true, "success");
            o.add("data", data);
            return o;
        });
    }

    /**
     * Sign-out's second call, sent alongside /sso/logout: ends the session of the token that comes
     * with it if it is still open; a session already ended is no error.
     */
    static void registerSignOut(StandInServer s) {
        // Account cancellation: the account of the token (access_token, or the Authorization
        // header) is deleted with every token issued to it.
        s.route("/sso/api/v2/user/api/user/signAccount", req -> {
            String token = req.param("access_token");
            if (token == null || token.isEmpty()) token = String.valueOf(req.headers.get("authorization"));
            JsonObject issued = s.store.find("tokens", "access_token", token.replaceFirst("(?i)^bearer\\s+", "").trim());
            if (issued == null) return StandInServer.fail(401, "登录失效，请重新登录");
            String username = issued.get("username").getAsString();
            s.store.list("accounts").remove(s.store.find("accounts", "username", username));
            for (JsonObject t = s.store.find("tokens", "username", username); t != null; t = s.store.find("tokens", "username", username)) {
                s.store.list("tokens").remove(t);
            }
            return StandInServer.ok(null);
        });
        s.route("/sso/api/user/dtt/removetRedis", req -> {
            String auth = req.headers.get("authorization");
            if (auth != null) {
                JsonObject issued = s.store.find("tokens", "access_token", auth.replaceFirst("(?i)^bearer\\s+", "").trim());
                if (issued != null) s.store.list("tokens").remove(issued);
            }
            return StandInServer.ok(null);
        });
    }

    /** The user of the id-card hash the request names under that key, or of its token. */
    private static String user(Store store, StandInServer.Request req, String hashKey) {
        JsonObject account = store.find("accounts", "idCardHash", String.valueOf(req.param(hashKey)));
        return account != null ? account.get("username").getAsString() : user(store, req);
    }

    /**
     * One page (numbered from 0 under pageKey) of the items whose field equals the request's
     * value of that name (when one is sent and not empty) and whose text field holds the request's
     * searched text of that name.
     */
    private static JsonObject page(JsonArray items, StandInServer.Request req, String pageKey, String field, String textField) {
        String value = req.param(field);
        String text = req.param(textField);
        JsonArray found = new JsonArray();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if ((value == null || value.isEmpty() || value.equals(text(o, field)))
                    && (text == null || String.valueOf(text(o, textField)).contains(text))) found.add(o);
        }
        int page = number(req.param(pageKey), 0);
        int size = number(req.param("pageSize"), 10);
        JsonArray list = new JsonArray();
        for (int i = page * size; i < Math.min(found.size(), (page + 1) * size); i++) {
            list.add(found.get(i));
        }
        JsonObject o = reply(true, "success");
        o.addProperty("totalelements", found.size());
        o.add("datalist", list);
        return o;
    }

    /** The party school's envelope: success and message at the top. */
    private static JsonObject reply(boolean success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message);
        return o;
    }

    /** The signed-in account's user name, or the account whose id-card hash the request names. */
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

    /** The items of the user, of the year when one is asked for. */
    private static JsonArray mine(JsonArray items, String user, String year) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (user.equals(text(o, "username")) && (year == null || year.isEmpty() || year.equals(text(o, "year")))) {
                out.add(o);
            }
        }
        return out;
    }

    private static boolean same(JsonObject o, String field, StandInServer.Request req) {
        return String.valueOf(text(o, field)).equals(String.valueOf(req.param(field)));
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int number(String value, int otherwise) {
        return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value);
    }

    /** A certificate, 600x420 px: a light page in a red frame under a red band, as PNG bytes. */
    private static byte[] certPng() throws IOException {
        BufferedImage image = new BufferedImage(600, 420, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 600; x++) {
            for (int y = 0; y < 420; y++) {
                boolean frame = x < 16 || y < 16 || x >= 584 || y >= 404 || (y >= 40 && y < 90);
                image.setRGB(x, y, frame ? 0xC62828 : 0xFFF8E1);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A QR code of the text, black on white, 400 px square, as PNG bytes. */
    private static byte[] qrPng(String text) throws IOException {
        BitMatrix m;
        try {
            m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        } catch (WriterException e) {
            throw new IOException(e);
        }
        BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
