/*
 * Offers WeChat as the login method. Tapping the WeChat row or the icon sends a WeChat SDK
 * authorization request with the snsapi_userinfo scope. The code comes back later as a WxRespEvent
 * on the event bus, which this activity listens to between onCreate and onDestroy, and
 * LoginHelper.wechatLogin exchanges it for a login. The screen finishes with RESULT_OK only for
 * the user types accepted in the callback; otherwise a toast gives the reason and the screen stays
 * open.
 */
package com.pelvolin.lighthouse10.master.amodule.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.launch.LoginHelper;
import app.launch.UserSession;
import bus.EventHub;
import event.WxRespEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.activity.ActivityStack;
import com.pelvolin.frame.util.DeviceUtil;
import com.pelvolin.frame.util.ToastUtil;

/**
 * 三方登录方式列表页面
 */

public class ThirdLoginMethodListActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rlWechat;
    private ImageView ivWechat;
    private TextView tvContent;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_wechat) {//微信登录
            // Both tappable views send the same request. The result is not returned here; it
            // arrives later in onWXRespEvent.
            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_login_android_state";
            api.sendReq(req);
        }
        //调起微信登录
        if (v.getId() == R.id.weixin) {
            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_login_android_state";
            api.sendReq(req);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_login_method_list);
        rlWechat = findViewById(R.id.rl_wechat);
        ivWechat = findViewById(R.id.weixin);
        tvContent = findViewById(R.id.content);
        ivWechat.setOnClickListener(this);
        rlWechat.setOnClickListener(this);
        setToolbarTitle("党群服务中心群众用户登录");
        // Registered here and unregistered in onDestroy, so WxRespEvent is delivered only while
        // this screen exists.
        EventHub.getDefault().register(this);
        ActivityStack.addActivity(this);
        tvContent.setText(Html.fromHtml("<font color='#E60000'>*</font>仅限”党群服务中心“群众用户,<br>使用下方微信快捷登录方式访问应用"));
    }

    @Override
    protected void onDestroy() {
        // Clears every sticky event on the bus before unregistering, so none is handed to a later
        // subscriber.
        EventHub.getDefault().removeAllStickyEvents();
        EventHub.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 微信登录
     *
     * @param event WxRespEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXRespEvent(WxRespEvent event) {
        // An event without a code is ignored, and no login is attempted.
        if (event.wXCode != null) {
            LoginHelper.wechatLogin(
                    event.wXCode,
                    DeviceUtil.getDeviceId(),
                    mActivity,
                    new LoginHelper.LoginCallback() {
                        @Override
                        public void onFinished(boolean is_third_login, boolean third_login_success, String msg) {
                            if (UserSession.isLogin()) {
                                // The login is accepted when type_id is "0" or "1", or when
                                // is_telehone is "0". For example, type_id "2" with is_telehone
                                // "1" gets the refusal toast and the screen stays open.
                                if (UserSession.getUserInfo().type_id.equals("0") || UserSession.getUserInfo().type_id.equals("1") || UserSession.getUserInfo().is_telehone.equals("0")) {
                                    ToastUtil.toastShort("登录成功");
                                    mActivity.setResult(Activity.RESULT_OK);
                                    mActivity.finish();
                                } else {
                                    ToastUtil.toastShort("登录失败，该微信用户在党群服务中心绑定群众账号为预备党员或中共党员，请使用预备党员或中共党员账号登录应用"
                                    );
                                }
                            } else {
                                // When no session exists after the call, the callback's msg is
                                // shown as it is.
                                ToastUtil.toastShort(msg);
                            }
                        }
                    }
            );
        }
    }
}
