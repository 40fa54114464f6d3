/*
 * Fetches the organization-plan categories when the fragment first loads and builds one pager tab
 * per top-level category, led by a synthetic "全部" tab. processData splits the flat reply into
 * top-level entries (parentId "-1") and attaches each one's direct children. The resulting
 * listTypes feeds both the pager adapter and setUpTab. On failure the main layout is hidden and a
 * refresh button is shown that repeats the request; the right toolbar button opens search.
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
import com.pelvolin.lighthouse.beijing.amodule.adapter.BJEBranchOrgPlanPagerAdapter;
import com.pelvolin.lighthouse.beijing.biz.BJEBranchApiMgr;
import com.pelvolin.lighthouse.beijing.http.entity.OrgLifeNewsTypeReply;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 支部组织生活-组织计划
 */

public class BJEBranchOrgPlanFragment extends BaseFragment implements View.OnClickListener {
    private TextView                                  toolbarBtnLeft;
    private TabLayout                                 tabLayout;
    private ZViewPager                                viewPager;
    private Button                                    btnRefresh;
    /**
     * Tab entries rebuilt by processData on each successful reply. The pager adapter is given this
     * same list instance.
     */
    private ArrayList<OrgLifeNewsTypeReply.ListBean>  listTypes  = new ArrayList<>();
    private TextView                                  toolbarBtnRight;
    /**
     * Holds the tag of the latest category request so onDestroy can cancel it.
     */
    private String[]                                  requestTag = new String[1];
    private LinearLayout                              llMain;

    public static BJEBranchOrgPlanFragment newInstance() {

        Bundle args = new Bundle();

        BJEBranchOrgPlanFragment fragment = new BJEBranchOrgPlanFragment();
        fragment.setArguments(args);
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
        // The category request runs only on lazy load or when the refresh button is tapped.
        requestOrgLifeType();
    }

    public void requestOrgLifeType() {
        requestTag[0] = BJEBranchApiMgr.getOrgLifeType(
                new ZResponse<OrgLifeNewsTypeReply>(OrgLifeNewsTypeReply.class) {
                    @Override
                    public void onSuccess(Response response, OrgLifeNewsTypeReply resObj) {
                        // A null list leaves the views and pager untouched; views switch
                        // visibility only when a list arrives.
                        if (resObj.list != null) {
                            llMain.setVisibility(View.VISIBLE);
                            btnRefresh.setVisibility(View.GONE);
                            processData(resObj.list);
                            // A new adapter is built on each success from the rebuilt listTypes.
                            BJEBranchOrgPlanPagerAdapter mainChildPagerAdapter = new BJEBranchOrgPlanPagerAdapter(listTypes, getChildFragmentManager());
                            viewPager.setAdapter(mainChildPagerAdapter);
                            setUpTab(listTypes);
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        // Shows only the refresh button, whose click repeats this request.
                        btnRefresh.setVisibility(View.VISIBLE);
                        llMain.setVisibility(View.GONE);
                        super.onError(code, error);
                    }
                });
    }

    /**
     * Mutates the passed list: top-level entries are moved out of it, so afterwards it holds only
     * non-top-level entries.
     */
    private void processData(List<OrgLifeNewsTypeReply.ListBean> listType) {
        listTypes.clear();
        //添加 全部
        OrgLifeNewsTypeReply.ListBean all = new OrgLifeNewsTypeReply.ListBean();
        // The synthetic entry's classificationId is empty, so the second loop gives it the entries
        // whose parentId is the empty string.
        all.parentId = "-1";
        all.classificationId = "";
        all.classificationName = "全部";
        listTypes.add(all);

        for (int i = 0; i < listType.size(); i++) {
            if ("-1".equals(listType.get(i).parentId)) {
                listTypes.add(listType.get(i));
                // Stepping i back after remove keeps the element that shifted into slot i from
                // being skipped. For example, with parentIds [-1, -1, x], both leading entries are
                // moved.
                listType.remove(i);
                i--;
            }
        }
        // Each tab entry gets a fresh child list of entries whose parentId equals its
        // classificationId. Entries with a null parentId, or one matching no tab, are attached
        // nowhere.
        for (OrgLifeNewsTypeReply.ListBean listBean : listTypes) {
            listBean.list = new ArrayList<>();
            for (OrgLifeNewsTypeReply.ListBean bean : listType) {
                if (bean.parentId != null && bean.parentId.equals(listBean.classificationId)) {
                    listBean.list.add(bean);
                }
            }
        }
    }

    private void setUpTab(List<OrgLifeNewsTypeReply.ListBean> listType) {
        for (int i = 0; i < listType.size(); i++) {
            // setupWithViewPager below repopulates the tabs from the pager adapter, which sets the
            // final tab count.
            tabLayout.addTab(tabLayout.newTab());
        }
        // Because "全部" is always present, size 1 means the server sent no top-level categories and
        // the strip is hidden. Two or three tabs fill the width; more than three scroll.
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
        int viewId = v.getId();
        // Back closes the screen, refresh repeats the category request, and the right button opens
        // search.
        if (viewId == R.id.toolbar_btn_left) {
            mActivity.onBackPressed();
        } else if (viewId == R.id.btn_refresh) {
            requestOrgLifeType();
        } else if (viewId == R.id.toolbar_btn_right) {
            ActivityUtil.startActivity(getActivity(), BJEBranchOrgLifeSearchActivity.class);
        }
    }
}
