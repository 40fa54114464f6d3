/*
 * Plain data holder for one app entry: identity, title, icon, type, address, package and login
 * flags, plus optional third-party launch details in AndroidThirdBean. The icon is typed Object.
 */
package com.pelvolin.lighthouse.master.entity;

/**
 * 应用Item实体
 */

public class AppsItemEntity {
    public String appId;

    public String title;
    public Object iconDrawable;
    public String appType;
    public String url;

    public boolean isNeedLogin;//是否需要登录

    public String packageName;
    public boolean needLogin;
    public boolean isAdded;

    public String accessPath;
    public boolean isKeyboardListener;

    public AndroidThirdBean androidThird;
    public static class AndroidThirdBean{

        public String activation;
        public String appPath;
        public String bundleId;
    }

}
