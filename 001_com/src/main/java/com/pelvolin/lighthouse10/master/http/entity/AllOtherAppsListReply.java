/*
 * Reply body for a list of apps: CommonReply is extended with a datalist whose entries each
 * describe one app by id, name, paths, type, status, icon, position and platform data.
 */
package com.pelvolin.lighthouse10.master.http.entity;

import reply.CommonReply;

import java.util.List;

public class AllOtherAppsListReply extends CommonReply {

    public List<DatalistBean> datalist;

    public static class DatalistBean {
        public String id;
        public String name;
        public String accessPath;
        public String appType;
        public String url;
        /**
         * ios and android are typed as Object here, unlike the typed platform beans in
         * AppsMgrReply.
         */
        public Object ios;
        public Object android;
        public String status;
        public String icon;
        public String manageType;
        public int num;
        public String checked;
        public String description;
        public String showPos;
        public String support;
        public Object orgCode;
    }
}
