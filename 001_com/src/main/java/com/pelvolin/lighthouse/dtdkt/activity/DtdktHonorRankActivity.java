/*
 * Hosts two ranking tabs for a date passed in the "currentDate" extra, and finishes with a toast
 * when that extra is missing. initView attaches the pager adapter, adds two tabs and links them to
 * the pager. It then registers this activity as the page listener and moves to the "curPage"
 * extra, which defaults to 0. The fragments are built on demand through getFragment and cached in
 * a two-slot array, and each one receives currentDate. The toolbar's right button opens a calendar
 * screen, and a date returned from it restarts this activity with that date.
 */
package com.pelvolin.lighthouse.dtdkt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.course.adapter.DtdktHonorRankPagerAdapter;
import com.pelvolin.lighthouse.course.fragment.PartyBranchRankFragment;
import com.pelvolin.lighthouse.course.fragment.StudyPioneerRankFragment;
import com.zcolin.gui.ZViewPager;

public class DtdktHonorRankActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private TabLayout tabLayout;
    private ZViewPager viewPager;

    /**
     * Set by createFragment to the most recently created fragment, which is not necessarily the
     * visible one.
     */
    private BaseFrameFrag   currentFragment;
    /**
     * Slots 0 and 1 match the two tabs. Each slot is filled on its first getFragment call and
     * reused after that.
     */
    private BaseFrameFrag[] fragments = new BaseFrameFrag[2];

    String currentDate;
    private int curPage;

    private void initView() {
        tabLayout = (TabLayout) getView(R.id.tabs);
        viewPager = (ZViewPager) getView(R.id.viewpager);
        DtdktHonorRankPagerAdapter pagerAdapter = new DtdktHonorRankPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        initTabs();

        viewPager.a(this);
        viewPager.a(curPage, true);
    }

    private void initTabs() {
        //创建Tab <= 第一步
        for (int i = 0; i < 2; i++) {
            tabLayout.a(tabLayout.b());
        }

        //装载ViewPager <= 第二步
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Position 0 builds the study-pioneer ranking, and any other position builds the party-branch
     * ranking, each for currentDate at the moment of creation.
     */
    private BaseFrameFrag createFragment(int position) {
        if (position == 0) {
            currentFragment = StudyPioneerRankFragment.newInstance(currentDate);
        } else {
            currentFragment = PartyBranchRankFragment.newInstance(currentDate);
        }

        return currentFragment;
    }

    @Override
    protected void onToolbarRightClick() {
        super.onToolbarRightClick();
        Intent intent = new Intent(mActivity, DtdktClassHoursRecordFilterByCalendarActivity.class);
        startActivityWithCallBack(intent, new BaseActivity.OnActivityResultListener() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String tempDate = data.getStringExtra("currentDate");
                    if (tempDate != null) {
                        currentDate = tempDate;
                        // Reopen the screen so both tabs are created again for the new date.
                        Intent reload = new Intent(getIntent());
                        reload.putExtra("currentDate", currentDate);
                        mActivity.startActivity(reload);
                        mActivity.finish();
                    }
                }
            }
        });
    }

    /**
     * Position must be 0 or 1; any other value makes the array access throw.
     */
    public BaseFrameFrag getFragment(int position) {
        if (fragments[position] == null) {
            fragments[position] = createFragment(position);
        }
        return fragments[position];
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_honor_rank);
        setToolbarTitle("荣誉榜");
        setToolbarRightImage(R.drawable.icon_dtadk_calendar);
        // Both extras are read before the null check, so initView sees the date and the page to
        // open.
        currentDate = getIntent().getStringExtra("currentDate");
        curPage = getIntent().getIntExtra("curPage", 0);
        if (currentDate == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            return;
        }
        initView();
    }

    @Override
    public void a(int i) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void b(int i) {

    }

    /**
     * Position 0 maps to the first title and every other position maps to the second.
     */
    public String getTabTitle(int position) {
        return position == 0 ? "学习先锋" : "学习型党支部";
    }
}
