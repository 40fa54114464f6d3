/*
 * Hosts the app's five-tab main screen and routes outside entry points into it. onCreate finds the
 * views, builds the non-swipeable pager and the bottom tabs, then handles any push payload and
 * view-intent extras before registering the push receiver. Tab fragments are created lazily into a
 * fixed five-slot array, which getFragment and X share. The tab order in initTabs has to match the
 * index order in createFragment. Navigation from view intents and push taps is posted to the main
 * thread, so it runs after the current lifecycle call returns, and getResources is overridden to
 * keep text at the default font scale.
 */
package com.pelvolin.lighthouse10.master.amodule.main.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.dtdkt.activity.DtdktCourseDetailVideoPlayActivity;
import com.pelvolin.lighthouse10.master.amodule.bangyang.activity.FxbyAllThreeStepActivity;
import com.pelvolin.lighthouse10.master.amodule.main.fragment.HomeTabFragment;
import com.pelvolin.lighthouse10.master.amodule.main.fragment.PersonalFragment;
import com.pelvolin.lighthouse10.master.amodule.main.fragment.ServiceFragment;
import com.pelvolin.lighthouse10.master.amodule.main.fragment.SpecialSubjectFragment;
import com.pelvolin.lighthouse10.master.amodule.personal.message.activity.DTMessageDetailActivity;
import com.pelvolin.lighthouse10.master.entity.ViewIntentInfo;
import com.pelvolin.lighthouse10.lorlevex.activity.LorlevexCourseDetailActivity;
import com.pelvolin.lighthouse10.lorlevex.activity.LorlevexCourseDetailImageTextActivity;
import com.pelvolin.lighthouse10.lorlevex.activity.LorlevexVideoPlayActivity;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;
import com.zcolin.gui.ZTabView;
import com.zcolin.gui.ZViewPager;

import app.analytics.AnalyticsReporter;
import fragment.AppsFragment;
import app.launch.AppLauncher;
import app.launch.AppUpdater;
import app.launch.LoginHelper;
import app.launch.UserSession;
import app.listing.MainPagerAdapter;
import app.navigation.NewsNavigator;
import app.navigation.ViewIntentNavigator;
import app.push.PushIntentParser;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.AppUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ToastUtil;
import app.util.AppActions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the pager listener to track the selected page, and ZTabView.b_2 through the method X.
 */
@ActivityParam(isShowToolBar = false)
public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ZTabView.b_2 {

    private ZViewPager                             viewPager;
    private ZTabView                               tabView;
    private View                                   divider;
    /**
     * Last page index reported by onPageSelected.
     */
    private int                                    currentPage;
    /**
     * True during the two-second window after a first back press; a second press inside that
     * window exits.
     */
    private boolean                                exitPending;
    /**
     * One slot per tab, filled on first access by getFragment; indexes 0 to 4 follow the tab order
     * built in initTabs.
     */
    private BaseFrameFrag[]                        fragments = new BaseFrameFrag[5];
    /**
     * Created only in initMobPush when running in the main process, and stays null otherwise;
     * notification taps reach handleMobMessage only through it.
     */
    private Handler                                messageHandler;

    /**
     * Swiping is turned off, so pages change only through the tabs or setCurrentItem; initTabs
     * links the tab view to the pager after the adapter is set.
     */
    private void initData() {
        MainPagerAdapter adapter = new MainPagerAdapter(this, getSupportFragmentManager());
        viewPager.setCanScroll(false);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        initTabs();
    }

    /**
     * Must run before initData, which dereferences viewPager and tabView.
     */
    private void initRes() {
        viewPager = getView(R.id.view_pager);
        tabView = getView(R.id.view_tabview);
        divider = getView(R.id.divider);
    }

    /**
     * Double-press exit: a press at 0 s shows the toast and arms the flag, and a press at 1.5 s
     * quits. A press at 2.5 s finds the flag already cleared and only shows the toast again.
     */
    private void handleBackPress() {
        if (!exitPending) {
            exitPending = true;
            ToastUtil.toastShort("再按一次退出程序");
            // Clears the flag 2000 ms later, which closes the window for the second press.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        } else {
            // The second press inside the window logs the session out before quitting the app.
            UserSession.logout();
            AppUtil.quitSystem();
        }
    }

    /**
     * Maps a tab index to a new fragment instance; any index outside 0 to 4 yields null.
     */
    private BaseFrameFrag createFragment(int index) {
        return index == 0 ? HomeTabFragment.newInstance() :
                index == 1 ? SpecialSubjectFragment.newInstance() :
                        index == 2 ? AppsFragment.newInstance() :
                                index == 3 ? ServiceFragment.newInstance() :
                                        index == 4 ? PersonalFragment.newInstance() :
                                                null;
    }

    /**
     * 创建底部tab
     */
    private ZTabView.ZTab createTab(String tabName, int iconId_n, int iconId_s) {
        // getDimension returns pixels, which is why setTextSize gets unit 0
        // (TypedValue.COMPLEX_UNIT_PX) below. This read also goes through the overridden
        // getResources, so the size is taken at the default font scale.
        float        textSize = getResources().getDimension(R.dimen.textsize_small);
        ZTabView.ZTab tab      = tabView.c(iconId_n, iconId_s, tabName);
        tab.setTextSize(0, textSize);
        // The same value is used for all four paddings and for the gap between icon and text.
        int padding = DisplayUtil.dip2px(this, 5);
        tab.setPadding(padding, padding, padding, padding);
        tab.setCompoundDrawablePadding(padding);
        // The selector list switches the text colour with the tab's state.
        tab.setTextColor(getResources().getColorStateList(R.color.tab_mainfrag_text_selector));
        return tab;
    }

    /**
     * Finds this process's name by matching Process.myPid against the running-process list.
     * Returns null when the list is null or when no entry with a non-null name matches.
     */
    private String getCurrentProcessName(Context context) {
        ActivityManager am                   = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = am.getRunningAppProcesses();
        if (runningAppProcessInfoList == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcessInfoList) {
            if (processInfo.pid == android.os.Process.myPid()) {
                String processName = processInfo.processName;
                if (processName != null) {
                    return processName;
                }
            }
        }
        return null;
    }

    /**
     * 根据传入的ViewIntentInfo跳转到对应页面
     */
    private void handleViewIntent(Intent intent) {
        // A null intent means the call comes from onCreate, so the info is read from mBundle;
        // onNewIntent passes the new intent instead. If the info or its type is missing, nothing
        // happens.
        ViewIntentInfo viewIntentInfo = null;
        if (intent != null) {
            viewIntentInfo = (ViewIntentInfo) intent.getParcelableExtra("view_intent");
        } else if (mBundle != null) {
            viewIntentInfo = mBundle.getParcelable("view_intent");
        }

        if (viewIntentInfo != null && viewIntentInfo.type != null) {
            Log.e("dkt", viewIntentInfo.id + viewIntentInfo.date);
            final String id = viewIntentInfo.id;
            // Each branch posts its navigation through a new Handler on the main thread, so the
            // target screen starts after onCreate or onNewIntent has returned. Unknown types are
            // ignored.
            switch (viewIntentInfo.type) {
                case "video":
                    // Switches the main pager to tab 2 before opening the player; this happens
                    // even when id is null and nothing else follows.
                    viewPager.setCurrentItem(2);
                    if (viewIntentInfo.id != null) {
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(mActivity, VideoPlayActivity.class);
                                intent.putExtra("data", id);
                                startActivity(intent);
                            }
                        });
                    }
                    break;
                case "news":
                    if (viewIntentInfo.id != null) {
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                NewsNavigator.openNewsDetailById(mActivity, id);
                            }
                        });
                    }
                    break;
                // This branch and fxby need no id; they open their pages whatever the info's other
                // fields hold.
                case "findexamples":
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(mActivity, FxbyAllThreeStepActivity.class);
                            startActivity(intent);
                        }
                    });
                    break;
                case "fxby":
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            AppLauncher.openFxbyPage(MainActivity.this);
                        }
                    });
                    break;
                // Both types hand the whole info object to ViewIntentNavigator rather than single
                // fields.
                case "dywlxy":
                case "dangqun":
                    final ViewIntentInfo viewInfo = viewIntentInfo;
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            ViewIntentNavigator.openViewIntent(mActivity, viewInfo);
                        }
                    });
                    break;
                case "lorlevex":
                    // viewIntentInfo is reassigned above, so it is not effectively final and
                    // cannot be captured by the anonymous class; this final copy can.
                    final ViewIntentInfo viewIntentInfo1 = viewIntentInfo;
                    // 需要登录后才能跳转
                    LoginHelper.requireLoginAndRun(this, new AppLauncher.LoginCallback() {
                        @Override
                        public void onLogin() {
                            // Runs only after LoginHelper reports a login. For video, courseId is
                            // wrapped in a Bundle under data, while for article it goes straight
                            // onto the intent, so the two detail screens read it in different
                            // places. For home, the player opens with no extras, and any other
                            // subtype does nothing.
                            if ("video".equals(viewIntentInfo1.subtype)) {
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(mActivity, LorlevexCourseDetailActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("courseId", id);
                                        intent.putExtra("data", bundle);
                                        startActivity(intent);
                                    }
                                });
                            } else if ("article".equals(viewIntentInfo1.subtype)) {
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(mActivity, LorlevexCourseDetailImageTextActivity.class);
                                        intent.putExtra("courseId", id);
                                        startActivity(intent);
                                    }
                                });
                            } else if ("home".equals(viewIntentInfo1.subtype)) {
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(mActivity, LorlevexVideoPlayActivity.class);
                                        startActivity(intent);
                                    }
                                });
                            }
                        }
                    });
                    break;
                case "dtdkt":
                    // Opens only when both id and date are present; both travel inside a Bundle
                    // under data, as courseId and currentDate.
                    if (viewIntentInfo.id != null && viewIntentInfo.date != null) {
                        final ViewIntentInfo viewInfo1 = viewIntentInfo;
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(mActivity, DtdktCourseDetailVideoPlayActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("courseId", viewInfo1.id);
                                bundle.putString("currentDate", viewInfo1.date);
                                intent.putExtra("data", bundle);
                                startActivity(intent);
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Routes a push payload string by its MsgFrom query parameter, and returns at once on null or
     * empty input. network-college opens the message detail when extractMsgId finds an id, and
     * party-member-network-college opens the college page. Any other sender is ignored. It is
     * called from onCreate with the mob_data extra and from messageHandler.
     */
    private void handleMobMessage(String mobExtras) {
        if (TextUtils.isEmpty(mobExtras)) {
            return;
        }
        Map<?, ?> mobDataMap = PushIntentParser.parseQueryParams(mobExtras);
        String              msgFrom    = (String) mobDataMap.get("MsgFrom");
        if ("network-college".equals(msgFrom)) {
            String id = PushIntentParser.extractMsgId(mobExtras);
            if (id != null) {
                ActivityUtil.startActivity(this, DTMessageDetailActivity.class, "id", id);
            }
        } else if ("party-member-network-college".equals(msgFrom)) {
            AppActions.openPartyMemberCollege(this);
        }
    }

    /**
     * Registers only when the process name equals the package name, that is, in the app's main
     * process. A null name from getCurrentProcessName fails equals, so registration is skipped.
     */
    private void initMobPush() {
        String processName = getCurrentProcessName(this);
        if (this.getPackageName().equals(processName)) {
            MobPush.addPushReceiver(new MobPushReceiver() {

                @Override
                public void onCustomMessageReceive(Context context, MobPushCustomMessage mobPushCustomMessage) {
                    //自定义消息的接收回调
                    System.out.println("onCustomMessageReceive:" + mobPushCustomMessage.toString());
                }

                @Override
                public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage mobPushNotifyMessage) {
                    //通知栏的点击回调
                    System.out.println("MobPush onNotifyMessageOpenedReceive:" + mobPushNotifyMessage.toString());
                    // A notification tap sends the mobpush_link_v extra as message 1 to
                    // messageHandler, which passes it to handleMobMessage on the handler's thread.
                    HashMap<String, String> extrasMap = mobPushNotifyMessage.getExtrasMap();
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = extrasMap.get("mobpush_link_v");
                    messageHandler.sendMessage(msg);
                }

                @Override
                public void onNotifyMessageReceive(Context context, MobPushNotifyMessage mobPushNotifyMessage) {
                    //通知栏的推送消息的接收回调
                    System.out.println("MobPush onNotifyMessageReceive:" + mobPushNotifyMessage.toString());

                }

                @Override
                public void onTagsCallback(Context reycontext, String[] tags, int operation, int errorCode) {
                    //tags的操作回调，返回当前操作行为和错误码
                    System.out.println("onTagsCallback:" + operation + "  " + errorCode);
                }

                @Override
                public void onAliasCallback(Context reycontext, String mAlias, int operation, int errorCode) {
                    //alias别称的回调，返回当前操作行为和错误码
                    System.out.println("onAliasCallback:" + mAlias + "  " + operation + "  " + errorCode);

                }
            });
            // Bound to the looper of the creating thread, which is the main thread because
            // onCreate calls this. Returning false lets Handler.handleMessage run as well, and
            // that does nothing for a plain Handler.
            messageHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (msg.what == 1) {
                        MainActivity.this.handleMobMessage((String) msg.obj);
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Receives a tab and its position from the tab view. Position 0 refreshes the home fragment's
     * tabs and 1 refreshes the special-subject page; other positions do nothing. The casts match
     * createFragment's order, and getFragment creates the fragment if needed.
     */
    @Override
    public void X(ZTabView.ZTab tab, int position) {
        if (position == 0) {
            ((HomeTabFragment) getFragment(0)).refreshTabs();
        } else if (position == 1) {
            ((SpecialSubjectFragment) getFragment(1)).refreshPage();
        }
    }

    @Override
    public Resources getResources() {
        // When the system font scale differs from 1, the shared Resources object is updated in
        // place with a default Configuration. For example, a fontScale of 1.3 is reset, and sp
        // sizes then resolve as at 1.0, so the user's font-size setting does not enlarge app text.
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
            createConfigurationContext(newConfig);
        }
        return res;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 150 triggers the same silent update check that onCreate schedules.
        if (requestCode == 150) {
            AppUpdater.checkUpdateSilently(mActivity);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calls getResources only for its side effect of resetting the font scale, before super
        // handles the new configuration.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdezb_main);
            // The silent update check is posted with a 500 ms delay, so it runs after the rest of
            // onCreate has finished.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppUpdater.checkUpdateSilently(mActivity);
                }
            },500);
        if (UserSession.isLogin()) {
            // When logged in, org_code starting with the fixed prefix selects the first region
            // label; any other code selects the second.
            if (UserSession.getUser().org_code.startsWith("000002000008000004")) {
                UserSession.setRegion("枣庄市");
            } else {
                UserSession.setRegion("其他城市");
            }
        }
        // initRes comes before initData because initData uses the views. Push extras are handled
        // before the view intent, and handleViewIntent(null) reads mBundle because there is no new
        // intent here.
        initRes();
        initData();
        handleMobMessage(getIntent().getStringExtra("mob_data"));
        handleViewIntent(null);
        // The privacy grant is submitted before the push receiver is set up.
        submitPolicyGrant();
        initMobPush();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleViewIntent(intent);
    }


    @Override
    protected void onDestroy() {
        // Traffic usage is reported before super tears the activity down.
        AnalyticsReporter.reportTrafficUsage(this);
        super.onDestroy();
    }

    /**
     * Creates the fragment on first request and caches it, so later calls return the same
     * instance. The index must be 0 to 4 to fit the array.
     */
    public BaseFrameFrag getFragment(int index) {
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
        }

        return fragments[index];
    }

    /**
     * Moves both the tab view and the pager to the centre tab, index 2.
     */
    public void selectCenterTab() {
        tabView.onPageSelected(2);
        viewPager.setCurrentItem(2);
    }

    /**
     * The order of these calls fixes tab positions 0 to 4, which must line up with createFragment
     * and with the position checks in X.
     */
    public void initTabs() {
        tabView.d(viewPager);
        tabView.b(this);
        tabView.a(createTab("门户", R.drawable.icon_tab_mainpage,
                R.drawable.icon_tab_mainpage_s));
        tabView.a(createTab("推荐", R.drawable.icon_tab_recommend,
                R.drawable.icon_tab_recommend_s));
        tabView.a(createTab("应用", R.drawable.icon_tab_apps,
                R.drawable.icon_tab_apps_s));
        tabView.a(createTab("服务", R.drawable.icon_tab_service,
                R.drawable.icon_tab_service_s));
        tabView.a(createTab("我的", R.drawable.icon_tab_mine,
                R.drawable.icon_tab_mine_s));
    }

    /**
     * 提交隐私协议授权结果
     */
    private void submitPolicyGrant() {
        // Reports the grant as accepted each time the main screen is created; both callbacks are
        // empty, so the outcome is not acted on.
        MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void aVoid) {

            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // Only records the position; tab switching itself is left to the tab view bound in
        // initTabs.
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour with the double-press exit; super.onBackPressed is
        // never called.
        handleBackPress();
    }
}
