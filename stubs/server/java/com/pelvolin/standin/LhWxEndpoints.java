/*
 * Part of the server stand-in: the older app's profile (lighthouse master PersonalInfoActivity).
 * The signed-in user is the one of the login token the app sends in its "token" header ("tokens");
 * the profile is that user's entry of "accounts": name, phone (the login name until one is stored),
 * user_img and the branch name of its orgId ("nebBranches").
 * /app/getuser.jspx reads it, /app/setuser.jspx stores the edited name, phone and avatar; /app/uploadfiles.jspx keeps the uploaded avatar (its "file" part) with
 * the other uploads ("lhcFiles", see LhCommonEndpoints) and gives its url as file_url.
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
        // The profile's save: the name, phone and avatar sent are stored on the signed-in account.
        s.route("/app/setuser.jspx", req -> {
            JsonObject account = account(store, req);
            if (account == null) return reply(403, "登录已失效，请重新登录");
            for (String field : new String[]{"name", "phone", "user_img"}) {
                if (req.param(field) != null) account.addProperty(field, req.param(field));
            }
            return reply(200, "保存成功");
        });
        // The avatar upload: the "file" part is kept with the other uploads ("lhcFiles"), its url given as file_url.
        s.route("/app/uploadfiles.jspx", req -> {
            java.util.List<StandInServer.FilePart> parts = req.files.get("file");
            if (account(store, req) == null) return reply(403, "登录已失效，请重新登录");
            if (parts == null || parts.isEmpty()) return reply(400, "请选择上传的文件");
            JsonObject reply = reply(200, "上传成功");
            reply.addProperty("file_url", LhCommonEndpoints.storeFile(s, "avatars", parts.get(0)).get("url").getAsString());
            return reply;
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
