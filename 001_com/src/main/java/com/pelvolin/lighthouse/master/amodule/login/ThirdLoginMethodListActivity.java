/*
 * Shows a third-party login page. Tapping either the row or the icon sends the same authorization
 * request through the SDK, with the same scope and state strings. The activity registers with the
 * default EventBus on create and unregisters on destroy. Each WXRespEvent delivered on the main
 * thread that carries a non-empty code goes to LoginHelper.thirdLogin with a WeChatLoginCallback.
 * LoginPageHelper.init also runs during onCreate.
 */
package com.pelvolin.lighthouse.master.amodule.login;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.feature.helper.LoginHelper;
import com.pelvolin.lighthouse.master.amodule.login.helper.LoginPageHelper;
import com.pelvolin.lighthouse.wxapi.WXRespEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 第三方登录方式的列表
 */
public class ThirdLoginMethodListActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout weixinll;
    private ImageView ivWeChat;
    private TextView tvContent;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // A view has a single id, so at most one of the two branches runs per click. Both build
        // the same request.
        if (id == R.id.rl_wechat) {//微信登录
            // 通过WXAPIFactory工厂，获得IWXAPI实例
            b.d.a.a.f.d api = b.d.a.a.f.g.a(this, "YOUR_WECHAT_APP_ID");
            // send oauth request
            b.d.a.a.d.c req = new b.d.a.a.d.c();
            req.c = "snsapi_userinfo";
            // 用于保持请求和回调的状态，授权请求或原样带回
            req.d = "wechat_sdk_login_android_state";
            api.a(req);
        }
        if (id == R.id.weixin) {
            // 通过WXAPIFactory工厂，获得IWXAPI实例
            b.d.a.a.f.d api = b.d.a.a.f.g.a(this, "YOUR_WECHAT_APP_ID");
            // send oauth request
            b.d.a.a.d.c req = new b.d.a.a.d.c();
            req.c = "snsapi_userinfo";
            // 用于保持请求和回调的状态，授权请求或原样带回
            req.d = "wechat_sdk_login_android_state";
            api.a(req);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_third_login_method_list);

        weixinll = (RelativeLayout) findViewById(R.id.rl_wechat);
        ivWeChat = (ImageView) findViewById(R.id.weixin);
        tvContent = (TextView) findViewById(R.id.content);

        ivWeChat.setOnClickListener(this);
        weixinll.setOnClickListener(this);

        setToolbarTitle("党群服务中心群众用户登录");


        //微信登录回调
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        // Runs after the bus registration and before the notice text is set.
        LoginPageHelper.init(this);

        // Html.fromHtml renders the red asterisk and the line break in this notice text.
        tvContent.setText(Html.fromHtml("<font color='#E60000'>*</font>仅限”党群服务中心“群众用户,<br>使用下方微信快捷登录方式访问应用"));
    }

    @Override
    protected void onDestroy() {
        // Removes every sticky event on the default bus, not only those for this page. It then
        // unregisters so no event reaches a destroyed activity.
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXRespEvent(WXRespEvent event) {
        // TextUtils.isEmpty treats null and "" alike, so a reply without a code sends nothing. The
        // first two arguments are passed as empty strings.
        if (!TextUtils.isEmpty(event.code)) {
            LoginHelper.thirdLogin("", "", event.code, this, new WeChatLoginCallback(this));
        }
    }

}
