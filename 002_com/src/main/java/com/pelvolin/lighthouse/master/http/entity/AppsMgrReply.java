/*
 * Models the app management reply, whose data splits apps into three lists: dt, my and other.
 * DtBean, MyBean and OtherBean declare the same fields in the same order, so a shape change made
 * to one list type has to be repeated in the other two to keep them alike. IosBean and AndroidBean
 * are shared by all three, so a platform field added there reaches every list. Every scalar value
 * except needLogin is a string, so numeric flags such as status, num or showPos must be parsed by
 * the caller.
 */
package com.pelvolin.lighthouse.master.http.entity;

import com.pelvolin.lighthouse.master.http.AppsBaseReplyBean;

import java.util.List;

public class AppsMgrReply extends AppsBaseReplyBean {

    /**
     * Single payload object whose three lists stay null, per Java defaults, when nothing assigns
     * them, so check them before iterating.
     */
    public DataBean data;

    public static class DataBean {
        /**
         * Element types differ per list even though their fields match, so code that handles all
         * three must convert between them or repeat its logic.
         */
        public List<DtBean> dt;
        public List<MyBean> my;
        public List<OtherBean> other;

        /**
         * iOS-side metadata. The flag here is named hangFlag, while AndroidBean names its flag
         * hanFlag, so each must be read by its own name.
         */
        public static class IosBean {
            public String appStoreId;
            public String bundleId;
            public String hangFlag;
            public String id;
            public String iosSchemes;
            public String version;
        }

        /**
         * Android-side metadata. The dt sample carries only bundleId here, while the other sample
         * fills all seven keys, so readers cannot assume every field is set.
         */
        public static class AndroidBean {
            public String activation;
            public String appPath;
            public String bundleId;
            public String hanFlag;
            public String hangType;
            public String id;
            public String version;
        }

        public static class DtBean {
            /**
             * id : 2E176801E7A74A28A4252DB5950E7E07
             * name : 党团组织生活
             * needLogin : 1
             * status : 1
             * advance : 0
             * accessPath : 1
             * appType : 0
             * icon : opsImage/ops_default.jpg
             * showPos : 1
             * showNativeToolBar : 0
             * maintain : 0
             * maintainDate :
             * maintainContent :
             * zipPath :
             * h5Version :
             * orgCode :
             * upgradeContent :
             * manageType : 1
             * support : 0
             * num : 9
             * androidVersion :
             * android : {"bundleId":""}
             * ios : {"appStoreId":"","bundleId":"","iosSchemes":""}
             */

            public String id;
            public String name;
            /**
             * needLogin is an int, unlike the string flags, so an unset value reads as 0 rather
             * than null.
             */
            public int needLogin;
            public String status;
            public String advance;
            public String accessPath;
            public String appType;
            public String url;
            public String icon;
            public String showPos;
            public String showNativeToolBar;
            public String maintain;
            public String maintainDate;
            public String maintainContent;
            public String zipPath;
            public String h5Version;
            public String orgCode;
            public String upgradeContent;
            public String manageType;
            public String support;
            /**
             * num is a String here, while AllOtherAppsListReply declares num as int, so values
             * cannot be copied between them without parsing.
             */
            public String num;
            public String androidVersion;
            /**
             * Nested platform records that stay null unless assigned, so check them before
             * dereferencing.
             */
            public AndroidBean android;
            public IosBean ios;
        }

        public static class MyBean {
            /**
             * Same field list and order as DtBean, with no sample record.
             */
            public String id;
            public String name;
            public int needLogin;
            public String status;
            public String advance;
            public String accessPath;
            public String appType;
            public String url;
            public String icon;
            public String showPos;
            public String showNativeToolBar;
            public String maintain;
            public String maintainDate;
            public String maintainContent;
            public String zipPath;
            public String h5Version;
            public String orgCode;
            public String upgradeContent;
            public String manageType;
            public String support;
            public String num;
            public String androidVersion;
            public AndroidBean android;
            public IosBean ios;
        }

        /**
         * In its sample, accessPath is 0 and orgCode is filled, unlike the dt sample, so code must
         * not assume dt-style values in this list.
         */
        public static class OtherBean {
            /**
             * id : 1487937671469388
             * name : 云影像
             * needLogin : 1
             * status : 1
             * advance : 0
             * accessPath : 0
             * appType : 3
             * url :
             * icon : opsImage/yyx.png
             * showPos : 2
             * showNativeToolBar : 0
             * maintain : 0
             * maintainDate :
             * maintainContent :
             * zipPath :
             * h5Version :
             * orgCode : fosWu_M_FC14CA80-6E0E-11E9-BA80-00163E1E4D49
             * upgradeContent :
             * manageType : 0
             * support : 7
             * num : 0
             * androidVersion :
             * android : {"hangType":"0","activation":"1","hanFlag":"1","version":"","bundleId":"","appPath":""}
             * ios : {"appStoreId":"","bundleId":"","iosSchemes":"","hangFlag":"0","version":""}
             */

            public String id;
            public String name;
            public int needLogin;
            public String status;
            public String advance;
            public String accessPath;
            public String appType;
            public String url;
            public String icon;
            public String showPos;
            public String showNativeToolBar;
            public String maintain;
            public String maintainDate;
            public String maintainContent;
            public String zipPath;
            public String h5Version;
            public String orgCode;
            public String upgradeContent;
            public String manageType;
            public String support;
            public String num;
            public String androidVersion;
            public AndroidBean android;
            public IosBean ios;
        }
    }
}
