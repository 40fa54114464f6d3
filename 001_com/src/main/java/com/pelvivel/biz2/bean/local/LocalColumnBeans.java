/*
 * Models column news as a list of named columns, each holding items that answer the CommonListBean
 * getters straight from their own public fields. No getter converts or checks its value; each
 * returns the field as stored.
 */
package com.pelvivel.biz2.bean.local;

import androidx.annotation.NonNull;

import java.util.List;

public class LocalColumnBeans {

    public static class LocalColumnItemBean implements CommonListBean {

        public String channel_id; // 普通新闻的id

        public String channel_name_parent; //专栏 也是新闻的名字

        public String date_time; //新闻日期

        public String id; //新闻id

        public String img_url; //缩略图

        public String label; //新闻摘要

        public String link_url; //普通h5 的url

        public String origin; //专栏中 代表作者

        public String share_url; //分享进去h5的url

        public String title;    //新闻标题

        @Override
        public int getItemType() {
            // Every instance of this class reports item type 1, whatever its fields hold.
            return 1;
        }

        @NonNull
        @Override
        public String obtainTitle() {
            return title;
        }

        @NonNull
        @Override
        public String obtainContent() {
            // The content text is the label field, the news summary, not a separate body.
            return label;
        }

        @NonNull
        @Override
        public String obtainTime() {
            return date_time;
        }

        @NonNull
        @Override
        public String obtainImg() {
            return img_url;
        }

        @NonNull
        @Override
        public String obtainOrg() {
            // The org text comes from origin, which in column items holds the author.
            return origin;
        }

    }

    public static class LocalColumnBean {

        public String name;   //专栏名称


        public List<LocalColumnItemBean> list;
    }

    /**
     * Top-level list of columns; each column carries its own item list.
     */
    public List<LocalColumnBean> list_data;

}
