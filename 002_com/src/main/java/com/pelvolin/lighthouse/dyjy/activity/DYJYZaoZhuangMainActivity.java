/*
 * Shows a toolbar, a tab bar and a pager of topic fragments, with the toolbar first titled from
 * the "name" extra. onCreate binds the views, then gives the pager an adapter, registers this
 * activity as its page listener and adds the tab. Fragments are built on first request for a
 * position and kept in arrTabFrag. Each page selection records curPage and retitles the toolbar.
 * The toolbar's right button opens a popup: its search entry starts the search screen with a
 * subject id picked from curPage, and its comment entry opens the comment screen; flBg is visible
 * only while the popup is up.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.dyjy.adapter.DYJYZaoZhuangMainPagerAdapter;
import com.pelvolin.lighthouse.dyjy.fragment.DYJYZaoZhuangMainTopicFragment;
import com.zcolin.gui.ZTabView;
import com.zcolin.gui.ZViewPager;

@ActivityParam(isShowToolBar = true)
public class DYJYZaoZhuangMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        ZTabView.ZTabListener, View.OnClickListener {
    /**
     * Sizes the fragment cache, so getFragByPosition accepts positions 0 to 2 only; any other
     * index throws ArrayIndexOutOfBoundsException.
     */
    public static final int               TAB_SIZE        = 3;
    private             BaseFrameFrag[]   arrTabFrag      = new BaseFrameFrag[TAB_SIZE];
    private             ZTabView          tabView;
    private             ZViewPager        mViewPager;
    private             PopupWindow       popWindow;
    private             TextView          tvComment;
    private             TextView          tvSearch;
    private             FrameLayout       flBg;
    /**
     * Holds the position last reported to onPageSelected; it starts at 0, which onClick maps to
     * subject "ct-001".
     */
    private             int               curPage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_zaozhuang_main);
        // A missing or empty "name" extra is replaced by "" so the toolbar title is never null.
        String name = getIntent().getStringExtra("name");
        if(TextUtils.isEmpty(name)){
            name = "";
        }
        setToolbarTitle(name);
        // initRes must run first, since initData and setUpTab use the pager and tab view it looks
        // up.
        initRes();
        initData();
    }

    private void initRes() {
        mViewPager = (ZViewPager) getView(R.id.view_pager);
        tabView = (ZTabView) getView(R.id.view_tabview);
        flBg = (FrameLayout) getView(R.id.fl_bg);
    }

    private void initData() {
        DYJYZaoZhuangMainPagerAdapter mPagerAdapter = new DYJYZaoZhuangMainPagerAdapter(this, getSupportFragmentManager());
        mViewPager.setCanScroll(false);
        mViewPager.setAdapter(mPagerAdapter);
        // This listener keeps curPage and the toolbar title in step with the pager.
        mViewPager.addOnPageChangeListener(this);
        setUpTab();
    }

    public void setUpTab() {
        tabView.initAsTabIcon(mViewPager);
        tabView.addZTabListener(this);
        tabView.addZTab(getNewTab("党建时空", R.drawable.icon_tab_dyjy_zaozhuang_main, R.drawable.icon_tab_dyjy_zaozhuang_main_s));
    }

    private ZTabView.ZTab getNewTab(String strTitle, int resId, int resSelectedId) {
        // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX to keep
        // it from being scaled a second time.
        float textSize = getResources().getDimension(R.dimen.textsize_small);
        ZTabView.ZTab tab = tabView.getNewIconTab(resId, resSelectedId, strTitle);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Five dp converted to pixels serves as all four paddings and as the gap between icon and
        // text.
        int padding = DisplayUtil.dip2px(this, 5);
        tab.setPadding(padding, padding, padding, padding);
        tab.setCompoundDrawablePadding(padding);
        tab.setTextColor(getResources().getColorStateList(R.color.tab_mainfrag_text_selector));
        return tab;
    }

    /**
     * Builds the fragment for a position on the first call and returns the same cached instance on
     * every later call.
     */
    public BaseFrameFrag getFragByPosition(int position) {
        if (arrTabFrag[position] == null) {
            arrTabFrag[position] = getNewFragByPos(position);
        }
        return arrTabFrag[position];
    }

    private BaseFrameFrag getNewFragByPos(int position) {
        BaseFrameFrag fragment = null;
        // Position 0 takes its subject id from the "subjectId" extra, while positions 1 and 2 use
        // the fixed ids "ct-002" and "ct-003"; all three pass the "name" extra.
        if (position == 0) {
            String subjectId = getIntent().getStringExtra("subjectId");
            fragment = DYJYZaoZhuangMainTopicFragment.newInstance(subjectId,getIntent().getStringExtra("name"));
        } else if (position == 1) {
            fragment = DYJYZaoZhuangMainTopicFragment.newInstance("ct-002",getIntent().getStringExtra("name"));
        }else if(position == 2){
            fragment = DYJYZaoZhuangMainTopicFragment.newInstance("ct-003",getIntent().getStringExtra("name"));
        }
        return fragment;
    }

    /**
     * Each call inflates a fresh popup and replaces popWindow, 160 dp wide with height wrapping
     * its content, anchored below the toolbar's right button.
     */
    public void initPopup() {
        View popView = mActivity.getLayoutInflater().inflate(R.layout.pop_zaozhuang, null);
        popWindow = new PopupWindow(popView, DisplayUtil.dip2px(mActivity, 160), RelativeLayout.LayoutParams.WRAP_CONTENT);
        popWindow.setFocusable(true);
        // A focusable PopupWindow with a background drawable closes when touched outside, which
        // then runs the dismiss listener below.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        tvSearch = popView.findViewById(R.id.tv_search);
        tvComment = popView.findViewById(R.id.tv_comment);
        tvSearch.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        // flBg is shown before the popup opens, and the dismiss listener hides it again, so every
        // way of closing the popup restores it.
        flBg.setVisibility(View.VISIBLE);
        TextView rightButton = getToolBarRightBtn();
        popWindow.showAsDropDown(rightButton, 0, 0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                flBg.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
    @Override
    public void onPageSelected(int position) {
        // Position 0 and 1 get their own titles and every other position gets the third; this
        // replaces the title taken from the "name" extra.
        curPage = position;
        if(position == 0){
            setToolbarTitle("党建时空");
        }else if(position == 1){
            setToolbarTitle("乡村振兴课堂");
        }else{
            setToolbarTitle("党员学习微课堂");
        }

    }
    @Override
    public void onPageScrollStateChanged(int state) {

    }
    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // Every tap builds a new popup, so popWindow always refers to the one shown last.
        initPopup();
    }
    @Override
    public void onTabSelected(ZTabView.ZTab tab, int idx) {
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_search) {
            // curPage 1 sends "ct-002", 2 sends "ct-003", and any other value, including the
            // initial 0, sends "ct-001".
            if(curPage == 1){
                ActivityUtil.startActivity(mActivity, DYJYZaoZhuangSearchActivity.class,"subjectId","ct-002");
            }else if(curPage == 2){
                ActivityUtil.startActivity(mActivity, DYJYZaoZhuangSearchActivity.class, "subjectId","ct-003");
            }else {
                ActivityUtil.startActivity(mActivity, DYJYZaoZhuangSearchActivity.class, "subjectId","ct-001");
            }
            // Dismissing here also runs the dismiss listener, which hides flBg.
            popWindow.dismiss();
        } else if (id == R.id.tv_comment) {
            ActivityUtil.startActivity(mActivity, DYJYMyCommentActivity.class);
            popWindow.dismiss();
        }
    }
}
