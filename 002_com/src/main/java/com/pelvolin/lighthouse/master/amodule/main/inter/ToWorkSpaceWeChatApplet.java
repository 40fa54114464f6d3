/*
 * Opens the released build of a WeChat mini program whose original id is stored in the work item's
 * url. If WeChat is not installed, it shows a toast and stops. A null or non-WorkBean item does
 * nothing.
 */
package com.pelvolin.lighthouse.master.amodule.main.inter;

import android.content.Context;

import com.pelvolin.frame.util.ToastUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

//调用微信小程序
public class ToWorkSpaceWeChatApplet extends ToWorkSpace {
    private Object cunWorkBean;

    public ToWorkSpaceWeChatApplet(Object cunWorkBean) {
        this.cunWorkBean = cunWorkBean;
    }

    @Override
    public void toWork(Context context) {

        if (cunWorkBean != null && cunWorkBean instanceof WorkBean) {

            ((WorkBean) cunWorkBean).getId();

            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            if (!api.isWXAppInstalled()) {
                ToastUtil.toastLong("请安装微信");
                return;
            }

            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            // Comes from the url, so for items routed by the factory this is the "gh_" value or a
            // news item's ghId.
            req.userName = ((WorkBean)cunWorkBean).getUrl(); // 填小程序原始id
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        }
    }
}
