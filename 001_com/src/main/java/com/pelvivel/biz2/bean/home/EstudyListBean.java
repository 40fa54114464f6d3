/*
 * Serializable holder for a msg, code, total and success flag plus rows of EstudyItemBean entries.
 * Gson maps fields by name, except where SerializedName overrides it.
 */
package com.pelvivel.biz2.bean.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EstudyListBean implements Serializable{
    public String msg;
    public int code;
    public int total;
    public boolean success;


    public static class EstudyItemBean implements Serializable {
        public String id;
        public String name;
        public String makeUnit;
        public String reportTime;
        public String category;
        public String mobileUrl;
        public String newMediaUrl;
        public String coverUrl;
        public String content;
        public String linkMobile;
        /**
         * Tells Gson to fill linkUrl from the JSON key link_url and write it back under that key,
         * while every other field keeps its own name.
         */
        @SerializedName("link_url")
        public String linkUrl;
    }
    /**
     * Declared after the nested class; field order in source has no effect on mapping.
     */
    public List<EstudyItemBean> rows;

}
