/*
 * Hosts the system settings: body font size, image cache clearing, update check and two on/off
 * switches. The switches write their booleans straight to shared preferences under "setting_push"
 * and "setting_nopic". refreshValues reads those keys and the font size level back into the views.
 * Font size is edited on FontSizeSettingActivity, and the values are reread when that screen
 * returns. Clearing the cache empties Glide's disk and memory caches, then remeasures the cache
 * folder for display.
 */
package com.pelvolin.lighthouse.amodule.personal.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.app.CacheManager;
import com.pelvolin.frame.imageloader.CacheSizeTask;
import com.pelvolin.frame.util.AppUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.app.App;
import com.pelvolin.lighthouse.common.AppInitializer;
import com.zcolin.gui.BaseDialog;
import com.zcolin.gui.ConfirmDialog;
import com.zcolin.gui.ProgressAsyncTask;
import com.zcolin.gui.ZCheckTextView;
import com.zcolin.gui.ZKeySwitchView;
import com.zcolin.gui.ZKeyValueView;

import java.io.File;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private ZKeyValueView fontSizeView;
    private ZKeyValueView cacheView;
    private ZKeyValueView updateView;
    private ZKeySwitchView nopicSwitch;
    private ZKeySwitchView pushSwitch;


    private void initViews() {
        fontSizeView = (ZKeyValueView) findView(R.id.zkeyvalue_fontsize);
        cacheView = (ZKeyValueView) findView(R.id.zkeyvalue_cleancache);
        updateView = (ZKeyValueView) findView(R.id.zkeyvalue_update);
        nopicSwitch = (ZKeySwitchView) findView(R.id.zkeyvalue_nopic);
        pushSwitch = (ZKeySwitchView) findView(R.id.zkeyvalue_push);

        fontSizeView.setOnClickListener(this);
        cacheView.setOnClickListener(this);
        updateView.setOnClickListener(this);

        // Shows the installed version name next to the update entry.
        updateView.setValueText(AppUtil.getVersionName(context));

        pushSwitch.setOncheckedListener(new ZCheckTextView.OnCheckedListener() {
            @Override
            public void onChecked(ZCheckTextView view, int id) {
                SPUtil.putBoolean("setting_push", view.isChecked());
            }
        });

        nopicSwitch.setOncheckedListener(new ZCheckTextView.OnCheckedListener() {
            @Override
            public void onChecked(ZCheckTextView view, int id) {
                SPUtil.putBoolean("setting_nopic", view.isChecked());
            }
        });

        // Computes the size of the disk cache folder and writes it into the cache row's value
        // text.
        new CacheSizeTask(cacheView.getTvValue()).execute(new File(CacheManager.getInstance().getDiskCachePath()));
    }

    private void refreshValues() {
        // A stored level outside 0 to 4 still shows a label, because fontSizeLabel falls back to
        // the standard one.
        fontSizeView.setValueText(FontSizeSettingActivity.fontSizeLabel(SPUtil.getInt("content_font_size", 2)));
        // Both switches default to off when nothing has been saved yet.
        nopicSwitch.setChecked(SPUtil.getBoolean("setting_nopic", false));
        pushSwitch.setChecked(SPUtil.getBoolean("setting_push", false));
    }

    private void confirmClearCache() {
        new ConfirmDialog(this).setTitleText("提示").setMessageText("确定要清除缓存么？")
                .setOnSubmitListener(new BaseDialog.OnSubmitListener() {
                    @Override
                    public boolean onSubmit() {
                        ProgressAsyncTask task = new ProgressAsyncTask(SettingActivity.this);
                        task.setCallback(new ProgressAsyncTask.Callback() {
                            @Override
                            public ProgressAsyncTask.Result onBackground() {
                                // Glide only allows its disk cache to be cleared off the main
                                // thread, which is why this runs in the background step; no result
                                // is needed.
                                Glide.get(App.appContext).clearDiskCache();
                                return null;
                            }

                            @Override
                            public void onFinish(ProgressAsyncTask.Result result) {
                                // Memory is cleared after the disk cache, in the finish step, and
                                // the folder size is then measured again so the row shows the new
                                // figure.
                                Glide.get(App.appContext).clearMemory();
                                // This measures the same CacheManager path as initViews.
                                new CacheSizeTask(cacheView.getTvValue()).execute(new File(CacheManager.getInstance().getDiskCachePath()));
                            }
                        });
                        task.execute(0);
                        return true;
                    }
                }).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zkeyvalue_fontsize:
                launchForResult(new Intent(this, FontSizeSettingActivity.class), new ActivityResultHelper.ResultCallback() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        // Refreshes whatever the result code is, so backing out of the font screen
                        // after a tap still shows the saved level.
                        refreshValues();
                    }
                });
                break;
            case R.id.zkeyvalue_cleancache:
                confirmClearCache();    // 提示是否清除缓存
                break;
            case R.id.zkeyvalue_update:
                // Hands the update check to AppInitializer, with this activity as the context.
                AppInitializer.checkUpdate(SettingActivity.this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitle("系统设置");
        initViews();
        // Must follow initViews, because it writes into the views found there.
        refreshValues();
    }

}
