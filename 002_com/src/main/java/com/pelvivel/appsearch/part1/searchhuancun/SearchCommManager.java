/*
 * Caches search results per search key. Add turns a list into an insertion-ordered map keyed by
 * each item's title and stores it in SearchCommBaseManager. get reads that map back into a list,
 * and del removes the entry for the key. The single shared instance is created lazily on the first
 * getInstance call.
 */
package com.pelvivel.appsearch.part1.searchhuancun;

import com.pelvivel.biz2.bean.search.SearchBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class SearchCommManager {

    private SearchCommManager() {
    }

    private static SearchCommManager sShoppingCartHistoryManager;

    public static SearchCommManager getInstance() {
        // Double-checked locking: the outer null test skips the lock once the instance exists, and
        // the inner test keeps two threads that both saw null from each creating an instance.
        if (sShoppingCartHistoryManager == null) {
            synchronized (SearchCommManager.class) {
                if (sShoppingCartHistoryManager == null) {
                    sShoppingCartHistoryManager = new SearchCommManager();
                }
            }
        }
        return sShoppingCartHistoryManager;
    }

    /**
     * 添加商品，以标题为键
     */
    public void Add(String txt_id, ArrayList<SearchBean.ListBean> mGoodsList) {
        // The key is the title, so items with equal titles collapse into one. A later item
        // replaces the earlier value but keeps the first item's position. A null title becomes the
        // key "null" through string concatenation.
        LinkedHashMap<String, SearchBean.ListBean> hashMap = new LinkedHashMap<>();
        for (SearchBean.ListBean baseGoodsBean : mGoodsList) {
            String goodsId = baseGoodsBean.title;
            hashMap.put("" + goodsId, baseGoodsBean);
        }
        SearchCommBaseManager.getInstance().addHashMap(txt_id, hashMap);
    }

    /**
     * 读取商品
     */
    public ArrayList<SearchBean.ListBean> get(String txt_id) {
        // Returns an empty list, never null, when nothing is stored for the key, and skips any
        // null values.
        ArrayList<SearchBean.ListBean> listBean = new ArrayList<>();
        LinkedHashMap<String, SearchBean.ListBean> hashMap = SearchCommBaseManager.getInstance().getHashMap(txt_id);
        if (hashMap != null) {
            for (Map.Entry<String, SearchBean.ListBean> entry : hashMap.entrySet()) {
                SearchBean.ListBean baseGoodsBean = entry.getValue();
                if (baseGoodsBean != null) {
                    listBean.add(baseGoodsBean);
                }
            }
        }
        return listBean;
    }

    /**
     * 删除商品
     */
    public void del(String txt_id) {
        SearchCommBaseManager.getInstance().delete(txt_id);
    }
}
