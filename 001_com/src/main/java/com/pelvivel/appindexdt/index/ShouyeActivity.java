/*
 * Runs the home screen. On setup it registers a local broadcast receiver, creates and attaches a
 * presenter, and requests the navigation list; a successful reply replaces all fragments with a
 * ShouyeFragment that carries the returned data. Each resume re-adds the shortcut callback and
 * shows a blocking agreement popup until a persisted flag records acceptance. onDestroy undoes the
 * callback, dialogs, presenter and receiver. The back key must be pressed twice within 1500 ms to
 * finish every activity.
 */
package com.pelvivel.appindexdt.index;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import widget.ButtonStyler;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvolin.lighthouse.master.entity.UserInfo;
import com.pelvivel.appcommon.AppCommonUtils;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appcommon.web.activity.WebViewActivity;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.index.fragment.ShouyeFragment;
import com.pelvivel.biz2.bean.BjyyBeanYewu4;
import com.pelvivel.biz2.bean.FinitBean;
import com.pelvivel.biz2.presenter.FCate1Presenter;
import com.pelvivel.biz2.view.FCate1View;
import com.pelvivel.liblocations.LocListener;
import com.pelvivel.liblocations.LocUtil;
import com.pelvivel.liblocations.LocationBean;
import com.pelvivel.libutils.app.BaseApp;
import com.pelvivel.libutils.app.LocalBroadcastManagers;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.pelvivel.libutils.shortcut.ShortcutUtils;
import com.pelvivel.libutils.shortcut.core.Shortcut;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

import com.lxj.xpopup.XPopup;

import java.io.Serializable;

import span.SpanTextBuilder;

public class ShouyeActivity extends SlbBase implements FCate1View {
    private static final String TAG = ShouyeActivity.class.getSimpleName();
    private String apkPath = "";
    private int serverVersionCode = 0;
    private String serverVersionName = "";
    private String updateInfoTitle = "";
    private String updateInfo = "";
    private String md5 = "";
    private String appPackageName = "";
    /**
     * Set to 2 in setup, then replaced by the "id" extra of any "ShouyeActivity" broadcast.
     */
    private int current_pos = 0;
    private FragmentManager mFragmentManager;
    private FCate1Presenter fCate1Presenter;
    /**
     * Built once in initPop and kept, so later resumes show the same popup again instead of
     * creating another.
     */
    private BasePopupView loadingPopup = null;
    private UserInfo mUserInfo;
    private MessageReceiverIndex mMessageReceiver;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always toast, since the current time minus 0 is far above 1500.
     */
    private long exitTime;
    private String tag_ids;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    /**
     * Registered in findview for the "ShouyeActivity" action only.
     */
    public class MessageReceiverIndex extends BroadcastReceiver {
        @Override
        public void onReceive(Context mContext, Intent intent) {
            try {
                String action = intent.getAction();
                if ("ShouyeActivity".equals(action)) {
                    // The -1 default means "extra absent": with no "id" extra current_pos stays as
                    // it was, while id=3 sets it to 3 (the second read's default of 0 is never
                    // used because the extra exists).
                    int is_scan = intent.getIntExtra("id", -1);
                    if (is_scan != -1) {
                        current_pos = intent.getIntExtra("id", 0);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mFragmentManager = getSupportFragmentManager();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        // The base setup runs first, then the receiver is registered before any network reply can
        // arrive.
        super.setup(savedInstanceState);
        //注册消息广播
        findview();
        apkPath = "";
        updateInfoTitle = "";
        updateInfo = "";
        serverVersionCode = AppUtils.getAppVersionCode();
        serverVersionName = AppUtils.getAppVersionName();
        appPackageName = AppUtils.getAppPackageName();
        // Takes the first signature MD5 entry, so at least one entry is needed; an empty list
        // throws IndexOutOfBoundsException here.
        md5 = AppUtils.getAppSignaturesMD5(appPackageName).get(0);
        fCate1Presenter = new FCate1Presenter();
        // Attaching this view is what routes the OnCate1Success/Fail/Nodata callbacks back to this
        // activity, so it must happen before doNetWork.
        fCate1Presenter.onCreate(this);
        current_pos = 2;
        doNetWork();
    }

    //请求导航列表
    private void doNetWork() {
        // Skips the request when no presenter exists; only the position argument varies between
        // calls, the rest are fixed literals.
        if (fCate1Presenter != null) {
            String url = "/api/workbench/navgation";
            String params = "";
            String ver = "10";
            String resource = "1";
            String code = "";
            String posion = get_location_cityname();
            String title = "";
            fCate1Presenter.getcate1list(url, params, ver, resource, code, posion, title);

        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 10 dp at density 2.75
     * gives 27.5 + 0.5 = 28 px.
     */
    public int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onDestroy() {
        // Removes the callback that onResume adds to the shared Shortcut single instance, so it is
        // not held after this activity is destroyed.
        Shortcut shortcut = Shortcut.getSingleInstance();
        shortcut.removeShortcutCallback(callback);
        ShortcutUtils.dismissPermissionTipDialog();
        ShortcutUtils.dismissTryTipDialog();
        if (fCate1Presenter != null) {
            fCate1Presenter.onDestory();
        }
        // Pairs with the registration in findview, using the same application context instance.
        LocalBroadcastManagers.getInstance(getApplicationContext()).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }


    /**
     * On success stores the location bean under "location" and broadcasts its city as the
     * "dingwei" extra with action "gongzuotai"; a failure code is ignored.
     */
    private void get_loc() {
        LocUtil.getLocation(this, new LocListener() {
            @Override
            public void success(LocationBean bean) {
                //获取成功
                bean.getLatitude();// 纬度
                bean.getLongitude();// 经度
                //保存到本地
                MmkvUtils.getInstance().set_common_json2("location", bean);
                //广播定位城市
                Intent intent = new Intent();
                intent.setAction("gongzuotai");
                intent.putExtra("dingwei", bean.getCity());
                LocalBroadcastManagers.getInstance(ShouyeActivity.this).sendBroadcast(intent);
            }

            @Override
            public void fail(int code) {
            }
        });
    }

    private static final String ACTION = "com.example.receiver.action";

    private void findview() {
        mMessageReceiver = new MessageReceiverIndex();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("ShouyeActivity");
        LocalBroadcastManagers.getInstance(getApplicationContext()).registerReceiver(mMessageReceiver,
                filter);
    }

    /**
     * Shows a fixed toast for any intent delivered to it, whatever the action.
     */
    public BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Toast.makeText(ShouyeActivity.this, "我是宿主，收到插件消息", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * The try-tip dialog is dismissed for every manufacturer; huawei and samsung
     * (case-insensitive) only get a debug log, because their system shows its own prompt, and all
     * others log the id and label.
     */
    private final Shortcut.Callback callback = new Shortcut.Callback() {
        @Override
        public void onAsyncCreate(String id, String label) {
            ShortcutUtils.dismissTryTipDialog();
            String model = Build.MANUFACTURER;
            if ("huawei".equalsIgnoreCase(model)||"samsung".equalsIgnoreCase(model)){
                //华为、三星手机由系统自动提示
                Log.d("TAG", "onAsyncCreate: 系统会提示");
            }else {
                MyLogUtil.e("创建成功，id = " + id + ", label = " + label);
            }
        }
    };


    @Override
    protected void onResume() {
        Shortcut shortcut = Shortcut.getSingleInstance();
        // Re-added on every resume; onDestroy is the only place it is removed.
        shortcut.addShortcutCallback(callback);
        // Checked on each resume so the agreement popup comes back whenever the user returns
        // without having accepted it.
        initPop();
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Example: a toast at exitTime 10,000 followed by a press at 11,200 gives 1,200 < 1500
            // and finishes all activities; a press at 12,000 gives 2,000, so the toast shows again
            // and exitTime resets.
            if ((System.currentTimeMillis() - exitTime) < 1500) {
                ActivityUtils.finishAllActivities();
            } else {
                ToastUtils.showLong("再按一次退出");
                exitTime = System.currentTimeMillis();
            }
            // Consuming the back key stops the default finish from running.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initPop() {
        // This flag turns true only when OK is pressed with the checkbox ticked, so until then
        // every resume shows the popup.
        boolean flag_iselogined = MmkvUtils.getInstance().get_xiancheng_bool("是否强制登录");
        if (!flag_iselogined) {
            if (loadingPopup != null) {
                boolean isShow = loadingPopup.isShow();
                // Showing only when not already visible avoids calling show twice on the same
                // popup.
                if (!isShow) {
                    loadingPopup.show();
                }
            } else {
                // Outside touches and the back key cannot close the popup, so it closes only
                // through its two buttons.
                loadingPopup = new XPopup.Builder(ShouyeActivity.this)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(new CenterPopupView(ShouyeActivity.this) {
                            private TextView tvContent;

                            private CheckBox radAgreement;

                            private TextView btnClose;

                            private TextView btnOk;

                            @Override
                            protected int getImplLayoutId() {
                                return R.layout.dialog_agreement_indexact;
                            }

                            @Override
                            protected void onCreate() {
                                super.onCreate();
                                initView();
                            }

                            private void initView() {
                                tvContent = findViewById(R.id.tv_content);
                                radAgreement = findViewById(R.id.rad_agreement);
                                btnClose = findViewById(R.id.btn_cancle);
                                btnOk = findViewById(R.id.btn_ok);
                                FinitBean finitBean = MmkvUtils.getInstance().get_common_json("config", FinitBean.class);
                                // Builds the notice with two red, non-underlined clickable spans;
                                // each opens WebViewActivity with its own title and document url
                                // and with isneedlogin false.
                                tvContent.setText(SpanTextBuilder.with(ShouyeActivity.this)
                                        .append("欢迎使用移动端平台！星帆非常重视您的隐私保护和个人信息保护。在您使用移动端平台前，请认真阅读")
                                        .append("《用户协议》").setClickSpan(new ClickableSpan() {
                                            @Override
                                            public void updateDrawState(TextPaint ds) {
                                                ds.setColor(ContextCompat.getColor(BaseApp.get(), R.color.red));
                                                ds.setUnderlineText(false);
                                            }

                                            @Override
                                            public void onClick(View widget) {
                                                Intent intent1 = new Intent(ShouyeActivity.this, WebViewActivity.class);
                                                intent1.putExtra("title", "用户协议");
                                                intent1.putExtra("url", "https://files.example/resource-workbanch/uploads/file/2025-06-16/yhxy.html");
                                                intent1.putExtra("isneedlogin", false);
                                                startActivity(intent1);
                                            }
                                        }).append("及")
                                        .append("《隐私权政策》").setClickSpan(new ClickableSpan() {
                                            @Override
                                            public void updateDrawState(TextPaint ds) {
                                                ds.setColor(ContextCompat.getColor(ShouyeActivity.this, R.color.red));
                                                ds.setUnderlineText(false);
                                            }

                                            @Override
                                            public void onClick(View widget) {
                                                Intent intent1 = new Intent(ShouyeActivity.this, WebViewActivity.class);
                                                intent1.putExtra("title", "隐私权政策");
                                                intent1.putExtra("url", "https://files.example/resource-workbanch/uploads/file/2025-06-16/ysxy.html");
                                                intent1.putExtra("isneedlogin", false);
                                                startActivity(intent1);
                                            }
                                        }).append("，您同意并接受全部条款后方可使用。")
                                        .create());
                                // Without LinkMovementMethod the TextView would not pass touches
                                // to the ClickableSpans, and the two links would do nothing.
                                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                                ButtonStyler.apply(btnOk);
                                ButtonStyler.apply(btnClose);

                                btnOk.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        boolean boolFlag = radAgreement.isChecked();
                                        // Without the checkbox ticked the popup stays open and
                                        // only a toast appears; with it ticked, dismissing and
                                        // saving true keeps later initPop calls from showing it
                                        // again.
                                        if (!boolFlag) {
                                            ToastUtils.showLong("请勾选用户须知及隐私权政策");
                                            return;
                                        } else {
                                            dismiss();
                                            MmkvUtils.getInstance().set_xiancheng("是否强制登录", true);
                                        }
                                    }
                                });
                                btnClose.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Declining closes the popup and finishes every activity,
                                        // including this one, and saves no flag, so the next
                                        // launch asks again.
                                        dismiss();
                                        ActivityUtils.finishAllActivities();
                                        finish();
                                    }
                                });
                            }
                        });
                boolean isShow = loadingPopup.isShow();
                if (!isShow) {
                    loadingPopup.show();
                }
            }
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MyLogUtil.e("TencentIM", "onNewIntent");
        // Replaces the stored intent so later getIntent calls return the newest one instead of the
        // launch intent.
        setIntent(intent);
    }

    @Override
    public void OnCate1Success(String msg, BjyyBeanYewu4 sjsBean) {
        // Clearing first keeps repeated successful replies from stacking several ShouyeFragments
        // in the container.
        AppCommonUtils.clearFragments(this);
        Bundle mBundle = new Bundle();
        // The cast requires getData to return a Serializable object; any other type throws
        // ClassCastException here.
        mBundle.putSerializable("tablayoutId", (Serializable) sjsBean.getData());
        ShouyeFragment fragment = ShouyeFragment.getInstance(mBundle);
        getSupportFragmentManager().beginTransaction().add(R.id.content_framelayout, fragment, ShouyeFragment.class.getName()).show(fragment).commit();
    }

    /**
     * Failure and no-data replies do nothing, so the container stays empty when no success
     * arrives.
     */
    @Override
    public void OnCate1Fail(String msg) {

    }

    @Override
    public void OnCate1Nodata(String msg) {

    }
}
