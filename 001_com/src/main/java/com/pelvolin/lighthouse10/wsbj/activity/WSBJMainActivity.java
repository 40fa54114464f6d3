/*
 * Hosts the online study area as a pager whose pages depend on the user's roles in UserSession.
 * onCreate maps the roles to a userType code. initRes then turns that code into a tab count, and
 * initData builds the pager and tabs; each step reads what the one before it set. Cadres also
 * trigger a user check, whose failures are shown as toasts. Pages are created lazily through
 * getFragment and cached in an array.
 */
package com.pelvolin.lighthouse10.wsbj.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.dywlxy.http.HttpUrlDywlxy;
import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;
import com.zcolin.gui.ZTabView;
import com.zcolin.gui.ZViewPager;

import app.launch.UserSession;

import lorlevex.ui.LorlevexClassListFragment;

import okhttp3.Response;

import webview.WebViewFragment;
import api3.LorlevexApiRequests;
import app.analytics.AnalyticsReporter;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ToastUtil;
import app.quateria.WsbjPagerAdapter;
import com.pelvolin.frame.http.response.ZResponse;

@ActivityParam(isShowToolBar = false)
public class WSBJMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Role code set in onCreate: "1" for party member or neither role, "2" for cadre only, "3" for
     * both. It drives the tab count, the tabs and the page fragments.
     */
    String  userType = "";
    private ZViewPager      viewPager;//viewPager
    private ZTabView        tabView; //tab
    private View            divider; //分割线
    /**
     * Cache of pages indexed by position, sized to tabCount in initRes.
     */
    BaseFrameFrag[] fragments;
    private int     currentPosition;  //当前页面的position
    private int     tabCount;         //tab的数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdezb_main);

        AnalyticsReporter.clearModuleVisit("");
        // The both-roles case is tested first so such a user is not caught by a single-role
        // branch. Only the two cadre cases run loadStudyStatus.
        if (UserSession.isPartyMember() && UserSession.isCadre()) {   //两者同时

            userType = "3";
            loadStudyStatus();
        } else if (UserSession.isPartyMember()) { //党员
            userType = "1";
        } else if (UserSession.isCadre()) { //干部
            userType = "2";
            loadStudyStatus();
        } else {  //普通人
            userType = "1";
        }

        // initRes must run after userType is set, since it derives tabCount from it. It must also
        // run before initData, which needs viewPager and tabCount.
        initRes();
        initData();


    }

    @Override
    protected void onDestroy() {
        // Reports the module visit to AnalyticsReporter as the activity is destroyed, after the
        // clearModuleVisit call made in onCreate.
        AnalyticsReporter.reportModuleVisitById(this, "", "");
        super.onDestroy();
    }


    private void loadStudyStatus() {
        // Checks the user with the study service. A toast shows the message on error, or the reply
        // message when success is false. The result is used only for these toasts.
        LorlevexApiRequests.checkUser(new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class, this) {

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtil.toastShort("" + msg);
            }

            @Override
            public void onSuccess(Response call, BaseReplyBeanLorlevex
                    data) {

                if (!data.success) {
                    ToastUtil.toastShort(data.message);
                }
            }
        });
    }

    private void initData() {

        //为viewPager设置适配器
        WsbjPagerAdapter adapter = new WsbjPagerAdapter(this, getSupportFragmentManager(), tabCount);
        // Swiping between pages is disabled. The adapter receives tabCount from initRes.
        viewPager.setCanScroll(false);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        initTabs();

    }


    private void initRes() {
        viewPager = getView(R.id.view_pager);
        tabView = getView(R.id.view_tabview);
        divider = getView(R.id.divider);

        // Codes "1" and "2" give a single page and hide the tab view; "3" gives two pages with
        // visible tabs. Since onCreate always sets one of these three codes, tabCount is never
        // left at zero.
        if ("1".equals(userType)) {
            tabCount = 1;
            tabView.setVisibility(View.GONE);
        } else if ("2".equals(userType)) {
            tabCount = 1;
            tabView.setVisibility(View.GONE);
        } else if ("3".equals(userType)) {
            tabCount = 2;
            tabView.setVisibility(View.VISIBLE);
        }

        fragments = new BaseFrameFrag[tabCount];
    }

    /**
     * Returns the cached page, creating it on first use. position must be below tabCount.
     */
    public BaseFrameFrag getFragment(int position) {
        if (fragments[position] == null) {
            fragments[position] = createFragment(position);
        }
        return fragments[position];
    }


    /**
     * Type "1" gets the web page at any position and type "2" gets the class list. For type "3",
     * position 0 is the web page and 1 is the class list, the same order initTabs uses. Any other
     * position yields null.
     */
    private BaseFrameFrag createFragment(int position) {
        if (userType.equals("1")) {
            return WebViewFragment.newInstance(HttpUrlDywlxy.MY_CLASS_H5_URL);
        } else if (userType.equals("2")) {
            return LorlevexClassListFragment.newInstance("");
        } else {
            if (position == 0) {
                return WebViewFragment.newInstance(HttpUrlDywlxy.MY_CLASS_H5_URL);
            } else if (position == 1) {
                return LorlevexClassListFragment.newInstance("");
            }
        }
        return null;
    }

    /**
     * Builds tabs by user type in the same order as createFragment's pages. Type "3" gets two
     * tabs, the others one, all sharing the same icon pair.
     */
    public void initTabs() {
        tabView.d(viewPager);
        if ("1".equals(userType)) {
            tabView.a(createTab("党员网络学院", R.drawable.icon_tab_dyjy_class, R.drawable.icon_tab_dyjy_class_s));
        }
        if ("2".equals(userType)) {
            tabView.a(createTab("干部网络学院", R.drawable.icon_tab_dyjy_class, R.drawable.icon_tab_dyjy_class_s));
        }
        if ("3".equals(userType)) {
            tabView.a(createTab("党员网络学院", R.drawable.icon_tab_dyjy_class, R.drawable.icon_tab_dyjy_class_s));
            tabView.a(createTab("干部网络学院", R.drawable.icon_tab_dyjy_class, R.drawable.icon_tab_dyjy_class_s));
        }

    }


    private ZTabView.ZTab createTab(String text, int drawableId, int checkedDrawableId) {
        // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        float fontSize = getResources().getDimension(R.dimen.textsize_small);
        ZTabView.ZTab tab = tabView.c(drawableId, checkedDrawableId, text);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);  //为具体的ztab设置字体大小
        int padding = DisplayUtil.dip2px(this, 5);     //设置图片与文字之间的间距
        tab.setPadding(padding, padding, padding, padding);
        tab.setCompoundDrawablePadding(padding);
        tab.setTextColor(getResources().getColorStateList(R.color.tab_mainfrag_text_selector)); //颜色状态list
        return tab;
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
}
