/*
 * Holds a list of home banner entries. Each carries display text and an image, a target id or
 * link, and optionally an AppsItemReply in jsonData that describes an app entry.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class HomeBanner extends BaseReplyBeanLorlevex {

    public List<DatalistBean> datalist;

    public static class DatalistBean {

        public String imgUrls;
        public String title;
        public String targetId;

        public String resourceType;
        public AppsItemReply jsonData;
        public String introduction;
        public String type;
        public String link;
        public String courseHour;
        public String courseCount;
        /**
         * These status-like fields are primitive ints, so a missing value reads as 0 rather than
         * null.
         */
        public int organizerType;
        public int status;
        public int registStatus;
        public int userOrgStatus;

        public static class AppsItemReply {

            public String accessPath;
            public String name;
            public String url;
            public int needLogin;
            public String appType;
        }
    }
}
