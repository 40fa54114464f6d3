/*
 * Part of the server stand-in: the endpoints of the app's start (start-up configuration, city
 * list, navigation), answering from the store's "config", "cities" and "navigation" collections.
 */
package com.pelvolin.standin;

final class StartEndpoints {
    private StartEndpoints() {
    }

    static void register(StandInServer s) {
        StandInServer.Handler init = req -> StandInServer.ok(s.store.object("config"));
        s.route("/gwapi/workbench/api/workbench/init", init);
        s.route("/gwapi/workbench/api/mine/v1/app/init", init);
    }
}
