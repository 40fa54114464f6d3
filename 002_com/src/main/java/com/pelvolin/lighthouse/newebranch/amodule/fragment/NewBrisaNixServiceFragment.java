/*
 * Hosts the service categories as tabs over a view pager, with a back button and a button that
 * opens service search. All wiring happens in createView: the views are looked up, the click
 * handlers are attached, and the main content is shown with the refresh button hidden. The pager
 * gets an adapter built on the child fragment manager, and the tab strip is bound to it. lazyLoad
 * is empty, so this fragment fetches no data itself; the pages supplied by the adapter do.
 */
package com.pelvolin.lighthouse.newebranch.amodule.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixServiceSearchActivity;
import com.pelvolin.lighthouse.newebranch.amodule.adapter.NewBrisaNixServicePagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

/**
 * 类描述:服务分类
 */
public class NewBrisaNixServiceFragment extends BaseFragment implements View.OnClickListener {
    private TabLayout tabLayout;
    private ZViewPager viewPager;
    private TextView toolbarBtnLeft;
    private Button btnRefresh;
    private LinearLayout llMain;
    private View toolbar_btn_right;

    public static NewBrisaNixServiceFragment newInstance() {
        Bundle args = new Bundle();
        NewBrisaNixServiceFragment fragment = new NewBrisaNixServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void createView(Bundle savedInstanceState) {
        toolbarBtnLeft = (TextView) getView(R.id.toolbar_btn_left);
        tabLayout = (TabLayout) getView(R.id.tabs);
        viewPager = (ZViewPager) getView(R.id.viewpager);
        btnRefresh = (Button) getView(R.id.btn_refresh);
        llMain = (LinearLayout) getView(R.id.ll_main);
        toolbar_btn_right = getView(R.id.toolbar_btn_right);
        toolbarBtnLeft.setOnClickListener(this);
        btnRefresh.setOnClickListener(this);
        toolbar_btn_right.setOnClickListener(this);
        super.createView(savedInstanceState);
        // Runs after super.createView, so the main layout ends up visible and the refresh button
        // hidden whatever the base class set.
        llMain.setVisibility(View.VISIBLE);
        btnRefresh.setVisibility(View.GONE);
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        NewBrisaNixServicePagerAdapter mainChildPagerAdapter = new NewBrisaNixServicePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mainChildPagerAdapter);
        // Binding the tabs after the adapter is set lets the tab strip build its tabs from the
        // adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {

    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_new_brisanix_service;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_btn_left:
                mActivity.onBackPressed();
                break;
            // The refresh button is hidden in createView and its click has no action.
            case R.id.btn_refresh:
                break;
            case R.id.toolbar_btn_right:
                ActivityUtil.startActivity(getActivity(), NewBrisaNixServiceSearchActivity.class);
                break;
        }
    }


}
