/*
 * Reply for the app-management screen: CommonReply plus one data object holding three lists, my,
 * other and dt. MyBean, OtherBean and DtBean carry the same set of fields, with MyBean declaring
 * them in another order. They are unrelated classes, so code written for one list's entries cannot
 * take another's by type. Each entry can point to an AndroidBean and an IosBean with that
 * platform's path or scheme, bundle id and version.
 */
package com.pelvolin.lighthouse10.master.http.entity;

import reply.CommonReply;

import java.util.List;

public class AppsMgrReply extends CommonReply {

    public DataBean data;

    public static class DataBean {

        public List<MyBean> my;
        public List<OtherBean> other;
        public List<DtBean> dt;


        /**
         * Android-side data for one entry; its flag is named hanFlag, while IosBean names its flag
         * hangFlag, so each name matches a different key.
         */
        public static class AndroidBean {

            public String appPath;
            public String bundleId;
            public String version;
            public String activation;
            public String hanFlag;
            public String hangType;
            public String id;
        }

        /**
         * iOS-side data for one entry: schemes, bundle id, appStoreId and version.
         */
        public static class IosBean {

            public String iosSchemes;
            public String bundleId;
            public String id;
            public String appStoreId;
            public String hangFlag;
            public String version;
        }

        /**
         * Entries of the other list.
         */
        public static class OtherBean {

            public String accessPath;
            public String name;
            public String status;
            public String maintainDate;
            public String url;
            public String icon;
            public String maintain;
            public String manageType;
            public String showPos;
            public String num;
            public String support;
            public String orgCode;
            public String id;
            public String appType;

            public String maintainContent;
            public String upgradeContent;
            public String androidVersion;
            public String advance;
            public String h5Version;
            public String showNativeToolBar;
            public String zipPath;
            /**
             * needLogin is the only int here; num stays a String, unlike the int num in
             * AllOtherAppsListReply.
             */
            public int needLogin;
            public AndroidBean android;
            public IosBean ios;
        }

        /**
         * Entries of the dt list; same fields and order as OtherBean, kept as its own class.
         */
        public static class DtBean {

            public String accessPath;
            public String name;
            public String status;
            public String maintainDate;
            public String url;
            public String icon;
            public String maintain;
            public String manageType;
            public String showPos;
            public String num;
            public String support;
            public String orgCode;
            public String id;
            public String appType;

            public String maintainContent;
            public String upgradeContent;
            public String androidVersion;
            public String advance;
            public String h5Version;
            public String showNativeToolBar;
            public String zipPath;
            public int needLogin;
            public AndroidBean android;
            public IosBean ios;
        }

        /**
         * Entries of the my list; same fields as OtherBean, declared in another order.
         */
        public static class MyBean {

            public String accessPath;
            public String manageType;
            public String name;
            public String status;
            public String maintainDate;
            public String url;
            public String icon;
            public String showPos;
            public String num;
            public String support;
            public String orgCode;
            public String id;
            public String appType;
            public String maintain;
            public String maintainContent;
            public String upgradeContent;
            public String androidVersion;
            public String advance;
            public String h5Version;
            public String showNativeToolBar;
            public String zipPath;
            public int needLogin;
            public AndroidBean android;
            public IosBean ios;
        }
    }
}
