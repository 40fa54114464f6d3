/*
 * Holds the config center's feature items and flattens them into a key/value map.
 */
package com.drabefen.fastmeetingcloud.model.configCenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The config center's meeting features: a list of key/value items.
 */
public class ConfigNetResultDto {

    private List<Item> result;

    public static class Item {
        private String key;
        private String value;
    }

    /**
     * A null list gives an empty map, items without a key are skipped, and a repeated key keeps
     * the later item's value.
     */
    public Map<String, String> resultToMap() {
        Map<String, String> map = new HashMap<>();
        if (result != null) {
            for (Item item : result) {
                if (item.key != null) {
                    map.put(item.key, item.value);
                }
            }
        }
        return map;
    }
}
