/*
 * Builds the system settings screen from SPUtil values and the UserSession login state, then
 * handles taps on each row. initRes looks up the views, wires listeners, decides which account
 * rows are visible and starts the cache size count; initData then fills the font size label and
 * both switches, and runs again when the font size screen returns. Taps open sub-screens, run
 * update checks, clear caches or log out, where logout first starts a push unbind and then clears
 * the session before finishing with RESULT_OK.
 */
package com.pelvolin.lighthouse10.master.amodule.personal.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.app.AppCacheHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;
import com.pelvolin.lighthouse10.master.amodule.login.BindPhoneActivity;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.zcolin.gui.b_2;
import com.zcolin.gui.c_2;
import com.zcolin.gui.d_2;
import com.zcolin.gui.ZCheckTextView;
import com.zcolin.gui.ZKeySwitchView;
import com.zcolin.gui.ZKeyValueView;

import cache.DiskCacheClearTask;
import com.pelvolin.frame.http.response.ZResponse;
import config.AppConfig;
import app.launch.AppUpdater;
import app.launch.UserSession;
import app.api.message.MessageApi;
import com.pelvolin.frame.util.ActivityUtil;
import utils.AppUtils;
import com.pelvolin.frame.util.LogUtil;
import com.pelvolin.frame.util.SPUtil;

import java.io.File;

import okhttp3.Response;

/**
 * description: 系统设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private ZKeyValueView fontSizeItem;
    private TextView      logoutButton;
    private ZKeyValueView cleanCacheItem, updateItem, verifyPhoneItem, verifyPasswordItem, bindPhoneItem;
    /**
     * Switch rows whose checked state mirrors the setting_nopic and setting_push flags in SPUtil.
     */
    private ZKeySwitchView noPicSwitch, pushSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setToolbarTitle("系统设置");
        initRes();
        initData();
    }

    private void initRes() {
        fontSizeItem = (ZKeyValueView) getView(R.IdRes2.zkeyvalue_fontsize);
        logoutButton = (TextView) getView(R.IdRes2.tv_login_out);
        cleanCacheItem = (ZKeyValueView) getView(R.IdRes2.zkeyvalue_cleancache);//清除缓存
        updateItem = (ZKeyValueView) getView(R.IdRes2.zkeyvalue_update);
        noPicSwitch = (ZKeySwitchView) getView(R.IdRes2.zkeyvalue_nopic);
        verifyPhoneItem = (ZKeyValueView) getView(R.IdRes2.zkeyvalue_verifying_phone);
        verifyPasswordItem = (ZKeyValueView) getView(R.IdRes2.zkeyvalue_verifying_password);
        pushSwitch = (ZKeySwitchView) getView(R.IdRes2.zkeyvalue_push);
        bindPhoneItem = (ZKeyValueView) getView(R.IdRes2.zkeyvalue_bindphone);

        fontSizeItem.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        // The logout entry is shown only for a logged-in session; this check runs once in onCreate
        // and nothing in this class repeats it later.
        logoutButton.setVisibility(UserSession.isLogin() ? View.VISIBLE : View.GONE);
        cleanCacheItem.setOnClickListener(this);
        updateItem.setOnClickListener(this);
        verifyPhoneItem.setOnClickListener(this);
        verifyPasswordItem.setOnClickListener(this);
        bindPhoneItem.setOnClickListener(this);

        updateItem.setValueText(AppUtils.getCurVersionName(mActivity));
        pushSwitch.setOncheckedListener(new ZCheckTextView.a_2() {
            @Override
            public void C(ZCheckTextView view, int position) {
                // Each toggle writes view.d() straight to storage, so the flag is saved on every
                // change with no confirm step.
                SPUtil.putBoolean("setting_push", view.d());
            }
        });
        noPicSwitch.setOncheckedListener(new ZCheckTextView.a_2() {
            @Override
            public void C(ZCheckTextView view, int position) {
                SPUtil.putBoolean("setting_nopic", view.d());
            }
        });

        //缓存大小
        new DiskCacheClearTask(cleanCacheItem.getTvValue()).execute(new File(AppCacheHelper.getInstance().getCachePath()));
        // Logged in with a bound phone shows the verify phone and verify password rows; logged in
        // without one shows only the bind row; logged out hides all three.
        if (UserSession.isLogin()) {
            if (UserSession.isBindMobile()) {
                verifyPhoneItem.setVisibility(View.VISIBLE);
                verifyPasswordItem.setVisibility(View.VISIBLE);
                bindPhoneItem.setVisibility(View.GONE);
            } else {
                verifyPhoneItem.setVisibility(View.GONE);
                verifyPasswordItem.setVisibility(View.GONE);
                bindPhoneItem.setVisibility(View.VISIBLE);
            }
        } else {
            verifyPhoneItem.setVisibility(View.GONE);
            verifyPasswordItem.setVisibility(View.GONE);
            bindPhoneItem.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // Shows the label for the stored font index, defaulting to index 2 (标准); both switches
        // default to off when nothing is stored.
        fontSizeItem.setValueText(FontSizeSettingActivity.getFontSizeLabel(SPUtil.getInt("content_font_size", 2)));
        noPicSwitch.setChecked(SPUtil.getBoolean("setting_nopic", Boolean.FALSE));
        pushSwitch.setChecked(SPUtil.getBoolean("setting_push", Boolean.FALSE));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 150 is handled, by running the silent update check; every other result
        // does nothing here.
        switch (requestCode) {
            case 150:
                AppUpdater.checkUpdateSilently(mActivity);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.IdRes2.zkeyvalue_fontsize) {
            // The callback reruns initData so the font size row shows whatever index the font
            // screen stored.
            startActivityWithCallback(
                            new Intent(this, FontSizeSettingActivity.class), new ActivityResultHelper.ResultCallback() {

                                @Override
                                public void onResult(int requestCode, Intent data) {
                                    initData();
                                }
                            });
        } else if (viewId == R.IdRes2.zkeyvalue_cleancache) {
            showClearCacheDialog();
        } else if (viewId == R.IdRes2.zkeyvalue_update) {
            AppUpdater.checkUpdate(this);
        } else if (viewId == R.IdRes2.zkeyvalue_verifying_phone) {
            ActivityUtil.startActivity(this, VerifyingPhoneActivity.class);
        } else if (viewId == R.IdRes2.zkeyvalue_verifying_password) {
            ActivityUtil.startActivity(this, VerifyingPasswordActivity.class);
        } else if (viewId == R.IdRes2.zkeyvalue_bindphone) {
            ActivityUtil.startActivity(this, BindPhoneActivity.class);
        } else if (viewId == R.IdRes2.tv_login_out) {
            // The submit callback holds the logout steps; their order matters because the push
            // unbind is started while the session is still logged in.
            new b_2(this).k("提示").i("确定要退出登录么?").e(new c_2.c_3() {
                @Override
                public boolean submit() {
                    //解绑推送
                    unbindMobPush();

                    CookieManager.getInstance().removeSessionCookie();
                    // The shared loginStateChanged flag is set before logout, and
                    // setResult(RESULT_OK) lets the caller react once this screen finishes.
                    AppConfig.loginStateChanged = true;
                    UserSession.logout();
                    setResult(RESULT_OK);
                    finish();
                    return true;
                }
            }).show();
        }
    }

    /**
     * 清除缓存
     */
    private void showClearCacheDialog() {
        // The submit callback builds a d_2 task: a() calls Glide and agentweb with this activity
        // and returns null, and b(result) calls Glide again, removes WebView cookies and starts a
        // new size count for the cache row.
        new b_2(this)
                        .k("提示").i("确定要清除缓存么？")
                        .e(new c_2.c_3() {
                            @Override
                            public boolean submit() {
                                d_2 task = new d_2(SettingActivity.this);
                                task.d(new d_2.a_2() {
                                    @Override
                                    public d_2.c_2 a() {
                                        Glide.d(SettingActivity.this).b();
                                        com.just.agentweb.d_2.b(SettingActivity.this);
                                        return null;
                                    }

                                    @Override
                                    public void b(d_2.c_2 result) {
                                        Glide.d(SettingActivity.this).c();
                                        // Passing null asks for no callback on cookie removal;
                                        // flush then writes the cookie store's current state to
                                        // persistent storage.
                                        CookieManager.getInstance().removeAllCookies(null);
                                        CookieManager.getInstance().flush();
                                        // The size is recomputed from the app cache path, the same
                                        // folder the first size shown came from.
                                        new DiskCacheClearTask(cleanCacheItem.getTvValue()).execute(new File(AppCacheHelper.getInstance().getCachePath()));
                                    }
                                });
                                task.execute(0);
                                return true;
                            }
                        }).show();
    }

    /**
     * 解绑推送服务
     */
    private void unbindMobPush() {
        // Fetches the push registration id and sends it to MessageApi.unbindPush; errors are
        // ignored and a reply only logs its success field.
        MobPush.getRegistrationId(new MobPushCallback<String>() {
            @Override
            public void onCallback(String s) {//RegistrationId
                MessageApi.unbindPush(s, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class) {
                    @Override
                    public void onError(int code, String msg) {
                    }

                    @Override
                    public void onSuccess(Response call, BaseReplyBeanMaster2 result) {
                        LogUtil.v("unbindMobPush--->", result.success);
                    }
                });
            }
        });
    }
}
