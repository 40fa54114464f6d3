/*
 * Plain holder for a share title, content, URL, image URL and an isH5 flag.
 */
package com.pelvivel.biz2.bean;

public class FShareBean {
    public String title;
    public String content;
    public String url;
    public boolean isH5;
    public String imageUrl;
}
