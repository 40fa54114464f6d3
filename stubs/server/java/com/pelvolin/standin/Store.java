/*
 * Part of the server stand-in: the in-memory store, seeded from the JSON files in stubs/server/data
 * (seed.json and one file per part). Each top-level key is a collection; the endpoints read, query
 * and add to them.
 */
package com.pelvolin.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Store {
    private final JsonObject data;

    public Store(JsonObject data) {
        this.data = data;
    }

    /** The shipped seed: every stubs/server/data/*.json from the project root, in name order. */
    public static Store seeded() throws IOException {
        JsonObject all = new JsonObject();
        List<Path> files = new ArrayList<>();
        try (DirectoryStream<Path> dir = Files.newDirectoryStream(Paths.get("stubs/server/data"), "*.json")) {
            dir.forEach(files::add);
        }
        Collections.sort(files);
        for (Path p : files) {
            try (Reader r = new InputStreamReader(Files.newInputStream(p), StandardCharsets.UTF_8)) {
                StandInServer.GSON.fromJson(r, JsonObject.class).entrySet().forEach(e -> all.add(e.getKey(), e.getValue()));
            }
        }
        return new Store(all);
    }

    public synchronized JsonElement get(String key) {
        return data.get(key);
    }

    public synchronized JsonObject object(String key) {
        return data.getAsJsonObject(key);
    }

    public synchronized JsonArray list(String key) {
        if (!data.has(key)) data.add(key, new JsonArray());
        return data.getAsJsonArray(key);
    }

    public synchronized void add(String key, JsonElement item) {
        list(key).add(item);
    }

    /** The first item of a collection whose field equals the value, or null. */
    public synchronized JsonObject find(String key, String field, String value) {
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }
}
