/*
 * Shows a tabbed screen for users who belong to one or both of two sites, as reported by
 * UserSession. onCreate first sets usertype and starts the matching requests. initViews then turns
 * usertype into pageCount and sizes the fragments array, and setupViewPager builds the adapter and
 * tabs from those values, so this order must be kept. getFragment creates fragments lazily and
 * caches them in the array.
 */
package com.pelvolin.lighthouse.wsbj.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.statistics.core.StatisticsAgent;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.dyjy.api.ApiRequests;
import com.pelvolin.lighthouse.dyjy.fragment.ClassFragment;
import com.pelvolin.lighthouse.dyjy.http.entity.DYJYNewUserReply;
import com.pelvolin.lighthouse.gbxx.ui.fragment.StudyFragment;
import com.pelvolin.lighthouse.gbxx.api.HttpRequests;
import com.pelvolin.lighthouse.account.session.UserSession;
import com.pelvolin.lighthouse.gbxx.http.entity.GBXXNewUserReply;
import com.pelvolin.lighthouse.gbxx.http.entity.GbxxInfoReply;
import com.pelvolin.lighthouse.pager.adapter.MainPagerAdapter;
import com.zcolin.gui.ZTabView;
import com.zcolin.gui.ZViewPager;

@ActivityParam(isShowToolBar = false)
public class WSBJMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ZViewPager viewPager;
    private View divider;

    private int pageCount;

    private int currentPosition;
    BaseFrameFrag[] fragments;

    private ZTabView tabView;
    // "1": first site only, "2": second site only, "3": both
    String usertype = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StatisticsAgent.onPageStart("wsbj");

        // The inner branches test both flags again. The outer test only separates users with at
        // least one site from users with none.
        if (UserSession.isDyjyUser() || UserSession.isGbxxUser()) {
            if (UserSession.isDyjyUser() && UserSession.isGbxxUser()) {
                usertype = "3";
                requestGbxxInfo();
                requestGbxxNewUser();
                requestDyjyNewUser();
            } else if (UserSession.isDyjyUser()) {
                requestDyjyNewUser();
                usertype = "1";
            } else if (UserSession.isGbxxUser()) {
                usertype = "2";
                requestGbxxInfo();
                requestDyjyNewUser();
            }
        } else {
            // finish() does not return early, so initViews and setupViewPager still run with
            // usertype empty. That leaves pageCount at 0 and fragments as an empty array.
            if (!UserSession.isLoggedIn()) {
                ToastUtil.toastShort("无访问权限");
            } else {
                ToastUtil.toastShort("您的访问权限不足");
            }
            finish();
        }

        initViews();
        setupViewPager();
    }

    @Override
    protected void onDestroy() {
        // Closes the statistics page opened in onCreate under the same "wsbj" key before the
        // superclass tears the activity down.
        StatisticsAgent.onPageEnd(this, "网上班级", "wsbj");
        super.onDestroy();
    }

    private void initViews() {
        viewPager = (ZViewPager) getView(R.id.view_pager);
        tabView = (ZTabView) getView(R.id.view_tabview);
        divider = getView(R.id.divider);

        // Users of one site get one page and a hidden tab bar. For example, usertype "3" gives
        // pageCount 2, a visible tab bar and a fragments array of length 2.
        if ("1".equals(usertype)) {
            pageCount = 1;
            tabView.setVisibility(View.GONE);
        } else if ("2".equals(usertype)) {
            pageCount = 1;
            tabView.setVisibility(View.GONE);
        } else if ("3".equals(usertype)) {
            pageCount = 2;
            tabView.setVisibility(View.VISIBLE);
        }
        fragments = new BaseFrameFrag[pageCount];
    }

    private void setupViewPager() {
        // The adapter receives pageCount, so initViews must run before this.
        MainPagerAdapter adapter = new MainPagerAdapter(this, getSupportFragmentManager(), pageCount);
        viewPager.setCanScroll(false);
        viewPager.setAdapter(adapter);
        viewPager.a(this);
        setupTabs();
    }

    public void setupTabs() {
        // viewPager is passed to tabView before any tab is added. Tabs are added in page order, so
        // for usertype "3" the first site's tab sits at position 0.
        tabView.a(viewPager);
        if ("1".equals(usertype)) {
            tabView.a(createTab("党员教育网", R.drawable.icon_tab_dyjy_class, R.drawable.icon_tab_dyjy_class_s));
        }

        if ("2".equals(usertype)) {
            tabView.a(createTab("干部学习网", R.drawable.icon_tab_dyjy_class, R.drawable.icon_tab_dyjy_class_s));
        }


        if ("3".equals(usertype)) {
            tabView.a(createTab("党员教育网", R.drawable.icon_tab_dyjy_class, R.drawable.icon_tab_dyjy_class_s));
            tabView.a(createTab("干部学习网", R.drawable.icon_tab_dyjy_class, R.drawable.icon_tab_dyjy_class_s));
        }
    }

    private ZTabView.a_2 createTab(String text, int imageId, int selectedImageId) {
        // getDimension already returns pixels for the device, so the size is applied with
        // COMPLEX_UNIT_PX to avoid scaling it twice.
        float textSize = getResources().getDimension(R.dimen.textsize_small);
        ZTabView.a_2 tab = tabView.a(imageId, selectedImageId, text);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // One value, the pixel size dip2px gives for 5, serves as the padding on all four sides
        // and as the gap between icon and text.
        int padding = DisplayUtil.dip2px(WSBJMainActivity.this, 5);
        tab.setPadding(padding, padding, padding, padding);
        tab.setCompoundDrawablePadding(padding);

        tab.setTextColor(getResources().getColorStateList(R.color.tab_mainfrag_text_selector));
        return tab;
    }

    private BaseFrameFrag createFragment(int position) {
        if (position == 0)
            return ClassFragment.newInstance();
        else if (position == 1)
            return StudyFragment.newInstance();
        else
            return null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public BaseFrameFrag getFragment(int position) {
        // Fragments are created on first request and reused after that. position must be below
        // pageCount, or the array access throws ArrayIndexOutOfBoundsException.
        if (fragments[position] == null)
            fragments[position] = createFragment(position);
        return fragments[position];
    }

    private void requestGbxxNewUser() {
        HttpRequests.requestNewUser(new GbxxNewUserCallback(this, GBXXNewUserReply.class));
    }

    /**
     * It checks isDyjyUser itself, so it sends nothing when called for a user outside that site,
     * as in the usertype "2" branch.
     */
    private static void requestDyjyNewUser() {
        if (UserSession.isDyjyUser())
            ApiRequests.requestNewUser(new DyjyNewUserCallback(DYJYNewUserReply.class));
    }

    private void requestGbxxInfo() {
        HttpRequests.requestInfo(new GbxxInfoCallback(WSBJMainActivity.this, GbxxInfoReply.class));
    }

}
