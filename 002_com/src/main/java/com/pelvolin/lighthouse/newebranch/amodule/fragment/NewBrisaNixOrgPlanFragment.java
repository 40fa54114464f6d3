/*
 * Fetches the organization-life classification list, turns it into one tab per top-level
 * classification plus a leading "all" tab, and feeds those tabs to a view pager. processData
 * regroups the server list so each tab carries its own child classifications; the pager adapter is
 * then built from that list, and setUpTab links the tab bar to the pager. A failed request swaps
 * the main content for a refresh button that repeats the request.
 */
package com.pelvolin.lighthouse.newebranch.amodule.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixOrgLifeSearchActivity;
import com.pelvolin.lighthouse.newebranch.amodule.adapter.NewBrisaNixOrgPlanPagerAdapter;
import com.pelvolin.lighthouse.newebranch.biz.NewBrisaNixApiMgr;
import com.pelvolin.lighthouse.newebranch.http.entity.OrgLifeNewsTypeReply;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class NewBrisaNixOrgPlanFragment extends BaseFragment implements View.OnClickListener {


    private TabLayout tabLayout;
    private ZViewPager viewPager;
    /**
     * Tab source list, rebuilt by processData on each successful load; index 0 is always the
     * synthetic "all" entry.
     */
    private ArrayList<OrgLifeNewsTypeReply.ListBean> listTypes   = new ArrayList<>();


    /**
     * Tag of the latest classification request, cancelled in onDestroy.
     */
    private String[]    requestTag              = new String[1];
    private Button      btnRefresh;
    private LinearLayout llMain;
    private TextView    toolbarBtnLeft;
    private TextView    toolbarBtnRight;

    public static NewBrisaNixOrgPlanFragment newInstance() {

        Bundle bundle = new Bundle();

        NewBrisaNixOrgPlanFragment fragment = new NewBrisaNixOrgPlanFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_new_brisanix_orgplan;
    }


    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        toolbarBtnLeft = (TextView) getView(R.id.toolbar_btn_left);
        tabLayout = (TabLayout) getView(R.id.tabs);
        viewPager = (ZViewPager) getView(R.id.viewpager);
        btnRefresh = (Button) getView(R.id.btn_refresh);
        toolbarBtnRight = (TextView) getView(R.id.toolbar_btn_right);
        llMain = (LinearLayout) getView(R.id.ll_main);
        toolbarBtnLeft.setOnClickListener(this);
        btnRefresh.setOnClickListener(this);
        toolbarBtnRight.setOnClickListener(this);

    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        requestOrgLifeType();
    }


    public void requestOrgLifeType() {
        requestTag[0] = NewBrisaNixApiMgr.getOrgLifeType(new ZResponse<OrgLifeNewsTypeReply>(OrgLifeNewsTypeReply.class) {
            @Override
            public void onSuccess(Response response, OrgLifeNewsTypeReply resObj) {
                // Only a non-null list switches the view to the content; a null list leaves both
                // views as they are.
                if (resObj.list != null) {
                    llMain.setVisibility(View.VISIBLE);
                    btnRefresh.setVisibility(View.GONE);
                    processData(resObj.list);

                    // The adapter is set before setUpTab, because setupWithViewPager there links
                    // the tabs to the adapter the pager holds.
                    NewBrisaNixOrgPlanPagerAdapter mainChildPagerAdapter = new NewBrisaNixOrgPlanPagerAdapter(listTypes, getChildFragmentManager());
                    viewPager.setAdapter(mainChildPagerAdapter);

                    setUpTab(listTypes);
                }
            }

            @Override
            public void onError(int code, String error) {
                // Shows the retry button in place of the content.
                btnRefresh.setVisibility(View.VISIBLE);
                llMain.setVisibility(View.GONE);
                super.onError(code, error);
            }
        });
    }

    /**
     * 大模块按照parentId为-1区分，-1以外的为该模块下的子模块
     */
    private void processData(List<OrgLifeNewsTypeReply.ListBean> listType) {
        // Clears the previous result, so a repeated request rebuilds listTypes instead of
        // appending to it.
        listTypes.clear();
        // The synthetic first tab has an empty classificationId, so the grouping below gives it
        // only children whose parentId is an empty string.
        OrgLifeNewsTypeReply.ListBean type = new OrgLifeNewsTypeReply.ListBean();
        type.parentId = "-1";
        type.classificationId = "";
        type.classificationName = "全部";
        listTypes.add(type);
        // Moves top-level entries out of the input list; i-- keeps the index on the element that
        // slid into the removed slot. The input list, resObj.list, is changed in place.
        for (int i = 0; i < listType.size(); i++) {
            if ("-1".equals(listType.get(i).parentId)) {
                listTypes.add(listType.get(i));
                listType.remove(i);
                i--;
            }
        }
        // Gives each tab a fresh list of the remaining entries whose parentId matches its
        // classificationId; for example, [A(parent -1, id 10), B(parent 10), C(parent -1, id 20)]
        // yields tabs [all, A, C], with A holding B and C holding nothing.
        for (OrgLifeNewsTypeReply.ListBean listsbean : listTypes) {
            listsbean.list = new ArrayList<>();
            for (OrgLifeNewsTypeReply.ListBean item : listType) {
                if (item.parentId != null && item.parentId.equals(listsbean.classificationId)) {
                    listsbean.list.add(item);
                }
            }
        }
    }

    private void setUpTab(List<OrgLifeNewsTypeReply.ListBean> listType) {
        for (int i = 0; i < listType.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        // With only the "all" entry, that is, no top-level classification, the tab bar is hidden;
        // more than three tabs scroll, and two or three fill the width.
        if (listType.size() <= 1) {
            tabLayout.setVisibility(View.GONE);
        } else {
            if (listType.size() > 3) {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
                tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            }
        }
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {

        int i = v.getId();
        if (i == R.id.toolbar_btn_left) {
            mActivity.onBackPressed();

        } else if (i == R.id.btn_refresh) {
            // Repeats the whole request, so listTypes and the pager adapter are rebuilt from the
            // new response.
            requestOrgLifeType();
        } else if (i == R.id.toolbar_btn_right) {

            // The right toolbar button opens the search screen.
            ActivityUtil.startActivity(getActivity(), NewBrisaNixOrgLifeSearchActivity.class);
        }
    }

}
