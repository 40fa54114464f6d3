/*
 * Hosts the module's main screen as a pager of four pages switched by a tab view. onCreate
 * inflates the layout, finds the pager and tab view, attaches the pager adapter and binds the
 * tabs, then reports a module-browse start. onDestroy reports the matching end. Page fragments are
 * built lazily and cached in a fixed array, one slot per tab. getFragByPosition is public, so the
 * adapter, which is constructed with this activity, can reach them.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.os.Bundle;
import android.util.TypedValue;

import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.dyjy.adapter.DYJYMainPagerAdapter;
import com.pelvolin.lighthouse.dyjy.fragment.DYJYClassListFragment;
import com.pelvolin.lighthouse.dyjy.fragment.DYJYExamListFragment;
import com.pelvolin.lighthouse.dyjy.fragment.DYJYMainFragment;
import com.pelvolin.lighthouse.dyjy.fragment.DYJYPersonalArchivesMainFragment;
import com.zcolin.gui.ZTabView;
import com.zcolin.gui.ZViewPager;

//党员教育主页
@ActivityParam(isShowToolBar = false)
public class DYJYMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Number of pages and tabs; it also sizes arrTabFrag, so valid positions are 0 to 3.
     */
    public static final int TAB_SIZE = 4;

    private ZViewPager mViewPager;
    private ZTabView tabView;
    /**
     * Cache of page fragments indexed by position; a slot stays null until getFragByPosition first
     * asks for it.
     */
    private BaseFrameFrag[] arrTabFrag = new BaseFrameFrag[TAB_SIZE];
    private int curPage;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdezb_main);

        initRes();
        initData();

        UmengAnalyzeMrg.analyzeModuleBrowseStart("dyjy");
    }

    @Override
    protected void onDestroy() {
        // Reported before super.onDestroy, under the same "dyjy" key that onCreate used for the
        // start.
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, "党员教育", "dyjy");
        super.onDestroy();
    }

    private void initRes() {
        mViewPager = (ZViewPager) getView(R.id.view_pager);
        tabView = (ZTabView) getView(R.id.view_tabview);
    }

    private void initData() {
        DYJYMainPagerAdapter mainPagerAdapter = new DYJYMainPagerAdapter(this, getSupportFragmentManager());
        mViewPager.setCanScroll(false);
        mViewPager.setAdapter(mainPagerAdapter);
        mViewPager.addOnPageChangeListener(this);

        setUpTab();
    }

    public void setUpTab() {
        // The tab view is bound to the pager before any tab is added; the tabs are then added in
        // the same order as the positions handled in getNewFragByPos.
        tabView.initAsTabIcon(mViewPager);
        tabView.addZTab(getNewTab("首页", R.drawable.icon_tab_dyjy_main, R.drawable.icon_tab_dyjy_main_s));
        tabView.addZTab(getNewTab("网上班级", R.drawable.icon_tab_dyjy_class, R.drawable.icon_tab_dyjy_class_s));
        tabView.addZTab(getNewTab("统一考试", R.drawable.icon_tab_dyjy_exam, R.drawable.icon_tab_dyjy_exam_s));
        tabView.addZTab(getNewTab("参学档案", R.drawable.icon_tab_dyjy_archives, R.drawable.icon_tab_dyjy_archives_s));
    }

    private ZTabView.ZTab getNewTab(String txt, int imgId, int imgSId) {
        // getDimension already returns pixels, which is why the size is applied with
        // COMPLEX_UNIT_PX, so it is not scaled a second time.
        float textSize = getResources().getDimension(R.dimen.textsize_small);
        ZTabView.ZTab tab = tabView.getNewIconTab(imgId, imgSId, txt);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // One 5dp value, converted to pixels for this screen, serves as all four paddings and as
        // the gap between icon and label.
        int p = DisplayUtil.dip2px(this, 5);
        tab.setPadding(p, p, p, p);
        tab.setCompoundDrawablePadding(p);
        tab.setTextColor(getResources().getColorStateList(R.color.tab_mainfrag_text_selector));
        return tab;
    }

    /**
     * Returns the cached fragment for a position, creating it on first request; a position below 0
     * or above 3 throws ArrayIndexOutOfBoundsException.
     */
    public BaseFrameFrag getFragByPosition(int position) {
        if (arrTabFrag[position] == null) {
            arrTabFrag[position] = getNewFragByPos(position);
        }
        return arrTabFrag[position];
    }

    private BaseFrameFrag getNewFragByPos(int position) {
        BaseFrameFrag frag = null;
        if (position == 0) {
            // Only the first page takes an input: the intent's "Title" extra, read once when the
            // fragment is first created and passed on as is, even when it is absent and so null.
            String title = getIntent().getStringExtra("Title");
            frag = DYJYMainFragment.newInstance(title);
        } else if (position == 1) {
            frag = DYJYClassListFragment.newInstance();
        } else if (position == 2) {
            // This page's exam list is created with "1", whereas DYJYMyExamListActivity creates
            // the same fragment with "0".
            frag = DYJYExamListFragment.newInstance("1");
        } else if (position == 3) {
            frag = DYJYPersonalArchivesMainFragment.newInstance();
        }
        return frag;
    }


    /********************************
     *           ViewPager监听
     ********************************/
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        curPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
