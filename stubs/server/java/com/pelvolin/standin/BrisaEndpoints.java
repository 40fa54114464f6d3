/*
 * Part of the server stand-in: what the older e-branch screens (com.pelvolin.lighthouse.amodule.apps
 * .brisanix) ask beyond the e-branch service of NewebranchEndpoints: the special subjects a course
 * resource lists as its chapters ("brisaSubjects", one page at a time) and the members of a branch as
 * the branch service keeps them (from "nebMembers", by the branch's orgId). The older screens'
 * automatic sign-in (loginDecrypt) is Pelrirex3Endpoints'.
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException | NullPointerException e) {
            return otherwise;
        }
    }
}
