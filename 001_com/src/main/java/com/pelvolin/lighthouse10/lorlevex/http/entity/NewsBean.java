/*
 * Reply of news list items in which every field, id included, is a String; each item carries a
 * type and a url beside its title, time and icon.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class NewsBean extends BaseReplyBeanLorlevex {

    public List<DatalistBean> datalist;

    public static class DatalistBean {

        public String id;
        public String title;
        public String createTimeStr;
        public String type;
        public String url;
        public String icon;
    }
}
