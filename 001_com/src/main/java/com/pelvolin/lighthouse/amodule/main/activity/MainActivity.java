/*
 * Hosts the four-tab main screen. onCreate initializes the app, asks for coarse location when a
 * user is logged in, binds a non-swipeable pager to the tab bar, and acts on a launch extra that
 * asks to open a video. getFragment builds each pager page on first request and caches it in the
 * fragments array by position. A location result, a location failure and a denied permission all
 * end in saveAddress, which posts the address text with the device id and ignores the reply. Back
 * needs two presses within two seconds to log out and quit.
 */
package com.pelvolin.lighthouse.amodule.main.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.pelvolin.frame.base.PageProvider;
import com.pelvolin.frame.permission.PermissionCallback;
import com.pelvolin.frame.permission.PermissionUtils;
import com.pelvolin.frame.util.AppUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.DeviceUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.callback.HttpResponseCallback;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.manager.AppInitializer;
import com.pelvolin.lighthouse.manager.UserManager;
import com.pelvolin.lighthouse.amodule.base.ActivityConfig;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.amodule.main.adapter.MainPagerAdapter;
import com.pelvolin.lighthouse.amodule.main.fragment.HomeFragment;
import com.pelvolin.lighthouse.amodule.main.fragment.MineFragment;
import com.pelvolin.lighthouse.amodule.main.fragment.SpecialFragment;
import com.pelvolin.lighthouse.amodule.main.fragment.VideoFragment;
import com.pelvolin.lighthouse.entity.ViewIntentInfo;
import com.pelvolin.lighthouse.http.master.MasterHttpClient;
import com.pelvolin.lighthouse.http.master.entity.HttpCommonReply;
import com.pelvolin.lighthouse.http.master.entity.SaveAddrApply;
import com.zcolin.gui.ZTabView;
import com.zcolin.gui.ZViewPager;

import okhttp3.Response;

@ActivityConfig(showToolbar = false)
public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Cache indexed by tab position 0 to 3, sized to match the four tabs added in initTabs and the
     * four cases in createFragment.
     */
    private PageProvider[] fragments = new PageProvider[4];

    private ZViewPager viewPager;
    private ZTabView tabView;
    private View divider;

    /**
     * Last page index reported by onPageSelected.
     */
    private int currentPosition;
    /**
     * True during the two-second window after a first back press; a second press inside that
     * window exits.
     */
    private boolean exitPending;

    /**
     * Builds one tab from its label and its normal and selected icons. It styles the text with the
     * small text size and the tab text colour selector, and gives 5dp padding on every side and
     * between icon and text. getColorStateList(int) is deprecated on newer APIs, which is why the
     * warning is suppressed.
     */
    @SuppressWarnings("deprecation")
    private ZTabView.a createTab(String text, int iconid, int iconSelected) {
        final float tabTextSize = getResources().getDimension(R.dimen.textsize_small);
        ZTabView.a tab = tabView.a(iconid, iconSelected, text);
        // getDimension already returns pixels, so the unit is PX to keep the value from being
        // scaled a second time.
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
        int padding = DisplayUtil.dip2px(this, 5f);
        tab.setPadding(padding, padding, padding, padding);
        tab.setCompoundDrawablePadding(padding);
        tab.setTextColor(getResources().getColorStateList(R.color.tab_mainfrag_text_selector));
        return tab;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //初始化app
        AppInitializer.init(this);

        // Location is only requested for a logged-in user; otherwise no address is posted.
        if (UserManager.isLoggedIn()) {
            requestLocation();
        }

        // initViews must run first because initPager and initTabs use the fields it assigns.
        // handleViewIntent runs last so that the pager it switches already has its adapter.
        initViews();
        initPager();
        handleViewIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        viewPager = (ZViewPager) findView(R.id.view_pager);
        tabView = (ZTabView) findView(R.id.view_tabview);
        divider = findView(R.id.divider);
    }

    private void initPager() {
        MainPagerAdapter adapter = new MainPagerAdapter(this, getSupportFragmentManager());
        // Swiping is off, so pages change only through the tabs or setCurrentItem calls.
        viewPager.setCanScroll(false);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        initTabs();
    }

    /**
     * Reads a ViewIntentInfo stored under view_intent. For type video it selects page 2, the video
     * page in createFragment, and opens VideoPlayActivity with the item id under data. Null
     * extras, a missing entry or any other type leave the screen unchanged.
     */
    private void handleViewIntent() {
        if (extras == null) {
            return;
        }

        ViewIntentInfo info = extras.getParcelable("view_intent");
        if (info == null) {
            return;
        }

        switch (info.type) {
            case "video"://视频
                viewPager.setCurrentItem(2);
                Intent intent = new Intent(activity, VideoPlayActivity.class);
                intent.putExtra("data", info.id);
                startActivity(intent);
                break;
        }
    }

    /**
     * Asks for coarse location. Once the permission is granted, it builds an object from the
     * location library and passes it a callback with two methods: a no-argument one and one that
     * takes an AMapLocation. Both methods, like a denied permission, end in saveAddress. A
     * non-null location joins three of its fields into one address text; a null location counts as
     * a failure.
     */
    private void requestLocation() {
        PermissionUtils.requestPermissions(
                activity,
                new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                },
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        //请求位置信息
                        com.zcolin.libamaplocation.a locationManager = new com.zcolin.libamaplocation.a(activity);

                        locationManager.a(new com.zcolin.libamaplocation.a.a_2() {
                            @Override
                            public void a() {
                                saveAddress(false, "定位失败");
                            }

                            @Override
                            public void a(AMapLocation location) {
                                if (location != null) {
                                    saveAddress(true, location.h() + location.i() + location.j());
                                } else {
                                    saveAddress(false, "定位失败");
                                }
                            }
                        });
                    }

                    @Override
                    public void onDenied(String deniedPermission) {
                        saveAddress(false, "用于拒绝授予定位权限");
                    }
                });


    }

    /**
     * Only the address text, which is either a place or a failure message, and the device id go
     * into the SaveAddrApply body. The guard skips the post when the activity is gone or
     * finishing, because the location callback can arrive after the user has left. Both reply
     * callbacks are empty, so the outcome is discarded.
     */
    private void saveAddress(boolean isSuc, String address) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        SaveAddrApply saveAddrApply = new SaveAddrApply();
        saveAddrApply.address = address;
        saveAddrApply.device_id = DeviceUtil.getDeviceId();

        MasterHttpClient.post("https://app.portal.example/app/saveAddr.jspx", saveAddrApply, new HttpResponseCallback<HttpCommonReply>(HttpCommonReply.class) {
            @Override
            public void onSuccess(Response response, HttpCommonReply httpReply) {
            }

            @Override
            public void onFailure(int errorType, String message) {

            }
        });
    }

    /**
     * The first call for a position creates and stores its page, so each tab's fragment is built
     * once per activity instance. A position outside 0 to 3 throws ArrayIndexOutOfBoundsException
     * at the array access.
     */
    public PageProvider getFragment(int position) {
        if (fragments[position] == null) {
            fragments[position] = createFragment(position);
        }
        return fragments[position];
    }

    /**
     * Maps a position to a page: 0 home, 1 special, 2 video, 3 mine. Any other value returns null.
     */
    private PageProvider createFragment(int position) {
        BaseFragment fragment = null;
        if (position == 0)
            fragment = HomeFragment.newInstance();
        else if (position == 1)
            fragment = SpecialFragment.newInstance();
        else if (position == 2)
            fragment = VideoFragment.newInstance();
        else if (position == 3)
            fragment = MineFragment.newInstance();

        return fragment;
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * The first press sets exitPending, shows a toast and posts a reset 2000 ms later on a Handler
     * tied to the main thread. A second press before the reset logs out and quits. For example,
     * presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s only show the toast twice.
     */
    private void handleBackPress() {
        if (!exitPending) {
            exitPending = true;
            ToastUtil.toastShort("再按一次退出程序");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
            return;
        }

        UserManager.logout();

        AppUtil.quitSystem();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int postion) {
        currentPosition = postion;
    }

    /**
     * Tabs are added in the same order as the page positions in createFragment, so tab i shows
     * page i. The pager is handed to the tab view before any tab is added.
     */
    public void initTabs() {
        tabView.a(viewPager);

        tabView.a(createTab("门户", R.drawable.icon_tab_mainpage, R.drawable.icon_tab_mainpage_s));
        tabView.a(createTab("专题", R.drawable.icon_tab_special, R.drawable.icon_tab_special_s));
        tabView.a(createTab("视频", R.drawable.icon_tab_video, R.drawable.icon_tab_video_s));
        tabView.a(createTab("我的", R.drawable.icon_tab_mine, R.drawable.icon_tab_mine_s));
    }

}
