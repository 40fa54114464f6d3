/*
 * Hosts two ranking tabs for a year-month passed in as "currentDate", opening on the tab given by
 * "curPage". Tab fragments are built on demand by getTabFragment and cached in tabFragments, each
 * created with the date held at that moment. The toolbar button opens a month picker, and a
 * returned month replaces date and is pushed into both tab fragments. Without a date, the screen
 * shows a toast and closes before any views are set up.
 */
package com.pelvolin.lighthouse10.dtdkt.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import app.rank.PersonalBankRankFragment;
import app.rank.BranchBankRankFragment;
import adapters.RankPagerAdapter;
import com.pelvolin.frame.util.ToastUtil;

/*
荣誉榜里的"学习先锋","学习型党支部"列表
 */
public class DtdktHonorRankActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private TabLayout tabLayout;
    private ZViewPager viewPager;

    private int curPage;

    /**
     * Cache indexed by tab position, so valid positions are only 0 and 1.
     */
    private BaseFrameFrag[] tabFragments = new BaseFrameFrag[2];
    private BaseFrameFrag currentFragment;

    private String date;//时间（年-月）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_honor_rank);
        setToolbarTitle("荣誉榜");
        setToolbarRightBtnCompoundDrawableRight(R.drawable.icon_dtadk_calendar);

        date = getIntent().getStringExtra("currentDate");//选择的日期(年-月)
        curPage = getIntent().getIntExtra("curPage", 0);//当前tab页
        // The early return keeps initRes from running while the activity is finishing.
        if (date == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            return;
        }

        initRes();
    }


    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        Intent intent = new Intent(mActivity, DtdktClassHoursRecordFilterByCalendarActivity.class);
        startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
            @Override
            public void onResult(int resultCode, Intent data) {
                // On RESULT_OK the picked month replaces date, so fragments created after this
                // also start with it; the casts rely on tab 0 being the personal ranking and tab 1
                // the branch ranking, as createTabFragment builds them.
                if (resultCode == RESULT_OK) {//选择月份返回
                    date = data.getStringExtra("Month");
                    ((PersonalBankRankFragment) getTabFragment(0)).updateDate(date);
                    ((BranchBankRankFragment) getTabFragment(1)).updateDate(date);
                }
            }
        });
    }

    /**
     * 初始化tab选项页
     */
    private void initRes() {
        tabLayout = (TabLayout) getView(R.id.tabs);
        viewPager = (ZViewPager) getView(R.id.viewpager);
        RankPagerAdapter adapter = new RankPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        setupTabs();
        viewPager.addOnPageChangeListener(this);
        //切换到传入的页面
        viewPager.setCurrentItem(curPage, true);
    }

    private BaseFrameFrag createTabFragment(int position) {
        if (position == 0) {
            // Position 0 gets the personal ranking and any other position the branch ranking;
            // currentFragment is overwritten with whichever was built last.
            currentFragment = PersonalBankRankFragment.newInstance(date);
        } else {
            currentFragment = BranchBankRankFragment.newInstance(date);
        }
        return currentFragment;
    }

    /**
     * tabs根据adapter一一对应
     */
    private void setupTabs() {
        // Material's setupWithViewPager removes existing tabs and recreates them from the
        // adapter's page titles, so the tabs added in this loop are replaced.
        for (int i = 0; i < 2; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tabLayout.addTab(tab);
        }

        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Creates the fragment for a position on first request and returns the cached one afterwards;
     * a position outside 0..1 throws ArrayIndexOutOfBoundsException.
     */
    public BaseFrameFrag getTabFragment(int position) {
        if (tabFragments[position] == null) {
            tabFragments[position] = createTabFragment(position);
        }

        return tabFragments[position];
    }

    /**
     * Uses the same 0 versus any-other split as createTabFragment, so each title matches the
     * fragment at that position.
     */
    public String getTabTitle(int position) {
        if (position == 0) {
            return "学习先锋";
        } else {
            return "学习型党支部";
        }
    }
}
