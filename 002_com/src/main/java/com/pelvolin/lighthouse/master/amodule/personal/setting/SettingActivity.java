/*
 * Main settings screen. It shows the stored font size, the no-image and push switches, the image
 * cache size and the app version, and it opens the font, phone, password and bind-phone screens.
 * onCreate must call initRes before initData, because initData writes into the views that initRes
 * looks up. The font size is shared with FontSizeSettingActivity through the SPUtil key
 * "content_font_size", and each switch writes its key back on every toggle. Logging out starts the
 * push unbind, removes session cookies, sets AppsConst.FRESH_CHANGE, logs out through UserMgr and
 * finishes with RESULT_OK.
 */
package com.pelvolin.lighthouse.master.amodule.personal.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelvolin.frame.app.FramePathConst;
import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.CacheSizeTask;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.AppUtil;
import com.pelvolin.frame.util.LogUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.consts.AppsConst;
import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;
import com.pelvolin.lighthouse.master.amodule.login.BindPhoneActivity;
import com.pelvolin.lighthouse.master.amodule.personal.message.biz.DTMsgApiMgr;
import com.pelvolin.lighthouse.master.biz.UpdateMgr;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.zcolin.gui.ZCheckTextView;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZDialogAsyncProgress;
import com.zcolin.gui.ZKeySwitchView;
import com.zcolin.gui.ZKeyValueView;

import java.io.File;

import okhttp3.Response;

/**
 * 程序设置主界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Rows looked up in initRes. Whether the three account rows are visible depends on login state
     * and party permission.
     */
    private ZKeyValueView zkvContentFontSize;
    private ZKeyValueView zkvCleanCache;
    private ZKeyValueView zkvVersion;
    private ZKeyValueView zkvVerifyingPhone;
    private ZKeyValueView zkvVerifyingPassword;
    private ZKeyValueView zkvVerifyingBindPhone;
    private ZKeySwitchView zkswitchNoPic;
    private ZKeySwitchView zkswitchPush;
    private TextView       tvLoginOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setToolbarTitle("系统设置");
        initRes();//初始化资源
        initData();//初始化数据
    }

    private void initRes() {
        zkvContentFontSize = getView(R.id.zkeyvalue_fontsize);
        tvLoginOut = getView(R.id.tv_login_out);
        zkvCleanCache = getView(R.id.zkeyvalue_cleancache);
        zkvVersion = getView(R.id.zkeyvalue_update);
        zkswitchNoPic = getView(R.id.zkeyvalue_nopic);
        zkvVerifyingPhone = getView(R.id.zkeyvalue_verifying_phone);
        zkvVerifyingPassword = getView(R.id.zkeyvalue_verifying_password);
        zkswitchPush = getView(R.id.zkeyvalue_push);
        zkvVerifyingBindPhone = getView(R.id.zkeyvalue_bindphone);

        zkvContentFontSize.setOnClickListener(this);
        tvLoginOut.setOnClickListener(this);
        // The logout button depends on the login state read once in onCreate. It is not
        // re-evaluated when the screen is shown again.
        tvLoginOut.setVisibility(UserMgr.isLogin() ? View.VISIBLE : View.GONE);
        zkvCleanCache.setOnClickListener(this);
        zkvVersion.setOnClickListener(this);
        zkvVerifyingPhone.setOnClickListener(this);
        zkvVerifyingPassword.setOnClickListener(this);
        zkvVerifyingBindPhone.setOnClickListener(this);
        zkvVersion.setValueText(AppUtil.getVersionName(mActivity));

        // Each toggle writes the new checked state straight to SPUtil, and initData reads it back
        // with false as the default.
        zkswitchPush.setOncheckedListener(new ZCheckTextView.CheckedCallBack() {
            @Override
            public void onCheckCallBack(ZCheckTextView checkTv, int checkTag) {
                SPUtil.putBoolean("setting_push", checkTv.isChecked());
            }
        });

        zkswitchNoPic.setOncheckedListener(new ZCheckTextView.CheckedCallBack() {
            @Override
            public void onCheckCallBack(ZCheckTextView checkTv, int checkTag) {
                SPUtil.putBoolean("setting_nopic", checkTv.isChecked());
            }
        });
        // Fills the value text of the clean-cache row with the size of the image cache directory
        // taken from FramePathConst.
        new CacheSizeTask(zkvCleanCache.getTvValue()).execute(new File(FramePathConst.getInstance().getPathImgCache()));
        // There are three cases. A logged-in user without party permission sees only bind phone. A
        // logged-in user with permission sees change phone and change password. A user who is not
        // logged in sees none of the three rows.
        if (UserMgr.isLogin()) {//登录了就显示修改密码
            if (!UserMgr.isHavePartyPermission()) {
                zkvVerifyingPhone.setVisibility(View.GONE);
                zkvVerifyingPassword.setVisibility(View.GONE);
                zkvVerifyingBindPhone.setVisibility(View.VISIBLE);
            } else {
                zkvVerifyingPhone.setVisibility(View.VISIBLE);
                zkvVerifyingPassword.setVisibility(View.VISIBLE);
                zkvVerifyingBindPhone.setVisibility(View.GONE);
            }
        } else {
            zkvVerifyingPhone.setVisibility(View.GONE);
            zkvVerifyingPassword.setVisibility(View.GONE);
            zkvVerifyingBindPhone.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Also run again after the font screen returns, so the row shows the new label. An
        // out-of-range stored value shows the same label as 2.
        zkvContentFontSize.setValueText(FontSizeSettingActivity.getFontSizeText(SPUtil.getInt("content_font_size", 2)));
        zkswitchNoPic.setChecked(SPUtil.getBoolean("setting_nopic", false));
        zkswitchPush.setChecked(SPUtil.getBoolean("setting_push", false));
    }

    /**
     * 清除缓存
     */
    private void cleanCache() {
        new ZConfirm(this).setTitle("提示").setMessage("确定要清除缓存么？").addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
            @Override
            public boolean submit() {
                // The clean runs only after the user confirms the dialog.
                ZDialogAsyncProgress bar = new ZDialogAsyncProgress(SettingActivity.this);
                bar.setDoInterface(new ZDialogAsyncProgress.DoInterface() {
                    @Override
                    public ZDialogAsyncProgress.ProcessInfo onDoInback() {
                        // Glide requires clearDiskCache to run off the main thread, which is why
                        // it is called in this callback and the memory clear waits for
                        // onPostExecute.
                        Glide.get(SettingActivity.this).clearDiskCache(); //清除磁盘缓存
                        // No progress info is produced, so onPostExecute receives null.
                        return null;
                    }

                    @Override
                    public void onPostExecute(ZDialogAsyncProgress.ProcessInfo processInfo) {
                        Glide.get(SettingActivity.this).clearMemory();//清除内存缓存，必须在main线程
                        // Measures the size again after clearing, so the row shows the reduced
                        // value. This measures getCacheDir()/image_manager_disk_cache.
                        new CacheSizeTask(zkvCleanCache.getTvValue()).execute(new File(getCacheDir(), "image_manager_disk_cache"));
                    }
                });
                bar.execute(0);
                return true;
            }
        }).show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.zkeyvalue_fontsize) {//字号设置
            // The callback calls initData for any result code, so the font label is refreshed even
            // if the user backs out without choosing.
            startActivityWithCallback(new Intent(this, FontSizeSettingActivity.class), new ActivityResultHelper.ResultCallback() {
                @Override
                public void onResult(int resultCode, Intent data) {
                    initData();
                }
            });

        } else if (v.getId() == R.id.zkeyvalue_cleancache) {//清除缓存
            cleanCache();
        } else if (v.getId() == R.id.zkeyvalue_update) {//版本信息
            UpdateMgr.checkVerisonInitiative(this);
        } else if (v.getId() == R.id.zkeyvalue_verifying_phone) {//修改手机
            ActivityUtil.startActivity(this, VerifyingPhoneActivity.class);
        } else if (v.getId() == R.id.zkeyvalue_verifying_password) {//修改密码
            ActivityUtil.startActivity(this, VerifyingPasswordActivity.class);
        } else if (v.getId() == R.id.zkeyvalue_bindphone) {//绑定手机
            ActivityUtil.startActivity(this, BindPhoneActivity.class);
        } else if (v.getId() == R.id.tv_login_out) {//退出登录
            new ZConfirm(this).setTitle("提示").setMessage("确定要退出登录么?").addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                @Override
                public boolean submit() {
                    // The push unbind completes later through callbacks, so the cookie removal,
                    // logout and finish below do not wait for it.
                    unBindMob();//注销mob推送
                    CookieManager.getInstance().removeSessionCookie();
                    AppsConst.FRESH_CHANGE = true;
                    UserMgr.logout();
                    // RESULT_OK tells the screen that started this one that the login state
                    // changed.
                    setResult(Activity.RESULT_OK);
                    finish();
                    return true;
                }
            }).show();
        }
    }

    /**
     * 注销mob 推送
     */
    private void unBindMob() {
        // Fetches the device's MobPush registration id, then sends it to DTMsgApiMgr to unbind it.
        // On success the result flag is logged, and errors are ignored.
        MobPush.getRegistrationId(new MobPushCallback<String>() {
            @Override
            public void onCallback(String clientId) {
                //解绑MOB推送
                DTMsgApiMgr.unBindMobPushReq(clientId, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class) {
                    @Override
                    public void onSuccess(Response response, BaseReplyBeanMaster2 resObj) {
                        LogUtil.v("unbindMobPush--->", resObj.success);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 150 triggers UpdateMgr's automatic version check again.
        if (requestCode == 150) {
            UpdateMgr.checkVersionAuto(mActivity);
        }
    }
}
