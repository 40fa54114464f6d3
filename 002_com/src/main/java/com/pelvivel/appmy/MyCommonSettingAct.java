/*
 * Runs the general settings screen: it shows and clears the cache size, and binds three switches
 * to string-valued flags in MmkvUtils. setup finds the views first, then attaches listeners, then
 * applies the stored values, so any change events raised while those values are applied reach the
 * listeners. The notification switch also stops or restarts MobPush. The care-mode switch asks for
 * confirmation through showghns; on confirm it writes the font preferences and relaunches the app
 * at IndexAct, and on cancel it puts the switch back.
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
import com.galdarix.cellarette.baselibrary.cacheutil.CacheUtil;
import com.galdarix.cellarette.baselibrary.switchbutton.SwitchButtonK;
import com.just.agentweb.AgentWebConfig;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.mob.pushsdk.MobPush;

@SwipeBack(value = true)
public class MyCommonSettingAct extends SlbBase {
    private TextView tv_qchc1;
    private RelativeLayout rl_clear;
    private SwitchButtonK sb_ios,sb_ghms,sb_nopic;
    /**
     * Written only in showghns as 0.875 + 0.125 * scalesize and then saved under "FontScale". It
     * is not read anywhere else here.
     */
    private float fontSizeScale;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_setting;
    }


    @Override
    protected void setup(@Nullable final Bundle savedInstanceState) {
        super.setup(savedInstanceState);

        findview();

        onclick();

        donetwork();
    }


    /**
     * Reads local state only. If reading the cache size throws, the label is left empty. Flags are
     * stored as strings and parsed with Boolean.parseBoolean, so a missing value falls back to the
     * given default: notifications default to on, the others to off. Any stored text other than
     * "true" (ignoring case) reads as off.
     */
    private void donetwork() {
        try {
            String cachesize = CacheUtil.getTotalCacheSize(BaseApp.get());
            tv_qchc1.setText(cachesize);
        }catch (Exception e){
            tv_qchc1.setText("");
        }
        sb_ios.setChecked(Boolean.parseBoolean(MmkvUtils.getInstance().get_common("xinxiaoxitongzhi","true")));
        sb_nopic.setChecked(Boolean.parseBoolean(MmkvUtils.getInstance().get_common("nopic","false")));
        sb_ghms.setChecked(Boolean.parseBoolean(MmkvUtils.getInstance().get_common("sb_ghms","false")));
    }

    private void onclick() {
        rl_clear.setOnClickListener(new SlbBaseActivity.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                new XPopup.Builder(MyCommonSettingAct.this)
                        .maxWidth((int)(XPopupUtils.getWindowWidth(MyCommonSettingAct.this)* .8f))
                        .dismissOnTouchOutside(false)
                        .isDestroyOnDismiss(true)
                        .asConfirm("提示", "缓存大小为" + CacheUtil.getTotalCacheSize(BaseApp.get()) + ",确定要清理吗?",
                                "取消","确定",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // The app cache and the AgentWeb disk cache are cleared
                                        // first. The label is refreshed on the main thread 500 ms
                                        // later, so it shows the size left after clearing; if
                                        // measuring throws, the label is left empty as in
                                        // donetwork.
                                        CacheUtil.clearAllCache(BaseApp.get());
                                        AgentWebConfig.clearDiskCache(MyCommonSettingAct.this);
                                        Handler handler = new Handler(Looper.getMainLooper());
                                        handler.postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    try {
                                                                        String cachesize = CacheUtil.getTotalCacheSize(BaseApp.get());
                                                                        tv_qchc1.setText(cachesize);
                                                                    }catch (Exception e){
                                                                        tv_qchc1.setText("");

                                                                    }

                                                                }
                                                            }
                                                , 500);

                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {

                                    }
                                }, false,R.layout._dt_common_confim_popup).show();

            }
        });
        // Each listener is attached only if its switch was found in the layout, so a layout
        // without one of these ids skips that setting instead of throwing.
        if(sb_ios!=null) {
            sb_ios.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Saves "true" or "false", the same strings donetwork parses. Turning the
                    // switch on restarts push only if MobPush reports it stopped; turning it off
                    // always stops push.
                    MmkvUtils.getInstance().set_common("xinxiaoxitongzhi",""+isChecked);
                    if(isChecked){
                        if(MobPush.isPushStopped()) {
                            MobPush.restartPush();
                        }

                    }else{
                        MobPush.stopPush();
                    }

                }
            });
        }
        if(sb_ghms!=null) {
            // A click listener is used here instead of a change listener, so restoring the state
            // in donetwork or reverting it in showghns does not open the dialog. isChecked() is
            // read as the requested new state: checked means switch care mode on with scale 4,
            // unchecked means switch it off with scale 1.
            sb_ghms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sb_ghms.isChecked()) {
                        showghns(4, "确定要开启关怀版本吗?", "kai");
                    } else {
                        showghns(1, "确定要关闭关怀版本吗?", "guan");
                    }
                }
            });
        }
        if(sb_nopic!=null) {
            sb_nopic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    MmkvUtils.getInstance().set_common("nopic",""+isChecked);
                }
            });
        }
    }

    /**
     * 弹框
     *
     * @param scalesize
     * @param content
     */
    public void showghns(final double scalesize, String content, final String type) {
        new XPopup.Builder(this)
                .maxWidth((int) (XPopupUtils.getWindowWidth(this) * .8f))
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(false)
                .asConfirm("温馨提示", content,
                        "取消", "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // On: textSizef 1.3, sb_ghms "true", fontSize "0.8".
                                                            // Off: textSizef 0, sb_ghms "false", fontSize "1.0".
                                                            // These are written before the restart so the
                                                            // relaunched screens can read them.
                                                            if (type.equals("kai")) {
                                                                SPUtils.getInstance().put("textSizef", 1.3f);
                                                                MmkvUtils.getInstance().set_common("sb_ghms", "true");
                                                                MmkvUtils.getInstance().set_common("fontSize", "0.8");
                                                            } else {
                                                                SPUtils.getInstance().put("textSizef", 0f);
                                                                MmkvUtils.getInstance().set_common("sb_ghms", "false");
                                                                MmkvUtils.getInstance().set_common("fontSize", "1.0");
                                                            }
                                                            // Scale 4 gives 0.875 + 0.5 = 1.375 when turning on.
                                                            // Scale 1 gives 0.875 + 0.125 = 1.0 when turning
                                                            // off, which is the normal size.
                                                            fontSizeScale = (float) (0.875 + 0.125 * scalesize);
                                                            SPUtils.getInstance().put("FontScale", fontSizeScale);
                                                            // 结束所有Activity
                                                            ActivityUtils.finishAllActivities();
                                                            // The action string is built from the package name
                                                            // and resolved through the manifest. NEW_TASK is set
                                                            // because every activity, this one included, has
                                                            // just been asked to finish.
                                                            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.IndexAct");
                                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                            startActivity(intent);
                                                        }
                                                    }
                                        , 200);
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (type.equals("kai")) {
                                                                sb_ghms.setChecked(false);
                                                            }else{
                                                                sb_ghms.setChecked(true);
                                                            }
                                                        }
                                                    }
                                        , 200);
                            }
                        }, false, R.layout._dt_common_confim_popup).show();
    }


    private void findview() {
        tv_qchc1 = (TextView) findViewById(R.id.tv_qchc1);
        rl_clear = (RelativeLayout) findViewById(R.id.rl_clear);
        sb_ios = (SwitchButtonK) findViewById(R.id.sb_ios);
        sb_ghms = (SwitchButtonK) findViewById(R.id.sb_ghms);
        sb_nopic = (SwitchButtonK) findViewById(R.id.sb_nopic);
    }
}
