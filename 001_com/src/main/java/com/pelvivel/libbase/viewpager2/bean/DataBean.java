package com.pelvivel.libbase.viewpager2.bean;

/**
 * One banner page: a network image (imageUrl) or a local drawable (imageRes), its caption and
 * the view type that picks the page's holder (image, image with title, title only).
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
}
