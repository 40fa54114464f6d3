/*
 * Picks which learning pages to show from the user's permissions, then builds a pager that cannot
 * be swiped, with one or two tabs. onCreate checks UserMgr permissions and sets type to "1", "2"
 * or "3", or toasts and finishes. initRes then sizes the fragment cache and the page count from
 * type, and initData attaches WSBJMainPagerAdapter, which calls back into getFragByPosition to
 * create fragments lazily. The order matters: type must be set before initRes, and countsize
 * before initData, because the adapter count and the cache length both come from countsize.
 * Analytics for the "wsbj" module start in onCreate and end in onDestroy.
 */
package com.pelvolin.lighthouse.wsbj.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.activity.DywlxyWebFragment;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.dywlxy.http.HttpUrlDywlxy;
import com.pelvolin.lighthouse.gbxx.biz.GBXXApiMgr;
import com.pelvolin.lighthouse.gbxx.consts.GbxxConst;
import com.pelvolin.lighthouse10.gbxx.http.entity.GBXXNewUserReply;
import com.pelvolin.lighthouse.gbxx.http.entity.GbxxInfoReply;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.fragment.DyjyClassListFragment;
import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse.wsbj.adapter.WSBJMainPagerAdapter;
import com.zcolin.gui.ZTabView;
import com.zcolin.gui.ZViewPager;

import okhttp3.Response;

@ActivityParam(isShowToolBar = false)
public class WSBJMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private ZViewPager  mViewPager;
    private ZTabView    tabView;
    private View        divider;
    /**
     * Number of pages; it is used both as the adapter count and as the length of arrTabFrag, so
     * the two always match.
     */
    private int         countsize;
    /**
     * Fragment cache indexed by pager position, filled on first request by getFragByPosition.
     */
    BaseFrameFrag[] arrTabFrag;
    /**
     * "1" means only DYJY permission, "2" only GB permission, "3" both; it stays "" when the user
     * has neither.
     */
    String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdezb_main);

        //友盟统计代码
        UmengAnalyzeMrg.analyzeModuleBrowseStart("wsbj");

        // With neither permission, the message depends on party permission, and then the activity
        // closes. Execution still continues into initRes and initData with type "", so countsize
        // stays 0 and no pages or tabs are created.
        if (!UserMgr.isHasDYJYPermission() && !UserMgr.isHasGBermission()) {
            if (!UserMgr.isHavePartyPermission()) {
                ToastUtil.toastShort("无访问权限");

            } else {
                ToastUtil.toastShort("您的访问权限不足");
            }

            finish();
        } else if (UserMgr.isHasDYJYPermission() && UserMgr.isHasGBermission()) //党员且干部
        {
            type = "3";
            // The GB user check runs only for types "2" and "3"; its callback only shows toasts
            // and does not change type or the pages.
            startwlgbxy();
        } else if (UserMgr.isHasDYJYPermission()) //党员
        {
            type = "1";
        } else if (UserMgr.isHasGBermission()) //干部
        {
            type = "2";
            startwlgbxy();
        }

        initRes();
        initData();

    }

    private void initRes() {
        mViewPager = (ZViewPager) getView(R.id.view_pager);
        tabView = (ZTabView) getView(R.id.view_tabview);
        divider = getView(R.id.divider);

        // Types "1" and "2" give a single page with the tab strip hidden; only type "3" shows two
        // tabs.
        if ("1".equals(type)) {
            countsize = 1;
            tabView.setVisibility(View.GONE);
        } else if ("2".equals(type)) {
            countsize = 1;
            tabView.setVisibility(View.GONE);
        } else if ("3".equals(type)) {
            countsize = 2;
            tabView.setVisibility(View.VISIBLE);
        }

        // Sized to countsize so that every position the adapter asks for has a slot.
        arrTabFrag = new BaseFrameFrag[countsize];
    }

    private void initData() {

        WSBJMainPagerAdapter mainPagerAdapter = new WSBJMainPagerAdapter(this, getSupportFragmentManager(), countsize);
        mViewPager.setCanScroll(false);
        mViewPager.setAdapter(mainPagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        setUpTab();
    }

    public void setUpTab() {
        tabView.initAsTabIcon(mViewPager);
        // Tabs are added in the same order as the positions in getNewFragByPos; for type "3", tab
        // 0 opens the web page and tab 1 opens the class list.
        if ("1".equals(type)) {
            tabView.addZTab(getNewTab("党员网络学院", R.drawable.icon_tab_dyjy_class, R.drawable.icon_tab_dyjy_class_s));
        }
        if ("2".equals(type)) {
            tabView.addZTab(getNewTab("干部网络学院", R.drawable.icon_tab_dyjy_class, R.drawable.icon_tab_dyjy_class_s));
        }
        if ("3".equals(type)) {
            tabView.addZTab(getNewTab("党员网络学院", R.drawable.icon_tab_dyjy_class, R.drawable.icon_tab_dyjy_class_s));
            tabView.addZTab(getNewTab("干部网络学院", R.drawable.icon_tab_dyjy_class, R.drawable.icon_tab_dyjy_class_s));
        }
    }

    private ZTabView.ZTab getNewTab(String text, int icResId, int iconSResId) {
        // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX to
        // avoid scaling it a second time.
        float textSize = getResources().getDimension(R.dimen.textsize_small);

        ZTabView.ZTab tab = tabView.getNewIconTab(icResId, iconSResId, text);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // 5 dp converted to pixels once and reused for all four paddings and the icon-to-text gap.
        int padding = DisplayUtil.dip2px(this, 5);
        tab.setPadding(padding, padding, padding, padding);
        tab.setCompoundDrawablePadding(padding);

        tab.setTextColor(getResources().getColorStateList(R.color.tab_mainfrag_text_selector));
        return tab;
    }

    /**
     * Creates the fragment only on the first call for a position and returns the same instance
     * afterwards; position must be below countsize or the array access throws.
     */
    public BaseFrameFrag getFragByPosition(int position) {
        if (arrTabFrag[position] == null) {
            arrTabFrag[position] = getNewFragByPos(position);
        }
        return arrTabFrag[position];
    }

    private BaseFrameFrag getNewFragByPos(int position) {

        BaseFrameFrag frg = null;

        // Types "1" and "2" have one page, so position is ignored; in the two-page case any
        // position other than 0 or 1 leaves frg null.
        if (type.equals("1")) {
            frg = DywlxyWebFragment.newInstance(HttpUrlDywlxy.MY_CLASS_H5_URL);
        } else if (type.equals("2")) {
            frg = DyjyClassListFragment.newInstance("网上班级");
        } else {
            if (position == 0) {
                frg = DywlxyWebFragment.newInstance(HttpUrlDywlxy.MY_CLASS_H5_URL);
            } else if (position == 1) {
                frg = DyjyClassListFragment.newInstance("网上班级");
            }
        }

        return frg;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    private int curPage;

    @Override
    public void onPageSelected(int position) {
        // Records the last selected page index.
        curPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        // Closes the browse session opened in onCreate under the same "wsbj" key.
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, "网上班级", "wsbj");
        super.onDestroy();
    }

    /**
     * 权限校验
     */
    private void PrimessGB() {
        GBXXApiMgr.dealNewUser(new ZResponse<GBXXNewUserReply>(GBXXNewUserReply.class) {
            @Override
            public void onSuccess(Response response, GBXXNewUserReply resObj) {
                // Stores the server's bind flag in shared preferences under "gbxx_bindflag".
                SPUtil.putString("gbxx_bindflag", resObj.bindFlag);
            }

            @Override
            public void onError(int errorCode, String error) {
                super.onError(errorCode, error);
                // On failure the activity closes before the toast; "" + error turns a null message
                // into the text "null".
                WSBJMainActivity.this.finish();
                ToastUtil.toastShort("" + error);
            }
        });
    }

    /**
     * 获取干部信息
     */
    private void requestGbxxInfo() {
        GBXXApiMgr.requestGbxxInfo(new ZResponse<GbxxInfoReply>(GbxxInfoReply.class) {
            @Override
            public void onSuccess(Response response, GbxxInfoReply resObj) {
                // Copies the organisation code, id and name into static fields of GbxxConst.
                GbxxConst.orgCode = resObj.orgCode;
                GbxxConst.orgId = resObj.orgId;
                GbxxConst.orgName = resObj.orgName;
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }
    /**
     * 干部网络学院用户校验
     */
    private void startwlgbxy() {
        LorlevexApiMgr.getIsCheckUser(new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class, WSBJMainActivity.this) {
            @Override
            public void onSuccess(Response response, BaseReplyBeanLorlevex resObj) {
                // A reply with success false only shows the server's message.
                if (resObj.success == false) {
                    ToastUtil.toastShort(resObj.message);
                    return;
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                super.onError(errorCode, error);
                ToastUtil.toastShort("" + error);
            }
        });
    }

}
