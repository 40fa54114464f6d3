/*
 * Holds one app entry as plain public fields, plus a nested AndroidThirdBean; needLogin and
 * isNeedLogin are separate flags that nothing here keeps in step, and iconDrawable is an Object
 * whose runtime type readers must check.
 */
package com.pelvolin.lighthouse.master.entity;

public class AppsItemEntity {

    public String appId;
    public String advance;
    public String packageName;
    public String h5Version;
    public String androidVersion;
    public String maintain;
    public String maintainContent;
    public String maintainDate;
    public boolean isAdded;
    public String appType;
    public String accessPath;
    public String url;
    public Object iconDrawable;
    public String title;
    public String upgradeContent;
    public boolean needLogin;
    public AndroidThirdBean androidThird;
    public boolean isNeedLogin;
    public String showNativeToolBar;
    public String zipPath;
    public boolean isKeyboardListener;

    public static class AndroidThirdBean {
        public String appPath;
        public String activation;
        public String bundleId;
    }
}
