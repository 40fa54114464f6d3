package com.pelvolin.lighthouse10.master.entity;

/**
 * Plain holder for one app entry. All fields are public and set directly, so nothing here checks
 * their values.
 */
public class AppsItemEntity {

    public String appId;
    public String title;            // 应用名称
    /**
     * Typed as Object, so check what is stored before using it as a drawable.
     */
    public Object iconDrawable;             //应用图标对应的 drawable 文件
    public String accessPath;           //应用访问的方式  本地应用 /  远程 H5
    public String advance;              // 应用是否启用高级判断 (不用 接入 应用获取token 验证方式)
    public boolean needLogin;            // 是否检查 session
    public String maintain;             //  应用停用   1  正在使用   2
    public boolean isAdded;          //已添加的应用
    public String appType;                  //外网应用 01 ，内网应用 02
    public String androidVersion;           // 安卓 App 版本号
    public String maintainDate;         // 应用上下线时间
    public String maintainContent;          // 应用上下线时间  提示内容
    public String packageName;         // Apps 包名
    public String h5Version;           // H5 更新版本号
    public String zipPath;             // H5 或 更新App 文件地址
    public String upgradeContent;         // H5 更新 文案
    public String url;                  // 远程 H5 地址
    public String showNativeToolBar;  //是否使用原生 标题
    public boolean isKeyboardListener;
    public boolean isNeedLogin;
    /**
     * Details for handing off to another installed app. This is null when none is set.
     */
    public AndroidThirdBean androidThird;


    public static class AndroidThirdBean {

        public String appPath; //腾讯视频 ：videoplayer://player?url=${docUrl}
        public String bundleId; //第三方app的包名
        public String activation; //如果已安装会返回activation的链接
    }

}
