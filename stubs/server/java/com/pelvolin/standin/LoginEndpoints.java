/*
 * Part of the server stand-in: sign-in, codes, registration, password reset, the signed-in
 * user's profile and phone change, answering from the store's "accounts", "codes" and "tokens" collections.
 * A password arrives RSA-encrypted with the real server's public key, which the stand-in cannot
 * read: it checks that one was sent and stores it as sent.
 */
package com.pelvolin.standin;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.UUID;

import javax.imageio.ImageIO;

final class LoginEndpoints {
    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginEndpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        s.route("/sso/api/webmember/getValidateCode", req -> imageCode(store));
        // An SMS code is sent only past the captcha, and only to a phone that fits the purpose.
        s.route("/sso/api/v2/SMS/sendLoginSMSVerificationCode", req -> smsCode(store, req, true));
        s.route("/sso/api/v2/register/sendRegisterVerificationCode", req -> smsCode(store, req, false));
        s.route("/sso/api/v2/user/sendRetrievePwdVerificationCode", req -> smsCode(store, req, true));
        s.route("/sso/oauth/token/format", req -> passwordLogin(store, req));
        s.route("/sso/api/v2/SMS/login", req -> {
            JsonObject account = store.find("accounts", "username", req.param("phoneNumber"));
            if (!codeMatches(store, req)) return StandInServer.fail(400, "验证码错误");
            if (account == null) return StandInServer.fail(400, "该手机号未注册");
            return StandInServer.ok(issueTokens(store, account));
        });
        s.route("/sso/api/v2/register/all", req -> {
            String phone = req.param("phoneNumber");
            if (!codeMatches(store, req)) return StandInServer.fail(400, "验证码错误");
            if (store.find("accounts", "username", phone) != null) return StandInServer.fail(400, "该手机号已注册");
            JsonObject account = new JsonObject();
            account.addProperty("username", phone);
            account.addProperty("password", req.param("password"));
            account.addProperty("name", req.param("name"));
            account.addProperty("idcard", req.param("idcard"));
            account.addProperty("userId", UUID.randomUUID().toString());
            store.add("accounts", account);
            return StandInServer.ok(null);
        });
        // Checks the code without using it up: the password reset that follows sends it again.
        s.route("/sso/api/v2/user/checkTelephoneVerificationCode", req ->
                sentCode(store, req) != null ? StandInServer.ok(null) : StandInServer.fail(400, "验证码错误"));
        s.route("/sso/api/v2/user/queryUsernameByHash", req -> {
            if (!captchaPassed(store, req)) return StandInServer.fail(400, "图形验证码错误");
            for (com.google.gson.JsonElement e : store.list("accounts")) {
                JsonObject a = e.getAsJsonObject();
                if (same(a, "idcard", req.param("idCard")) && same(a, "name", req.param("name"))) {
                    JsonObject data = new JsonObject();
                    data.addProperty("telephone", a.get("username").getAsString());
                    return StandInServer.ok(data);
                }
            }
            return StandInServer.fail(400, "未查询到该用户");
        });
        // Messenger sign-in: a messenger code bound to an account signs it in; an unbound one
        // answers 411, and the app goes on to bind a phone.
        s.route("/sso/api/v2/wechat/login", req -> {
            JsonObject bound = store.find("wechatBindings", "wechatCode", req.param("wechatCode"));
            if (bound == null) return StandInServer.fail(411, "该微信未绑定账号，请绑定手机号");
            return StandInServer.ok(issueTokens(store, store.find("accounts", "username", bound.get("username").getAsString())));
        });
        s.route("/sso/api/v2/wechat/bindWechatByCode", req -> {
            JsonObject account = store.find("accounts", "username", req.param("phoneNumber"));
            if (!codeMatches(store, req)) return StandInServer.fail(400, "验证码错误");
            if (account == null) return StandInServer.fail(400, "该手机号未注册");
            JsonObject binding = new JsonObject();
            binding.addProperty("wechatCode", req.param("wechatCode"));
            binding.addProperty("username", account.get("username").getAsString());
            store.add("wechatBindings", binding);
            return StandInServer.ok(issueTokens(store, account));
        });
        // Sign-out: the token stops working.
        s.route("/sso/logout", req -> {
            String auth = req.headers.get("authorization");
            if (auth != null) {
                JsonObject issued = store.find("tokens", "access_token", auth.replaceFirst("(?i)^bearer\\s+", "").trim());
                if (issued != null) store.list("tokens").remove(issued);
            }
            return StandInServer.ok(null);
        });
        s.route("/sso/api/v2/user/retrievePwd", req -> {
            JsonObject account = store.find("accounts", "username", req.param("phoneNumber"));
            if (!codeMatches(store, req)) return StandInServer.fail(400, "验证码错误");
            if (account == null) return StandInServer.fail(400, "该手机号未注册");
            account.addProperty("password", req.param("password"));
            return StandInServer.ok(null);
        });
        // A new phone for the signed-in account: the code goes to an unregistered phone, and the
        // change ends the account's sessions (the app asks to sign in again).
        s.route("/sso/api/v2/user/sendModifyPhoneVerificationCode", req -> smsCode(store, req, false));
        s.route("/sso/api/v2/user/modifyUserPhone", req -> {
            JsonObject account = signedIn(store, req.headers.get("authorization"));
            if (account == null) return StandInServer.fail(401, "登录失效，请重新登录");
            String phone = req.param("phoneNumber");
            JsonObject sent = sentCode(store, req);
            if (sent == null || !sent.get("phone").getAsString().equals(phone) || !codeMatches(store, req)) {
                return StandInServer.fail(400, "验证码错误");
            }
            if (store.find("accounts", "username", phone) != null) return StandInServer.fail(400, "该手机号已注册");
            String old = account.get("username").getAsString();
            account.addProperty("username", phone);
            for (JsonObject t = store.find("tokens", "username", old); t != null; t = store.find("tokens", "username", old)) {
                store.list("tokens").remove(t);
            }
            return StandInServer.ok(null);
        });
        s.route("/gwapi/gather/api/mine/v1/app/login/info", req -> {
            JsonObject account = signedIn(store, req.headers.get("authorization"));
            if (account == null) return StandInServer.fail(401, "登录失效，请重新登录");
            JsonObject result = new JsonObject();
            result.addProperty("code", 200);
            result.addProperty("userId", account.get("userId").getAsString());
            result.addProperty("uuid", account.get("userId").getAsString());
            result.addProperty("username", account.get("username").getAsString());
            result.addProperty("telephone", account.get("username").getAsString());
            result.add("name", account.get("name"));
            for (String field : new String[] {"idCardHash", "identity", "orgId", "roles", "logo"}) {
                if (account.has(field)) result.add(field, account.get(field));
            }
            // The lighthouse modules read the same id-card hash under "hash".
            if (account.has("idCardHash")) result.add("hash", account.get("idCardHash"));
            // The account's branch by its orgId, read by the app as orgCode and orgName.
            JsonObject branch = account.has("orgId") ? store.find("nebBranches", "branchId", account.get("orgId").getAsString()) : null;
            if (branch != null) result.add("orgCode", branch.get("orgCode"));
            if (branch != null) result.add("orgName", branch.get("branchName"));
            // The join date from the member's stored profile (the personal centre's 入党时间).
            JsonObject profile = store.find("corebProfiles", "username", account.get("username").getAsString());
            if (profile != null) result.add("joinPartyDate", profile.get("joinPartyDate"));
            JsonObject data = new JsonObject();
            data.add("result", result);
            return StandInServer.ok(data);
        });
    }

    private static JsonObject passwordLogin(Store store, StandInServer.Request req) {
        String username = req.param("username");
        String password = req.param("password");
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            return StandInServer.fail(400, "用户名或密码不能为空");
        }
        if (!captchaPassed(store, req)) {
            return StandInServer.fail(400, "图形验证码错误");
        }
        JsonObject account = store.find("accounts", "username", username);
        if (account == null) {
            return StandInServer.fail(400, "账号或密码错误");
        }
        return StandInServer.ok(issueTokens(store, account));
    }

    private static JsonObject issueTokens(Store store, JsonObject account) {
        JsonObject token = new JsonObject();
        token.addProperty("access_token", UUID.randomUUID().toString());
        token.addProperty("refresh_token", UUID.randomUUID().toString());
        token.addProperty("username", account.get("username").getAsString());
        store.add("tokens", token);
        return token;
    }

    /** The account whose token is in the Authorization header ("Bearer <token>" or the bare token). */
    private static JsonObject signedIn(Store store, String authorization) {
        if (authorization == null) return null;
        String token = authorization.replaceFirst("(?i)^bearer\\s+", "").trim();
        JsonObject issued = store.find("tokens", "access_token", token);
        return issued == null ? null : store.find("accounts", "username", issued.get("username").getAsString());
    }

    /** The code sent under the request's token, when the request brings it back. */
    private static JsonObject sentCode(Store store, StandInServer.Request req) {
        JsonObject sent = store.find("codes", "token", String.valueOf(req.param("verificationCodeToken")));
        if (sent == null || !sent.get("code").getAsString().equalsIgnoreCase(String.valueOf(req.param("verificationCode")))) {
            return null;
        }
        return sent;
    }

    /** A code sent under a token must come back with the same token; each code is used once. */
    private static boolean codeMatches(Store store, StandInServer.Request req) {
        JsonObject sent = sentCode(store, req);
        if (sent == null) return false;
        store.list("codes").remove(sent);
        return true;
    }

    /** The captcha of the request's type: an image code, or the slider's captchaVerification. */
    private static boolean captchaPassed(Store store, StandInServer.Request req) {
        if (!"CaptchaVO".equals(req.param("validateCodeType"))) return codeMatches(store, req);
        String slider = req.param("captchaVerification");
        if (slider == null && req.json != null && req.json.has("captchaVO") && req.json.get("captchaVO").isJsonObject()) {
            JsonObject vo = req.json.getAsJsonObject("captchaVO");
            slider = vo.has("captchaVerification") && !vo.get("captchaVerification").isJsonNull()
                    ? vo.get("captchaVerification").getAsString() : null;
        }
        return slider != null && !slider.isEmpty();
    }

    private static boolean same(JsonObject o, String field, String value) {
        return value != null && o.has(field) && !o.get(field).isJsonNull() && value.equals(o.get(field).getAsString());
    }

    private static JsonObject newCode(Store store, String phone) {
        JsonObject code = new JsonObject();
        code.addProperty("token", UUID.randomUUID().toString());
        code.addProperty("code", String.format("%04d", RANDOM.nextInt(10000)));
        code.addProperty("phone", phone);
        store.add("codes", code);
        return code;
    }

    /** Sends a code to a phone that must (or, for registration, must not) have an account. */
    private static JsonObject smsCode(Store store, StandInServer.Request req, boolean registered) {
        String phone = req.param("phoneNumber");
        if (phone == null || phone.isEmpty()) return StandInServer.fail(400, "手机号不能为空");
        if (!captchaPassed(store, req)) return StandInServer.fail(400, "图形验证码错误");
        boolean known = store.find("accounts", "username", phone) != null;
        if (registered && !known) return StandInServer.fail(400, "该手机号未注册");
        if (!registered && known) return StandInServer.fail(400, "该手机号已注册");
        JsonObject code = newCode(store, phone);
        JsonObject data = new JsonObject();
        data.addProperty("verificationCodeToken", code.get("token").getAsString());
        return StandInServer.ok(data);
    }

    /** Segments a to g of each digit, as bits 0 to 6 (a top, then clockwise, g the middle). */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    /** Draws one digit as a seven-segment figure, 14 by 28 pixels, from its top left corner. */
    private static void drawDigit(Graphics2D g, int digit, int x, int y) {
        int[][] bars = {{x, y, 14, 3}, {x + 11, y, 3, 14}, {x + 11, y + 14, 3, 14}, {x, y + 25, 14, 3},
                {x, y + 14, 3, 14}, {x, y, 3, 14}, {x, y + 12, 14, 3}};
        for (int i = 0; i < 7; i++) {
            if ((SEGMENTS[digit] & (1 << i)) != 0) g.fillRect(bars[i][0], bars[i][1], bars[i][2], bars[i][3]);
        }
    }

    private static JsonObject imageCode(Store store) throws IOException {
        JsonObject code = newCode(store, null);
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setColor(Color.DARK_GRAY);
        String digits = code.get("code").getAsString();
        for (int i = 0; i < digits.length(); i++) {
            drawDigit(g, digits.charAt(i) - '0', 12 + i * 22, 6);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        JsonObject data = new JsonObject();
        // A data URL: the app splits it at the comma (ImageSaver.decodeBase64Bitmap).
        data.addProperty("validateCodeImge", "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray()));
        data.addProperty("verificationCodeToken", code.get("token").getAsString());
        return StandInServer.ok(data);
    }
}
