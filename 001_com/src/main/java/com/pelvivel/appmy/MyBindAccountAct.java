/*
 * Shows whether the cached user has a bound phone and a bound WeChat account, and drives binding
 * or unbinding WeChat. Each resume reloads the cached profile into fgrxxBean and refreshes the
 * labels. Tapping the WeChat row goes one of two ways: if WeChat is not yet bound it sends a
 * WeChat authorization request, and if it is already bound it goes straight to SMS verification.
 * The authorization result arrives later as a WXRespEvent on the main thread, which stores the
 * code and also calls getSMSCode. getSMSCode either shows a block-puzzle captcha whose token
 * triggers the presenter request, or hands off to an image-code screen. A successful presenter
 * response opens the phone verification-code screen, carrying wxCode and wxType.
 */
package com.pelvivel.appmy;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appcommon.util.AppUrlUtils;
import com.pelvivel.appcommon.util.WXRespEvent;
import com.pelvivel.appcommon.widget.captchadialog.widget.BlockPuzzleDialog;
import com.pelvivel.biz2.bean.FinitBean;
import com.pelvivel.biz2.bean.ForgetPwdCaptchaBean;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.presenter.user.GetPwdCaptchaPresenter;
import com.pelvivel.biz2.view.user.GetPwdCaptchaView;
import com.pelvivel.libbase.base.SlbBaseActivity;
import com.pelvivel.libswipebacklayout.SwipeBack;
import com.pelvivel.libutils.data.MmkvUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import loading.LoadingDialogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SwipeBack(true)
public class MyBindAccountAct extends SlbBase implements GetPwdCaptchaView {

    /**
     * Startup config read from MMKV under "config"; when it is null, getSMSCode shows an error
     * toast and stops.
     */
    private FinitBean fconfigBean;

    private RelativeLayout rl2, rl1;
    private TextView tv_phone_bind, tv_wx_bind;
    /**
     * Cached user profile, reloaded from MMKV in every onResume so it picks up changes made on the
     * screens this one opens.
     */
    private FgrxxBean fgrxxBean;
    private GetPwdCaptchaPresenter getPwdCaptchaPresenter;
    /**
     * Either "wx_bind" or "wx_unbind". It is set on the row tap before any captcha or
     * authorization starts, and is forwarded to the next screen as "type".
     */
    private String wxType;
    /**
     * Authorization code from the latest WXRespEvent; the unbind path never requests
     * authorization, so there it keeps whatever value it already had.
     */
    private String wxCode;
    private BlockPuzzleDialog blockPuzzleDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_account;
    }

    private void findview() {
        // Config is read only here, once during setup, so config stored later is not seen until
        // the activity is created again.
        fconfigBean = MmkvUtils.getInstance().get_common_json("config", FinitBean.class);
        rl1 = findViewById(R.id.rl1);
        rl2 = findViewById(R.id.rl2);
        tv_wx_bind = findViewById(R.id.tv_wx_bind);
        tv_phone_bind = findViewById(R.id.tv_phone_bind);

        getPwdCaptchaPresenter = new GetPwdCaptchaPresenter();
        // Attaching this view routes the presenter's results to the OnPwdCaptcha callbacks below.
        getPwdCaptchaPresenter.onCreate(this);
    }

    /**
     * 验证码接口
     */
    private void getSMSCode() {
        if (fconfigBean == null) {
            ToastUtils.showLong("初始化信息失败");
            return;
        }
        // Only the exact type "CaptchaVO" uses the puzzle dialog; any other value, including null,
        // falls through to the image-code screen.
        if ("CaptchaVO".equals(fconfigBean.getValidateCodeType())) {
            blockPuzzleDialog = new BlockPuzzleDialog(this);
            blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                @Override
                public void onResultsClick(String token) {
                    // This loading dialog is dismissed by whichever of the three presenter
                    // callbacks fires.
                    LoadingDialogUtil.showLoading(MyBindAccountAct.this, "请稍等...");
                    // The puzzle token is sent with the stored telephone and the validate code
                    // type; the other two arguments are null in this flow.
                    getPwdCaptchaPresenter.getCaptcha(AppUrlUtils.login_url + "/sso/api/v2/SMS/sendLoginSMSVerificationCode", fgrxxBean.getResult().getTelephone(), token, null, null, fconfigBean.getValidateCodeType());
                }
            });
            blockPuzzleDialog.show();
        } else {
            // The intent action is built from the running package name, so the target screen must
            // declare exactly that action.
            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.BindWechatImageCodeAct");
            intent.putExtra("phone", fgrxxBean.getResult().getTelephone());
            intent.putExtra("code", wxCode);  //微信返回的code
            intent.putExtra("type", wxType);  //绑定的 微信or 解绑定的微信
            startActivity(intent);
        }
    }

    private void onclick() {
        rl1.setOnClickListener(new SlbBaseActivity.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                //绑定微信
                if (fgrxxBean == null || fgrxxBean.getResult() == null || TextUtils.isEmpty(fgrxxBean.getResult().getTelephone())) {
                    ToastUtils.showLong("请先进行手机号绑定");
                    return;
                }
                if (fgrxxBean.getResult().isWxState()) {
                    //解绑定||获取验证码|
                    wxType = "wx_unbind";
                    getSMSCode();
                } else {
                    //绑定
                    wxType = "wx_bind";
                    // The authorization result does not come back from sendReq; it arrives later
                    // through onWXRespEvent.
                    IWXAPI api = WXAPIFactory.createWXAPI(MyBindAccountAct.this, "YOUR_WECHAT_APP_ID");
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_login_android_state";
                    api.sendReq(req);
                }
            }
        });
        rl2.setOnClickListener(new SlbBaseActivity.OnMultiClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.Q)
            public void onMultiClick(View view) {
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering before super.onCreate means the subscriber already exists while setup runs.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Clearing all sticky events drops any pending event, so it cannot be replayed into a
        // later instance.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 微信授权回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXRespEvent(WXRespEvent event) {
        wxCode = event.code;
        // An empty code ends the flow silently without asking for a captcha.
        if (!TextUtils.isEmpty(wxCode)) {
            getSMSCode();
        }
    }

    @Override
    protected void onResume() {
        // The profile is read before super.onResume, so the labels update each time the user
        // returns to this screen.
        fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (fgrxxBean != null && fgrxxBean.getResult() != null) {
            if (!TextUtils.isEmpty(fgrxxBean.getResult().getTelephone())) {
                //已绑定
                tv_phone_bind.setText("已绑定");
                // Once a phone is bound the phone row is disabled; nothing here enables it again,
                // even if a later reload shows no telephone.
                rl2.setEnabled(false);
            }
            if (fgrxxBean.getResult().isWxState()) {
                //已绑定
                tv_wx_bind.setText("已绑定");
            } else {
                tv_wx_bind.setText("未绑定");
            }
        }
        super.onResume();
    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        // findview must run before onclick, because the listeners are attached to the views it
        // looks up.
        findview();
        onclick();
    }

    @Override
    public void OnPwdCaptchaSuccess(ForgetPwdCaptchaBean bean) {
        LoadingDialogUtil.dismissLoading();
        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.BindPhoneVerCodeAct");
        intent.putExtra("phone", fgrxxBean.getResult().getTelephone());
        // The bean is passed whole as an extra, so it has to be Serializable or Parcelable for
        // putExtra to accept it.
        intent.putExtra("data", bean);
        intent.putExtra("wxCode", wxCode);  //微信返回的code
        intent.putExtra("type", wxType);  //绑定的 微信or 解绑定的微信
        startActivity(intent);
    }

    @Override
    public void OnPwdCaptchaFail(String msg) {
        LoadingDialogUtil.dismissLoading();
        ToastUtils.showLong(msg);
    }

    @Override
    public void OnPwdCaptchaNodata(String msg) {
        LoadingDialogUtil.dismissLoading();
        ToastUtils.showLong(msg);
    }
}
