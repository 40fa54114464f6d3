/*
 * Shows three fixed tabs in a view pager, each backed by a fragment that is created on first
 * request and cached in an array indexed by tab position. onCreate builds the tab list, the
 * adapter and the tab strip, then registers a RefreshListener with EventBus. On resume, if the
 * static SessionFlags.needRefresh flag is set (LoginActivity sets it when login is tapped), the
 * flag is cleared, the first tab is refreshed, and the whole tab setup is rebuilt from scratch.
 * The rebuild in onResume repeats the same steps as initViews, so the two must be kept in step.
 */
package com.pelvolin.lighthouse.master.amodule.dysj;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.pelvolin.frame.app.AppContext;
import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.event.EventBus;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.core.state.SessionFlags;
import com.pelvolin.lighthouse.master.amodule.main.fragment.RefreshableFragment;
import com.pelvolin.lighthouse.master.entity.TabMainEntity;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 第一书记Activity
 */
public class DYSJMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private TabLayout            tabLayout;
    private ZViewPager           viewPager;
    /**
     * One slot per tab; a null slot means that tab's fragment has not been created yet. Its length
     * must match tabEntities.
     */
    private BaseFrameFrag[]       fragments;
    private TabPagerAdapter      pagerAdapter;
    private List<TabMainEntity>  tabEntities;


    private void initAll() {
        initViews();
        initListeners();
        loadData();
    }

    private void initViews() {
        setToolbarTitle("第一书记");

        tabLayout = getView(R.id.tabs);
        // Adds 20dp of horizontal padding on each side of the tab strip's first child, converted
        // to pixels for the screen density.
        tabLayout.getChildAt(0).setPadding(DisplayUtil.dip2px(AppContext.context, 20), 0, DisplayUtil.dip2px(AppContext.context, 20), 0);
        viewPager = getView(R.id.viewpager);

        tabEntities = buildTabEntities();
        // Sized from the tab list so getFragment can index it by positions 0 to 2.
        fragments = new BaseFrameFrag[tabEntities.size()];
        pagerAdapter = new TabPagerAdapter(this, tabEntities, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the tab count keeps every page alive off screen, so switching tabs does
        // not destroy their fragments.
        viewPager.setOffscreenPageLimit(tabEntities.size());
        viewPager.addOnPageChangeListener(this);
        setupTabLayout();
    }
    @NonNull
    private List<TabMainEntity> buildTabEntities() {
        // List order fixes tab positions: 工作宣传 is 0, 管理服务 is 1 and 第二故乡 is 2. createFragment picks
        // fragment classes by these positions, so reordering here changes which class each tab
        // gets.
        List<TabMainEntity> datas = new ArrayList<>();
        TabMainEntity leadPlanEntity = new TabMainEntity();
        leadPlanEntity.id = "6";
        leadPlanEntity.title = "工作宣传";
        TabMainEntity saoQuDataEntity = new TabMainEntity();
        saoQuDataEntity.id = "1000388";
        saoQuDataEntity.title = "管理服务";
        TabMainEntity myPlanEntity = new TabMainEntity();
        myPlanEntity.id = "1000387";
        myPlanEntity.title = "第二故乡";
        datas.add(leadPlanEntity);
        datas.add(saoQuDataEntity);
        datas.add(myPlanEntity);
        return datas;
    }

    private void initListeners() {
    }

    private void loadData() {
        // This is the only setup step that is not repeated in the onResume rebuild.
        EventBus.register(this, new RefreshListener(this));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dysj_main);
        initAll();
    }

    private void setupTabLayout() {
        // Adds one empty tab per entity; setupWithViewPager then repopulates the strip from the
        // pager's adapter.
        for (int i = 0; i < tabEntities.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Chooses the class by position: 0 gives FirstTabFragment, 1 gives SecondTabFragment, and any
     * other value, such as 2, gives ThirdTabFragment. Each one receives that tab's id and title.
     */
    private BaseFrameFrag createFragment(int position) {
        BaseFrameFrag fragment;
        if (position == 0) {
            fragment = FirstTabFragment.newInstance(tabEntities.get(position).id, tabEntities.get(position).title);
        } else if (position == 1) {
            fragment = SecondTabFragment.newInstance(tabEntities.get(position).id, tabEntities.get(position).title);
        } else {
            fragment = ThirdTabFragment.newInstance(tabEntities.get(position).id, tabEntities.get(position).title);
        }
        return fragment;
    }

    /**
     * 刷新第一个fragment的内容
     */
    public void refreshFirstPage() {
        // Does nothing until an adapter exists.
        if (pagerAdapter != null) {
            // The cast requires the position-0 fragment to implement RefreshableFragment,
            // otherwise it throws ClassCastException. getFragment creates the fragment if it is
            // not cached yet.
            RefreshableFragment firstFragment = (RefreshableFragment) getFragment(0);
            firstFragment.refreshPage();
            pagerAdapter.b();
        }

    }

    /**
     * Creates and caches the fragment for a position on first use, and returns the same instance
     * on later calls until onResume replaces the array. The position must lie within the array, or
     * an ArrayIndexOutOfBoundsException follows.
     */
    public BaseFrameFrag getFragment(int position) {
        if (fragments[position] == null) {
            fragments[position] = createFragment(position);
        }
        return fragments[position];
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is static and shared; clearing it first makes the rebuild run once for each
        // time it is set.
        if (SessionFlags.needRefresh) {
            SessionFlags.needRefresh = false;

            // Refreshes through the old adapter and cache before they are dropped below.
            refreshFirstPage();
            tabEntities = null;
            fragments = null;
            pagerAdapter = null;
            // Empties the strip so that setupTabLayout starts again from zero tabs.
            tabLayout.removeAllTabs();
            tabEntities = buildTabEntities();
            // A fresh, empty cache means each tab's fragment is created again when it is next
            // requested.
            fragments = new BaseFrameFrag[tabEntities.size()];
            pagerAdapter = new TabPagerAdapter(this, tabEntities, getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOffscreenPageLimit(tabEntities.size());
            viewPager.addOnPageChangeListener(this);
            setupTabLayout();
        }
    }

    /**
     * OnPageChangeListener requires these three callbacks; all three are empty here.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }
}
