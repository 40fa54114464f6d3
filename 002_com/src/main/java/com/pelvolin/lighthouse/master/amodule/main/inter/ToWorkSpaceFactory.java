/*
 * Maps a work item's type string to the launcher object that opens it; callers then call toWork on
 * the result. Every check is case-sensitive except the mini program one.
 */
package com.pelvolin.lighthouse.master.amodule.main.inter;

public class ToWorkSpaceFactory {


    public static ToWorkSpace createWorkSpaces(WorkBean cunWorkBean) {
        try {
            if (CunWorkTypeConfig.TPYE_TEL.equals(cunWorkBean.getType())) {
                //拨打电话
                return new ToWorkSpaceTel(cunWorkBean);
            } else if (CunWorkTypeConfig.TPYE_THIRD_APP.equals(cunWorkBean.getType())) {
                //调用三方app
                return new ToWorkSpaceThirdApp(cunWorkBean);
            } else if (CunWorkTypeConfig.TPYE_HTTP.equals(cunWorkBean.getType())) {
                // An H5 item whose url begins with "gh_" goes to the mini program launcher
                // instead; a null url throws here, so the method returns null.
                if (cunWorkBean.getUrl().startsWith("gh_")) {//小程序
                    return new ToWorkSpaceWeChatApplet(cunWorkBean);
                }
                //调用H5
                return new ToWorkSpaceHttp(cunWorkBean);
            } else if (CunWorkTypeConfig.TYPE_NATIVE.equals(cunWorkBean.getType())) {
                //调用内部模块
                return new ToWorkSpaceThirdApp(cunWorkBean);
            } else if (CunWorkTypeConfig.TYPE_WECHAT_APPLET.equalsIgnoreCase(cunWorkBean.getType())) {
                return new ToWorkSpaceWeChatApplet(cunWorkBean);
            }
            // Any unmatched type lands here, including null or "tel", which fails the
            // case-sensitive TEL check.
            return new ToWorkSpaceUnknown();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after a caught exception, such as a null bean.
        return null;
    }



}
