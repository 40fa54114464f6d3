/*
 * Shows a two-tab pager of honor rankings for the month passed in the "currentDate" extra, opening
 * on the tab given by "curPage", which defaults to 0. The pager adapter asks this activity for
 * fragments and titles by position. Fragments are created on first request, each with the current
 * date, and cached in arrTabFrag. The toolbar's right button opens a calendar filter screen; a
 * month returned with RESULT_OK becomes currentDate and refreshes both fragments.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.dtdkt.fragment.DtdktHonorRankListOneFragment;
import com.pelvolin.lighthouse.dtdkt.fragment.DtdktHonorRankListTwoFragment;
import com.pelvolin.lighthouse.lorlevex.adapter.LorleVexHonorRankPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

/**
 * 荣誉榜  个人排名  学习型党支部排名
 */
public class LorleVexHonorRankActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Sizes both arrTabFrag and the tab loop, so valid positions are 0 and 1; any other index into
     * arrTabFrag throws ArrayIndexOutOfBoundsException.
     */
    public static final int TAB_SIZE         = 2;

    private TabLayout                       tabLayout;                        //类别选择
    private ZViewPager                      viewPager;                        // ViewPager
    private BaseFrameFrag[]                 arrTabFrag = new BaseFrameFrag[TAB_SIZE]; // TAB页面
    /**
     * Month passed to new fragments; it starts from the intent and is replaced by the calendar
     * result.
     */
    private String                          currentDate;
    private int                             curPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_honor_rank);
        setToolbarTitle("荣誉榜");
        setToolbarRightBtnCompoundDrawableRight(R.drawable.icon_dtadk_calendar);
        currentDate = getIntent().getStringExtra("currentDate");
        curPage = getIntent().getIntExtra("curPage", 0);
        // Without a date the screen shows a toast and closes before initRes, so no pager or tabs
        // are built.
        if (currentDate == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            return;
        }
        initRes();
    }

    private void initRes() {
        tabLayout = getView(R.id.tabs);
        viewPager = getView(R.id.viewpager);
        LorleVexHonorRankPagerAdapter mDYJYClassPagerAdapter = new LorleVexHonorRankPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(mDYJYClassPagerAdapter);
        setUpTab();
        viewPager.addOnPageChangeListener(this);
        // Moves to the tab given by the curPage extra, with smooth scrolling turned on.
        viewPager.setCurrentItem(curPage, true);
    }

    private void setUpTab() {
        for (int i = 0; i < TAB_SIZE; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Same as getFragByPosition; the lorlevex.adapter rank pager adapter calls it under this name.
     */
    public BaseFrameFrag getFragment(int position) {
        return getFragByPosition(position);
    }

    /**
     * Returns the cached fragment for pos, or creates and caches one, so each position keeps a
     * single instance for the life of the activity.
     */
    public BaseFrameFrag getFragByPosition(int pos) {
        if (arrTabFrag[pos] == null) {
            arrTabFrag[pos] = getNewFragByPos(pos);
        }
        return arrTabFrag[pos];
    }

    /**
     * Shared holder overwritten on each creation; callers use the return value, not this field.
     */
    private BaseFrameFrag frag;

    private BaseFrameFrag getNewFragByPos(int i) {
        // Position 0 gets the first ranking fragment, and every other position gets the second.
        if (i == 0) {
            frag = DtdktHonorRankListOneFragment.newInstance(currentDate);
        } else {
            frag = DtdktHonorRankListTwoFragment.newInstance(currentDate);
        }
        return frag;
    }

    public String getTabTitle(int position) {
        // Position 0 gets the first title, and every other position gets the second.
        if (position == 0) {
            return "学习先锋";
        }  else {
            return "学习型党支部";
        }
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        Intent intent = new Intent(mActivity, LorlevexCreditRecordFilterByCalendarActivity.class);
        startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
            @Override
            public void onResult(int resultCode, Intent data) {
                // Results other than RESULT_OK leave the date and both fragments unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    currentDate = data.getStringExtra("Month");
                    // getFragByPosition creates the fragment when it is missing, so the cast and
                    // the refresh always have an instance; position 0 always holds the first type
                    // and 1 the second.
                    DtdktHonorRankListOneFragment fragOne = (DtdktHonorRankListOneFragment) getFragByPosition(0);
                    fragOne.refreshPage(currentDate);
                    DtdktHonorRankListTwoFragment fragTwo = (DtdktHonorRankListTwoFragment) getFragByPosition(1);
                    fragTwo.refreshPage(currentDate);
                }
            }
        });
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


}
