/*
 * Receives WeChat payment results. The SDK handle created in onCreate is kept in a field so
 * onNewIntent can pass later intents to it. Each result may post a PayEvent on the default
 * EventBus, and then the activity closes.
 */
package com.pelvolin.lighthouse.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvolin.lighthouse10.dywlxy.http.entity.PayEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent now being handled.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("--WXPayEntryActivity---", "onPayFinish, errCode = " + resp.errCode);


        // Only type 5 responses produce an event. errCode 0 posts PAY_SUCCESS, and any non-zero
        // code posts PAY_FAIL.
        if(resp.getType() == 5){
            if (resp.errCode == 0) {
                EventBus.getDefault().post(new PayEvent("PAY_SUCCESS"));
            } else {
                EventBus.getDefault().post(new PayEvent("PAY_FAIL"));
            }
        }

        // Runs for every response, matched or not, so the activity closes after each callback.
        finish();
    }

}
