/*
 * Singleton cache facade that turns a list of search results into a title-keyed LinkedHashMap
 * stored under a URL, and turns that map back into a list on read. Add, get and del all hand
 * storage to SearchCommBaseManager.
 */
package com.pelvivel.appsearch.part1.searchhuancun;

import com.pelvivel.biz2.bean.search.SearchBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 搜索缓存管理类
 */

public class SearchCommManager {

    private SearchCommManager() {

    }

    private static SearchCommManager instance;

    public static SearchCommManager getInstance() {
        if (instance == null) {
            synchronized (SearchCommManager.class) {
                if (instance == null) {
                    instance = new SearchCommManager();
                }
            }
        }
        return instance;
    }


    public void Add(String url, ArrayList<SearchBean.ListBean> cookies) {
        LinkedHashMap linkedHashMap = new LinkedHashMap<>();
        for (SearchBean.ListBean c : cookies) {
            // Keys are the title concatenated with an empty string, so a null title becomes the
            // key "null". Entries sharing a title collapse into one, which keeps the last item at
            // the position of the first.
            linkedHashMap.put(c.title+"",c);
        }
        SearchCommBaseManager.getInstance().addHashMap(url, linkedHashMap);
    }


    public ArrayList<SearchBean.ListBean> get(String url) {
        ArrayList<SearchBean.ListBean> cookies = new ArrayList<>();
        LinkedHashMap linkedHashMap = SearchCommBaseManager.getInstance().getHashMap(url);
        if (linkedHashMap != null) {
            Set<Map.Entry<String, SearchBean.ListBean>> entries = linkedHashMap.entrySet();
            for (Map.Entry<String, SearchBean.ListBean> entry : entries) {
                if (entry.getValue() != null) {
                    SearchBean.ListBean cookie = entry.getValue();
                    cookies.add(cookie);
                }
            }
        }
        return cookies;
    }


    public void del(String url) {
        SearchCommBaseManager.getInstance().delete(url);
    }
}
