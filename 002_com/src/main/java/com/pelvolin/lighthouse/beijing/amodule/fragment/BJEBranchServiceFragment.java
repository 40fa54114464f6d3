/*
 * Hosts the branch service section as tabbed pages with a toolbar. createView binds the views,
 * routes clicks to onClick, shows the main layout and hides the refresh button. It then attaches
 * the page adapter and links the tabs to it. onClick dispatches by view id: back closes the
 * screen, the right toolbar button opens the search activity, and refresh does nothing. lazyLoad
 * is empty because the content comes from the pages themselves.
 */
package com.pelvolin.lighthouse.beijing.amodule.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchServiceSearchActivity;
import com.pelvolin.lighthouse.beijing.amodule.adapter.NewBrisaNixServicePagerAdapter;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

/**
 * 智慧支部 - 服务
 */
public class BJEBranchServiceFragment extends BaseFragment implements View.OnClickListener{

    private LinearLayout      llMain;
    private TabLayout         tabLayout;
    private ZViewPager        viewPager;
    //刷新按钮
    private Button btnRefresh;
    //返回
    private TextView toolbarBtnLeft;

    private View toolbar_btn_right ;
    public static BJEBranchServiceFragment newInstance() {
        Bundle args = new Bundle();
        BJEBranchServiceFragment fragment = new BJEBranchServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {

        toolbarBtnLeft = getView(R.id.toolbar_btn_left);
        tabLayout = getView(R.id.tabs);
        viewPager = getView(R.id.viewpager);
        btnRefresh = getView(R.id.btn_refresh);
        llMain = getView(R.id.ll_main);
        toolbar_btn_right = getView(R.id.toolbar_btn_right);

        toolbarBtnLeft.setOnClickListener(this);
        btnRefresh.setOnClickListener(this);
        toolbar_btn_right.setOnClickListener(this);
        super.createView(savedInstanceState);

        llMain.setVisibility(View.VISIBLE);
        btnRefresh.setVisibility(View.GONE);
        // Built on the child fragment manager so the pages are nested in this fragment and follow
        // its lifecycle.
        NewBrisaNixServicePagerAdapter mainChildPagerAdapter = new NewBrisaNixServicePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mainChildPagerAdapter);
        // Must follow setAdapter: setupWithViewPager builds the tabs from the adapter's pages and
        // keeps tab and page selection in step.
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
    public void onClick(View view) {
        // Ids not listed here fall through without any action.
        switch (view.getId()){
            case R.id.toolbar_btn_left:
                mActivity.onBackPressed();
                break;

            case R.id.btn_refresh:

                break;

            case R.id.toolbar_btn_right:
                ActivityUtil.startActivity(getActivity(),BJEBranchServiceSearchActivity.class);
                break;
        }

    }
}
