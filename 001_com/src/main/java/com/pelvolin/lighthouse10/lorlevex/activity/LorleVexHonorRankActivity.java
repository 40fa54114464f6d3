/*
 * Shows two tabbed ranking pages, personal at index 0 and branch at index 1, both built from a
 * date string passed in the launching intent. Fragments are created lazily by getFragment and
 * cached in a two-slot array. The toolbar's right button opens a calendar picker, and a confirmed
 * month replaces the date and is pushed into both pages.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import lorlevex.adapter.HonorRankPagerAdapter;
import app.rank.BranchBankRankFragment;
import app.rank.PersonalBankRankFragment;
import com.pelvolin.frame.util.ToastUtil;

public class LorleVexHonorRankActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private TabLayout tabLayout;
    private ZViewPager viewPager;

    //0个人，１部门
    private BaseFrameFrag[] fragments = new BaseFrameFrag[2];

    /**
     * Set by createFragment to the fragment built last, which is not necessarily the page on
     * screen.
     */
    private BaseFrameFrag currentFragment;

    /**
     * 查询需使用的日期
     */
    private String date;

    private int initialPage;//跳转到哪一页.默认显示个人

    /**
     * Treats 0 as personal and any other value as branch; only getFragment calls it, and
     * getFragment caches the result.
     */
    private BaseFrameFrag createFragment(int pos) {
        if (pos == 0) {//个人
            currentFragment = PersonalBankRankFragment.newInstance(date);
        } else {//部门
            currentFragment = BranchBankRankFragment.newInstance(date);
        }
        return currentFragment;
    }

    private void initRes() {
        tabLayout = (TabLayout) getView(R.id.tabs);
        viewPager = (ZViewPager) getView(R.id.viewpager);
        HonorRankPagerAdapter adapter = new HonorRankPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        addTabs();
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(initialPage, true);
    }

    private void addTabs() {
        for (int i = 0; i < fragments.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_honor_rank);
        setToolbarTitle("荣誉榜");
        setToolbarRightBtnCompoundDrawableRight(R.drawable.icon_dtadk_calendar);

        // Both extras are read before initRes, because fragments are built from date and the pager
        // opens at initialPage, which defaults to 0.
        date = getIntent().getStringExtra("currentDate");
        initialPage = getIntent().getIntExtra("curPage", 0);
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
        startActivityWithCallback(new Intent(mActivity, LorlevexCreditRecordFilterByCalendarActivity.class), new ActivityResultHelper.ResultCallback() {
            @Override
            public void onResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    // The month is stored first, so a page that getFragment creates here for the
                    // first time already gets it before updateDate is called.
                    date = data.getStringExtra("Month");
                    ((PersonalBankRankFragment) getFragment(0)).updateDate(date);
                    ((BranchBankRankFragment) getFragment(1)).updateDate(date);
                }
            }
        });
    }

    /**
     * The casts in the calendar callback rely on slot 0 holding the personal fragment and slot 1
     * the branch one; any other position throws ArrayIndexOutOfBoundsException.
     */
    public BaseFrameFrag getFragment(int position) {
        if (fragments[position] == null) {
            fragments[position] = createFragment(position);
        }
        return fragments[position];
    }

    /**
     * Any position other than 0 gets the second title.
     */
    public String getTabTitle(int pos) {
        if (pos == 0) {
            return "学习先锋";
        } else {
            return "学习型党支部";
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {


    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
