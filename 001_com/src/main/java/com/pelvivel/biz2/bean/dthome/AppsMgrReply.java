/*
 * Holds a reply that lists apps in three groups, my, dt and other, inside a single DataBean. The
 * three group classes declare the same fields, and each points to the shared AndroidBean and
 * IosBean for platform details. Code that reads one group can therefore read the others field for
 * field. The types are still distinct, though, so a MyBean cannot be assigned where a DtBean is
 * expected. There is no logic here: every field is public, and any of them, including the lists,
 * stays null when not filled.
 */
package com.pelvivel.biz2.bean.dthome;

import java.util.List;

public class AppsMgrReply {


    /**
     * Null until set, so readers must check it before reaching any of the three lists.
     */
    public DataBean data;


    public static class DataBean {
        public List<MyBean> my;
        public List<DtBean> dt;
        public List<OtherBean> other;


        public static class MyBean {

            public String id;
            public String orgCode;
            public String name;
            public String url;
            public String showPos;
            public String status;
            public String accessPath;
            public String zipPath;
            public String num;
            public String icon;
            public String showNativeToolBar;
            public String maintain;
            public String maintainDate;
            public String maintainContent;
            public AndroidBean android;
            public String h5Version;
            public String androidVersion;
            public IosBean ios;
            public String appType;
            public String manageType;
            public String support;
            public String advance;
            public String upgradeContent;
            /**
             * The only primitive in the group bean, so an unset value reads as 0, while the String
             * fields read as null.
             */
            public int needLogin;

        }

        /**
         * Shared by all three group beans. Its fields differ from IosBean's: it has appPath where
         * IosBean has appStoreId and iosSchemes.
         */
        public static class AndroidBean {

            public String id;
            public String bundleId;
            public String version;
            public String appPath;
            public String hanFlag;
            public String hangType;
            public String activation;
        }

        public static class IosBean {

            public String id;
            public String bundleId;
            public String version;
            public String appStoreId;
            public String iosSchemes;
            public String hangFlag;
        }


        /**
         * Same field set as MyBean and OtherBean. A field added to one group bean must also be
         * added to the other two if all three are to be read the same way.
         */
        public static class DtBean {

            public String id;
            public String orgCode;
            public String name;
            public String url;
            public String showPos;
            public String status;
            public String accessPath;
            public String zipPath;
            public String num;
            public String icon;
            public String showNativeToolBar;
            public String maintain;
            public String maintainDate;
            public String maintainContent;
            public AndroidBean android;
            public String h5Version;
            public String androidVersion;
            public IosBean ios;
            public String appType;
            public String manageType;
            public String support;
            public String advance;
            public String upgradeContent;
            public int needLogin;

        }


        public static class OtherBean {

            public String id;
            public String orgCode;
            public String name;
            public String url;
            public String showPos;
            public String status;
            public String accessPath;
            public String zipPath;
            public String num;
            public String icon;
            public String showNativeToolBar;
            public String maintain;
            public String maintainDate;
            public String maintainContent;
            public AndroidBean android;
            public String h5Version;
            public String androidVersion;
            public IosBean ios;
            public String appType;
            public String manageType;
            public String support;
            public String advance;
            public String upgradeContent;
            public int needLogin;

        }
    }
}
