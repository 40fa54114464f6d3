/*
 * Part of the server stand-in: what the older e-branch screens (com.pelvolin.lighthouse.amodule.apps
 * .brisanix) ask beyond the e-branch service of NewebranchEndpoints: the special subjects a course
 * resource lists as its chapters ("brisaSubjects", one page at a time) and the members of a branch as
 * the branch service keeps them (from "nebMembers", by the branch's orgId); and the older screens'
 * automatic sign-in (loginDecrypt): the account of the session token the app sends, its name and
 * phone RSA-encrypted with the private key that matches the app's public key (data/lighthouse-rsa-private.txt).
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.stream.Collectors;

import javax.crypto.Cipher;

final class BrisaEndpoints {
    private static final int SUBJECT_PAGE = 10;

    private BrisaEndpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        // The special subjects in stored order, one page (from 1) as {code, message, list_data,
        // next_page}; next_page is "-1" on the last page.
        s.route("/app/topiclist.jspx", req -> {
            JsonArray all = store.list("brisaSubjects");
            int page = Math.max(1, number(req.param("page"), 1));
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * SUBJECT_PAGE; i < Math.min(all.size(), page * SUBJECT_PAGE); i++) data.add(all.get(i));
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 200);
            reply.addProperty("message", "");
            reply.add("list_data", data);
            reply.addProperty("next_page", page * SUBJECT_PAGE < all.size() ? String.valueOf(page + 1) : "-1");
            return reply;
        });
        // The members of the asked branch (orgId), those who left (status "3") left out, as {code, users}.
        s.route("/app-brisanix/native/app/user/simpledata/queryUserByOrgId", req -> {
            String org = req.param("orgId");
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 0);
            reply.add("users", PelrirexEndpoints.select(store.list("nebMembers"),
                    m -> org != null && org.equals(PelrirexEndpoints.text(m, "orgId")) && !"3".equals(PelrirexEndpoints.text(m, "status"))));
            return reply;
        });
        s.route("/member/dtapp/loginDecrypt", req -> loginDecrypt(store, req));
    }

    /** The account of the session token in the "token" header, as the older sign-in's user record. */
    private static JsonObject loginDecrypt(Store store, StandInServer.Request req) throws IOException {
        String token = req.headers.get("token");
        JsonObject session = token == null || token.isEmpty() ? null : store.find("tokens", "access_token", token);
        JsonObject account = session == null ? null : store.find("accounts", "username", session.get("username").getAsString());
        if (account == null) return StandInServer.fail(403, "登录已失效，请重新登录");
        JsonObject user = new JsonObject();
        user.addProperty("code", 200);
        user.addProperty("user_id", PelrirexEndpoints.text(account, "userId"));
        user.addProperty("username", PelrirexEndpoints.text(account, "username"));
        user.addProperty("name", encrypt(PelrirexEndpoints.text(account, "name")));
        user.addProperty("phone", encrypt(PelrirexEndpoints.text(account, "username")));
        user.addProperty("hash", PelrirexEndpoints.text(account, "idCardHash"));
        user.addProperty("idCardHash", PelrirexEndpoints.text(account, "idCardHash"));
        user.addProperty("org_id", PelrirexEndpoints.text(account, "orgId"));
        JsonObject branch = store.find("nebBranches", "branchId", PelrirexEndpoints.text(account, "orgId"));
        if (branch != null) {
            user.addProperty("org_code", PelrirexEndpoints.text(branch, "orgCode"));
            user.addProperty("org_name", PelrirexEndpoints.text(branch, "branchName"));
            user.addProperty("branch", PelrirexEndpoints.text(branch, "branchName"));
        }
        String identity = PelrirexEndpoints.text(account, "identity");
        user.addProperty("isdomain", identity.contains("PARTY") ? "1" : "2");
        user.addProperty("is_cadre", identity.contains("CADRE") ? "1" : "0");
        user.add("roles", account.has("roles") ? account.get("roles") : new JsonArray());
        user.addProperty("token", token);
        user.addProperty("token_sso_access", token);
        user.add("token_sso_refresh", session.get("refresh_token"));
        return user;
    }

    /** Base64 of the text RSA-encrypted with the private key, block by block (PKCS#1, 117 bytes a block). */
    private static String encrypt(String text) throws IOException {
        try {
            String key = Files.readAllLines(Paths.get("stubs/server/data/lighthouse-rsa-private.txt")).stream()
                    .filter(l -> !l.startsWith("#")).collect(Collectors.joining()).trim();
            PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(key)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, privateKey);
            byte[] data = text.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += 117) {
                out.write(cipher.doFinal(data, offset, Math.min(117, data.length - offset)));
            }
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException | NullPointerException e) {
            return otherwise;
        }
    }
}
