/*
 * Reply listing home banner entries; each pairs a title, image and introduction with a target id
 * or link, hour and count strings, several int status codes, and an embedded app entry in
 * jsonData.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class HomeBanner extends BaseReplyBeanLorlevex {

    public List<DatalistBean> datalist;

    public static class DatalistBean {

        public String type;
        public String targetId;
        public String title;
        public String link;
        public String imgUrls;
        public String introduction;
        public String resourceType;
        public int status;
        /**
         * jsonData is typed as the nested AppsItemReply object, so its fields are read directly
         * and not parsed from a string.
         */
        public AppsItemReply jsonData;
        public int organizerType;
        public int registStatus;
        public int userOrgStatus;
        /**
         * courseHour and courseCount are strings, so numeric use needs parsing first.
         */
        public String courseHour;
        public String courseCount;

        public static class AppsItemReply {

            public String accessPath;
            public String name;
            public String url;
            public String appType;
            public int needLogin;
        }
    }
}
