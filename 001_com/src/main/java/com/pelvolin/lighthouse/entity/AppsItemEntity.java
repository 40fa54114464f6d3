/*
 * Plain holder for one app entry's display and launch settings; a new entry starts unadded,
 * requires login and does not listen to the keyboard.
 */
package com.pelvolin.lighthouse.entity;

public class AppsItemEntity {
    public boolean isAdded = false;//是否已添加
    public int iconDrawable;//图标图片资源id
    public String title;//标题
    public String url;//跳转的url
    public String appId;
    public boolean isNeedLogin = true;//是否需要登录
    public boolean isKeyboardListener = false;//是否需要添加键盘监听
}
