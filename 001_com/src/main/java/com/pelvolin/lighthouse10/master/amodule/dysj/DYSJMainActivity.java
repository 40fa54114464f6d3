/*
 * Shows a three-page tabbed screen: a TabLayout linked to a ZViewPager whose DysjPagerAdapter is
 * given this activity and a fixed list of tab entities. Page fragments are created on demand
 * through getFragment and cached in an array parallel to that list. On create it builds the views,
 * then asks for the phone-state permission and, if granted, stores the device id in private
 * preferences. When the static AppConfig.needRefresh flag is set, onResume refreshes the news page
 * and rebuilds the adapter, fragment cache and tabs from scratch.
 */
package com.pelvolin.lighthouse10.master.amodule.dysj;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.permission.PermissionCallback;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.master.entity.TabMainEntity;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;
import java.util.List;

import fd.TabIds;
import app.analytics.AnalyticsReporter;
import ha.AppConfig;
import dysj.fragment.DownloadFragment;
import dysj.fragment.DysjPagerAdapter;
import dysj.fragment.NewsListFragment;
import dysj.fragment.WebPageFragment;
import app.util.PermissionChecker;
import com.pelvolin.frame.util.DisplayUtil;

/**
 * DYSJ主activity
 */

public class DYSJMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private TabLayout tabLayout;
    private ZViewPager viewPager;
    private DysjPagerAdapter pagerAdapter;
    /**
     * Same length as tabEntities; an entry stays null until getFragment first asks for that
     * position.
     */
    private BaseFrameFrag[] fragments;
    private List<TabMainEntity> tabEntities;

    private void initAll() {
        initView();
        setupListeners();
        requestDeviceIdPermission();
    }

    /**
     * The position picks the fragment type: 0 is the news list, 1 the download page, and every
     * later index a web page. Each gets the id and title of its tab entity.
     */
    private BaseFrameFrag createFragment(int index) {
        return index == 0 ? NewsListFragment.newInstance(tabEntities.get(index).id, tabEntities.get(index).title)
                : (index == 1 ? DownloadFragment.newInstance(tabEntities.get(index).id, tabEntities.get(index).title)
                : WebPageFragment.newInstance(tabEntities.get(index).id, tabEntities.get(index).title));
    }

    private void initView() {
        setToolbarTitle("");

        tabLayout = (TabLayout) getView(R.id.tabs);
        // Pads the TabLayout's first child by 20 dp on the left and right, converted to pixels for
        // this display.
        tabLayout.getChildAt(0).setPadding(DisplayUtil.dip2px(this, 20.0F), 0, DisplayUtil.dip2px(this, 20.0F), 0);
        viewPager = (ZViewPager) getView(R.id.viewpager);

        tabEntities = createTabEntities();
        fragments = new BaseFrameFrag[tabEntities.size()];

        pagerAdapter = new DysjPagerAdapter(this, tabEntities, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the tab count (3) keeps every page alive when the user swipes away from
        // it.
        viewPager.setOffscreenPageLimit(tabEntities.size());
        viewPager.addOnPageChangeListener(this);
        setupTabs();
    }

    @NonNull
    private List<TabMainEntity> createTabEntities() {
        // Order matters: createFragment maps list index 0, 1 and 2 to the news, download and web
        // pages.
        List<TabMainEntity> tabEntities = new ArrayList<>();
        TabMainEntity tabEntity = new TabMainEntity();
        tabEntity.id = "6";
        tabEntity.title = "";

        TabMainEntity tabEntity2 = new TabMainEntity();
        tabEntity2.id = TabIds.TAB_2;
        tabEntity2.title = "";

        TabMainEntity tabEntity3 = new TabMainEntity();
        tabEntity3.id = TabIds.TAB_3;
        tabEntity3.title = "";

        tabEntities.add(tabEntity);
        tabEntities.add(tabEntity2);
        tabEntities.add(tabEntity3);
        return tabEntities;
    }

    private void requestDeviceIdPermission() {
        // The actual request goes through PermissionHelper only when the checker returns true; its
        // callback decides what follows.
        if (PermissionChecker.checkAndRequestPermission(this, Manifest.permission.READ_PHONE_STATE)) {
            PermissionHelper.requestPermission(this, new PermissionCallback() {
                @Override
                public void onGranted() {
                    // getDeviceId needs READ_PHONE_STATE, which is why it is read only inside
                    // onGranted.
                    String deviceId = ((TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                    SharedPreferences.Editor editor = getSharedPreferences("SystemInfo", Context.MODE_PRIVATE).edit();
                    editor.putString("serial_no", deviceId);
                    // commit writes synchronously, so the value is stored before onGranted
                    // returns.
                    editor.commit();
                }

                @Override
                public void onDenied(String notGrantedPermission) {
                    PermissionChecker.showPermissionHint(DYSJMainActivity.this, notGrantedPermission);
                }
            });
        }
    }

    private void setupListeners() {

    }

    private void setupTabs() {
        for (int i = 0; i < tabEntities.size(); i++) {
            // One tab per entity; setupWithViewPager then links the tabs to the pager so selection
            // and swiping stay in step.
            tabLayout.addTab(tabLayout.newTab());
        }
        tabLayout.setupWithViewPager(viewPager);
    }

    public BaseFrameFrag getFragment(int position) {
        // The first call for a position builds and caches the fragment; later calls return the
        // cached one. A position outside 0..2 throws ArrayIndexOutOfBoundsException.
        if (fragments[position] == null) {
            fragments[position] = createFragment(position);
        }
        return fragments[position];
    }

    public void refreshFragments() {
        if (pagerAdapter != null) {
            // The cast holds because index 0 is always built by NewsListFragment.newInstance.
            NewsListFragment newsFragment = (NewsListFragment) getFragment(0);
            newsFragment.refreshPage();
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dysj_main);
        initAll();

        // Visit tracking is cleared on create and reported again in onDestroy, so the pair
        // brackets this screen's lifetime.
        AnalyticsReporter.clearModuleVisit("");
    }

    @Override
    protected void onDestroy() {
        AnalyticsReporter.reportModuleVisitById(this, "", "");
        super.onDestroy();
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

    @Override
    public void onResume() {
        super.onResume();
        if (AppConfig.needRefresh) {
            // Cleared first, so one raised flag causes exactly one rebuild.
            AppConfig.needRefresh = false;
            // Refreshes the news fragment held by the outgoing cache before everything is
            // replaced.
            refreshFragments();
            tabEntities = null;
            fragments = null;
            pagerAdapter = null;
            // Old tabs are removed so setupTabs does not add a second set.
            tabLayout.removeAllTabs();
            tabEntities = createTabEntities();
            fragments = new BaseFrameFrag[tabEntities.size()];
            // A fresh adapter and an empty fragment cache make getFragment build new page
            // fragments.
            pagerAdapter = new DysjPagerAdapter(this, tabEntities, getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOffscreenPageLimit(tabEntities.size());
            viewPager.addOnPageChangeListener(this);
            setupTabs();
        }
    }
}
