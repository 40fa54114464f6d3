/*
 * Settings screen that shows the cache size and lets the user clear it, toggles push notifications
 * and a no-image option, and switches a care mode with larger fonts. setup looks up views, then
 * attaches listeners, then loads stored values, so the switch listeners are already attached when
 * the saved states are applied. Switch states are kept as the strings "true"/"false" in the shared
 * MMKV store, under the keys that donetwork reads back. Turning care mode on or off writes several
 * font settings, closes every activity and restarts the app at its index screen so the new scale
 * applies everywhere.
 */
package com.pelvivel.appmy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.libbase.base.SlbBaseActivity;
import com.pelvivel.libswipebacklayout.SwipeBack;
import com.pelvivel.libutils.app.BaseApp;
import com.pelvivel.libutils.data.MmkvUtils;
import com.galdarix.cellarette.baselibrary.switchbutton.SwitchButtonK;
import com.mob.pushsdk.MobPush;
import cache.CacheUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * 设置界面
 *
 */
@SwipeBack(true)
public class MyCommonSettingAct extends SlbBase {

    private TextView tv_qchc1;
    private RelativeLayout rl_clear;
    private SwitchButtonK sb_ios;
    /**
     * Last font scale computed by showghns; it is held here only long enough to be saved under
     * FontScale.
     */
    private float fontSizeScale;
    private SwitchButtonK sb_nopic;//不加载图片开关
    private SwitchButtonK sb_ghms;//关怀版本开关
    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_setting;
    }
    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        // findview must run first because onclick and donetwork dereference the fields it fills.
        super.setup(savedInstanceState);
        findview();
        onclick();
        donetwork();
    }

    /**
     * Fills the screen from stored state. If the cache size cannot be computed, the label is left
     * empty rather than failing the screen. Missing keys default to notifications on, images
     * loaded and care mode off. Any stored text other than "true" (ignoring case) parses as false.
     */
    private void donetwork(){
        try {
            tv_qchc1.setText(CacheUtils.getCacheSize(BaseApp.get()));
        }catch (Exception e){
            tv_qchc1.setText("");
        }
        sb_ios.setChecked(Boolean.parseBoolean(MmkvUtils.getInstance().get_common("xinxiaoxitongzhi","true")));
        sb_nopic.setChecked(Boolean.parseBoolean(MmkvUtils.getInstance().get_common("nopic","false")));
        sb_ghms.setChecked(Boolean.parseBoolean(MmkvUtils.getInstance().get_common("sb_ghms","false")));
    }

    private void findview(){
        tv_qchc1=findViewById(R.id.tv_qchc1);
        rl_clear=findViewById(R.id.rl_clear);
        sb_ios=findViewById(R.id.sb_ios);

        sb_ghms=findViewById(R.id.sb_ghms);
        sb_nopic=findViewById(R.id.sb_nopic);

    }

    private void onclick(){
        // Clearing asks for confirmation first and shows the current size in the prompt. Tapping
        // outside dismisses the prompt, but the back key does not.
        rl_clear.setOnClickListener(new SlbBaseActivity.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                new XPopup.Builder(MyCommonSettingAct.this)
                        .maxWidth((int) (XPopupUtils.getWindowWidth(MyCommonSettingAct.this) * 0.8f))
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(true)
                        .asConfirm("提示", "缓存大小为" + CacheUtils.getCacheSize(BaseApp.get()) + ",确定要清理吗?", "取消", "确定",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Clears the app cache and the embedded web view's disk
                                        // cache. The size is then re-read half a second later so
                                        // the label shows what remains, and a failure to read it
                                        // blanks the label.
                                        CacheUtils.clear(BaseApp.get());
                                        com.just.agentweb.AgentWebConfig.clearDiskCache(MyCommonSettingAct.this);
                                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    tv_qchc1.setText(CacheUtils.getCacheSize(BaseApp.get()));
                                                }catch (Exception e){
                                                    tv_qchc1.setText("");
                                                }
                                            }
                                        },500);

                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {


                                    }
                                }, false, R.layout._dt_common_confim_popup).show();
            }
        });


        // The null checks let the screen work with a layout that lacks these switches.
        if (sb_ios!=null){
            sb_ios.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The choice is saved first and then applied to the push service. Turning it
                    // on restarts push only if push is currently stopped; turning it off stops it.
                    MmkvUtils.getInstance().set_common("xinxiaoxitongzhi",isChecked+"");
                    if (isChecked){
                        if (MobPush.isPushStopped()){//本身是关闭状态
                            MobPush.restartPush();//重新开启推送
                        }
                    }else{
                        // 停止推送服务
                        MobPush.stopPush();
                    }
                }
            });
        }


        if (sb_ghms!=null){
            // This is a click listener, so isChecked already reflects the toggled state when it
            // runs. Checked means the user is enabling care mode, which is confirmed with scale
            // step 4; unchecked means disabling, with step 1.
            sb_ghms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sb_ghms.isChecked()){//由不关怀模式 打开关怀模式
                        showghns(4d,"确定要开启关怀版本吗?","kai");
                    }else{//关闭关怀模式
                        showghns(1d,"确定要关闭关怀版本吗?","guan");
                    }
                }
            });
        }

        if (sb_nopic!=null){
            sb_nopic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only persists the flag; this screen applies nothing itself.
                    MmkvUtils.getInstance().set_common("nopic",isChecked+"");
                }
            });
        }



    }
    /**
     * Confirms a care-mode change. scalesize is the step fed into the font scale formula, and type
     * is "kai" to enable or anything else to disable. The dialog cannot be dismissed by touching
     * outside or by the back key, so the user must press one of the two buttons.
     */
    public void showghns(double scalesize,String msg,String type){
        new XPopup.Builder(MyCommonSettingAct.this)
                .maxWidth((int) (XPopupUtils.getWindowWidth(MyCommonSettingAct.this) * 0.8f))
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asConfirm("温馨提示", msg, "取消", "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Enabling stores textSizef 1.3, the flag "true" and
                                        // fontSize "0.8". Disabling stores textSizef 0, the flag
                                        // "false" and fontSize "1.0".
                                        if (type.equals("kai")){
                                            SPUtils.getInstance().put("textSizef", 1.3f);
                                            MmkvUtils.getInstance().set_common("sb_ghms","true");
                                            MmkvUtils.getInstance().set_common("fontSize", "0.8");
                                        }else{
                                            SPUtils.getInstance().put("textSizef", 0f);
                                            MmkvUtils.getInstance().set_common("sb_ghms","false");
                                            MmkvUtils.getInstance().set_common("fontSize", "1.0");
                                        }
                                        // Each step adds 0.125 to a base of 0.875. Step 4 gives
                                        // 0.875 + 0.5 = 1.375, and step 1 gives exactly 1.0.
                                        float scales = (float) (0.875+0.125*scalesize);
                                        fontSizeScale = scales;
                                        SPUtils.getInstance().put("FontScale", fontSizeScale);
                                        // Closes every activity and starts the index screen fresh,
                                        // reached by an action string built from the package name,
                                        // so each screen is recreated with the saved font
                                        // settings.
                                        ActivityUtils.finishAllActivities();
                                        Intent intent=new Intent(AppUtils.getAppPackageName()+".hs.act.slbapp.IndexAct");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        startActivity(intent);
                                    }
                                },200);

                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // On cancel, the switch is put back to its state before
                                        // the click: an aborted enable is unchecked again, and an
                                        // aborted disable is checked again.
                                        if (type.equals("kai")){
                                            sb_ghms.setChecked(false);
                                        }else{
                                            sb_ghms.setChecked(true);
                                        }
                                    }
                                },200);

                            }
                        }, false, R.layout._dt_common_confim_popup).show();
    }

}
