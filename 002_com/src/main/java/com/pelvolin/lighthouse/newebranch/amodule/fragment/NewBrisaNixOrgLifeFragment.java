/*
 * Builds the branch activity screen as tabs over a pager, one page per category. lazyLoad requests
 * the category list. On success processData reshapes the flat reply into a synthetic all entry
 * plus the top-level categories, each holding its children. That list then feeds both the pager
 * adapter and setUpTab. On failure the main area is hidden and a retry button that repeats the
 * request is shown.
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
import com.pelvolin.lighthouse.newebranch.amodule.adapter.NewBrisaNixOrgLifePagerAdapter;
import com.pelvolin.lighthouse.newebranch.biz.NewBrisaNixApiMgr;
import com.pelvolin.lighthouse.newebranch.http.entity.OrgLifeNewsTypeReply;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 支部活动
 */
public class NewBrisaNixOrgLifeFragment extends BaseFragment implements View.OnClickListener {
    private TabLayout tabLayout;
    private ZViewPager viewPager;

    /**
     * Tab and page source, rebuilt by processData on each successful category request: the all
     * entry first, then the top-level categories with their children in list.
     */
    private ArrayList<OrgLifeNewsTypeReply.ListBean> listTypes  = new ArrayList<>();
    /**
     * Holds the tag of the latest category request, cancelled in onDestroy.
     */
    private String[]            requestTag = new String[1];
    private Button              btnRefresh;
    private   TextView                       toolbarBtnLeft;
    private   TextView                       toolbarBtnRight;
    private   LinearLayout                   llMain;
    public static NewBrisaNixOrgLifeFragment newInstance() {
        Bundle args = new Bundle();
        NewBrisaNixOrgLifeFragment fragment = new NewBrisaNixOrgLifeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public NewBrisaNixOrgLifeFragment() {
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
        // Loads the category tree; btnRefresh repeats this call after a failure.
        requestOrgLifeType();
    }

    /**
     * 请求组织新闻类型,初次请求
     */
    public void requestOrgLifeType() {
        requestTag[0] = NewBrisaNixApiMgr.getOrgLifeType(new ZResponse<OrgLifeNewsTypeReply>(OrgLifeNewsTypeReply.class) {
            @Override
            public void onSuccess(Response response, OrgLifeNewsTypeReply resObj) {
                // A null list leaves the views as they are; only a non-null list shows the main
                // area, hides the retry button and rebuilds the pager and tabs.
                if (resObj.list != null) {
                    llMain.setVisibility(View.VISIBLE);
                    btnRefresh.setVisibility(View.GONE);

                    processData(resObj.list);
                    NewBrisaNixOrgLifePagerAdapter mainChildPagerAdapter = new NewBrisaNixOrgLifePagerAdapter(listTypes,
                            getChildFragmentManager());
                    viewPager.setAdapter(mainChildPagerAdapter);

                    setUpTab(listTypes);
                }
            }

            @Override
            public void onError(int code, String error) {
                // A failed request swaps the main area for the retry button.
                btnRefresh.setVisibility(View.VISIBLE);
                llMain.setVisibility(View.GONE);
                super.onError(code, error);
            }
        });
    }

    /**
     * 数据处理，将下属的子分类放入到List
     */
    private void processData(List<OrgLifeNewsTypeReply.ListBean> listType) {
        // Cleared first so a retry does not stack tabs from an earlier load.
        listTypes.clear();
        //add all部分
        OrgLifeNewsTypeReply.ListBean all = new OrgLifeNewsTypeReply.ListBean();
        all.parentId = "-1";
        all.classificationId = "";
        all.classificationName = "全部";
        listTypes.add(all);
        //具体的父分类
        for (int i = 0; i < listType.size(); i++) {
            if ("-1".equals(listType.get(i).parentId)) {
                listTypes.add(listType.get(i));
                listType.remove(i--);
            }
        }

        // Each tab entry, the all entry included, gets a fresh child list of the remaining entries
        // whose parentId equals its classificationId; in the example A gets [B] and C gets none.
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
        // One tab per entry; setupWithViewPager below then links the tabs to the pager's pages.
        for (int i = 0; i < listType.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        // One entry or none hides the tab bar, more than three make it scroll, and two or three
        // share the width evenly.
        if (listType.size() <= 1) {
            tabLayout.setVisibility(View.GONE);
        } else if (listType.size() > 3) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.toolbar_btn_left) {
            mActivity.onBackPressed();
        } else if (id == R.id.btn_refresh) {
            requestOrgLifeType();
        } else if (id == R.id.toolbar_btn_right) {
            ActivityUtil.startActivity(getActivity(), NewBrisaNixOrgLifeSearchActivity.class);
        }
    }
}
