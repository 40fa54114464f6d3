/*
 * Runs the settings screen. initViews binds the rows, sets click and switch listeners, shows the
 * version name, starts a CacheSizeTask on the cache directory for the clean-cache row, and decides
 * which account rows are visible. refreshSettings then loads the stored font size, no-picture and
 * push flags into the rows. onClick routes each row: font size opens FontSizeSettingActivity with
 * a FontSizeResultListener, update runs AppUpdater.checkUpdate, and the account rows open their
 * pages. The clear-cache row goes through showClearCacheDialog.
 */
package com.pelvolin.lighthouse.master.amodule.personal.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelvolin.frame.app.AppConfig;
import com.pelvolin.frame.imageloader.CacheSizeTask;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.AppUtil;
import com.pelvolin.frame.util.LogUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.biz.manager.AppUpdater;
import com.pelvolin.lighthouse.biz.manager.UserSession;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.amodule.login.BindPhoneActivity;
import com.zcolin.gui.ZKeySwitchView;
import com.zcolin.gui.ZKeyValueView;

import java.io.File;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private ZKeyValueView fontSizeView;
    /**
     * Package-private, unlike the other rows; its value TextView is handed to the cache size task.
     */
    ZKeyValueView cleanCacheView;
    private ZKeyValueView updateView;
    private ZKeySwitchView noPicSwitch;
    private ZKeyValueView verifyingPhoneView;
    private ZKeyValueView verifyingPasswordView;
    private ZKeyValueView bindPhoneView;
    private ZKeySwitchView pushSwitch;


    private void showClearCacheDialog() {
        com.zcolin.gui.d dialog = new com.zcolin.gui.d(this);
        dialog.d("提示");
        dialog.b("确定要清除缓存么？");
        dialog.a(new ClearCacheConfirmListener(this));
        dialog.show();
    }


    /**
     * Only reads preferences and sets rows, so calling it again repaints them from what is stored.
     */
    final void refreshSettings() {
        // 配置文件的保存key 和 对于设置页面的位置
        int settingId = SPUtil.getInt("content_font_size", 2);
        fontSizeView.setValueText(FontSizeSettingActivity.fontSizeLabel(settingId));

        // Both switches read false when the preference has never been written.
        noPicSwitch.setChecked(SPUtil.getBoolean("setting_nopic", false));
        pushSwitch.setChecked(SPUtil.getBoolean("setting_push", false));
    }

    private void initViews() {

        fontSizeView = (ZKeyValueView) findView(R.id.zkeyvalue_fontsize);
        cleanCacheView = (ZKeyValueView) findView(R.id.zkeyvalue_cleancache);
        updateView = (ZKeyValueView) findView(R.id.zkeyvalue_update);

        noPicSwitch = (ZKeySwitchView) findView(R.id.zkeyvalue_nopic);
        verifyingPhoneView = (ZKeyValueView) findView(R.id.zkeyvalue_verifying_phone);
        verifyingPasswordView = (ZKeyValueView) findView(R.id.zkeyvalue_verifying_password);
        pushSwitch = (ZKeySwitchView) findView(R.id.zkeyvalue_push);
        bindPhoneView = (ZKeyValueView) findView(R.id.zkeyvalue_bindphone);
        fontSizeView.setOnClickListener(this);
        cleanCacheView.setOnClickListener(this);
        updateView.setOnClickListener(this);
        verifyingPhoneView.setOnClickListener(this);
        verifyingPasswordView.setOnClickListener(this);
        bindPhoneView.setOnClickListener(this);

        // The update row shows the installed version name as its value.
        updateView.setValueText(AppUtil.getVersionName(activity));
        pushSwitch.setOncheckedListener(new PushSwitchListener(this));
        noPicSwitch.setOncheckedListener(new NoPicSwitchListener(this));

        // 显示当前缓存大小
        new CacheSizeTask(cleanCacheView.getTvValue()).execute(new File(AppConfig.getInstance().getCacheDir()));
        // Logged in but unverified shows only the bind-phone row. Verified shows the phone and
        // password rows and hides bind-phone. Not logged in hides all three.
        if (UserSession.isLogin()) {//已经登录
            if (!UserSession.isVerified()) {//未认证
                verifyingPhoneView.setVisibility(View.GONE);
                verifyingPasswordView.setVisibility(View.GONE);
                bindPhoneView.setVisibility(View.VISIBLE);
            } else {//已认证
                verifyingPhoneView.setVisibility(View.VISIBLE);
                verifyingPasswordView.setVisibility(View.VISIBLE);
                bindPhoneView.setVisibility(View.GONE);
            }
        } else {//未登录
            verifyingPhoneView.setVisibility(View.GONE);
            verifyingPasswordView.setVisibility(View.GONE);
            bindPhoneView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are handled only by the superclass.
        if (requestCode == 150) {
            AppUpdater.resumeInstall(activity);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zkeyvalue_fontsize:
                Intent intent = new Intent(this, FontSizeSettingActivity.class);
                startActivityWithCallback(intent, new FontSizeResultListener(this));
                break;

            case R.id.zkeyvalue_cleancache:
                showClearCacheDialog();
                break;

            case R.id.zkeyvalue_update:
                AppUpdater.checkUpdate(this);
                break;
            case R.id.zkeyvalue_verifying_phone:
                ActivityUtil.startActivity(this, VerifyingPhoneActivity.class);
                break;
            case R.id.zkeyvalue_verifying_password:
                ActivityUtil.startActivity(this, VerifyingPasswordActivity.class);
                break;
            case R.id.zkeyvalue_bindphone:
                ActivityUtil.startActivity(this, BindPhoneActivity.class);
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setToolbarTitle("系统设置");
        // initViews must run first, because refreshSettings writes into the views it binds and
        // would throw on null fields otherwise.
        initViews();
        refreshSettings();
    }


}
