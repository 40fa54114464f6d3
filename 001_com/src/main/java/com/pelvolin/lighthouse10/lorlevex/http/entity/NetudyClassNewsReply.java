/*
 * Reply of news items, each with a title, content, creation and publish times and an icon. Here
 * the item id is a long, while NewsBean keeps its id as a String.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class NetudyClassNewsReply extends BaseReplyBeanLorlevex {

    public List<DatalistBean> datalist;

    public static class DatalistBean {

        public String title;
        public String content;
        public String createTimeStr;
        public String publishTime;
        public String icon;
        public long id;
    }
}
