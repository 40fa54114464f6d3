/*
 * Builds the home screen's tabbed news pager. buildTabEntities assembles four fixed tabs plus an
 * optional local tab from UserSession data, and the list goes to a TabPagerAdapter along with this
 * fragment, whose getTabFragment creates and caches each page on first request. createView fits
 * the header under the status bar and may store the device id before delegating to the base class,
 * and lazyLoad finds the views and builds the pager. onResume repeats that build when
 * AppConfig.needRefreshTabs is set and the fragment was last reported visible.
 */
package com.pelvolin.lighthouse10.master.amodule.main.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.permission.PermissionCallback;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.master.amodule.main.activity.SearchActivity;
import com.pelvolin.lighthouse10.master.entity.TabMainEntity;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;
import java.util.List;

import channel.TabIds;
import config.AppConfig;
import app.listing.TabPagerAdapter;
import app.util.PermissionChecker;
import app.launch.UserSession;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;

public class HomeTabFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    private ZViewPager viewPager;
    private TabLayout tabLayout;
    private ImageView searchButton;
    private BaseFrameFrag[] tabFragments; // 当前页面的fragment
    private TabPagerAdapter pagerAdapter;
    private List<TabMainEntity> tabEntities;

    public static HomeTabFragment newInstance() {
        Bundle args = new Bundle();
        HomeTabFragment fragment = new HomeTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Position 0 always gets SiteNewsFragment2, which refreshTabs relies on when it casts page 0;
     * a tab titled 枣庄 gets ZaoZhuangFragment and any other tab a SiteNewsFragment, each given the
     * tab's id and title. With the local tab present, position 1 yields ZaoZhuangFragment and
     * position 2 a SiteNewsFragment with id "6".
     */
    private BaseFrameFrag createTabFragment(int position) {
        BaseFrameFrag tabFragment;

        if (position == 0) {
            tabFragment = SiteNewsFragment2.newInstance(tabEntities.get(position).id, tabEntities.get(position).title);
        } else {
            if ("枣庄".equals(tabEntities.get(position).title)) {
                tabFragment = ZaoZhuangFragment.newInstance(tabEntities.get(position).id, tabEntities.get(position).title); // 枣庄
            } else {
                tabFragment = SiteNewsFragment.newInstance(tabEntities.get(position).id, tabEntities.get(position).title);
            }
        }
        return tabFragment;
    }

    /**
     * Constructs the list of tab entities based on the user's location.
     *
     * @return The list of tab entities.
     */
    @NonNull
    private List<TabMainEntity> buildTabEntities() {
        // The order is fixed: home first, then the local tab when createLocalTab returns one, then
        // the other three, so the list holds four or five entries and a local tab always lands at
        // position 1.
        List<TabMainEntity> list = new ArrayList<>();
        // Default tabs
        TabMainEntity homePageTab = new TabMainEntity();
        homePageTab.id = TabIds.HOME_ID;
        homePageTab.title = "首页";

        TabMainEntity partyNewsTab = new TabMainEntity();
        partyNewsTab.id = "6";
        partyNewsTab.title = "党建要闻";

        TabMainEntity orgWorkTab = new TabMainEntity();
        orgWorkTab.id = TabIds.ORG_WORK_ID;
        orgWorkTab.title = "组织工作";

        TabMainEntity advancedModelTab = new TabMainEntity();
        advancedModelTab.id = TabIds.ADVANCED_MODEL_ID;
        advancedModelTab.title = "先进典型";

        list.add(homePageTab);

        // 本地频道，条件不满足时为空
        TabMainEntity localTab = createLocalTab();
        if (localTab != null) {
            list.add(localTab);
        }

        list.add(partyNewsTab);
        list.add(orgWorkTab);
        list.add(advancedModelTab);
        return list;
    }

    /**
     * Returns a tab only if the session city is 枣庄市, the district name is 枣庄市 for a non-guest, or
     * the org code contains the code that becomes the tab id; otherwise it returns null, which
     * buildTabEntities skips. getOrgCode() is dereferenced directly, so it must not be null here.
     */
    private TabMainEntity createLocalTab() {
        // 枣庄 tab
        String cityName = UserSession.getCityName();
        String quxianName = UserSession.getQuxianName();

        TabMainEntity localTab = null;
        if ("枣庄市".equals(cityName) || ("枣庄市".equals(quxianName) && !UserSession.isGuest())
                || UserSession.getOrgCode().contains("000002000008000004")) {
            localTab = new TabMainEntity();
            localTab.id = "000002000008000004";
            localTab.title = "枣庄";
        }
        return localTab;
    }

    /**
     * The telephony read happens only in the granted callback, and the request itself is made only
     * when PermissionChecker.checkAndRequestPermission returns true; the id ends up under
     * "serial_no" in the private "SystemInfo" preferences.
     */
    private void saveDeviceSerial() {
        if (PermissionChecker.checkAndRequestPermission(requireContext(), "android.permission.READ_PHONE_STATE")) {
            PermissionHelper.request(this, new PermissionCallback() {
                @Override
                public void onGranted() {
                    // The callback can arrive after the fragment has left its activity, so a null
                    // activity ends it before the telephony service is looked up.
                    if (getActivity() == null) {
                        return;
                    }
                    final TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                    String deviceId;
                    try {
                        deviceId = tm.getDeviceId();
                    } catch (SecurityException e) {
                        return;
                    }

                    SharedPreferences prefs = Utils.getApp()
                            .getSharedPreferences("SystemInfo", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("serial_no", deviceId);
                    editor.commit(); //保存imei
                }

                @Override
                public void onDenied(String deniedPermission) {
                    Context context = getContext();
                    if (context == null) {
                        return;
                    }
                    PermissionChecker.showPermissionHint(context, deniedPermission);
                }
            });
        }
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_main;
    }

    /**
     * Top padding equals the status bar height and the layout height grows by the same amount, so
     * the tab row keeps its size: a 48px bar under a 24px status bar becomes 72px with 24px
     * padding.
     */
    private void resizeHeaderLayout() {
        RelativeLayout rlTab = (RelativeLayout) getView(R.id.rl_tab);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        rlTab.setPadding(0, statusBarHeight, 0, 0);
        ViewGroup.LayoutParams layoutParams = rlTab.getLayoutParams();
        layoutParams.height += statusBarHeight;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        resizeHeaderLayout();
        saveDeviceSerial();
        super.createView(savedInstanceState);
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        tabLayout = (TabLayout) getView(R.id.tabs);
        // 设置每个tab的内部边距
        tabLayout.getChildAt(0).setPadding(DisplayUtil.dip2px(Utils.getApp(), 20.0F), 0, DisplayUtil.dip2px(Utils.getApp(), 20.0F), 0);
        viewPager = (ZViewPager) getView(R.id.viewpager);
        searchButton = (ImageView) getView(R.id.iv_search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtil.startActivity(mActivity, SearchActivity.class);
            }
        });

        tabEntities = buildTabEntities();
        tabFragments = new BaseFrameFrag[tabEntities.size()];
        pagerAdapter = new TabPagerAdapter(this, tabEntities, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // An offscreen limit equal to the tab count keeps every page alive once created, so
        // switching tabs does not rebuild pages.
        viewPager.setOffscreenPageLimit(tabEntities.size());
        viewPager.addOnPageChangeListener(this);

        setupTabs();
    }

    /**
     * Sets up the TabLayout with the new ViewPager.
     */
    private void setupTabs() {
        // Adds one blank tab per entity, then setupWithViewPager links the TabLayout to the pager
        // and fills its tabs from the pager's adapter, so titles follow the adapter rather than
        // these blank tabs.
        for (int i = 0; i < tabEntities.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Returns the fragment at the specified position, creating it on first access.
     *
     * @param position The position of the fragment to return.
     * @return The fragment at the specified position.
     */
    public BaseFrameFrag getTabFragment(int position) {
        // position must lie in 0..tabEntities.size()-1, and tabFragments must already exist, which
        // only lazyLoad and the onResume rebuild provide.
        if (tabFragments[position] == null) {
            tabFragments[position] = createTabFragment(position);
        }
        return tabFragments[position];
    }

    @Override
    public void onResume() {
        super.onResume();
        if (visibleToUser) {
            if (AppConfig.needRefreshTabs) {
                AppConfig.needRefreshTabs = false;

                // refreshTabs runs against the old adapter and old page 0 before those references
                // are dropped, so the existing home page is refreshed first.
                refreshTabs();
                // 确保数据同步并重建视图
                tabEntities = null;
                tabFragments = null;
                pagerAdapter = null;

                tabLayout.removeAllTabs();
                // rebuild tabs

                tabEntities = buildTabEntities();
                // Entities were rebuilt from the current UserSession state, so the local tab may
                // come or go; a list grown from four to five entries gets a five-slot cache and a
                // five-page offscreen limit.
                tabFragments = new BaseFrameFrag[tabEntities.size()];
                pagerAdapter = new TabPagerAdapter(this, tabEntities, getChildFragmentManager());

                viewPager.setAdapter(pagerAdapter);
                viewPager.setOffscreenPageLimit(tabEntities.size());
                viewPager.addOnPageChangeListener(this);
                // 重新设置TabLayout,确保它与新的ViewPager关联
                setupTabs();
            }
        }
    }

    /**
     * Notifies the adapter that the data set has changed, so it will refresh the pages.
     */
    public void refreshTabs() {
        // Does nothing before the pager exists; otherwise page 0 is created on demand if needed
        // and refreshed, and then the adapter is told its data changed.
        if (pagerAdapter != null) {
            // Refresh page 0 (home page)
            ((SiteNewsFragment2) getTabFragment(0)).refreshPage();
            // Notify adapter of data change.
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds the last value passed to setUserVisibleHint; it starts false, so onResume skips the
     * rebuild until a visible hint has arrived.
     */
    boolean visibleToUser;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
    }
}
