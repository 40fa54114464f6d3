/*
 * Part of the server stand-in: the home recommend page's channel blocks. The night-reading
 * (channel 1001872), short-video (channel 1001747) and media (channel 1001858) blocks list their items through the
 * hotspot endpoint of HomeEndpoints, which pages the store's "news" by channel_id; the items of
 * those channels ship in "corecNews" and are stored with the other news once, when the stand-in
 * starts. The books of the library's 马列经典 category (the hot-book list pages them through the
 * library resource list of HomeEndpoints, by categoryId) ship in "corecLibrary" and are stored
 * with the library the same way.
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

final class CoreCEndpoints {

    private CoreCEndpoints() {
    }

    static void register(StandInServer s) {
        storeOnce(s.store, "corecNews", "news");
        storeOnce(s.store, "corecLibrary", "library");
    }

    /** Stores each shipped item of the seed collection once, by its id, in the collection the endpoints read. */
    private static void storeOnce(Store store, String seed, String target) {
        synchronized (store) {
            JsonArray items = store.list(target);
            Set<String> ids = new HashSet<>();
            for (JsonElement e : items) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("id")) ids.add(o.get("id").getAsString());
            }
            for (JsonElement e : store.list(seed)) {
                if (ids.add(e.getAsJsonObject().get("id").getAsString())) items.add(e.deepCopy());
            }
        }
    }
}
