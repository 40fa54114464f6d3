/*
 * Shows a four-tab screen whose pages are built on demand. On create it inflates the layout,
 * starts a browse-tracking session and asks the server for a status reply. Nothing else is set up
 * until that reply arrives. Only a successful reply leads to initData, which attaches the pager
 * adapter, turns off swiping, registers this activity as page listener and then adds the four tabs
 * through setUpTab; an error closes the activity instead. getFragByPosition caches each page
 * fragment in arrTabFrag, and onDestroy closes the tracking session that onCreate opened.
 */
package com.pelvolin.lighthouse.beijing.amodule.activity;

import android.os.Bundle;
import android.util.TypedValue;

import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.amodule.adapter.BJEBranchMainPagerAdapter;
import com.pelvolin.lighthouse.beijing.amodule.fragment.BJEBranchBriefTextFragment;
import com.pelvolin.lighthouse.beijing.amodule.fragment.BJEBranchHonorListFragment;
import com.pelvolin.lighthouse.beijing.amodule.fragment.BJEBranchMainFragment;
import com.pelvolin.lighthouse.beijing.amodule.fragment.BJEBranchMemberListFragment;
import com.pelvolin.lighthouse.beijing.amodule.fragment.BJEBranchOpenPublicListFragment;
import com.pelvolin.lighthouse.beijing.biz.BJEBranchApiMgr;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.common.http.entity.CommonReplyState85;
import com.zcolin.gui.ZTabView;
import com.zcolin.gui.ZViewPager;

/**
 * desc   : 北京 e支部 首页详情
 */
@ActivityParam(isShowToolBar =false)
public class BJEBranchMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Sets the length of arrTabFrag, so positions 0 to 3 are the valid cache indexes.
     */
    public static final int TAB_SIZE = 4;

    private ZViewPager mViewPager;
    private ZTabView tabView;
    private int curPage;

    /**
     * A lazily filled cache of page fragments indexed by pager position; a null slot means that
     * position's fragment has not been created yet.
     */
    private BaseFrameFrag[] arrTabFrag = new BaseFrameFrag[TAB_SIZE];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdezb_main);
        initRes();

        // Opens the browse-tracking session under the module key that onDestroy closes with the
        // same key.
        UmengAnalyzeMrg.analyzeModuleBrowseStart("zjezb");
    }

    @Override
    protected void onDestroy() {
        // Ends the tracking session before the base teardown, passing a display label along with
        // the key used in onCreate.
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, "驻京支部", "zjezb");
        super.onDestroy();
    }

    private void initRes() {
        mViewPager = getView(R.id.view_pager);
        tabView = getView(R.id.view_tabview);

        // The pager and tabs stay empty until this request succeeds. The response is built with
        // this activity and a loading message. On error the base handling runs first and then the
        // activity finishes, so the pager is never set up without a successful reply.
        BJEBranchApiMgr.getDredgeStatus(new ZResponse<CommonReplyState85>(CommonReplyState85.class, this, "正在加载……") {
            @Override
            public void onSuccess(okhttp3.Response response, CommonReplyState85 resObj) {
                initData();
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                finish();
            }
        });
    }

    private void initData() {
        BJEBranchMainPagerAdapter mainPagerAdapter = new BJEBranchMainPagerAdapter(this, getSupportFragmentManager());
        // Swiping between pages is turned off, so pages change through the tab bar or
        // selectFragmentPosition.
        mViewPager.setCanScroll(false);
        mViewPager.setAdapter(mainPagerAdapter);
        mViewPager.addOnPageChangeListener(this);

        setUpTab();
    }

    public void setUpTab() {
        // The tab bar is bound to the pager before any tab is added. The order of the addZTab
        // calls matches the fragment order in getNewFragByPos for positions 0 to 3.
        tabView.initAsTabIcon(mViewPager);
        tabView.addZTab(getNewTab("e支部", R.drawable.icon_brisanix_tab_home, R.drawable.icon_brisanix_tab_home_s));
        tabView.addZTab(getNewTab("支部简介", R.drawable.icon_brisanix_tab_description, R.drawable.icon_brisanix_tab_description_s));
        tabView.addZTab(getNewTab("支部成员", R.drawable.icon_brisanix_tab_member, R.drawable.icon_brisanix_tab_member_s));
        tabView.addZTab(getNewTab("光荣榜", R.drawable.icon_brisanix_tab_honor, R.drawable.icon_brisanix_tab_honor_s));
    }

    private ZTabView.ZTab getNewTab(String title, int drawableRes, int select_drawableRes) {
        // getDimension already returns pixels, which is why the size is applied with
        // COMPLEX_UNIT_PX rather than as sp.
        float textSize = getResources().getDimension(R.dimen.textsize_small);

        ZTabView.ZTab tab = tabView.getNewIconTab(drawableRes, select_drawableRes, title);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // 5 dp converted to pixels for this screen's density, used for all four sides and for the
        // gap between icon and text.
        int padding = DisplayUtil.dip2px(this, 5);
        tab.setPadding(padding, padding, padding, padding);
        tab.setCompoundDrawablePadding(padding);
        // A color state list, so the label color follows the tab's state instead of being set by
        // hand on selection.
        tab.setTextColor(getResources().getColorStateList(R.color.tab_mainfrag_text_selector));
        return tab;
    }

    //-----------------------------------Tab切换fragment管理---------------------------------------
    public BaseFrameFrag getFragByPosition(int position) {
        // Creates the fragment on the first request and returns the same instance afterwards. For
        // example, two calls with position 2 return one member-list fragment.
        if (arrTabFrag[position] == null) {
            arrTabFrag[position] = getNewFragByPos(position);
        }
        return arrTabFrag[position];
    }

    /**
     * 获取新的fragment
     */
    private BaseFrameFrag getNewFragByPos(int pos) {
        // Any position other than 0 to 4 matches no branch and returns null.
        BaseFrameFrag fragment = null;
        if (pos == 0) {
            fragment = BJEBranchMainFragment.newInstance();
        } else if (pos == 1) {
            fragment = BJEBranchBriefTextFragment.newInstance();
        } else if (pos == 2) {
            fragment = BJEBranchMemberListFragment.newInstance();
        } else if (pos == 3) {
            fragment = BJEBranchHonorListFragment.newInstance();
        } else if (pos == 4) {
            fragment = BJEBranchOpenPublicListFragment.newInstance();
        }
        return fragment;
    }

    public void selectFragmentPosition(int postion) {
        // Switches the visible page from code; the page listener then records the new position in
        // onPageSelected.
        mViewPager.setCurrentItem(postion);
    }

    //--------------------------------------page监听----------------------------------------------
    @Override
    public void onPageSelected(int position) {
        // Records the selected page index.
        curPage = position;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
