package com.pelvivel.appsearch.part1.searchhuancun;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvivel.biz2.bean.search.SearchBean;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;

/**
 * Keeps SearchCommManager's keyed maps on the device (as JSON in the app's preferences), so a
 * search history outlives the screen and the process. Each key holds one map, in its order.
 */
public class SearchCommBaseManager {

    private static final String PREFIX = "search_comm_";
    private static final Type MAP_TYPE = new TypeToken<LinkedHashMap<String, SearchBean.ListBean>>() {
    }.getType();

    private static volatile SearchCommBaseManager instance;
    private final Gson gson = new Gson();

    private SearchCommBaseManager() {
    }

    public static SearchCommBaseManager getInstance() {
        if (instance == null) {
            synchronized (SearchCommBaseManager.class) {
                if (instance == null) {
                    instance = new SearchCommBaseManager();
                }
            }
        }
        return instance;
    }

    /** Stores the map under the key, replacing what the key held. */
    public synchronized void addHashMap(String key, LinkedHashMap<String, SearchBean.ListBean> map) {
        SPUtils.getInstance().put(PREFIX + key, gson.toJson(map, MAP_TYPE));
    }

    /** The map stored under the key, or null when there is none. */
    public synchronized LinkedHashMap<String, SearchBean.ListBean> getHashMap(String key) {
        String json = SPUtils.getInstance().getString(PREFIX + key, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return gson.fromJson(json, MAP_TYPE);
    }

    public synchronized void delete(String key) {
        SPUtils.getInstance().remove(PREFIX + key);
    }
}
