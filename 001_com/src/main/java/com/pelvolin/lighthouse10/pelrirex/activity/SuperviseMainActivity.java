/*
 * Hosts the dispatch lists as pager pages whose tabs depend on the user's role, read from
 * PELRIREXModel. onCreate builds the tab entries first, sizes the fragment cache to match, and
 * only then wires up the pager adapter and the tab strip. Fragments are created on first request
 * through getFragment and kept in that array, and each one receives the team id from the role
 * bean. Province, city and county roles also get a toolbar button that opens the page for creating
 * a dispatch.
 */
package com.pelvolin.lighthouse10.pelrirex.activity;

import app.fragment.SuperviseListFragment;
import app.fragment.SuperviseListFragment2;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse10.pelrirex.http.entity.TabNoticeEntity;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;
import java.util.List;

import app.appoint.ui.SuperviseMainPagerAdapter;

import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DisplayUtil;

import constants.TabIds;

/**
 * 任务派单
 */
public class SuperviseMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private ZViewPager                   viewPager;
    private TabLayout                    tabLayout;

    private String                       teamId;
    private SuperviseMainPagerAdapter    pagerAdapter;
    private BaseFrameFrag[]              fragments;
    private List<TabNoticeEntity>        tabEntities;

    /**
     * Tab index decides the list type. A province user's only tab (sent) and index 1 for mixed
     * roles (also sent) both get SuperviseListFragment2, while index 0 for other roles, the
     * received tab, gets SuperviseListFragment.
     */
    private BaseFrameFrag createFragment(int index) {
        BaseFrameFrag fragment = null;
        if (index == 0) {
            if (PELRIREXModel.getInstance().isProvince()) {
                fragment = SuperviseListFragment2.newInstance(teamId);
            }else {
                fragment = SuperviseListFragment.newInstance(teamId);
            }
        } else {
            fragment = SuperviseListFragment2.newInstance(teamId);
        }
        return fragment;
    }

    /**
     * 省级只展示我发出的派单；
     * 街道、行政村及第一书记只展示我收到的派单；
     * 其他人员展示我收到的和我发出的派单
     */
    @NonNull
    private List<TabNoticeEntity> buildTabEntities() {
        List<TabNoticeEntity> tabEntities = new ArrayList<>();
        // Province is tested first, so a province role gets only the sent tab even if a later role
        // check would also pass.
        if (PELRIREXModel.getInstance().isProvince()) {
            TabNoticeEntity tabEntity2 = new TabNoticeEntity();
            // The sent tab uses the literal id "6", while the received tab uses TabIds.RECEIVED.
            tabEntity2.id = "6";
            tabEntity2.title = "我发出的";
            tabEntities.add(tabEntity2);
        }else if (PELRIREXModel.getInstance().isStreet() || PELRIREXModel.getInstance().isVillage() ||
                  PELRIREXModel.getInstance().isFirstSecretary()) {
            TabNoticeEntity tabEntity1 = new TabNoticeEntity();
            tabEntity1.id = TabIds.RECEIVED;
            tabEntity1.title = "我收到的";
            tabEntities.add(tabEntity1);
        } else {
            TabNoticeEntity tabEntity1 = new TabNoticeEntity();
            tabEntity1.id = TabIds.RECEIVED;
            tabEntity1.title = "我收到的";
            TabNoticeEntity tabEntity2 = new TabNoticeEntity();
            tabEntity2.id = "6";
            tabEntity2.title = "我发出的";
            // Received is added before sent, so index 0 is received and index 1 is sent, which
            // matches createFragment.
            tabEntities.add(tabEntity1);
            tabEntities.add(tabEntity2);
        }
        return tabEntities;
    }

    //tablayout配置
    private void setupTabs() {
        // One tab is added per entry, then setupWithViewPager rebuilds the tabs from the pager
        // adapter.
        for (int i = 0; i < tabEntities.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        tabLayout.setupWithViewPager(viewPager);
        // With one tab, which is the case for province, street, village and first-secretary roles,
        // the strip is hidden.
        tabLayout.setVisibility(tabEntities.size() == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * position must be below the tab count, which is the array size; the fragment is built once
     * and the same instance is returned afterwards.
     */
    public BaseFrameFrag getFragment(int position) {
        if (fragments[position] == null) {
            fragments[position] = createFragment(position);
        }
        return fragments[position];
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_supervise);
        setToolbarTitle("任务派单");
        if (PELRIREXModel.getInstance().isProvince() || PELRIREXModel.getInstance().isCity() || PELRIREXModel.getInstance().isCounty()) {
            setToolbarRightBtnText("创建派单");
        }
        // teamId must be read before any fragment is created, since each fragment receives it.
        teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
        tabLayout = (TabLayout) getView(R.id.tabs);
        // Adds 20 dp of horizontal padding to the tab layout's first child view.
        tabLayout.getChildAt(0).setPadding(DisplayUtil.dip2px(SuperviseMainActivity.this, 20.0F), 0, DisplayUtil.dip2px(SuperviseMainActivity.this, 20.0F), 0);
        viewPager = (ZViewPager) getView(R.id.viewpager);
        tabEntities = buildTabEntities();
        // Sized to match tabEntities, so each page position has exactly one cache slot.
        fragments = new BaseFrameFrag[tabEntities.size()];
        pagerAdapter = new SuperviseMainPagerAdapter(this, tabEntities, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // An offscreen limit equal to the tab count keeps every page alive when switching tabs.
        viewPager.setOffscreenPageLimit(tabEntities.size());
        viewPager.addOnPageChangeListener(this);
        setupTabs();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // Opens the creation page; the button is shown only for province, city and county roles.
        ActivityUtil.startActivity(this, SuperviseAddActivity.class);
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
}
