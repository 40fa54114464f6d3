/*
 * Part of the server stand-in: the older app's own accounts (com.pelvolin.lighthouse.master
 * login, register, forgotten and changed password, phone change, the messenger's 群众 sign-in and
 * its bound phone), answering from the store's
 * "accounts" (the shared accounts), "lhAcctPasswords" (the master platform's password of each
 * login name), "lhAcctImageCodes" (the image code last issued to a device) and "lhAcctSmsCodes"
 * (the SMS code last sent to a phone, by purpose). The app sends login names, passwords and codes
 * RSA-encrypted with its public key (RSACoder); the stand-in reads them with the private half
 * (data/lighthouse-rsa-private.txt) and sends name and phone back encrypted with it.
 * The master login ("/member/dtapp/loginDecrypt") signs in by name and password here; a request
 * without them is the app's token login, which stays with the handler registered before.
 * A signed-in device's push registration ("/api/message/center/register") is kept in "lhPushRegistrations".
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

final class LhAcctEndpoints {
    private static final String LOGIN = "/member/dtapp/loginDecrypt";
    /**
     * The SMS purposes the app sends: 2000 register and 2003 change of phone (the phone must be new),
     * 2001 forgotten password (the phone must be known).
     */
    private static final java.util.List<String> NEW_PHONE_TYPES = java.util.Arrays.asList("2000", "2003");
    private static final int MAX_SMS_A_DAY = 5;
    private static final SecureRandom RANDOM = new SecureRandom();

    private LhAcctEndpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        StandInServer.Handler byToken = s.registered(LOGIN);
        s.route(LOGIN, req -> {
            String name = decrypt(req.param("username"));
            String wxCode = req.headers.get("anonymouscode");
            if (name == null && wxCode != null && !wxCode.isEmpty()) return user(store, anonymous(store, wxCode));
            if (name == null) {
                return byToken == null ? reply(403, "登录已失效，请重新登录") : byToken.handle(req);
            }
            JsonObject account = store.find("accounts", "username", name);
            JsonObject pass = store.find("lhAcctPasswords", "username", name);
            if (account == null || pass == null || !PelrirexEndpoints.text(pass, "password").equals(decrypt(req.param("password")))) {
                return reply(400, "用户名或密码错误");
            }
            return user(store, account);
        });
        // The image code for the device: a small picture of four letters and digits.
        // The signed-in device's push registration (client_id, type, push_token, app_id), kept one per
        // client in "lhPushRegistrations"; the message centre answers code 1000.
        s.route("/api/message/center/register", req -> {
            JsonObject reg = new JsonObject();
            for (String k : new String[]{"client_id", "type", "push_token", "app_id"}) reg.addProperty(k, req.param(k));
            JsonObject old = store.find("lhPushRegistrations", "client_id", req.param("client_id"));
            if (old != null) store.list("lhPushRegistrations").remove(old);
            store.add("lhPushRegistrations", reg);
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 1000);
            reply.addProperty("message", "success");
            return reply;
        });
        s.route("/sso/getSsoValidateCodeForApp", req -> {
            String code = randomCode(4, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789");
            JsonObject issued = new JsonObject();
            issued.addProperty("deviceId", String.valueOf(req.param("device_id")));
            issued.addProperty("code", code);
            replace(store, "lhAcctImageCodes", "deviceId", issued);
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.addProperty("validateCodeImge", picture(code));
            return o;
        });
        // An SMS code, past the device's image code, to a phone that fits the purpose.
        s.route("/sso/sendMessage", req -> {
            JsonObject image = store.find("lhAcctImageCodes", "deviceId", String.valueOf(req.param("deviceId")));
            if (image == null || !PelrirexEndpoints.text(image, "code").equalsIgnoreCase(String.valueOf(req.param("validateCode")))) {
                return reply(400, "图形验证码错误");
            }
            store.list("lhAcctImageCodes").remove(image);
            String phone = String.valueOf(req.param("telephone"));
            boolean known = store.find("accounts", "username", phone) != null;
            boolean mustBeNew = NEW_PHONE_TYPES.contains(req.param("type"));
            if (mustBeNew && known) return reply(400, "该手机号已注册");
            if (!mustBeNew && !known) return reply(400, "该手机号未注册");
            if (sentToday(store, phone) >= MAX_SMS_A_DAY) return reply(400, "今日短信发送次数已达上限");
            JsonObject sent = new JsonObject();
            sent.addProperty("telephone", phone);
            sent.addProperty("type", String.valueOf(req.param("type")));
            sent.addProperty("code", randomCode(6, "0123456789"));
            sent.addProperty("day", today());
            store.add("lhAcctSmsCodes", sent);
            return reply(200, "验证码已发送");
        });
        s.route("/member/dtapp/queryTodaySendMessageCount", req -> {
            int count = sentToday(store, String.valueOf(req.param("telephone")));
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.addProperty("maxCount", String.valueOf(MAX_SMS_A_DAY));
            o.addProperty("sendCount", String.valueOf(count));
            o.addProperty("remainCount", String.valueOf(MAX_SMS_A_DAY - count));
            o.addProperty("message", "今日还可获取" + (MAX_SMS_A_DAY - count) + "次验证码");
            return o;
        });
        // A new account: the phone's SMS code, a phone not yet known; signs the new user in.
        s.route("/member/dtapp/registerDecrypt", req -> {
            String phone = decrypt(req.param("username"));
            String password = decrypt(req.param("password"));
            if (phone == null || password == null) return reply(400, "数据异常");
            if (!smsCodeMatches(store, phone, decrypt(req.param("vericode")))) return reply(400, "短信验证码错误");
            if (store.find("accounts", "username", phone) != null) return reply(400, "该手机号已注册");
            JsonObject account = new JsonObject();
            account.addProperty("username", phone);
            account.addProperty("password", "");
            account.addProperty("name", decrypt(req.param("name")));
            account.addProperty("idcard", decrypt(req.param("idCard")));
            account.addProperty("identity", "MASSES");
            account.addProperty("userId", UUID.randomUUID().toString());
            store.add("accounts", account);
            setPassword(store, phone, password);
            return user(store, account);
        });
        // A forgotten password: the phone's SMS code sets the new one.
        s.route("/app/forgetpwdDecrypt.jspx", req -> {
            String phone = decrypt(req.param("username"));
            String password = decrypt(req.param("newPassword"));
            if (phone == null || password == null || store.find("accounts", "username", phone) == null) return reply(400, "该手机号未注册");
            if (!smsCodeMatches(store, phone, decrypt(req.param("newVeriCode")))) return reply(400, "短信验证码错误");
            setPassword(store, phone, password);
            return reply(200, "密码修改成功");
        });
        // A changed password: the signed-in user's old one must match.
        s.route("/app/modifypwdDecrypt.jspx", req -> {
            JsonObject account = signedIn(store, req.headers);
            if (account == null) return reply(403, "登录已失效，请重新登录");
            String name = PelrirexEndpoints.text(account, "username");
            JsonObject pass = store.find("lhAcctPasswords", "username", name);
            if (pass == null || !PelrirexEndpoints.text(pass, "password").equals(decrypt(req.param("oldPassword")))) {
                return reply(400, "原密码错误");
            }
            String password = decrypt(req.param("newPassword"));
            if (password == null) return reply(400, "数据异常");
            setPassword(store, name, password);
            return reply(200, "密码修改成功");
        });
        // A new phone for the signed-in user: the SMS code sent to the new phone, which no account has yet.
        s.route("/member/dtapp/bindNewphoneDecrypt", req -> {
            JsonObject account = signedIn(store, req.headers);
            if (account == null || !PelrirexEndpoints.text(account, "username").equals(req.param("userId"))) return reply(403, "登录已失效，请重新登录");
            String phone = decrypt(req.param("newPhone"));
            if (phone == null) return reply(400, "数据异常");
            if (store.find("accounts", "username", phone) != null) return reply(400, "该手机号已注册");
            if (!smsCodeMatches(store, phone, decrypt(req.param("vericode")))) return reply(400, "短信验证码错误");
            rename(store, PelrirexEndpoints.text(account, "username"), phone);
            return reply(200, "更换手机号成功");
        });
        // A 群众 user signed in by the messenger gives the name and phone the account lacks.
        s.route("/member/dtapp/updateAnonymousUser", req -> {
            JsonObject account = signedIn(store, req.headers);
            if (account == null || !account.has("wxCode")) return reply(403, "登录已失效，请重新登录");
            String name = req.param("anonymousName"), phone = req.param("anonymousTelephone");
            if (name == null || name.isEmpty() || phone == null || !phone.matches("1\\d{10}")) return reply(400, "数据异常");
            account.addProperty("name", name);
            account.addProperty("phone", phone);
            JsonObject user = user(store, account);
            user.addProperty("name", name);
            user.addProperty("phone", phone);
            return user;
        });
    }

    /**
     * The 群众 (anonymous) account of the messenger user; the stand-in takes the messenger's auth code
     * for the user's id and makes the account, without name and phone, on its first sign-in.
     */
    private static JsonObject anonymous(Store store, String wxCode) {
        JsonObject account = store.find("accounts", "wxCode", wxCode);
        if (account != null) return account;
        account = new JsonObject();
        account.addProperty("username", "wx-" + wxCode);
        account.addProperty("wxCode", wxCode);
        account.addProperty("name", "");
        account.addProperty("phone", "");
        JsonObject role = new JsonObject();
        role.addProperty("roleName", "ROLE_ANONYMOUS");
        JsonArray roles = new JsonArray();
        roles.add(role);
        account.add("roles", roles);
        store.add("accounts", account);
        return account;
    }

    /** Moves the login name of the account, its password and its sessions to the new phone. */
    private static void rename(Store store, String from, String to) {
        for (String collection : new String[] {"accounts", "lhAcctPasswords", "tokens"}) {
            for (JsonElement e : store.list(collection)) {
                JsonObject o = e.getAsJsonObject();
                if (from.equals(PelrirexEndpoints.text(o, "username"))) o.addProperty("username", to);
            }
        }
    }

    /** The master platform's user reply for the account, with a new login token. */
    private static JsonObject user(Store store, JsonObject account) {
        JsonObject token = new JsonObject();
        token.addProperty("access_token", UUID.randomUUID().toString());
        token.addProperty("refresh_token", UUID.randomUUID().toString());
        token.addProperty("username", PelrirexEndpoints.text(account, "username"));
        store.add("tokens", token);
        JsonObject user = reply(200, "success");
        user.addProperty("user_id", PelrirexEndpoints.text(account, "userId"));
        user.addProperty("username", PelrirexEndpoints.text(account, "username"));
        user.addProperty("name", encrypt(PelrirexEndpoints.text(account, "name")));
        user.addProperty("phone", encrypt(PelrirexEndpoints.text(account, account.has("phone") ? "phone" : "username")));
        user.addProperty("hash", PelrirexEndpoints.text(account, "idCardHash"));
        user.addProperty("idCardHash", PelrirexEndpoints.text(account, "idCardHash"));
        user.addProperty("org_id", PelrirexEndpoints.text(account, "orgId"));
        JsonObject branch = store.find("nebBranches", "branchId", PelrirexEndpoints.text(account, "orgId"));
        user.addProperty("org_name", branch == null ? "" : PelrirexEndpoints.text(branch, "branchName"));
        user.addProperty("branch", branch == null ? "" : PelrirexEndpoints.text(branch, "branchName"));
        user.addProperty("org_code", branch == null ? "" : PelrirexEndpoints.text(branch, "orgCode"));
        String identity = PelrirexEndpoints.text(account, "identity");
        user.addProperty("isdomain", identity.contains("PARTY") ? "1" : "2");
        user.addProperty("is_cadre", identity.contains("CADRE") ? "1" : "0");
        user.addProperty("token", token.get("access_token").getAsString());
        user.addProperty("token_sso_access", token.get("access_token").getAsString());
        user.addProperty("token_sso_refresh", token.get("refresh_token").getAsString());
        user.add("roles", account.has("roles") ? account.get("roles") : new JsonArray());
        return user;
    }

    /** The account of the login token in the request's "token" header. */
    private static JsonObject signedIn(Store store, Map<String, String> headers) {
        JsonObject issued = store.find("tokens", "access_token", headers.getOrDefault("token", ""));
        return issued == null ? null : store.find("accounts", "username", PelrirexEndpoints.text(issued, "username"));
    }

    private static void setPassword(Store store, String name, String password) {
        JsonObject pass = new JsonObject();
        pass.addProperty("username", name);
        pass.addProperty("password", password);
        replace(store, "lhAcctPasswords", "username", pass);
    }

    /** The last code sent to the phone matches; it is used up then. */
    private static boolean smsCodeMatches(Store store, String phone, String code) {
        JsonObject last = null;
        for (JsonElement e : store.list("lhAcctSmsCodes")) {
            if (phone.equals(PelrirexEndpoints.text(e.getAsJsonObject(), "telephone"))) last = e.getAsJsonObject();
        }
        if (last == null || code == null || !PelrirexEndpoints.text(last, "code").equals(code) || last.has("used")) return false;
        last.addProperty("used", true);
        return true;
    }

    private static int sentToday(Store store, String phone) {
        int n = 0;
        for (JsonElement e : store.list("lhAcctSmsCodes")) {
            JsonObject c = e.getAsJsonObject();
            if (phone.equals(PelrirexEndpoints.text(c, "telephone")) && today().equals(PelrirexEndpoints.text(c, "day"))) n++;
        }
        return n;
    }

    private static String today() {
        return java.time.LocalDate.now(java.time.ZoneId.of("GMT+8")).toString();
    }

    /** Puts the item in place of the collection's item with the same key value. */
    private static void replace(Store store, String collection, String key, JsonObject item) {
        JsonObject old = store.find(collection, key, PelrirexEndpoints.text(item, key));
        if (old != null) store.list(collection).remove(old);
        store.add(collection, item);
    }

    /** The master platform's envelope: {"code":..,"message":..}. */
    private static JsonObject reply(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("success", code == 200);
        o.addProperty("message", message);
        return o;
    }

    private static String randomCode(int length, String letters) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) code.append(letters.charAt(RANDOM.nextInt(letters.length())));
        return code.toString();
    }

    /** The code drawn as a PNG, Base64. */
    private static String picture(String code) {
        try {
            BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 80, 30);
            g.setColor(Color.DARK_GRAY);
            g.drawString(code, 12, 20);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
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

    /** The app's Base64 RSA text in clear, or null when it is none. */
    private static String decrypt(String base64) {
        if (base64 == null || base64.isEmpty()) return null;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key());
            byte[] data = Base64.getMimeDecoder().decode(base64);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < data.length; i += 128) {
                out.write(cipher.doFinal(data, i, Math.min(128, data.length - i)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
