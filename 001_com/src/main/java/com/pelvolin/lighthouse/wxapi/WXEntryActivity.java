/*
 * Receives callbacks from the WeChat SDK: onCreate hands the launching intent to an IWXAPI, which
 * calls back onReq or onResp on this activity. A successful login response becomes a WXRespEvent
 * carrying the authorisation code, posted on the default EventBus. A successful mini-program
 * launch shows a toast. Messages from WeChat either reopen the app or toast their extra info.
 */
package com.pelvolin.lighthouse.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.util.WXRespEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing this as the handler routes the parsed request or response to the callbacks
        // below.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);

    }


    @Override
    public void onReq(BaseReq baseReq) {

    }


    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg)
    {
        if (msg != null)
        {
            // Starts the app's launcher activity whenever WeChat delivers a non-null message.
            Intent iLaunchMyself = getPackageManager()
                    .getLaunchIntentForPackage(getPackageName());
            startActivity(iLaunchMyself);
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {

        Log.e("--WXEntryActivity--", "exampledevWXEntryActivityonResp");
        // Only ERR_OK is acted on; every other error code falls to default and is ignored.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:


                // Within ERR_OK, only two response types do anything; any other type reaches break
                // without effect.
                if(baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){

                    WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;

                    ToastUtils.showLong("进入了");


                }else if(baseResp.getType() == 1){


                    // Type 1 is handled as a login response. Only its code is passed on to
                    // subscribers, and the rest of the response is dropped.
                    SendAuth.Resp sendAuthResp = (SendAuth.Resp)baseResp;
                    WXRespEvent wxr = new WXRespEvent();
                    wxr.code = sendAuthResp.code;
                    EventBus.getDefault().post(wxr);

                }



                break;
            default:
                break;
        }
    }


    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg)
    {
        // The instanceof test guards the cast below; any other media type shows nothing.
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject))
        {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }
    }


}
