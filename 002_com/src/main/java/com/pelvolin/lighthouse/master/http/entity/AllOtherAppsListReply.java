/*
 * Holds a reply listing apps: it extends the shared apps reply base and adds a datalist of per-app
 * records. Callers read and write the records' public fields directly, and the fields mirror the
 * keys in the sample record.
 */
package com.pelvolin.lighthouse.master.http.entity;

import com.pelvolin.lighthouse.master.http.AppsBaseReplyBean;

import java.util.List;

public class AllOtherAppsListReply extends AppsBaseReplyBean {

    public List<DatalistBean> datalist;
    public static class DatalistBean {
        /**
         * id : 185257C51BBA47648D73E2C05023C42C
         * showPos : 16
         * accessPath :
         * status : 0
         * description :
         * name : 哨兵助手
         * support : 0
         * manageType : 0
         * ios :
         * orgCode :
         * appType : 0
         * android :
         * num : 0
         * checked : 0
         */

        public String id;
        public String icon;
        public String url;
        public String showPos;
        public String accessPath;
        public String status;
        public String description;
        public String name;
        public String support;
        public String manageType;
        /**
         * ios, orgCode and android are typed Object, so readers must check the runtime type before
         * casting them.
         */
        public Object ios;
        public Object orgCode;
        public String appType;
        public Object android;
        public String checked;
        public int num;
    }
}
