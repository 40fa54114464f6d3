/*
 * Loads the activity categories from the server and builds one pager page and one tab for each
 * top-level category, with a synthetic "全部" entry first. On success the main layout is shown and
 * the refresh button hidden; on error it is the other way round, and the refresh button repeats
 * the request. processData turns the flat reply into a two-level tree in listTypes, which both the
 * pager adapter and setUpTab read, so it must run before them. The toolbar goes back or opens the
 * search screen, and onDestroy cancels the request kept in requestTag.
 */
package com.pelvolin.lighthouse.beijing.amodule.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchOrgLifeSearchActivity;
import com.pelvolin.lighthouse.beijing.amodule.adapter.BJEBranchOrgLifePagerAdapter;
import com.pelvolin.lighthouse.beijing.biz.BJEBranchApiMgr;
import com.pelvolin.lighthouse.beijing.http.entity.OrgLifeNewsTypeReply;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 支部活动fragment
 */
public class BJEBranchOrgLifeFragment extends BaseFragment implements View.OnClickListener {
    private TextView             toolbarBtnLeft;           //左侧按钮
    private TextView             toolbarBtnRight;          //右侧按钮
    private TabLayout            tabLayout;
    private ZViewPager           viewPager;
    private Button               btnRefresh;               //重新加载
    private LinearLayout         llMain;

    /**
     * Top-level categories, each with its child categories attached; processData rebuilds this
     * list on every successful reply.
     */
    private ArrayList<OrgLifeNewsTypeReply.ListBean> listTypes   = new ArrayList<>();
    private String[]                                 requestTag = new String[1];


    public static BJEBranchOrgLifeFragment newInstance() {
        Bundle                args     = new Bundle();
        BJEBranchOrgLifeFragment fragment = new BJEBranchOrgLifeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_new_brisanix_orglife;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        toolbarBtnLeft = getView(R.id.toolbar_btn_left);
        tabLayout = getView(R.id.tabs);
        viewPager = getView(R.id.viewpager);
        btnRefresh = getView(R.id.btn_refresh);
        toolbarBtnRight = getView(R.id.toolbar_btn_right);
        llMain = getView(R.id.ll_main);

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
        requestOrgLifeType();    //请求分类
    }

    public void requestOrgLifeType() {
        requestTag[0] = BJEBranchApiMgr.getOrgLifeType(new ZResponse<OrgLifeNewsTypeReply>(OrgLifeNewsTypeReply.class) {
            @Override
            public void onSuccess(Response response, OrgLifeNewsTypeReply resObj) {
                // A null list leaves the current visibility of the layout and the refresh button
                // as it is.
                if (resObj.list != null) {
                    llMain.setVisibility(View.VISIBLE);
                    btnRefresh.setVisibility(View.GONE);
                    processData(resObj.list);
                    // Pages are nested fragments, so the pager adapter uses the child fragment
                    // manager.
                    BJEBranchOrgLifePagerAdapter mainChildPagerAdapter = new BJEBranchOrgLifePagerAdapter(listTypes, getChildFragmentManager());
                    viewPager.setAdapter(mainChildPagerAdapter);
                    setUpTab(listTypes);
                }
            }

            @Override
            public void onError(int code, String error) {
                btnRefresh.setVisibility(View.VISIBLE);
                llMain.setVisibility(View.GONE);
                super.onError(code, error);
            }
        });

    }

    private void processData(List<OrgLifeNewsTypeReply.ListBean> listType) {
        listTypes.clear();
        // The synthetic "全部" entry has an empty classificationId and is added first, so it is
        // always the first page and tab.
        OrgLifeNewsTypeReply.ListBean listBeanAll = new OrgLifeNewsTypeReply.ListBean();
        listBeanAll.parentId = "-1";
        listBeanAll.classificationId = "";
        listBeanAll.classificationName = "全部";
        listTypes.add(listBeanAll);
        // Moves each top-level item (parentId "-1") out of the input into listTypes. The i-- makes
        // up for the removal, so the element that shifts into slot i is still checked. Example:
        // for [A(-1), B(-1), C(A)], removing A at 0 sets i back to -1, and the next pass checks B
        // at 0.
        for (int i = 0; i < listType.size(); i++) {
            if ("-1".equals(listType.get(i).parentId)) {
                listTypes.add(listType.get(i));
                listType.remove(i);
                i--;
            }
        }

        // Whatever is left in listType are children. Each one is attached to every top-level entry
        // whose classificationId equals its parentId; the "全部" entry only collects items whose
        // parentId is the empty string.
        for (OrgLifeNewsTypeReply.ListBean lb1 : listTypes) {
            lb1.list = new ArrayList<>();
            for (OrgLifeNewsTypeReply.ListBean lb2 : listType) {
                if (lb2.parentId != null && lb2.parentId.equals(lb1.classificationId)) {
                    lb1.list.add(lb2);
                }
            }
        }

    }


    private void setUpTab(List<OrgLifeNewsTypeReply.ListBean> listType) {
        // The tab mode depends on the entry count. With 1 entry (only "全部") the tabs are hidden,
        // with more than 3 they scroll, and with 2 or 3 they are fixed and fill the width. For
        // example, 5 entries give scrollable tabs.
        for (int i = 0; i < listType.size(); i++) {//动态添加tab数
            tabLayout.addTab(tabLayout.newTab());
        }
        if (listType.size() <= 1) {
            // 只有"全部"一个选项时不显示选项卡
            tabLayout.setVisibility(View.GONE);
        } else if (listType.size() > 3) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }

        // Links the tabs to the pager, so choosing a tab switches the page and swiping a page
        // selects its tab.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        final int id=v.getId();
        if (id == R.id.toolbar_btn_left) {
            mActivity.onBackPressed();
        } else if (id == R.id.btn_refresh) {
            // Retries the category request after a failure has shown this button.
            requestOrgLifeType();
        } else if (id == R.id.toolbar_btn_right) {
            ActivityUtil.startActivity(getActivity(), BJEBranchOrgLifeSearchActivity.class);
        }
    }
}
