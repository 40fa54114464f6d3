/*
 * Offers a WeChat quick login to a limited group of users and completes it when the SDK's reply
 * arrives over EventBus. Tapping either the row or the icon sends an authorization request through
 * the WeChat open SDK, and the reply comes back later as a WXRespEvent whose code is handed to
 * LoginMgr.loginManual. Once the user is logged in, the login city is stored from the user's
 * organization code, a phone-binding screen opens when no phone is on record, and the login
 * screens collected by LoginActivityUtil are finished. The subscription is made in onCreate and
 * removed in onDestroy, so only a live instance receives replies.
 */
package com.pelvolin.lighthouse.master.amodule.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.amodule.login.util.LoginActivityUtil;
import com.pelvolin.lighthouse.master.biz.LoginMgr;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvivel.appcommon.util.WXRespEvent;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThirdLoginMethodListActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rl_wechat;
    private ImageView weixin;
    private TextView content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_login_method_list);

        rl_wechat = findViewById(R.id.rl_wechat);
        weixin = findViewById(R.id.weixin);
        content = findViewById(R.id.content);
        weixin.setOnClickListener(this);
        rl_wechat.setOnClickListener(this);

        setToolbarTitle("党群服务中心群众用户登录");
        // Without this registration onWXRespEvent never receives the authorization reply; it is
        // undone in onDestroy.
        EventBus.getDefault().register(this);
        // Puts this screen in the list that finishAllActivity closes once login succeeds.
        LoginActivityUtil.addActivityToList(this);

        // Html.fromHtml renders the font tag as a red asterisk and the br tag as a line break.
        String con = "<font color='#E60000'>*</font>仅限”党群服务中心“群众用户,<br>使用下方微信快捷登录方式访问应用";
        content.setText(Html.fromHtml(con));

    }

    @Override
    protected void onDestroy() {
        // Clears every sticky event on the default bus, not only ones tied to this screen, before
        // unsubscribing.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        //微信
        if (viewId == R.id.rl_wechat) {
            final IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_login_android_state";
            api.sendReq(req);
        }
        // Both clickable views send the same request, so a change to one branch has to be made in
        // the other as well.
        if (viewId == R.id.weixin)
        {
            final IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_login_android_state";
            api.sendReq(req);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXRespEvent(WXRespEvent event) {
        // Only a non-empty code starts a login; an event without one is ignored.
        if (!TextUtils.isEmpty(event.code)) {
            LoginMgr.loginManual("", "", event.code, ThirdLoginMethodListActivity.this, new LoginMgr.OnFinishListener() {
                @Override
                public void onFinished(boolean isSuccess, boolean isTokenValid, String errorDesc) {
                    // The isSuccess flag is not read; whether to continue is decided by
                    // UserMgr.isLogin().
                    if (UserMgr.isLogin()) {
                        if (mActivity != null) {
                            // 按用户组织代码保存登录城市
                            if (UserMgr.getCurUserInfo().org_code.startsWith("000002000008000004")) {
                                UserMgr.putLoginCity("枣庄市");
                            } else {
                                UserMgr.putLoginCity("其他城市");
                            }
                            // 如果没有手机号，提示去补充
                            if (TextUtils.isEmpty(UserMgr.getCurUserInfo().phone)) {
                                Intent i = new Intent(ThirdLoginMethodListActivity.this, BindPhoneActivity.class);
                                startActivity(i);
                            }
                            // Runs after the optional start of BindPhoneActivity and closes the
                            // screens added through addActivityToList, this one included.
                            LoginActivityUtil.finishAllActivity();
                        }
                    }
                }
            });
        }
    }
}
