/*
 * Runs the main screen. setup registers a local receiver, reads the installed app's version,
 * package and signature, creates the category presenter, and adds the first fragment if no
 * fragment with its tag exists yet. Each resume adds the shortcut callback again and shows the
 * agreement dialog until the user accepts it, which stores the flag that initPop checks. A local
 * broadcast with action ShouyeActivity updates current_pos. The push token is fetched in onCreate
 * and again on each new intent.
 */
package com.pelvivel.appindexdt;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvolin.lighthouse.master.entity.UserInfo;
import com.pelvivel.appcommon.base.VideoActivity;
import com.pelvivel.appcommon.util.AppModel;
import com.pelvivel.appindexdt.index.fragment.ShouyeFragment;
import com.pelvivel.appindexdt.two.education.SelectedFragment;
import com.pelvivel.biz2.bean.BjyyBeanYewu4;
import com.pelvivel.biz2.bean.FinitBean;
import com.pelvivel.biz2.bean.region.RegionBean;
import com.pelvivel.biz2.presenter.FCate1Presenter;
import com.pelvivel.biz2.view.FCate1View;
import com.pelvivel.libutils.SlbLoginUtil;
import com.pelvivel.libutils.app.BaseApp;
import com.pelvivel.libutils.app.LocalBroadcastManagers;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.pelvivel.libutils.shortcut.ShortcutUtils;
import com.pelvivel.libutils.shortcut.core.Shortcut;
import com.pelvivel.liblocations.LocListener;
import com.pelvivel.liblocations.LocUtil;
import com.pelvivel.liblocations.LocationBean;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import com.lxj.xpopup.XPopup;
import span.SpanTextBuilder;
import widget.ButtonStyler;
import com.just.agentweb.geek.hois3.HiosHelperNew;

/**
 * Describe: 首页
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public class DemoIndexAct extends VideoActivity implements FCate1View {

    private static final String ACTION = "com.example.receiver.action";
    private static final String TAG = DemoIndexAct.class.getSimpleName();
    private String apkPath = "";
    /**
     * These are filled in setup from the installed app's own version, not from any response.
     */
    private int serverVersionCode = 0;
    private String serverVersionName = "";
    private String updateInfoTitle = "";
    private String updateInfo = "";
    private String md5 = "";
    private String appPackageName = "";

    private UserInfo mUserInfo;
    private FCate1Presenter fCate1Presenter;
    private FragmentManager mFragmentManager;
    private MessageReceiverIndex mMessageReceiver;

    /**
     * Set to 2 in setup and replaced later by the id extra of a ShouyeActivity broadcast.
     */
    private int current_pos = 0;
    private String tag_ids;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; it is zero until the
     * first press.
     */
    private long exitTime;

    /**
     * Removes every fragment the support manager holds, all in one transaction. With no fragments,
     * no transaction is begun. commit only schedules the removal, so the fragments may still be
     * attached when this method returns.
     */
    private void clearFragments() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager != null) {
            if (supportFragmentManager.getFragments() != null) {
                if (supportFragmentManager.getFragments().size() > 0) {
                    FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();

                    for (Fragment fragment : supportFragmentManager.getFragments()) {
                        beginTransaction.remove(fragment);
                    }
                    beginTransaction.commit();
                }
            }
        }
    }

    /**
     * Shows a short toast for any intent it receives, whatever the action.
     */
    public BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Toast.makeText(DemoIndexAct.this, "我是宿主，收到插件消息", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * findview registers this receiver for the local action ShouyeActivity. A broadcast with id 3
     * sets current_pos to 3. A missing id reads as -1 and leaves current_pos unchanged. Any
     * exception while reading the intent is swallowed.
     */
    public class MessageReceiverIndex extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if ("ShouyeActivity".equals(intent.getAction())) {
                    int orgId = intent.getIntExtra("id", -1);
                    if (orgId != -1) {
                        current_pos = intent.getIntExtra("id",0);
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
        // This is called again in onNewIntent, so the stored token is refreshed on each new launch
        // intent.
        prepareThirdPushToken();
        // EventBus throws if the same subscriber registers twice, so the isRegistered check guards
        // a repeated onCreate path.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Called on the main thread for every String posted to the default bus while this activity is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetLogin(String msg) {
        if (msg.contains("登录失效，请重新登录")) {
        }
    }

    /**
     * Undoes what onCreate, onResume, setup and findview set up: the shortcut callback, the tip
     * dialogs, the presenter, the local receiver and the event bus registration. All of this
     * happens before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        Shortcut.getSingleInstance().removeShortcutCallback(callback);
        ShortcutUtils.dismissPermissionTipDialog();
        ShortcutUtils.dismissTryTipDialog();

        if (fCate1Presenter != null) {
            fCate1Presenter.onDestory();
        }
        LocalBroadcastManagers.getInstance(getApplicationContext()).unregisterReceiver(mMessageReceiver);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    /**
     * Back uses a two-press rule, and returning true stops the default back action in both
     * branches. Because exitTime starts at 0, the first press always shows the toast. For example,
     * a press at t=10000 stores 10000. A second press at t=11200 gives a gap of 1200, which is
     * under 1500, so every activity finishes. A second press at t=12000 gives a gap of 2000, so
     * the toast shows again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - exitTime < 1500) {
                ActivityUtils.finishAllActivities();
            } else {
                ToastUtils.showLong("再按一次退出");
                exitTime = System.currentTimeMillis();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MyLogUtil.e("TencentIM", "onNewIntent");
        // setIntent replaces what getIntent returns, so later reads see the new intent's extras.
        setIntent(intent);
        prepareThirdPushToken();
    }

    /**
     * Requests the navigation category list for the located city. Results arrive through the
     * FCate1View callbacks below. Nothing is sent while the presenter is null, which is the case
     * until setup creates it.
     */
    private void doNetWork() {
        if (fCate1Presenter != null) {
            fCate1Presenter.getcate1list("/api/workbench/navgation", "", "10", "1", "", get_location_cityname(), "");
        }
    }

    /**
     * Returns the class name of the top activity in the first entry of this app's task list.
     * get(0) throws if that list is empty.
     */
    private String getClassName() {
        ActivityManager manager = ((ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.AppTask> appTaskList = manager.getAppTasks();
        ActivityManager.AppTask task = appTaskList.get(0);
        ActivityManager.RecentTaskInfo taskInfo = task.getTaskInfo();

        return taskInfo.topActivity.getClassName();
    }

    /**
     * If a region is stored, only entry 0 of the category list is renamed to the region's admName,
     * and the order is kept. After that, all fragments are cleared and the list is put into a
     * bundle under the key tablayoutId.
     */
    @Override
    public void OnCate1Success(String sTitle, final BjyyBeanYewu4 bjyyBeanYewu) {
        RegionBean.TreeBean regionBean = AppModel.Companion.getRegion();
        if (regionBean != null) {
            if (bjyyBeanYewu != null) {
                if (bjyyBeanYewu.getData().size() > 0) {
                    bjyyBeanYewu.getData().get(0).setName(regionBean.admName);
                }
            }
        }
        Bundle bundle = new Bundle();
        clearFragments();
        bundle.putSerializable("tablayoutId", (Serializable) bjyyBeanYewu.getData());
    }

    @Override
    public void OnCate1Fail(String sTitle) {

    }

    @Override
    public void OnCate1Nodata(String sTitle) {

    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        // The order matters here. findview registers the receiver first. The package name must be
        // set before its signature MD5 list is read, and only the first entry of that list is
        // kept.
        super.setup(savedInstanceState);
        //注册广播接收器
        findview();
        apkPath = "";
        updateInfoTitle = "";
        updateInfo = "";

        serverVersionCode = AppUtils.getAppVersionCode();
        serverVersionName = AppUtils.getAppVersionName();
        this.appPackageName = AppUtils.getAppPackageName();
        this.md5 = AppUtils.getAppSignaturesMD5(appPackageName).get(0);
        fCate1Presenter = new FCate1Presenter();
        // Passing this activity as the view lets the presenter call back into OnCate1Success,
        // OnCate1Fail or OnCate1Nodata.
        fCate1Presenter.onCreate(this);
        this.current_pos = 2;

        // User info is loaded only when a user is logged in.
        if(SlbLoginUtil.get().isUserLogin()){
            AppModel.Companion.getUserinfo();
        }


        // A SelectedFragment is stored under the tag of ShouyeFragment's class name. If the
        // manager already holds a fragment with that tag, for example after a restore, no second
        // fragment is added.
        if (getSupportFragmentManager().findFragmentByTag(ShouyeFragment.class.getName()) == null) {
            SelectedFragment fragment = new SelectedFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.content_framelayout, fragment, ShouyeFragment.class.getName())
                    .show(fragment)
                    .commit();
        }

    }

    /**
     * Creates the receiver and registers it with the app-wide local broadcast manager. onDestroy
     * unregisters this same instance, so the field must keep it until then.
     */
    private void findview() {
        mMessageReceiver = new MessageReceiverIndex();
        //动态注册广播接收器
        IntentFilter intentFilter = new IntentFilter();
        //设置优先级
        intentFilter.setPriority(1000);
        intentFilter.addAction("ShouyeActivity");
        LocalBroadcastManagers.getInstance(getApplicationContext()).registerReceiver(mMessageReceiver, intentFilter);
    }

    /**
     * Asks for the device location once per call. On success, the whole location is stored under
     * the key location, and the city is broadcast as the extra dingwei with the action gongzuotai.
     * Failures produce no action.
     */
    private void get_loc() {
        LocUtil.getLocation(this, new LocListener() {
            @Override
            public void success(LocationBean locationBean) {
                String latitude = locationBean.getLatitude();
                String longitude = locationBean.getLongitude();
                MmkvUtils.getInstance().set_common_json2("location",locationBean);
                Intent intent = new Intent();
                intent.setAction("gongzuotai");
                intent.putExtra("dingwei",locationBean.getCity());
                LocalBroadcastManagers.getInstance(DemoIndexAct.this).sendBroadcast(intent);
            }

            @Override
            public void fail(int errorCode) {

            }
        });
    }

    @Override
    protected void onResume() {
        // Both steps run before the base onResume. The callback is removed again in onDestroy.
        Shortcut.getSingleInstance().addShortcutCallback(callback);
        initPop();
        super.onResume();
    }

    /**
     * initPop builds this dialog once and reuses it; later calls only show it again when it is
     * hidden.
     */
    private BasePopupView loadingPopup = null;

    /**
     * Shows the agreement dialog unless the stored flag is true. Touching outside and pressing
     * back are both disabled, so the user must choose a button. Accepting stores the flag and
     * leads the next resume to return early. Declining finishes every activity.
     */
    private void initPop() {
        boolean is_xiancheng =MmkvUtils.getInstance().get_xiancheng_bool("是否强制登录");
        if (is_xiancheng){
            return;
        }
        // On a resume before the user has accepted, the existing dialog is reused instead of
        // building a second one.
        if (loadingPopup!=null){
            if (!loadingPopup.isShow()) {
                loadingPopup.show();
            }
            return;
        }
        loadingPopup = new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new CenterPopupView(this) {
                    private TextView tvContent;
                    private CheckBox radAgreement;
                    private TextView btnClose;
                    private TextView btnOk;
                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        tvContent = findViewById(R.id.tv_content);
                        radAgreement = findViewById(R.id.rad_agreement);
                        btnClose = findViewById(R.id.btn_cancle);
                        btnOk = findViewById(R.id.btn_ok);
                        // Both link handlers read their targets from this stored config bean:
                        // getUser for the service agreement link and getPrivacy for the privacy
                        // policy link.
                        FinitBean bean = MmkvUtils.getInstance().get_common_json("config",FinitBean.class);
                        // Two clickable spans are set, one after each bracketed title, and both
                        // draw in red without an underline.
                        Spannable fromHtml = SpanTextBuilder.with(DemoIndexAct.this)
                                .append("欢迎使用移动端平台！灯塔非常重视您的隐私保护和个人信息保护。在您使用移动端平台前，请认真阅读")
                                .append("《服务协议》").setClickSpan(new ClickableSpan() {
                                    //设置颜色
                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        ds.setColor(ContextCompat.getColor(BaseApp.get(), R.color.red));
                                        ds.setUnderlineText(false);
                                    }

                                    @Override
                                    public void onClick(View widget) {
                                        HiosHelperNew.resolveAd(DemoIndexAct.this, DemoIndexAct.this, bean.getUser());
                                    }
                                })
                                .append("及")
                                .append("《隐私权政策》").setClickSpan(new ClickableSpan() {
                                    //设置颜色
                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        ds.setColor(ContextCompat.getColor(DemoIndexAct.this, R.color.red));
                                        ds.setUnderlineText(false);
                                    }

                                    @Override
                                    public void onClick(View widget) {
                                        HiosHelperNew.resolveAd(DemoIndexAct.this, DemoIndexAct.this, bean.getPrivacy());

                                    }
                                })
                                .append("，您同意并接受全部条款后方可使用。")
                                .create();
                        tvContent.setText(fromHtml);
                        // ClickableSpan taps reach their onClick only when the TextView has
                        // LinkMovementMethod set.
                        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                        ButtonStyler.apply(btnOk);
                        ButtonStyler.apply(btnClose);
                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // While the checkbox is unticked, accepting only shows a toast and
                                // the dialog stays open.
                                if (!radAgreement.isChecked()) {
                                    ToastUtils.showLong("请勾选用户须知及隐私权政策");
                                    return;
                                }
                                dismiss();
                                // initPop checks this flag, so once it is true the dialog is never
                                // shown again.
                                MmkvUtils.getInstance().set_xiancheng("是否强制登录",true);

                            }
                        });
                        btnClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                                // Declining closes every activity, including this one.
                                ActivityUtils.finishAllActivities();
                                finish();

                            }
                        });
                    }

                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.dialog_agreement_indexact;
                    }
                });
        if (!loadingPopup.isShow()) {
            loadingPopup.show();
        }
    }


    /**
     * When a shortcut is created asynchronously, the try-tip dialog is dismissed first. If the
     * manufacturer is huawei or samsung, ignoring case, only a debug line is logged. On any other
     * device, the id and label are logged.
     */
    private final Shortcut.Callback callback = new Shortcut.Callback() {
        @Override
        public void onAsyncCreate(String id, String label) {
            ShortcutUtils.dismissTryTipDialog();
            String manufacturer = android.os.Build.MANUFACTURER;
            if ("huawei".equalsIgnoreCase(manufacturer) || "samsung".equalsIgnoreCase(manufacturer)) {
                Log.d("TAG", "onAsyncCreate: 系统会提示");
            } else {
                MyLogUtil.e("创建成功，id = " + id + ", label = " + label);
            }
        }
    };

    /**
     * 支持 第三方推送token的设置
     */
    private void prepareThirdPushToken() {
        // Each callback logs the token and saves it under MOBDeviceToken, including when the token
        // is empty.
        MobPush.getDeviceToken(new MobPushCallback<String>() {

            @Override
            public void onCallback(final String token) {
                MyLogUtil.e("MobPush----getDeviceToken--", token);
                SPUtils.getInstance().put("MOBDeviceToken", token);
                if (TextUtils.isEmpty(token)) {
                }

            }
        });
    }

}
