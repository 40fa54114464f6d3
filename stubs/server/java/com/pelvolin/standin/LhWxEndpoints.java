/*
 * Part of the server stand-in: the older app's profile (lighthouse master PersonalInfoActivity and
 * its edit screen). The signed-in user is the one of the login token the app sends in its "token"
 * header ("tokens"); the profile is that user's entry of "accounts": name, phone (the login name
 * until one is stored), user_img and the branch name of its orgId ("nebBranches").
 * /app/getuser.jspx reads it, /app/setuser.jspx stores the name, phone and user_img sent.
 * Replies are {code, message, ...} (200 is success).
 */
package com.pelvolin.standin;

import com.google.gson.JsonObject;

final class LhWxEndpoints {

    private LhWxEndpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        s.route("/app/getuser.jspx", req -> {
            JsonObject account = account(store, req);
            if (account == null) return reply(403, "登录已失效，请重新登录");
            JsonObject user = reply(200, "success");
            user.addProperty("user_id", PelrirexEndpoints.text(account, "userId"));
            user.addProperty("username", PelrirexEndpoints.text(account, "username"));
            user.addProperty("name", PelrirexEndpoints.text(account, "name"));
            String phone = PelrirexEndpoints.text(account, "phone");
            user.addProperty("phone", phone.isEmpty() ? PelrirexEndpoints.text(account, "username") : phone);
            user.addProperty("user_img", PelrirexEndpoints.text(account, "user_img"));
            JsonObject branch = store.find("nebBranches", "branchId", PelrirexEndpoints.text(account, "orgId"));
            user.addProperty("branch", branch == null ? "" : PelrirexEndpoints.text(branch, "branchName"));
            return user;
        });
        s.route("/app/setuser.jspx", req -> {
            JsonObject account = account(store, req);
            if (account == null) return reply(403, "登录已失效，请重新登录");
            String name = req.param("name");
            if (name == null || name.trim().isEmpty()) return reply(400, "姓名不能为空");
            account.addProperty("name", name.trim());
            for (String field : new String[] {"phone", "user_img"}) {
                String value = req.param(field);
                if (value != null) account.addProperty(field, value.trim());
            }
            return reply(200, "保存成功");
        });
    }

    /** The account of the login token sent, or null. */
    private static JsonObject account(Store store, StandInServer.Request req) {
        JsonObject issued = store.find("tokens", "access_token", req.headers.getOrDefault("token", ""));
        return issued == null ? null : store.find("accounts", "username", issued.get("username").getAsString());
    }

    private static JsonObject reply(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }
}
