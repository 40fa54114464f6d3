package com.pelvivel.libbase.viewpager2.bean;

import com.pelvivel.libbase.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a banner carousel: a local drawable ({@link #imageRes}) or a network image
 * ({@link #imageUrl}), an optional title and the page's view type. Banner adapters read the
 * fields directly.
 */
public class DataBean {
    public Integer imageRes;
    public String imageUrl;
    public String title;
    public int viewType;

    public DataBean(Integer imageRes, String title, int viewType) {
        this.imageRes = imageRes;
        this.title = title;
        this.viewType = viewType;
    }

    public DataBean(String imageUrl, String title, int viewType) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.viewType = viewType;
    }

    /**
     * Local pages shown before the server's banner list has arrived: the placeholder pictures,
     * without titles.
     */
    public static List<DataBean> getTestData() {
        List<DataBean> list = new ArrayList<>();
        list.add(new DataBean(R.drawable.bg_placeholder, "", 1));
        list.add(new DataBean(R.drawable.default_large, "", 1));
        list.add(new DataBean(R.drawable.bg_dtdkt_placeholder, "", 1));
        return list;
    }
}
