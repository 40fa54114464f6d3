/*
 * Settings screen. Setup looks up the rows, attaches their click handlers, then creates the
 * presenters and fills in the cache size and the notification switch. Rows open other screens
 * through action strings built from the app package name, show a share popup, or start logout.
 * Logout unbinds the stored MOBID with HMobIDPresenter and calls two logout requests through
 * FUserHandlePwdPresenter. Its FsCommonView callbacks close the loading dialog, and on success
 * they clear the session, finish every activity and reopen IndexAct.
 */
package com.pelvivel.appmy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appcommon.base.MultiClickUtils;
import com.pelvivel.appcommon.share.FSharePopupView;
import com.pelvivel.appcommon.util.AppModel;
import com.pelvivel.appcommon.util.AppUrlUtils;
import com.pelvivel.appcommon.util.BuriedPointUtils;
import com.pelvivel.appcommon.widget.navbar.FSNavBar;
import com.pelvivel.biz2.bean.FShareBean;
import com.pelvivel.biz2.presenter.HMobIDPresenter;
import com.pelvivel.biz2.presenter.user.FUserHandlePwdPresenter;
import com.pelvivel.biz2.view.user.FsCommonView;
import com.pelvivel.libbase.base.SlbBaseActivity;
import com.pelvivel.libswipebacklayout.SwipeBack;
import com.pelvivel.libutils.app.BaseApp;
import com.pelvivel.libutils.data.MmkvUtils;
import com.galdarix.cellarette.baselibrary.switchbutton.SwitchButtonK;

import cache.CacheUtils;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import loading.LoadingDialogUtil;
import com.just.agentweb.geek.hois3.HiosHelperNew;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.XPopupUtils;

@SwipeBack(true)
public class MySettingAct extends SlbBase implements FsCommonView {

    private RelativeLayout rl1;
    private RelativeLayout rl2;
    private RelativeLayout rl3;
    private RelativeLayout rlxy;
    private RelativeLayout rl4;
    private RelativeLayout rl5;
    private TextView rl7;
    private TextView tv_qchc1;
    private RelativeLayout rl_common;
    /**
     * Sends the logout requests; it is given this activity, so results come back through the three
     * FsCommonView callbacks below.
     */
    private FUserHandlePwdPresenter fUserHandlePwdPresenter;

    /**
     * Used only to unbind the stored MOBID at logout; unlike the other presenter, it is not given
     * this activity through onCreate.
     */
    private HMobIDPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mysetting;
    }

    private void donetwork() {
        fUserHandlePwdPresenter = new FUserHandlePwdPresenter();
        fUserHandlePwdPresenter.onCreate(this);

        mPresenter = new HMobIDPresenter();
        // getCacheSize may throw; any exception leaves the label empty instead of stopping setup.
        try {
            tv_qchc1.setText(CacheUtils.getCacheSize(BaseApp.get()));
        } catch (Exception e) {
            tv_qchc1.setText("");
        }
        // The flag is stored as text. When nothing is stored, the default "true" turns the switch
        // on, and parseBoolean turns any other text, such as "yes", into false.
        sb_ios.setChecked(Boolean.parseBoolean(MmkvUtils.getInstance().get_common("xinxiaoxitongzhi", "true")));
    }

    private void findview() {
        tv_qchc1 = findViewById(R.id.tv_qchc1);
        rl1 = findViewById(R.id.rl1);
        rl2 = findViewById(R.id.rl2);
        rl3 = findViewById(R.id.rl3);
        rlxy = findViewById(R.id.rlxy);
        rl4 = findViewById(R.id.rl4);
        rl5 = findViewById(R.id.rl5);
        rl7 = findViewById(R.id.rl7);
        rl_common = findViewById(R.id.rl_common);
        sb_ios = findViewById(R.id.sb_ios);
        nav_bar = findViewById(R.id.nav_bar);
        // rl7 opens the logout confirmation; it is forced visible here whatever the layout sets.
        rl7.setVisibility(View.VISIBLE);
    }

    private SwitchButtonK sb_ios;
    private FSNavBar nav_bar;

    private void onclick() {

        rl1.setOnClickListener(new SlbBaseActivity.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Opens the target through HiosHelperNew with a route string made from the
                // installed package name plus a fixed suffix.
                HiosHelperNew.resolveAd(MySettingAct.this, MySettingAct.this, "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.MySafeSettingAct{act}");
            }
        });

        rlxy.setOnClickListener(new SlbBaseActivity.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Implicit intent whose action is the package name plus a fixed suffix; the two
                // document addresses are passed under the extras url1 and url2.
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.MySettingxyAct");
                intent.putExtra("url1", "https://oss.portal.example/public/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html");
                intent.putExtra("url2", "https://oss.portal.example/public/%E9%9A%90%E7%A7%81%E6%9D%83%E6%94%BF%E7%AD%96.html");
                startActivity(intent);
            }
        });

        rl3.setOnClickListener(new SlbBaseActivity.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                FShareBean fShareBean = new FShareBean();
                fShareBean.title = "示例平台";
                fShareBean.content = "\"“示例平台”是示例单位门户网站，落实全面从严治党要求，按照“党建宣传新阵地、工作交流新平台...\"";
                fShareBean.url = "https://www.portal.example/r/cms/qilu/qilu/jty/down/";
                fShareBean.isH5 = false;
                fShareBean.imageUrl = "https://app.portal.example/r/cms/qilu/qilu/common/img/wx-icon.png";
                // The share event is recorded before the popup opens, so it is counted even if the
                // user then closes the popup with back.
                BuriedPointUtils.BuriedShare("分享给朋友", "share", "示例平台", "https://www.portal.example/r/cms/qilu/qilu/jty/down/", "", "");
                new XPopup.Builder(MySettingAct.this)
                        .dismissOnBackPressed(true)
                        .asCustom(new FSharePopupView(MySettingAct.this, fShareBean)).show();
            }
        });

        rl5.setOnClickListener(new SlbBaseActivity.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                HiosHelperNew.resolveAd(MySettingAct.this, MySettingAct.this, "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.MySettingAboutAct{act}");
            }
        });

        rl7.setOnClickListener(new SlbBaseActivity.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Dialog width is capped at 80% of the window; for example, 1080 px gives 864
                // after the int cast. Touching outside does not close it, so the user must pick a
                // button, and it is destroyed when dismissed.
                new XPopup.Builder(MySettingAct.this)
                        .maxWidth((int) (XPopupUtils.getWindowWidth(MySettingAct.this) * 0.8f))
                        .dismissOnTouchOutside(false)
                        .isDestroyOnDismiss(true)
                        .asConfirm("提示",
                                "是否退出登录吗?",
                                "取消",
                                "确定",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        LoadingDialogUtil.show(MySettingAct.this, "请稍等...");
                                        // Read once so both logout calls receive the same token.
                                        String token = SPUtils.getInstance().getString("token");
                                        // MOBID is read as an argument here before the next line
                                        // blanks it, so unBind still gets the old value. The first
                                        // argument joins the ID-card hash and the UUID with a
                                        // semicolon.
                                        mPresenter.unBind(AppModel.Companion.getIdCardHash() + ";" + AppModel.Companion.getUUid(), SPUtils.getInstance().getString("MOBID"));
                                        SPUtils.getInstance().put("MOBID", "");
                                        // Both logout variants use the same URL and token; their
                                        // results come back through the callbacks below, which
                                        // dismiss the loading dialog shown above.
                                        fUserHandlePwdPresenter.userLogout(AppUrlUtils.login_url, token);
                                        fUserHandlePwdPresenter.userLogout1(AppUrlUtils.login_url, token);
                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {

                                    }
                                }, false, R.layout._dt_common_confim_popup).show();
            }
        });

        rl_common.setOnClickListener(new SlbBaseActivity.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The activity starts only when Muitilick() returns true, on top of the listener's
                // own handling.
                if (MultiClickUtils.Muitilick()) {
                    startActivity(new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.MyCommonSettingAct"));
                }
            }
        });

        if (sb_ios != null) {
            sb_ios.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Saved as "true" or "false", matching the parseBoolean read in donetwork.
                    MmkvUtils.getInstance().set_common("xinxiaoxitongzhi", isChecked + "");
                }
            });

        }

    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        // findview must come first, because onclick and donetwork use the views it fills.
        // donetwork runs after onclick, so the stored switch state is applied after the switch
        // listener is attached.
        findview();
        onclick();
        donetwork();
    }

    @Override
    public void OnCommonSuccess(String content) {
        LoadingDialogUtil.dismiss();
        ToastUtils.showLong(content);
        // The local session is cleared before every activity is finished. IndexAct is then started
        // with FLAG_ACTIVITY_NEW_TASK, so it gets a task of its own once the old stack is gone,
        // and it opens with no animation.
        AppModel.Companion.logOut(MySettingAct.this);
        ActivityUtils.finishAllActivities();
        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.IndexAct");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    @Override
    public void OnCommonNodata(String content) {
        // No-data and failure only close the loading dialog and show the message; logOut is not
        // called, so the screen stays open.
        LoadingDialogUtil.dismiss();
        ToastUtils.showLong(content);
    }

    @Override
    public void OnlCommonFail(String content) {
        LoadingDialogUtil.dismiss();
        ToastUtils.showLong(content);
    }

    @Override
    protected void onDestroy() {
        // Both presenters are created in setup, so the null checks cover destruction before it
        // ran.
        if (fUserHandlePwdPresenter != null) {
            fUserHandlePwdPresenter.onDestory();
        }
        if (mPresenter != null) {
            mPresenter.onDestory();
        }
        super.onDestroy();
    }
}
