/*
 * Runs a four-page module screen: a pager whose scrolling is turned off, a tab view bound to it,
 * and page fragments that are built only when first asked for and then kept in an array. onCreate
 * sets the layout, looks up both views, then attaches an adapter that receives this activity and
 * registers this activity as the page-change listener. The tab order in setupTabs and the index
 * cases in createFragment describe the same four pages. Analytics visit data is cleared when the
 * screen is created and reported when it is destroyed.
 */
package com.pelvolin.lighthouse10.dyjy.activity;

import app.zallevio.adapter.DyjyMainPagerAdapter;
import app.analytics.AnalyticsReporter;
import com.pelvolin.frame.util.DisplayUtil;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.ZTabView;
import com.zcolin.gui.ZViewPager;

import dyjy.classes.ArchivesMainFragment;
import dyjy.classes.ClassListFragment;
import dyjy.classes.DyjyMainFragment;
import dyjy.classes.ExamListFragment;

@ActivityParam(isShowToolBar = false)
public class DYJYMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ZViewPager   viewPager;
    private ZTabView     tabView;
    private int          currentPosition;
    /**
     * Cache indexed by page position 0 to 3. Its length must match the four tabs added in
     * setupTabs and the four cases in createFragment.
     */
    private BaseFrameFrag[] fragments = new BaseFrameFrag[4];

    /**
     * Returns the cached fragment for position i and creates it on the first request, so each
     * page's fragment is built at most once per activity instance. An index outside 0 to 3 throws
     * ArrayIndexOutOfBoundsException before createFragment is reached.
     */
    public BaseFrameFrag getFragment(int i) {
        if (fragments[i] == null) {
            fragments[i] = createFragment(i);
        }
        return fragments[i];
    }

    private BaseFrameFrag createFragment(int i) {
        // Maps position to page: 0 is the main fragment built with an intent extra, 1 is the class
        // list, 2 is the exam list and 3 is the archives. Any other index yields null.
        return i == 0 ? DyjyMainFragment.newInstance(getIntent().getStringExtra("")) : i == 1 ? ClassListFragment.newInstance() : i == 2 ? ExamListFragment.newInstance("") : i == 3 ? ArchivesMainFragment.newInstance() : null;
    }

    private void initRes() {
        viewPager = getView(R.id.view_pager);
        tabView = getView(R.id.view_tabview);
    }

    private void initData() {
        DyjyMainPagerAdapter adapter = new DyjyMainPagerAdapter(this, getSupportFragmentManager());
        viewPager.setCanScroll(false);
        viewPager.setAdapter(adapter);
        // Registering here is the only thing that updates currentPosition.
        viewPager.addOnPageChangeListener(this);
        setupTabs();
    }

    /**
     * Tabs are added in page order, so reordering these calls without changing createFragment
     * would pair icons with the wrong pages.
     */
    public void setupTabs() {
        tabView.d(viewPager);
        tabView.a(createTab("", R.drawable.icon_tab_dyjy_main, R.drawable.icon_tab_dyjy_main_s));

        tabView.a(createTab("", R.drawable.icon_tab_dyjy_class, R.drawable.icon_tab_dyjy_class_s));
        tabView.a(createTab("", R.drawable.icon_tab_dyjy_exam, R.drawable.icon_tab_dyjy_exam_s));
        tabView.a(createTab("", R.drawable.icon_tab_dyjy_archives, R.drawable.icon_tab_dyjy_archives_s));
    }

    /**
     * Builds one tab from a default icon and a selected icon, then styles its text size, padding
     * and text colour selector.
     */
    private ZTabView.ZTab createTab(String text, int defResId, int selResId) {
        float fontSize = getResources().getDimension(R.dimen.textsize_small);
        ZTabView.ZTab tab = tabView.c(defResId, selResId, text);
        // getDimension already returns pixels, so unit 0 (TypedValue.COMPLEX_UNIT_PX) applies the
        // value without scaling it a second time.
        tab.setTextSize(0, fontSize);
        // The same 5dp pixel value is used for all four padding sides and for the gap between icon
        // and text.
        int padding = DisplayUtil.dip2px(this, 5.0F);
        tab.setPadding(padding, padding, padding, padding);
        tab.setCompoundDrawablePadding(padding);
        int textColorId = R.color.tab_mainfrag_text_selector;
        tab.setTextColor(getResources().getColorStateList(textColorId));
        return tab;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdezb_main);
        initRes();
        initData();
        // Clears the recorded module visit when the screen starts, so the report sent in onDestroy
        // covers this visit.
        AnalyticsReporter.clearModuleVisit("");
    }

    @Override
    protected void onDestroy() {
        // The report is sent before super.onDestroy, while the activity is still a valid context
        // to pass.
        AnalyticsReporter.reportModuleVisitById(this, "", "");
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only this callback writes currentPosition, so it holds the last page the pager reported
        // as selected.
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
