/*
 * Holds the config center's feature settings in a shared, synchronized map. setConfigByMap merges
 * over existing keys and ignores null, and readers get a copy.
 */
package com.drabefen.manager.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The meeting features that the config center switched on for this company (key to value).
 */
public final class ConfigChannelModel {

    private static final ConfigChannelModel INSTANCE = new ConfigChannelModel();
    private final Map<String, String> configMap = new HashMap<>();

    private ConfigChannelModel() {
    }

    public static ConfigChannelModel getInstance() {
        return INSTANCE;
    }

    /**
     * Replacing the whole set takes clear and then setConfigByMap, two separate locks, so a reader
     * between them sees an empty map.
     */
    public synchronized void clear() {
        configMap.clear();
    }

    public synchronized void setConfigByMap(Map<String, String> map) {
        if (map != null) {
            configMap.putAll(map);
        }
    }

    public synchronized Map<String, String> getConfigMap() {
        return new HashMap<>(configMap);
    }
}
