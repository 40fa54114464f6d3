/*
 * Type codes that the launcher factory compares with a work item's type to choose between
 * dialling, a web page, an external app, a module or a mini program.
 */
package com.pelvolin.lighthouse.master.amodule.main.inter;

public class CunWorkTypeConfig {

    //电话
    public static final String TPYE_TEL = "TEL";
    //H5
    public static final String TPYE_HTTP = "H5";
    //app
    public static final String TPYE_THIRD_APP = "THIRD";
    //内部模块
    public static final String TYPE_NATIVE = "NATIVE";
    //小程序
    public static final String TYPE_WECHAT_APPLET = "WECHAT_APPLET";
}
