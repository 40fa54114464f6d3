/*
 * Lets the user bind or unbind WeChat on an account that already has a phone bound, after an SMS
 * code is sent to that phone. onResume reloads the stored user info and refreshes the labels. A
 * click on rl1 either starts WeChat authorization or, for unbinding, goes straight to the code
 * step. The WeChat auth code arrives later as a WXRespEvent through EventBus, which leads to the
 * same code step. That step either shows a block-puzzle dialog and then requests the SMS through
 * the presenter, or hands off to an image-code screen. wxType and wxCode are stored in fields and
 * passed along to whichever screen comes next.
 */
package com.pelvivel.appmy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绑定账号
 */
@SwipeBack(true)
public class MyBindAccountAct extends SlbBase implements GetPwdCaptchaView {
    /**
     * Bound to this activity in findview; its three OnPwdCaptcha callbacks land here.
     */
    private GetPwdCaptchaPresenter getPwdCaptchaPresenter;
    private TextView tv_phone_bind,tv_wx_bind;
    private RelativeLayout rl1,rl2;
    /**
     * Authorization code from the last WXRespEvent; stays null on the unbind path unless an event
     * arrived earlier.
     */
    private String wxCode;
    /**
     * Either "wx_bind" or "wx_unbind", set before getSMSCode and forwarded to the next screen as
     * the "type" extra.
     */
    private String wxType;
    /**
     * Loaded from the "config" key in findview; its validate-code type chooses between the puzzle
     * dialog and the image-code screen.
     */
    private FinitBean fconfigBean;
    private BlockPuzzleDialog blockPuzzleDialog;
    /**
     * Reloaded on every onResume, so it reflects changes made on the screens this activity opens.
     */
    private FgrxxBean fgrxxBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_account;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers before super.onCreate, so the subscriber is already in place when setup runs.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        findview();
        onclick();
    }

    private void onclick() {
        rl1.setOnClickListener(new SlbBaseActivity.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Uses the fgrxxBean loaded in onResume, which may be null or lack a result. Both binding
                // and unbinding send an SMS to this phone, so a phone must be bound first.
                if (fgrxxBean == null || fgrxxBean.getResult() == null
                        || TextUtils.isEmpty(fgrxxBean.getResult().getTelephone())) {
                    ToastUtils.showLong("请先进行手机号绑定");
                    return;
                }
                if (fgrxxBean.getResult().isWxState()) {
                    //解绑
                    wxType = "wx_unbind";
                    getSMSCode();
                } else {
                    //绑定
                    wxType = "wx_bind";
                    // The SDK returns its result outside this activity; it comes back here as a
                    // WXRespEvent handled by onWXRespEvent.
                    IWXAPI api = WXAPIFactory.createWXAPI(MyBindAccountAct.this, "YOUR_WECHAT_APP_ID");
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_login_android_state";
                    api.sendReq(req);
                }
            }
        });
        rl2.setOnClickListener(new SlbBaseActivity.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
            }
        });
    }
    /**
     * Delivered on the main thread so it can show dialogs and start activities. An empty code
     * means no result, and the flow stops.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXRespEvent(WXRespEvent event) {
        wxCode = event.code;
        if (!TextUtils.isEmpty(event.code)) {
            getSMSCode();
        }
    }

    /**
     * Only reached after the rl1 check, so fgrxxBean and its phone are non-null here. A missing
     * config stops the flow with a toast.
     */
    private void getSMSCode() {
        if (fconfigBean == null) {
            ToastUtils.showLong("初始化信息失败");
            return;
        }
        if ("CaptchaVO".equals(fconfigBean.getValidateCodeType())) {
            blockPuzzleDialog = new BlockPuzzleDialog(MyBindAccountAct.this);
            blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                @Override
                public void onResultsClick(String results) {
                    // The progress dialog stays up until one of the three presenter callbacks
                    // dismisses it.
                    MProgressDialog.showProgress(MyBindAccountAct.this, "请稍等...");
                    /**获取验证码*/
                    getPwdCaptchaPresenter.getCaptcha(AppUrlUtils.login_url + "/sso/api/v2/SMS/sendLoginSMSVerificationCode",
                            fgrxxBean.getResult().getTelephone(), results, null, null, fconfigBean.getValidateCodeType());
                }
            });
            blockPuzzleDialog.show();
        } else {
            // Implicit intent whose action is built from the package name. It carries wxCode and
            // wxType so the next screen knows whether to bind or unbind.
            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.BindWechatImageCodeAct");
            intent.putExtra("phone", fgrxxBean.getResult().getTelephone());
            intent.putExtra("code", wxCode);
            intent.putExtra("type", wxType);
            startActivity(intent);
        }
    }


    private void findview() {
        // Read before the presenter exists; it is not reloaded later, unlike the user info.
        fconfigBean = MmkvUtils.getInstance().get_common_json("config", FinitBean.class);
        rl1 = findViewById(R.id.rl1);
        rl2 = findViewById(R.id.rl2);
        tv_wx_bind = findViewById(R.id.tv_wx_bind);
        tv_phone_bind = findViewById(R.id.tv_phone_bind);
        /**获取验证码*/
        getPwdCaptchaPresenter = new GetPwdCaptchaPresenter();
        // Attaches this view so the presenter can report back through the OnPwdCaptcha callbacks.
        getPwdCaptchaPresenter.onCreate(this);
    }

    @Override
    protected void onResume() {
        // Reading here rather than in setup keeps the bind state current after returning from the
        // verification screens.
        fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (fgrxxBean != null && fgrxxBean.getResult() != null) {
            String phone = fgrxxBean.getResult().getTelephone();
            if (!TextUtils.isEmpty(phone)) {
                tv_phone_bind.setText("已绑定");
                // Once a phone is bound, rl2 no longer takes clicks.
                rl2.setEnabled(false);
            }
            if (fgrxxBean.getResult().isWxState()) {
                tv_wx_bind.setText("已绑定");
            } else {
                tv_wx_bind.setText("未绑定");
            }
        }
        super.onResume();
    }

    /**
     * 获取验证码成功
     */
    @Override
    public void OnPwdCaptchaSuccess(ForgetPwdCaptchaBean bean) {
        MProgressDialog.dismissProgress();
        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.BindPhoneVerCodeAct");
        intent.putExtra("phone", fgrxxBean.getResult().getTelephone());
        intent.putExtra("data", bean);
        intent.putExtra("wxCode", wxCode);
        intent.putExtra("type", wxType);
        startActivity(intent);
    }

    @Override
    public void OnPwdCaptchaNodata(String bean) {
        MProgressDialog.dismissProgress();
        ToastUtils.showLong(bean);
    }

    @Override
    public void OnPwdCaptchaFail(String msg) {
        MProgressDialog.dismissProgress();
        ToastUtils.showLong(msg);
    }

    @Override
    protected void onDestroy() {
        // Clears every sticky event on the default bus, not only the ones this screen uses, before
        // unregistering.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
