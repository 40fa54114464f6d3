/*
 * Hosts the branch module's tabbed home. onCreate calls initRes, which finds the pager and tab
 * view and then sends a status check. Only a successful reply runs initData, which attaches the
 * pager adapter and then adds the tabs; an error closes the activity. Fragments are created on
 * demand through getFragment and cached in fragments. Module visit analytics are cleared in
 * onCreate and reported in onDestroy.
 */
package com.pelvolin.lighthouse10.beijing.amodule.activity;

import android.os.Bundle;
import android.util.TypedValue;

import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.entity.CommonReplyState85;
import com.zcolin.gui.ZTabView;
import com.zcolin.gui.ZViewPager;

import app.analytics.AnalyticsReporter;
import app.brisanix.api.BrisaNixApi;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

import adapter.BrisaNixMainPagerAdapter;

import brisanix.BranchBriefFragment;
import brisanix.BranchHomeFragment;
import brisanix.BranchMemberListFragment;
import brisanix.HonorListFragment;
import brisanix.OpenPublicListFragment;

/**
 * 名称：智慧支部首页
 */
@ActivityParam(isShowToolBar = false)
public class BJEBranchMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * This is a cache indexed by page position; getFragment fills each entry the first time it is
     * asked for.
     */
    private BaseFrameFrag[] fragments = new BaseFrameFrag[4];
    private ZViewPager viewPager;
    private ZTabView tabView;
    private int currentPage;

    /**
     * Positions 0 to 3 map to the home, brief, member list and honour list fragments, and position
     * 4 maps to the open public list. Any other value yields null.
     */
    private BaseFrameFrag createFragment(int fragPos) {
        return fragPos == 0 ? BranchHomeFragment.newInstance() : fragPos == 1 ? BranchBriefFragment.newInstance() : fragPos == 2 ? BranchMemberListFragment.newInstance() : fragPos == 3 ? HonorListFragment.newInstance() : fragPos == 4 ? OpenPublicListFragment.newInstance() : null;
    }

    /**
     * Builds one styled tab. The text size is read in pixels from a dimension resource and applied
     * with COMPLEX_UNIT_PX, so it is not scaled a second time. The 5dp value is converted to
     * pixels once and reused for all four paddings and the icon spacing.
     */
    private ZTabView.ZTab createTab(String name, int favoriteIconId, int favoriteIconIdS) {
        float textsize = getResources().getDimension(R.dimen.textsize_small);
        ZTabView.ZTab tab = tabView.c(favoriteIconId, favoriteIconIdS, name);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
        int a5 = DisplayUtil.dip2px(this, 5.0F);
        tab.setPadding(a5, a5, a5, a5);
        tab.setCompoundDrawablePadding(a5);
        tab.setTextColor(getResources().getColorStateList(R.color.tab_mainfrag_text_selector));
        return tab;
    }

    private void initData() {
        BrisaNixMainPagerAdapter pagerAdapter = new BrisaNixMainPagerAdapter(this, getSupportFragmentManager());
        viewPager.setCanScroll(false);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // initTabs runs only after the adapter is attached, because it hands viewPager to the tab
        // view.
        initTabs();
    }

    private void initRes() {
        viewPager = getView(R.IdRes2.view_pager);
        tabView = getView(R.IdRes2.view_tabview);
        // The pager gets no adapter until this check succeeds. On error, the base handler runs
        // first and then the activity finishes.
        BrisaNixApi.checkDredgeStatus(new ZResponse<CommonReplyState85>(CommonReplyState85.class, this, "") {
            @Override
            public void onError(int errorType, String errMsg) {
                super.onError(errorType, errMsg);
                BJEBranchMainActivity.this.finish();
            }

            @Override
            public void onSuccess(Response response, CommonReplyState85 reply) {
                initData();
            }
        });
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // currentPage only records the latest selected index. The other two listener callbacks do
        // nothing.
        currentPage = i;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * position must lie within the array bounds 0 to 3. A null returned by createFragment is
     * stored as null, so creation is tried again on the next call.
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
        setContentView(R.layout.activity_sdezb_main);
        initRes();
        // This is paired with reportModuleVisitById in onDestroy, which reports the visit when the
        // screen closes.
        AnalyticsReporter.clearModuleVisit("");
    }

    @Override
    protected void onDestroy() {
        AnalyticsReporter.reportModuleVisitById(this, "", "");
        super.onDestroy();
    }

    /**
     * Four tabs are added in the same order as positions 0 to 3 in createFragment. No tab is added
     * for position 4.
     */
    public void initTabs() {
        tabView.d(viewPager);
        tabView.a(createTab("", R.drawable.icon_brisanix_tab_home, R.drawable.icon_brisanix_tab_home_s));
        tabView.a(createTab("", R.drawable.icon_brisanix_tab_description, R.drawable.icon_brisanix_tab_description_s));
        tabView.a(createTab("", R.drawable.icon_brisanix_tab_member, R.drawable.icon_brisanix_tab_member_s));
        tabView.a(createTab("", R.drawable.icon_brisanix_tab_honor, R.drawable.icon_brisanix_tab_honor_s));
    }
}
