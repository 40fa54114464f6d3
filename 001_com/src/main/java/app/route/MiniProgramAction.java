/*
 * Route action that opens a WeChat mini program whose original id is the ServiceLaunchInfo value.
 * It creates a WeChat API handle and stops with a long toast when WeChat is not installed.
 * Otherwise it sends a launch request for that mini program.
 */
package app.route;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.pelvolin.frame.util.ToastUtil;

/**
 * 调用微信的小程序功能。
 */
public class MiniProgramAction extends RouteAction {
    private Object data;

    public MiniProgramAction(Object data) {
        this.data = data;
    }

    @Override
    public void execute(Context context) {
        if (data != null && data instanceof ServiceLaunchInfo) {
            ((ServiceLaunchInfo) data).getUrl();
            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            //判断是否已安装微信
            boolean installed = api.isWXAppInstalled();
            if (!installed) {
                ToastUtil.toastLong("请安装微信");
                return;
            }
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            // 这里要用原始id
            req.userName = ((ServiceLaunchInfo) data).getValue();
            // The release type targets the published mini program rather than a development or
            // trial build.
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            api.sendReq(req);
        }
    }
}
