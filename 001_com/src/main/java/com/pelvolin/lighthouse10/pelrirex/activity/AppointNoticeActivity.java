/*
 * Shows notice lists in a view pager with tabs, chosen by the user's role in PELRIREXModel. Users
 * who are not province, village or first-secretary get two visible tabs; the others get one tab
 * with the bar hidden. Fragments are built lazily by getFragment and cached in an array sized to
 * the tab count. Province, city, county and street users get toolbar right-button text, and
 * clicking that button opens AppointAddActivity.
 */
package com.pelvolin.lighthouse10.pelrirex.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse10.pelrirex.http.entity.TabNoticeEntity;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;
import java.util.List;

import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ActivityUtil;
import app.fragment.ReceivedNoticeFragment;
import app.fragment.SentNoticeFragment;

import app.appoint.ui.AppointNoticePagerAdapter;

@ActivityParam(isShowToolBar = true)
public class AppointNoticeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ZViewPager                 viewPager;
    private TabLayout                  tabLayout;
    private AppointNoticePagerAdapter  pagerAdapter;
    private List<TabNoticeEntity> tabEntities;
    /**
     * Cache indexed by tab position, filled on the first getFragment call for each position.
     */
    private BaseFrameFrag[] fragments;
    private String                     parentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_notice);
        setToolbarTitle("");
        if (PELRIREXModel.getInstance().isProvince() || PELRIREXModel.getInstance().isCity() || PELRIREXModel.getInstance()
                .isCounty() || PELRIREXModel.getInstance().isStreet()) {
            setToolbarRightBtnText("");
        }
        tabLayout = getView(R.id.tabs);
        // Pads the tab layout's first child view by 20dp, converted to pixels, on the left and
        // right.
        View childAt = tabLayout.getChildAt(0);
        childAt.setPadding(DisplayUtil.dip2px(this, 20), 0, DisplayUtil.dip2px(this, 20), 0);
        viewPager = getView(R.id.viewpager);
        // The fragment array, the pager adapter and the offscreen limit are all sized from the
        // list chosen here.
        if (!PELRIREXModel.getInstance().isProvince() && !PELRIREXModel.getInstance().isVillage() && !PELRIREXModel
                .getInstance().isFirstSecretary()) {
            tabLayout.setVisibility(View.VISIBLE);
            tabEntities = createProvinceTabs();
        } else {
            tabEntities = createDefaultTabs();
            tabLayout.setVisibility(View.GONE);
        }
        fragments = new BaseFrameFrag[tabEntities.size()];
        pagerAdapter = new AppointNoticePagerAdapter(this, tabEntities, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the page count, so every page is kept once created rather
        // than destroyed when off screen.
        viewPager.setOffscreenPageLimit(tabEntities.size());
        viewPager.addOnPageChangeListener(this);
        setupTabs();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        ActivityUtil.startActivity(this, AppointAddActivity.class);
    }

    private void setupTabs() {
        // Adds one empty tab per entry before linking the layout to the pager.
        for (int i = 0; i < tabEntities.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        tabLayout.setupWithViewPager(viewPager);
    }

    @NonNull
    private List<TabNoticeEntity> createDefaultTabs() {
        List<TabNoticeEntity> data = new ArrayList<>();
        TabNoticeEntity alreadySent = new TabNoticeEntity();
        alreadySent.title = "";
        data.add(alreadySent);
        return data;
    }

    @NonNull
    private List<TabNoticeEntity> createProvinceTabs() {
        List<TabNoticeEntity> data = new ArrayList<>();
        TabNoticeEntity received = new TabNoticeEntity();
        received.title = "";
        TabNoticeEntity alreadySent = new TabNoticeEntity();
        alreadySent.title = "";
        data.add(received);
        data.add(alreadySent);

        return data;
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
     * A province user gets SentNoticeFragment at every position. For other users, position 0 is
     * ReceivedNoticeFragment with parentId, and later positions are SentNoticeFragment titled from
     * the tab entry. So a village user, who has one tab, sees ReceivedNoticeFragment at position
     * 0.
     */
    private BaseFrameFrag createFragment(int position) {
        if (PELRIREXModel.getInstance().isProvince()) {
            return SentNoticeFragment.newInstance(tabEntities.get(position).title);
        } else {
            if (position == 0) {
                return ReceivedNoticeFragment.newInstance(parentId);
            } else {
                return SentNoticeFragment.newInstance(tabEntities.get(position).title);
            }
        }
    }

    /**
     * Creates the fragment for a position on first request and returns the cached one after that.
     * position must be below the tab count, since the array has that length.
     */
    public BaseFrameFrag getFragment(int position) {
        if (fragments[position] == null) {
            fragments[position] = createFragment(position);
        }
        return fragments[position];
    }
}
