/*
 * Hosts a three-tab pager whose pages are class-list fragments. The toolbar is grown by the status
 * bar height, and the layout's status buttons are hidden. The tabs, the pager and its adapter are
 * built only in lazyLoad, from the three titles in listTab. getFragmentByPos creates each page
 * fragment once and keeps it in a field, so the same instance is returned for a position
 * afterwards. The left toolbar button sends a back press to the host activity.
 */
package com.pelvolin.lighthouse.gbxx.amodule.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.gbxx.amodule.adapter.GBXXClassListPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;

/**
 * 展示正在进行、申请加入、已结束三种不同的ClassList
 */
public class GBXXClassListFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private TabLayout tabLayout;

    private ZViewPager viewPager;
    private GBXXApplyToJoinClassListFragment applyFragment;//申请加入FRG
    private GBXXClassListDoingFragment doingFragment;//进行中FRG
    private GBXXClassListDoneFragment doneFragment;//已结束FRG

    /**
     * Each entry pairs a number with a tab title. Titles in order are apply to join, in progress
     * and ended, matching positions 0, 1 and 2 in getFragmentByPos.
     */
    private ArrayList<Pair<Integer, CharSequence>> listTab;
    private TextView toolbarBtnLeft;

    public static GBXXClassListFragment newInstance() {
        Bundle args = new Bundle();
        GBXXClassListFragment fragment = new GBXXClassListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dyjy_class_list;
    }


    @Override
    protected void createView(Bundle savedInstanceState) {
        resizeHeaderLayout();
        // The layout is DYJY's: its status buttons are wired there; here the tabs stand in their place.
        for (int id : new int[]{R.id.btn_all, R.id.btn_in, R.id.btn_join, R.id.btn_end}) {
            getView(id).setVisibility(View.GONE);
        }

        super.createView(savedInstanceState);
    }

    /**
     * The top padding pushes the toolbar content below the status bar, and the height grows by the
     * same amount to keep room for that content. Example: with a 60px status bar, a 150px toolbar
     * becomes 210px with 60px of padding.
     */
    private void resizeHeaderLayout() {
        RelativeLayout rlTab = getView(R.id.rl_toolbar);
        int mStatusHeight = ScreenUtil.getStatusBarHeight(mActivity);
        rlTab.setPadding(0, mStatusHeight, 0, 0);
        rlTab.getLayoutParams().height += mStatusHeight;
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);

        // Views are looked up here rather than in createView, so the tabs and pager are set up
        // only when the fragment is first lazily loaded.
        toolbarBtnLeft = getView(R.id.toolbar_btn_left);

        tabLayout = getView(R.id.tabs);
        View v = tabLayout.getChildAt(0);//获取tabLayout的首个子view
        // The first child is padded by 20dp on the left and right, converted to pixels for the
        // current display.
        v.setPadding(DisplayUtil.dip2px(getActivity(), 20), 0, DisplayUtil.dip2px(getActivity(), 20), 0);//设置间距
        viewPager = getView(R.id.viewpager);
        setListTab();
        // The adapter receives the tab list, the child fragment manager and this fragment itself.
        GBXXClassListPagerAdapter mainChildPagerAdapter = new GBXXClassListPagerAdapter(listTab, getChildFragmentManager(), this);
        viewPager.setAdapter(mainChildPagerAdapter);

        setUpTab();
        toolbarBtnLeft.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    private void setUpTab() {
        for (int i = 0; i < listTab.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        // setupWithViewPager ties tab selection to the pager's current page in both directions.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setListTab() {
        listTab = new ArrayList<>();
        Pair<Integer, CharSequence> pair1 = new Pair<>(1, "申请加入");
        Pair<Integer, CharSequence> pair2 = new Pair<>(2, "进行中");
        Pair<Integer, CharSequence> pair3 = new Pair<>(3, "已结束");
        listTab.add(pair1);
        listTab.add(pair2);
        listTab.add(pair3);
    }


    /**
     * Position 0 gives the apply fragment and 1 the in-progress fragment. Any other position,
     * including out-of-range ones, gives the ended fragment. Each fragment is created on first
     * request and reused after that.
     */
    public BaseFrameFrag getFragmentByPos(int position) {
        if (position == 0) {
            if (applyFragment == null) {
                applyFragment = GBXXApplyToJoinClassListFragment.newInstance();
            }
            return applyFragment;
        } else if (position == 1) {
            if (doingFragment == null) {
                doingFragment = GBXXClassListDoingFragment.newInstance();
            }
            return doingFragment;
        } else {
            if (doneFragment == null) {
                doneFragment = GBXXClassListDoneFragment.newInstance();
            }
            return doneFragment;
        }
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
    public void onClick(View v) {
        // Only the left toolbar button is handled, and it triggers the activity's back handling.
        if (v.getId() == R.id.toolbar_btn_left) {
            mActivity.onBackPressed();
        }
    }
}
