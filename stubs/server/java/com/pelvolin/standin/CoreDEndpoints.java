/*
 * Part of the server stand-in: the core packages' fourth set. The start-up config's yearly report
 * link (nbLinkUrl; the seed leaves it empty) is cored.json's "coredAnnualReport" path on this
 * server (a guess: no source names the report page). The city catalogue of cored.json
 * ("coredCityCatalogue") is served by StartEndpoints.
 */
package com.pelvolin.standin;

import com.google.gson.JsonObject;

final class CoreDEndpoints {
    private CoreDEndpoints() {
    }

    static void register(StandInServer s) {
        JsonObject report = s.store.object("coredAnnualReport");
        // The app opens the link as a whole address.
        s.store.object("config").addProperty("nbLinkUrl", s.baseUrl() + report.get("nbLinkPath").getAsString());
    }
}
