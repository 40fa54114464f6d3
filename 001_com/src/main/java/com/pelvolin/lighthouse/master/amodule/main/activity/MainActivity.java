/*
 * Hosts five main tabs in a ZViewPager that can't be swiped and is tied to a ZTabView. It builds
 * each tab's fragment on first request and caches it, and it routes view intents to content.
 * onCreate schedules an update check after 500 ms and sets the session city from the logged-in
 * user's org code. It then builds views and tabs and handles any view_intent from mBundle;
 * onNewIntent does the same for new intents. Quitting takes two Back presses within 2 s, and
 * getResources resets any font scale other than 1 to the default.
 */
package com.pelvolin.lighthouse.master.amodule.main.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.util.AppUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.core.stat.StatisticsAgent;
import com.pelvolin.lighthouse.feature.helper.AppUpdater;
import com.pelvolin.lighthouse.feature.helper.UserSession;
import com.pelvolin.lighthouse.feature.ui.apps.fragment.AppsFragment;
import com.pelvolin.lighthouse.feature.ui.main.adapter.MainFragmentAdapter;
import com.pelvolin.lighthouse.master.amodule.main.fragment.MineFragment;
import com.pelvolin.lighthouse.master.amodule.main.fragment.PortalFragment;
import com.pelvolin.lighthouse.master.amodule.main.fragment.RecommendFragment;
import com.pelvolin.lighthouse.master.amodule.main.fragment.ServiceFragment;
import com.pelvolin.lighthouse.master.entity.ViewIntentInfo;
import com.zcolin.gui.ZTabView;
import com.zcolin.gui.ZViewPager;

/**
 * app主页面
 */
@ActivityParam(isShowToolBar = false)
public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ZTabView.b_2 {
    /**
     * True for 2 s after the first Back press; a second press while it is set clears the session
     * and quits.
     */
    boolean         exitPending = false;
    private ZViewPager  viewPager;
    private ZTabView     tabView;
    private View        divider;

    /**
     * Cache indexed by tab position 0 to 4. getFragment fills a slot on first use and returns the
     * same instance afterwards.
     */
    private BaseFrameFrag[] fragments   = new BaseFrameFrag[5];
    /**
     * Last position reported by onPageSelected.
     */
    private int            currentTab;

    private void handleBackPress() {
        if (!exitPending) {
            exitPending = true;
            ToastUtil.toastShort("再按一次退出程序");
            // Clears the flag 2000 ms later. Presses at 0 s and 1.5 s quit; presses at 0 s and 2.5
            // s only show the toast again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        } else {
            // The session is cleared before the app quits.
            UserSession.clear();
            // 退出程序
            AppUtil.quitSystem();
        }
    }

    private void initPager() {
        MainFragmentAdapter fragmentAdapter = new MainFragmentAdapter(this, getSupportFragmentManager());
        // With swiping off, pages change only through the tab view or setCurrentItem.
        viewPager.setCanScroll(false);//禁止滚动
        viewPager.setAdapter(fragmentAdapter);
        viewPager.addOnPageChangeListener(this);

        initTabs();
    }

    private void initViews() {
        viewPager = getView(R.id.view_pager);
        tabView = getView(R.id.view_tabview);
        divider = getView(R.id.divider);
    }

    /**
     * Maps a position to a fragment: 0 portal, 1 recommend, 2 apps, 3 service, 4 mine. Any other
     * value returns null.
     */
    private BaseFrameFrag createFragment(int pos) {
        BaseFrameFrag fragment = null;
        if (pos == 0) {
            fragment = PortalFragment.newInstance();
        } else if (pos == 1) {
            fragment = RecommendFragment.newInstance();
        } else if (pos == 2) {
            fragment = AppsFragment.newInstance();
        } else if (pos == 3) {
            fragment = ServiceFragment.newInstance();
        } else if (pos == 4) {
            fragment = MineFragment.newInstance();
        }
        return fragment;
    }

    public void selectDefaultTab() {
        // Sets position 2 on both the tab view and the pager so the two agree.
        tabView.b(2);
        viewPager.setCurrentItem(2);
    }

    public void initTabs() {
        tabView.a(viewPager);
        tabView.a(this);

        // The tab order must match the positions in createFragment and the fragment casts in a().
        tabView.a(createTabItem("门户", R.drawable.icon_tab_mainpage, R.drawable.icon_tab_mainpage_s));
        tabView.a(createTabItem("推荐", R.drawable.icon_tab_recommend, R.drawable.icon_tab_recommend_s));
        tabView.a(createTabItem("应用", R.drawable.icon_tab_apps, R.drawable.icon_tab_apps_s));
        tabView.a(createTabItem("服务", R.drawable.icon_tab_service, R.drawable.icon_tab_service_s));
        tabView.a(createTabItem("我的", R.drawable.icon_tab_mine, R.drawable.icon_tab_mine_s));
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        //解决关闭SDK字体放大功能
        if (res.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                createConfigurationContext(newConfig);
            } else {
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
            }
        }
        return res;
    }

    public BaseFrameFrag getFragment(int pos) {
        // No bounds check, so pos must be 0 to 4 or the array access throws.
        if (fragments[pos] == null) {
            fragments[pos] = createFragment(pos);
        }
        return fragments[pos];
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 150 runs the update check again, whatever resultCode is.
        if (requestCode == 150) {
            AppUpdater.checkUpdate(mActivity);
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        //解决关闭SDK字体放大功能
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Posted with a 500 ms delay on the main thread, so it runs after onCreate has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUpdater.checkUpdate(MainActivity.this.mActivity);
            }
        }, 500);

        //按组织编码区分所在城市
        if (UserSession.isLogin()) {
            if (UserSession.getUserInfo().org_code.startsWith("000002000008000004")) {
                UserSession.setCity("枣庄市");
            } else {
                UserSession.setCity("其他城市");
            }
        }

        initViews();
        initPager();
        // Passing null makes handleViewIntent read view_intent from mBundle instead of an intent.
        handleViewIntent(null);
    }

    @Override
    protected void onDestroy() {
        StatisticsAgent.onKillProcess(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleViewIntent(intent);
    }

    private void handleViewIntent(Intent intent) {
        ViewIntentInfo viewIntentInfo = null;
        // A new intent takes priority; mBundle is read only when no intent is passed.
        if (intent != null) {
            viewIntentInfo = intent.getParcelableExtra("view_intent");
        } else if (mBundle != null) {
            viewIntentInfo = mBundle.getParcelable("view_intent");
        }
        if (viewIntentInfo == null) {
            return;
        }

        // A null or unknown type does nothing. Each action is posted to a Handler, so it runs
        // after the current message.
        String type = viewIntentInfo.type;
        if (type != null) {
            final String id = viewIntentInfo.id;
            switch (type) {
                case "video":
                    // video switches to position 2 at once and posts its task only when an id is
                    // present; news also needs an id.
                    viewPager.setCurrentItem(2);
                    if (viewIntentInfo.id != null) {
                        new Handler().post(new VideoIntentTask(this, id));
                    }

                    break;
                case "news":
                    if (viewIntentInfo.id != null) {
                        new Handler().post(new NewsIntentTask(this, id));
                    }
                    break;
                case "findexamples":
                    new Handler().post(new FindExamplesIntentTask(this));
                    break;
                case "lorlevex":
                    // lorlevex acts only on subtype video, article or home; any other subtype is
                    // ignored.
                    if ("video".equals(viewIntentInfo.subtype)) {
                        new Handler().post(new LorleVexVideoTask(this, id));
                    } else if ("article".equals(viewIntentInfo.subtype)) {
                        new Handler().post(new LorleVexArticleTask(this, id));
                    } else if ("home".equals(viewIntentInfo.subtype)) {
                        new Handler().post(new LorleVexHomeTask(this));
                    }
                    break;
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        this.currentTab = position;

    }

    private ZTabView.a_2 createTabItem(String name, int iconId, int iconId2) {
        // getDimension returns pixels, and setTextSize unit 0 is TypedValue.COMPLEX_UNIT_PX, so
        // the size is applied unscaled. The 5 dp padding is converted to px; for example, it
        // becomes 15 px at density 3.
        float textSize = getResources().getDimension(R.dimen.textsize_small);
        ZTabView.a_2 tabItem = tabView.a(iconId, iconId2, name);
        tabItem.setTextSize(0, textSize);
        int padding = DisplayUtil.dip2px(this, 5f);
        tabItem.setPadding(padding, padding, padding, padding);
        tabItem.setCompoundDrawablePadding(padding);
        tabItem.setTextColor(getResources().getColorStateList(R.color.tab_mainfrag_text_selector));
        return tabItem;
    }

    @Override
    public void a(ZTabView.a_2 tabItem, int position) {
        // Positions 0 and 1 refresh their fragments, which getFragment creates if needed; the
        // casts depend on the order in createFragment. Other positions do nothing.
        switch (position) {
            case 0:
                ((PortalFragment) getFragment(0)).refresh();
                break;
            case 1:
                ((RecommendFragment) getFragment(1)).refreshPage();
                break;
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
