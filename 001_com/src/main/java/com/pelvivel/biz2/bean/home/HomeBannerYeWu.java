/*
 * Plain data holder for banner entries, each able to carry a nested BannerInfoBean in appInfo with
 * app details. Reading an entry's app data needs a null check on appInfo first.
 */
package com.pelvivel.biz2.bean.home;

import java.util.List;

public class HomeBannerYeWu {


    public List<HomeBannerBean> result;
    public static class HomeBannerBean {

        public String id;
        public String operation;
        public String title;
        public String channel_id;
        public String link_channel_id;
        public String img_url;
        public String date_time;
        public String channel;
        public String share_url;
        public String label;
        /**
         * Null when an entry has no attached app information.
         */
        public BannerInfoBean appInfo;
        public static class BannerInfoBean {

            public String id;
            public String appType;
            public String name;
            public String description;
            public String icon;
            public String url;
            /**
             * Boxed Integer flags like status, needLogin, manageType and showPos may be null, so
             * callers must check before unboxing.
             */
            public Integer status;
            public String support;
            public Integer needLogin;
            public Integer manageType;
            /**
             * These Object-typed fields accept any value; readers must test the runtime type
             * before casting.
             */
            public Object androidId;
            public Object iosId;
            public Object h5Version;
            public Object ios;
            public Object zipPath;
            public Object android;
            public Object showNativeToolBar;
            public String accessPath;
            public Integer num;
            public String orgCode;
            public Boolean del;
            public Integer showPos;
        }
    }
}
