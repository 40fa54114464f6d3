/*
 * Drives the user settings screen: setup looks up the views, attaches the click handlers, then
 * creates the presenters and fills in the cache size and the notification switch. Most rows start
 * another screen, either through an action string built from the app package name or through
 * HiosHelperNew; one row opens a share popup. The logout row asks for confirmation, unbinds the
 * stored MOBID, clears it and asks FUserHandlePwdPresenter to log out. That presenter reports back
 * through the FsCommonView callbacks, and each of them closes the progress dialog. Both presenters
 * are released in onDestroy.
 */
package com.pelvivel.appmy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appcommon.base.MultiClickUtils;
import com.pelvivel.appcommon.share.FSharePopupView;
import com.pelvivel.appcommon.util.AppModel;
import com.pelvivel.appcommon.util.AppUrlUtils;
import com.pelvivel.appcommon.widget.navbar.FSNavBar;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.bean.FShareBean;
import com.pelvivel.biz2.presenter.HMobIDPresenter;
import com.pelvivel.biz2.presenter.user.FUserHandlePwdPresenter;
import com.pelvivel.biz2.view.user.FsCommonView;
import com.pelvivel.libswipebacklayout.SwipeBack;
import com.pelvivel.libutils.app.BaseApp;
import com.pelvivel.libutils.data.MmkvUtils;
import com.galdarix.cellarette.baselibrary.cacheutil.CacheUtil;
import com.galdarix.cellarette.baselibrary.switchbutton.SwitchButtonK;
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog;
import com.just.agentweb.geek.hois3.HiosHelperNew;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;

@SwipeBack(true)
public class MySettingAct  extends SlbBase implements FsCommonView {


    private RelativeLayout rl1,rl_common;

    private RelativeLayout rl2,rl3,rl4,rl5,rlxy;
    /**
     * rl7 is a TextView, not a row layout; it acts as the logout button and is forced visible in
     * findview.
     */
    private TextView rl7;

    private TextView tv_qchc1;

    private FSNavBar nav_bar;

    /**
     * Created in donetwork and bound to this activity as its FsCommonView, so the logout result
     * arrives in OnCommonSuccess, OnCommonNodata or OnlCommonFail.
     */
    private FUserHandlePwdPresenter fUserHandlePwdPresenter;

    private SwitchButtonK sb_ios;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mysetting;
    }

    /**
     * The order matters: findview must fill the fields before onclick and donetwork touch them.
     * The click handlers use the presenters only when a row is tapped, which is after donetwork
     * has created them.
     */
    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        findview();
        onclick();
        donetwork();
    }
    /**
     * Used only by the logout flow, to unbind the device id before the session is ended.
     */
    private HMobIDPresenter mPresenter;
    private void donetwork() {
        fUserHandlePwdPresenter=new FUserHandlePwdPresenter();
        fUserHandlePwdPresenter.onCreate(this);
        mPresenter=new HMobIDPresenter();
        // If the cache size cannot be computed, the label is blanked instead of letting the
        // exception stop setup.
        try {
            tv_qchc1.setText(CacheUtil.getTotalCacheSize(BaseApp.get()));
        } catch (Exception e) {
            tv_qchc1.setText("");
        }
        // The switch state is kept as text under "xinxiaoxitongzhi" and defaults to "true" when
        // nothing is stored. parseBoolean treats any text other than "true" (ignoring case) as
        // false, so a stored "false" leaves the switch off.
        sb_ios.setChecked(Boolean.parseBoolean(MmkvUtils.getInstance().get_common("xinxiaoxitongzhi","true")));
    }

    private void onclick() {
        rl1.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {

                HiosHelperNew.resolveAd(MySettingAct .this,MySettingAct .this,"dataability://"+ AppUtils.getAppPackageName()+".hs.act.slbapp.MySafeSettingAct{act}");
            }
        });
        rlxy.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The screen is found by an action name made from the package name, and it
                // receives its two page addresses as the extras "url1" and "url2".
                Intent intent=new Intent(AppUtils.getAppPackageName()+".hs.act.slbapp.MySettingxyAct");
                FsHttpUrls claimFetch = FsHttpUrls.INSTANCE;

                intent.putExtra("url1", "https://oss.portal.example/public/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html");
                intent.putExtra("url2","https://oss.portal.example/public/%E9%9A%90%E7%A7%81%E6%9D%83%E6%94%BF%E7%AD%96.html");

                startActivity(intent);

            }
        });

        rl3.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                FShareBean shareBean = new FShareBean();
                shareBean.title = "示例平台";
                shareBean.content ="\"“示例平台”是示例机构门户网站，落实全面从严治党要求，按照“党建宣传新阵地、工作交流新平台...\"";
                shareBean.url = "https://www.portal.example/common/page-download.htm";

                // isH5 is set to false and the bean is handed whole to FSharePopupView, which the
                // XPopup builder shows over a dimmed background.
                shareBean.isH5 = false;
                shareBean.imageUrl = "https://uni-oss.media.example/resource-workbanch/uploads/image/2025-02-20/3736752307371511144.jpg";
                new XPopup.Builder(MySettingAct .this)
                        .hasShadowBg(true)
                        .asCustom(new FSharePopupView(MySettingAct .this,shareBean))
                        .show();
            }
        });

        rl5.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                HiosHelperNew.resolveAd(MySettingAct .this,MySettingAct .this,"dataability://"+ AppUtils.getAppPackageName()+".hs.act.slbapp.MySettingAboutAct{act}");
            }
        });
        rl7.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
               // The dialog is 80% of the window width and cannot be dismissed by tapping outside,
               // so the user must pick cancel or confirm. It is destroyed on dismiss, so each tap
               // builds a new one.
               new XPopup.Builder(MySettingAct .this)
                            .maxWidth((int) (XPopupUtils.getWindowWidth(MySettingAct .this)*0.8f))
                            .dismissOnTouchOutside(false)
                            .isDestroyOnDismiss(true)
                            .asConfirm("提示", "是否退出登录吗?"
                                    , "取消", "确定",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            MProgressDialog.showProgress(MySettingAct .this, "请稍等...");
                                            // The token is read before anything else changes, so
                                            // userLogout still receives it.
                                            String strToken = SPUtils.getInstance().getString("token");
                                            // The unbind key is the id-card hash and the UUID
                                            // joined by ";". MOBID is read here first and cleared
                                            // on the next line, so the unbind still gets the old
                                            // value.
                                            mPresenter.unBind(AppModel.Companion.getIdCardHash() + ";" + AppModel.Companion.getUUid(),SPUtils.getInstance().getString("MOBID"));
                                            SPUtils.getInstance().put("MOBID","");
                                            fUserHandlePwdPresenter.userLogout(AppUrlUtils.login_url,strToken);
                                        }
                                    }, new OnCancelListener() {
                                        @Override
                                        public void onCancel() {

                                        }
                                    }, false, R.layout._dt_common_confim_popup)
                            .show();

            }
        });
        rl_common.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Besides the OnMultiClickListener guard, this row also checks MultiClickUtils
                // before it starts the common-settings screen.
                if (MultiClickUtils.Muitilick()) {
                    startActivity(new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.MyCommonSettingAct"));
                }
            }
        });


        if (sb_ios != null) {
            // Each toggle stores the new state as "true" or "false" text, which is the form
            // donetwork parses back on the next visit.
            sb_ios.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    MmkvUtils.getInstance().set_common("xinxiaoxitongzhi", isChecked + "");
                }
            });
        }
    }

    private void findview() {
        tv_qchc1=findViewById(R.id.tv_qchc1);
        rl1=findViewById(R.id.rl1);
        rl2=findViewById(R.id.rl2);
        rl3=findViewById(R.id.rl3);
        rlxy=findViewById(R.id.rlxy);
        rl4=findViewById(R.id.rl4);
        rl5=findViewById(R.id.rl5);
        rl7=findViewById(R.id.rl7);
        rl_common = findViewById(R.id.rl_common);
        sb_ios = findViewById(R.id.sb_ios);
        nav_bar=findViewById(R.id.nav_bar);
        rl7.setVisibility(View.VISIBLE);
    }


    /**
     * On logout success the local session is cleared and every activity is finished. Index is then
     * started in a new task without animation, so the back stack is empty behind it.
     */
    @Override
    public void OnCommonSuccess(String bean) {

        MProgressDialog.dismissProgress();
        ToastUtils.showLong(bean);

        AppModel.Companion.logOut(MySettingAct .this);

        ActivityUtils.finishAllActivities();
        Intent intent=new Intent(AppUtils.getAppPackageName()+".hs.act.slbapp.IndexAct");
        intent.setFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent. FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    /**
     * A no-data or failed logout only closes the progress dialog and shows the message; the user
     * stays logged in on this screen.
     */
    @Override
    public void OnCommonNodata(String bean) {
        MProgressDialog.dismissProgress();
        ToastUtils.showLong(bean);
    }

    @Override
    public void OnlCommonFail(String msg) {
        MProgressDialog.dismissProgress();
        ToastUtils.showLong(msg);
    }
    @Override
    protected void onDestroy() {
        // The null checks cover a destroy that happens before donetwork has created the
        // presenters.
        if(fUserHandlePwdPresenter!=null){
            fUserHandlePwdPresenter.onDestory();
        }
        if(mPresenter!=null){
            mPresenter.onDestory();
        }
        super.onDestroy();
    }


}
