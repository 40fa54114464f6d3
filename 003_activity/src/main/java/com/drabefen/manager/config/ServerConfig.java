package com.drabefen.manager.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.SPUtils;
import com.pelvolin.qhdj.UrlManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The meeting servers' addresses. The entrance (the cloud meeting server that hands out the
 * config center) is read from the app's one server setting; the addresses of the services by
 * type ("login", "api", "update", "config") come from the config center and are kept in the
 * "server_config" preferences.
 */
public final class ServerConfig {

    /** The cloud meeting server the app's bridge names when no server setting is stored. */
    private static final String DEFAULT_SERVER = "http://203.0.113.20:8085";
    private static final String ENTRANCE_PATH = "/fmcloud";
    private static final String FILE = "server_config";
    private static final String KEY_PUBLIC_SERVERS = "publicCloudServers";

    private static final Map<String, String> ADDRESSES = new HashMap<>();

    private ServerConfig() {
    }

    /** The entrance of the cloud meeting server. */
    public static String getEntranceAddress() {
        return SPUtils.getInstance().getString(UrlManager.default_url1key, DEFAULT_SERVER) + ENTRANCE_PATH;
    }

    /** The address of one service type that the config center gave, or null before it did. */
    public static synchronized String getAddress(String type) {
        return ADDRESSES.get(type);
    }

    /** Keeps the service addresses by type that the config center gave. */
    public static synchronized void updateAddress(Context context, Map<String, String> addresses) {
        ADDRESSES.putAll(addresses);
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> e : addresses.entrySet()) {
            editor.putString(e.getKey(), e.getValue());
        }
        editor.apply();
    }

    /** Remembers a public cloud server that a sign-in went to. */
    public static void addPublicCloudServer(Context context, String serverAddress) {
        if (serverAddress == null || serverAddress.isEmpty()) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        Set<String> servers = new HashSet<>(prefs.getStringSet(KEY_PUBLIC_SERVERS, new HashSet<>()));
        servers.add(serverAddress);
        prefs.edit().putStringSet(KEY_PUBLIC_SERVERS, servers).apply();
    }
}
