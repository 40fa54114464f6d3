/*
 * Hosts the five-tab main screen: a ViewPager whose pages come lazily from getFragByPosition, a
 * ZTabView bound to that pager, and routing of incoming data to detail screens. onCreate wires the
 * views, adapter and tabs. It then routes any MobPush payload and view-intent info. It also
 * registers a push receiver whose opened-notification callback hands a link to pushHandler, so the
 * launch runs on the main thread. onNewIntent reroutes later view intents the same way,
 * getResources pins the font scale to the default, and the app exits only on a second back press
 * within two seconds.
 */
package com.pelvolin.lighthouse.master.amodule.main.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.AppUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.common.util.WebHandlerUtil;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktCourseDetailVideoPlayActivity;
import com.pelvolin.lighthouse.master.amodule.appsquare.fragment.AppsFragment;
import com.pelvolin.lighthouse.master.amodule.bangyang.activity.FxbyAllThreeStepActivity;
import com.pelvolin.lighthouse.master.amodule.init.util.MobPushDataUtil;
import com.pelvolin.lighthouse.master.amodule.main.adapter.MainPagerAdapter;
import com.pelvolin.lighthouse.master.amodule.main.fragment.MainFragment;
import com.pelvolin.lighthouse.master.amodule.main.fragment.PersonalFragment;
import com.pelvolin.lighthouse.master.amodule.main.fragment.ServiceFragment;
import com.pelvolin.lighthouse.master.amodule.main.fragment.SpecialSubjectFragment;
import com.pelvolin.lighthouse.master.amodule.main.util.HostSkipUtil;
import com.pelvolin.lighthouse.master.amodule.main.util.NewsSkipUtil;
import com.pelvolin.lighthouse.master.amodule.personal.message.activity.DTMessageDetailActivity;
import com.pelvolin.lighthouse.master.biz.AppsItemMgr;
import com.pelvolin.lighthouse.master.biz.LoginMgr;
import com.pelvolin.lighthouse.master.biz.UpdateMgr;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.entity.ViewIntentInfo;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexCourseDetailActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexCourseDetailImageTextActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexVideoPlayActivity;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;
import com.zcolin.gui.ZTabView;
import com.zcolin.gui.ZViewPager;

import java.util.HashMap;
import java.util.List;

/**
 * 主窗口
 */
@ActivityParam(isShowToolBar = false)
public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ZTabView.ZTabListener {
    /**
     * Number of tabs and the size of arrTabFrag; getNewFragByPos maps indexes 0 to 4, the five
     * tabs added in setUpTab.
     */
    public static final int TAB_SIZE = 5;

    /**
     * Created in receiveMobPush on the main thread, and only when running in the main process; it
     * stays null otherwise.
     */
    private Handler  pushHandler;
    /**
     * Kept so that onDestroy can unregister the same receiver instance it registered.
     */
    private MobPushReceiver mobPushReceiver;
    private View     divider;
    /**
     * True for two seconds after a first back press; a second press inside that window quits.
     */
    private boolean  isExit;
    /**
     * Last page index reported by onPageSelected.
     */
    private int      curPage;
    private ZTabView tabView;

    /**
     * Cache of tab fragments filled lazily by getFragByPosition, one slot per tab index.
     */
    private BaseFrameFrag[] arrTabFrag = new BaseFrameFrag[TAB_SIZE];
    private ZViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sdezb_main);

        // The version check is posted to a main-thread Handler with a 500 ms delay, so it runs
        // only after onCreate has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                UpdateMgr.checkVersionAuto(mActivity);
            }
        }, 500);

        //判断当前登录的城市在枣庄还是其他城市
        if (UserMgr.isLogin()) {
            // A user whose org_code starts with this prefix gets the first city label and every
            // other logged-in user gets the generic one; nothing is stored when no one is logged
            // in.
            if (UserMgr.getCurUserInfo().org_code.startsWith("000002000008000004")) {
                UserMgr.putLoginCity("枣庄市");
            }
            else {
                UserMgr.putLoginCity("其他城市");
            }
        }

        // Views must be bound before initData sets the adapter and tabs, and before the routing
        // steps below touch mViewPager.
        initRes();
        initData();
        // A push payload passed at launch under "mob_data" is routed first; an empty or missing
        // extra is ignored.
        pushMobActivity(getIntent().getStringExtra("mob_data")); //MobPush消息跳转
        // Passing null makes processViewIntent read the launch bundle instead of a new intent.
        processViewIntent(null);
        // Consent is reported to MobSDK before the receiver is registered; both result callbacks
        // ignore the outcome.
        submitMobPushPolicyGrant();
        receiveMobPush();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the "view_intent" extra of a new intent is routed here; a "mob_data" extra on it is
        // not read.
        processViewIntent(intent); //ViewIntent消息跳转
    }

    @Override
    protected void onDestroy() {
        UmengAnalyzeMrg.onTraffic(this);
        // Unregistering drops the SDK's reference to the anonymous receiver, which captures this
        // activity.
        if (mobPushReceiver != null) {
            MobPush.removePushReceiver(mobPushReceiver);
            mobPushReceiver = null;
        }
        super.onDestroy();
    }

    private void initRes() {
        mViewPager = getView(R.id.view_pager);
        tabView = getView(R.id.view_tabview);
        divider = getView(R.id.divider);
    }

    private void initData() {
        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
        mViewPager.setCanScroll(false);
        mViewPager.setAdapter(mainPagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        setUpTab();
    }

    //处理ViewIntent方式进入的Activity
    private void processViewIntent(Intent intent) {
        // An explicit intent wins; otherwise the activity's mBundle is read. Missing info or a
        // null type ends routing with no action.
        ViewIntentInfo info = null;
        if (intent != null) {
            info = intent.getParcelableExtra("view_intent");
        }
        else if (mBundle != null) {
            info = mBundle.getParcelable("view_intent");
        }
        if (info == null || info.type == null) {
            return;
        }
        Log.e("dkt", info.id + info.date);
        // Copied into a local so the anonymous Runnables below can capture it, since info is
        // assigned more than once and is not effectively final.
        String infoId = info.id;
        // Each launch is posted to a new Handler on the main thread, so it runs after the current
        // onCreate or onNewIntent call returns. Types not listed here do nothing.
        switch (info.type) {
            case "video":
                // Index 2 is the apps tab, matching AppsFragment in getNewFragByPos; the pager
                // switches even when id is null.
                mViewPager.setCurrentItem(2); //应用页面
                if (info.id != null) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(mActivity, VideoPlayActivity.class);
                            intent.putExtra("data", infoId);
                            startActivity(intent);
                        }
                    });
                }
                break;
            case "news":
                if (info.id != null) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            NewsSkipUtil.skip(mActivity, infoId);
                        }
                    });
                }
                break;

            case "findexamples":
                // Unlike video and news, this type opens its screen without needing an id.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        Intent fxby = new Intent(mActivity, FxbyAllThreeStepActivity.class);
                        startActivity(fxby);
                    }
                });
                break;

            case "fxby"://发现榜样
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        AppsItemMgr.startFXBY(MainActivity.this);
                    }
                });
                break;

            case "lorlevex": //网络学习
                // Same capture reason as infoId: a copy that is assigned once, for use inside the
                // listener and Runnables.
                ViewIntentInfo infonet = info;
                // Routing waits until checkLogin calls onLogin. Subtype video opens course detail
                // with courseId inside a "data" bundle, article passes courseId directly, and home
                // opens the player with no id. Any other subtype opens nothing.
                LoginMgr.checkLogin(this, new AppsItemMgr.OnLoginListener() {
                    @Override
                    public void onLogin() {
                        if ("video".equals(infonet.subtype)) {
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    Intent courseVideo = new Intent(mActivity, LorlevexCourseDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("courseId", infoId);
                                    courseVideo.putExtra("data", bundle);
                                    startActivity(courseVideo);
                                }
                            });
                        }
                        else if ("article".equals(infonet.subtype)) {
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    Intent courseImageText = new Intent(mActivity, LorlevexCourseDetailImageTextActivity.class);
                                    courseImageText.putExtra("courseId", infoId);
                                    startActivity(courseImageText);
                                }
                            });

                        } else if ("home".equals(infonet.subtype)) {

                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    Intent courseImageText = new Intent(mActivity, LorlevexVideoPlayActivity.class);
                                    startActivity(courseImageText);
                                }
                            });
                        }
                    }
                });
                break;
            // Both types share one path that hands the login check and the choice of target to
            // HostSkipUtil.
            case "dangqun": //党群
            case "dywlxy": { //党员网络学院
                ViewIntentInfo p = info;
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        HostSkipUtil.startActivityCheckLogin(mActivity, p);
                    }
                });
                break;
            }

            case "dtdkt": { //党团队课堂
                ViewIntentInfo p = info;
                // Both id and date are required; if either is null nothing opens.
                if (p.id != null && p.date != null) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            Intent courseVideo = new Intent(mActivity, DtdktCourseDetailVideoPlayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("courseId", p.id);
                            bundle.putString("currentDate", p.date);
                            courseVideo.putExtra("data", bundle);
                            startActivity(courseVideo);
                        }
                    });
                }
                break;
            }
        }
    }


    /**
     * Message code the push receiver uses to tag opened-notification links for pushHandler.
     */
    private static final int MOB_PUSH_RECEIVER_MESSAGE = 1;
    private void submitMobPushPolicyGrant() {
        // 提交用户隐私授权结果
        MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
            public void onComplete(Void data) {
            }

            public void onFailure(Throwable t) {
            }
        });
    }

    private void receiveMobPush() {
        // The result is null when no running process matches this pid; equals then returns false
        // and no receiver is registered.
        String processName = getProcessName(this);
        // 仅在主进程中注册推送接收
        if (getPackageName().equals(processName)) {
            // The assignment inside the call keeps the instance so onDestroy can remove it.
            MobPush.addPushReceiver(mobPushReceiver = new MobPushReceiver() {
                public void onCustomMessageReceive(Context context, MobPushCustomMessage message) {
                    System.out.println("onCustomMessageReceive:" + message.toString());
                }

                public void onNotifyMessageReceive(Context context, MobPushNotifyMessage message) {
                    System.out.println("MobPush onNotifyMessageReceive:" + message.toString());
                }

                public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage message) {
                    System.out.println("MobPush onNotifyMessageOpenedReceive:" + message.toString());
                    // Only the "mobpush_link_v" extra is forwarded; it travels as msg.obj and is
                    // cast back to String before pushMobActivity handles it.
                    HashMap<String, String> content = message.getExtrasMap();
                    Message msg = new Message();
                    msg.what = MOB_PUSH_RECEIVER_MESSAGE;
                    msg.obj = content.get("mobpush_link_v");
                    pushHandler.sendMessage(msg);
                }

                public void onTagsCallback(Context context, String[] tags, int operation, int errorCode) {
                    System.out.println("onTagsCallback:" + operation + "  " + errorCode);
                }

                public void onAliasCallback(Context context, String alias, int operation, int errorCode) {
                    System.out.println("onAliasCallback:" + alias + "  " + operation + "  " + errorCode);
                }
            });

            // 这里使用handle接收消息，不要在接收线程中直接操作UI
            pushHandler = new Handler(new Handler.Callback() {
                // Runs on the main thread, because this Handler is created during onCreate.
                // Returning false lets the Handler's own handleMessage run as well.
                public boolean handleMessage(Message msg) {
                    if (msg.what == MOB_PUSH_RECEIVER_MESSAGE) {
                        pushMobActivity((String) msg.obj);
                    }
                    return false;
                }
            });
        }
    }

    private void pushMobActivity(String data) {
        // Covers both null and empty payloads, whether from the launch extra or from a push link.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // MobPushDataUtil parses the payload header, and its "MsgFrom" value picks the target. Two
        // sources are handled; any other value opens nothing.
        String MsgFrom = (String) MobPushDataUtil.getHeader(data).get("MsgFrom");
        if (MsgFrom.equals("network-college")) {
            // A null result from handleMobData means there is no message id to open.
            String resultStr = MobPushDataUtil.handleMobData(data);
            if (resultStr != null) {
                ActivityUtil.startActivity(this, DTMessageDetailActivity.class, "id", resultStr);
            }
        }
        else if (MsgFrom.equals("party-member-network-college")) {
            WebHandlerUtil.openIm(this);
        }
    }

    private String getProcessName(Context context) {
        // Scans the running processes for the one whose pid equals this process; a null list or no
        // match returns null.
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo proInfo : runningApps) {
            if (proInfo.pid == android.os.Process.myPid()) {
                if (proInfo.processName != null) {
                    return proInfo.processName;
                }
            }
        }
        return null;
    }

    /**
     * 设置tabhost
     */
    public void setUpTab() {
        // The tab view is bound to the pager first. Tabs are then added in pager order, so tab n
        // pairs with fragment n from getNewFragByPos.
        tabView.initAsTabIcon(mViewPager);
        tabView.addZTabListener(this);
        tabView.addZTab(getNewTab("门户", R.drawable.icon_tab_mainpage, R.drawable.icon_tab_mainpage_s));
        tabView.addZTab(getNewTab("推荐", R.drawable.icon_tab_recommend, R.drawable.icon_tab_recommend_s));
        tabView.addZTab(getNewTab("应用", R.drawable.icon_tab_apps, R.drawable.icon_tab_apps_s));
        tabView.addZTab(getNewTab("服务", R.drawable.icon_tab_service, R.drawable.icon_tab_service_s));
        tabView.addZTab(getNewTab("我的", R.drawable.icon_tab_mine, R.drawable.icon_tab_mine_s));
    }

    private ZTabView.ZTab getNewTab(String str, int drawable, int drawableS) {
        // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX to
        // avoid scaling it a second time.
        float textSize = getResources().getDimension(R.dimen.textsize_small);
        ZTabView.ZTab tab = tabView.getNewIconTab(drawable, drawableS, str);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // 5 dp converted to pixels is used as padding on all four sides and as the gap between
        // icon and text.
        int padding = DisplayUtil.dip2px(this, 5);
        tab.setPadding(padding, padding, padding, padding);
        tab.setCompoundDrawablePadding(padding);
        tab.setTextColor(getResources().getColorStateList(R.color.tab_mainfrag_text_selector));
        return tab;
    }

    /**
     * 根据序号获取Frament
     */
    public BaseFrameFrag getFragByPosition(int pos) {
        // Creates the fragment on the first request and returns the cached one after that. pos
        // must be 0 to 4; other values fall outside the array.
        if (arrTabFrag[pos] == null) arrTabFrag[pos] = getNewFragByPos(pos);
        return arrTabFrag[pos];
    }

    private BaseFrameFrag getNewFragByPos(int pos) {
        BaseFrameFrag frag = null;
        // The order matches the tab titles in setUpTab; any other position yields null.
        if (pos == 0) frag = MainFragment.newInstance();
        else if (pos == 1) frag = SpecialSubjectFragment.newInstance();
        else if (pos == 2) frag = AppsFragment.newInstance();
        else if (pos == 3) frag = ServiceFragment.newInstance();
        else if (pos == 4) frag = PersonalFragment.newInstance();
        return frag;
    }

    public void onBackPressed() {
        exitBy2Click();
    }

    //双击退出程序
    private void exitBy2Click() {
        // First press: sets isExit, shows a toast and schedules a reset 2000 ms later. A second
        // press before the reset ends the app through UserMgr.appFinish and AppUtil.quitSystem. A
        // press after the reset starts the cycle over.
        if (!isExit) {
            isExit = true;
            ToastUtil.toastShort("再按一次退出程序");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        }
        else {
            UserMgr.appFinish();
            AppUtil.quitSystem();
        }
    }

    //ViewPager.OnPageChangeListener 的回调
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only records the index; page changes drive no other work in this class.
        curPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onTabSelected(ZTabView.ZTab tab, int index) {
        // Tabs 0 and 1 refresh their fragment when selected, creating it through getFragByPosition
        // if needed; the casts rely on the order in getNewFragByPos. The other tabs take no
        // action.
        if (index == 0) {
            MainFragment mainFrag = (MainFragment) getFragByPosition(0);
            mainFrag.refreshViewPager();
        }
        else if (index == 1) {
            SpecialSubjectFragment specialSubjectFrag = (SpecialSubjectFragment) getFragByPosition(1);
            specialSubjectFrag.refreshPage();
        }
    }

    public void initTabViewSelect() {
        // Moves both the tab highlight and the pager to the apps tab so the two stay in step.
        tabView.onPageSelected(2);
        mViewPager.setCurrentItem(2);
    }

    /**
     * 当字体大小有变化时，禁用字体适配
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources here resets a non-default font scale before the superclass handles
        // the change.
        if (newConfig.fontScale != 1) getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Example: a system font scale of 1.3 fails this test. setToDefaults gives the new
        // configuration a fontScale of 1.0 and updateConfiguration applies it, so text sizes
        // resolve as at scale 1. A scale of exactly 1 skips all of this.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
            //使字体大小在各种情况下都不改变
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                createConfigurationContext(newConfig);
            }
            else {
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
            }
        }
        return res;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 150 triggers a fresh automatic version check when that activity returns,
        // whatever its result code.
        if (requestCode == 150) {
            UpdateMgr.checkVersionAuto(mActivity);
        }
    }
}
